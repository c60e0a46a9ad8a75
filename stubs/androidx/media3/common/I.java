// Minified (R8) name of media3's Player.Listener: the callbacks under their minified names, each taking the
// minified name of its argument's type. It is a served Player.Listener too, so the app's listener can be
// added to a real player: each served callback is handed on to its minified one.
package androidx.media3.common;

import java.util.List;

/**
 * Only the callbacks overridden below reach a minified method; others, such as onEvents or
 * onVolumeChanged, keep media3's empty default bodies.
 */
public interface I extends Player.Listener {
    void a(boolean isLoading);

    void b(int repeatMode);

    void c(int reason, J oldPosition, J newPosition);

    void d(H availableCommands);

    void e(boolean isPlaying);

    void f(int volume, boolean muted);

    void g(int playbackState);

    void h(Z videoSize);

    void k(boolean shuffleModeEnabled);

    void l(F playbackParameters);

    void n(int playbackSuppressionReason);

    void o(z mediaMetadata);

    void p(U tracks);

    void q(int audioSessionId);

    void r(androidx.media3.common.text.b cueGroup);

    void s(B metadata);

    void t();

    void u(W parameters);

    void v(List cues);

    void w(x mediaItem, int reason);

    void x(int reason, boolean playWhenReady);

    void y(E error);

    void z(E error);

    void B(int width, int height);

    void C(G deviceInfo);

    void E(boolean skipSilenceEnabled);

    @Override
    default void onIsLoadingChanged(boolean isLoading) {
        a(isLoading);
    }

    @Override
    default void onRepeatModeChanged(int repeatMode) {
        b(repeatMode);
    }

    @Override
    default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        c(reason, new J(oldPosition), new J(newPosition));
    }

    @Override
    default void onAvailableCommandsChanged(Player.Commands availableCommands) {
        d(new H(availableCommands));
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        e(isPlaying);
    }

    @Override
    default void onDeviceVolumeChanged(int volume, boolean muted) {
        f(volume, muted);
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        g(playbackState);
    }

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
        h(new Z(videoSize));
    }

    @Override
    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        k(shuffleModeEnabled);
    }

    @Override
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        l(new F(playbackParameters));
    }

    @Override
    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        n(playbackSuppressionReason);
    }

    @Override
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        o(new z(mediaMetadata));
    }

    @Override
    default void onTracksChanged(Tracks tracks) {
        p(new U(tracks));
    }

    @Override
    default void onAudioSessionIdChanged(int audioSessionId) {
        q(audioSessionId);
    }

    @Override
    default void onCues(androidx.media3.common.text.CueGroup cueGroup) {
        r(new androidx.media3.common.text.b(cueGroup));
    }

    @Override
    default void onMetadata(Metadata metadata) {
        s(new B(metadata));
    }

    @Override
    default void onRenderedFirstFrame() {
        t();
    }

    @Override
    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        u(new W(parameters));
    }

    @Override
    default void onCues(List<androidx.media3.common.text.Cue> cues) {
        v(cues);
    }

    @Override
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        w(new x(mediaItem), reason);
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        x(reason, playWhenReady);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        y(new E(error));
    }

    /**
     * media3 passes null when the player's error is cleared, so z gets null here rather than an E
     * that wraps null.
     */
    @Override
    default void onPlayerErrorChanged(PlaybackException error) {
        z(error == null ? null : new E(error));
    }

    @Override
    default void onSurfaceSizeChanged(int width, int height) {
        B(width, height);
    }

    @Override
    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        C(new G(deviceInfo));
    }

    @Override
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        E(skipSilenceEnabled);
    }
}
