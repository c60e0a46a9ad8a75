// Stand-in for oopsnointernet (not served): attaches the no-internet dialog to a screen's lifecycle.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import org.imaginativeworld.oopsnointernet.components.NoInternetObserveComponent;
import org.imaginativeworld.oopsnointernet.dialogs.base.BaseNoInternetDialog;

public class NoInternetDialogSignal {
    public final NoInternetObserveComponent component;

    public NoInternetDialogSignal(Context context, Lifecycle lifecycle, DialogPropertiesSignal properties) {
        // Only the title, message, cancelable flag and back callback reach this stub's dialog. The
        // Wi-Fi, mobile-data and airplane-mode texts and the two show flags are never read. The
        // library's signal dialog does show those buttons and texts.
        BaseNoInternetDialog dialog = new BaseNoInternetDialog(context, properties.b, properties.c,
                properties.cancelable, properties.a);
        component = new NoInternetObserveComponent(context, lifecycle, dialog, properties.getConnectionCallback());
    }

    /** Makes the dialog from the properties set on dialogProperties. */
    public static class Builder {
        private final Context context;
        private final Lifecycle lifecycle;
        private final DialogPropertiesSignal dialogProperties = new DialogPropertiesSignal();

        public Builder(Context context, Lifecycle lifecycle) {
            this.context = context;
            this.lifecycle = lifecycle;
        }

        public DialogPropertiesSignal getDialogProperties() {
            return dialogProperties;
        }

        public NoInternetDialogSignal build() {
            return new NoInternetDialogSignal(context, lifecycle, dialogProperties);
        }
    }
}
