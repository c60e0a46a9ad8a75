// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its clipboard watcher's callback.
package in.dortarix.hypersdk.core;

import java.util.ArrayList;

public class ClipboardListener {
    public interface OnClipboardChangeListener {
        void onClipboardChange(ArrayList clip);
    }
}
