// Stand-in for emoji2's package-private font-request metadata loader (minified `s`): a_2 the
// context, c the font request, d the lock (and d() the font look-up), v the load callback, b() the
// clean-up after a load.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class s {
    public final Context a_2;
    public final FontRequest c;
    public final Object d = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback v;

    public s(Context context, FontRequest request) {
        a_2 = context.getApplicationContext();
        c = request;
    }

    /** The font that the request names; a result code other than 0 when there is none. */
    public FontsContractCompat.FontInfo d() {
        try {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(a_2, null, c);
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK || fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            return fonts[0];
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
    }

    /** The load is over: the callback is let go. */
    public void b() {
        synchronized (d) {
            v = null;
        }
    }
}
