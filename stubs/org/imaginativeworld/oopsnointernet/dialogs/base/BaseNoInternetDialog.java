// Stand-in for oopsnointernet (not served): the dialog shown while there is no connection.
package org.imaginativeworld.oopsnointernet.dialogs.base;

import android.app.AlertDialog;
import android.content.Context;

public class BaseNoInternetDialog extends AlertDialog {
    /** told when the connection is back */
    public org.imaginativeworld.oopsnointernet.callbacks.a b;

    public BaseNoInternetDialog(Context context, String title, String message, boolean cancelable,
                                org.imaginativeworld.oopsnointernet.callbacks.a onBack) {
        super(context);
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
        b = onBack;
    }
}
