/*
 * Inflates the wallet layout once and stores each of its views, found by id, in a public final
 * field, so a screen can show root and reach the views without looking them up again. The
 * constructor is private, so inflate is the only way to get an instance.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;

/**
 * The wallet screen.
 * Holds the views of R.layout.activity_wallet, looked up by id.
 */
public final class ActivityWalletBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final AppCompatTextView walletAmountText;
    public final AppCompatTextView noTransactionText;
    public final RecyclerView transactionList;
    public final AppCompatTextView serverErrorLayout;
    public final View homeButton;
    public final View bookingButton;
    public final View searchButton;
    public final View callButton;
    public final View profileButton;

    private ActivityWalletBinding(View root) {
        this.root = root;
        // Each lookup searches root and its descendants. An id missing from the layout leaves its
        // field null, and a view whose class differs from the field's type throws
        // ClassCastException during construction.
        this.backButton = root.findViewById(R.id.back_button);
        this.walletAmountText = root.findViewById(R.id.walletAmountText);
        this.noTransactionText = root.findViewById(R.id.noTransactionText);
        this.transactionList = root.findViewById(R.id.transactionList);
        this.serverErrorLayout = root.findViewById(R.id.serverErrorLayout);
        this.homeButton = root.findViewById(R.id.home_button);
        this.bookingButton = root.findViewById(R.id.booking_button);
        this.searchButton = root.findViewById(R.id.search_button);
        this.callButton = root.findViewById(R.id.call_button);
        this.profileButton = root.findViewById(R.id.profile_button);
    }

    /**
     * A null parent means the root's own layout_ attributes are not applied until the root is
     * added to a parent. Passing false keeps the tree unattached, so the caller decides where it
     * goes.
     */
    public static ActivityWalletBinding inflate(LayoutInflater inflater) {
        return new ActivityWalletBinding(inflater.inflate(R.layout.activity_wallet, null, false));
    }
}
