package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.belnerix.customer.R;

/**
 * The DortaRix membership payment screen, on the payment layout: a back button and the loader
 * (rootLayout) that the payment events hide.
 */
public final class ActivityDortarixMembershipBinding {
    public final View root;
    public final AppCompatImageView backButton;
    public final RelativeLayout rootLayout;

    private ActivityDortarixMembershipBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.rootLayout = root.findViewById(R.id.idPBLoading);
    }

    public static ActivityDortarixMembershipBinding inflate(LayoutInflater inflater) {
        return new ActivityDortarixMembershipBinding(inflater.inflate(R.layout.activity_dortarix_checkout, null, false));
    }
}
