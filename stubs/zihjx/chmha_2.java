// Stand-in for an obfuscated base class of the PhonePe intent SDK (not served): the transaction screen with
// its web content (i) and its loader (d_2).
package zihjx;

import android.app.Activity;
import android.view.View;

public class chmha_2 extends Activity {
    public View i;
    public View d_2;
}
