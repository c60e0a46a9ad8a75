/*
 * Binds a notification list item. A static table maps twelve layout ids to slots 1 to 12 of a
 * thirteen-entry view array built from the root. Eight slots are cast into
 * NotificationBaseBinding's fields and four more into locals that are then discarded. Slot 0 has
 * no id in the table and gets its tag cleared. dirtyFlags is guarded by the instance lock: set to
 * 1 at construction, cleared by a() and tested by c().
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NotificationItemBinding extends NotificationBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();


    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.cardLayout, 1);
        viewIdMap.put(R.id.card_content_root, 2);
        viewIdMap.put(R.id.notificationTypeLayout, 3);
        viewIdMap.put(R.id.notificationType, 4);
        viewIdMap.put(R.id.dateTime, 5);
        viewIdMap.put(R.id.notification_title, 6);
        viewIdMap.put(R.id.line, 7);
        viewIdMap.put(R.id.notification_msg, 8);
        viewIdMap.put(R.id.imageView, 9);
        viewIdMap.put(R.id.appointmentChatLayout, 10);
        viewIdMap.put(R.id.chat, 11);
        viewIdMap.put(R.id.unAvailableLayout, 12);
    }

    public NotificationItemBinding(View root) {
        this(root, androidx.databinding.h.e(root, 13, viewIdMap));
    }

    private NotificationItemBinding(View root, Object[] views) {
        // Arguments follow the base constructor's order, not slot order: slot 2
        // (card_content_root) comes first, then slots 5, 7, 8, 6, 4, 3 and 12.
        super(root, (RelativeLayout) views[2], (AppCompatTextView) views[5], (View) views[7], (AppCompatTextView) views[8],
                (AppCompatTextView) views[6], (AppCompatTextView) views[4], (LinearLayoutCompat) views[3],
                (RelativeLayout) views[12]);
        // Unbound views are still type-checked
        LinearLayoutCompat appointmentChatLayout = (LinearLayoutCompat) views[10];
        // Nothing keeps cardLayout, chat, imageView or appointmentChatLayout after the constructor
        // returns.
        MaterialCardView cardLayout = (MaterialCardView) views[1];
        AppCompatImageView chat = (AppCompatImageView) views[11];
        RoundedImageView imageView = (RoundedImageView) views[9];
        ((RelativeLayout) views[0]).setTag(null);
        h(root);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
