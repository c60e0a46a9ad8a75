// Stand-in for the transport backend's HTTP response under its minified name (`g`): status code,
// redirect URL and the wait before the next request.
package androidx.media3.exoplayer.image;

import java.net.URL;

public class g {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public g(int code, @androidx.annotation.Nullable URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
