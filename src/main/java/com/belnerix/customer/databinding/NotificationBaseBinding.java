/*
 * Abstract holder for eight views of a notification card. The root is forwarded with 0 and null to
 * the superclass constructor, and each view is then stored in a final public field.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class NotificationBaseBinding extends androidx.databinding.h {
    public final RelativeLayout cardContentRoot;

    public final AppCompatTextView dateTime;

    /**
     * A plain View, so any widget type fits; NotificationItemBinding fills it from the R.id.line
     * slot.
     */
    public final View line;

    public final AppCompatTextView notificationMsg;

    public final AppCompatTextView notificationTitle;

    public final AppCompatTextView notificationType;

    public final LinearLayoutCompat notificationTypeLayout;

    public final RelativeLayout unAvailableLayout;

    /**
     * Subclasses must pass the views in this positional order. Three parameters in a row share the
     * AppCompatTextView type, so a swap among them still compiles.
     */
    public NotificationBaseBinding(View root, RelativeLayout cardContentRoot, AppCompatTextView dateTime, View line, AppCompatTextView notificationMsg, AppCompatTextView notificationTitle, AppCompatTextView notificationType, LinearLayoutCompat notificationTypeLayout, RelativeLayout unAvailableLayout) {
        super(root, 0, null);
        this.cardContentRoot = cardContentRoot;
        this.dateTime = dateTime;
        this.line = line;
        this.notificationMsg = notificationMsg;
        this.notificationTitle = notificationTitle;
        this.notificationType = notificationType;
        this.notificationTypeLayout = notificationTypeLayout;
        this.unAvailableLayout = unAvailableLayout;
    }

}
