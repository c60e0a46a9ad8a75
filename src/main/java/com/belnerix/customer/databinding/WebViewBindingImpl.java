/*
 * Builds WebViewBinding from an inflated web screen. viewIds gives slots 2 to 13 to twelve layout
 * ids, and the private constructor casts the entries of the array that h.e returns for 14 slots,
 * passing nine of them to the superclass. mDirtyFlags starts at -1 and is set to 1 under the lock
 * before f() is called; a() sets it to 0, and c() reports whether it is nonzero.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.h;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class WebViewBindingImpl extends WebViewBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Slot 0 is the root, cast to RelativeLayout below, and slot 1 has no entry here. Slots 2,
        // 4, 5 and 6 have no field but are still cast.
        sparseIntArray.put(R.id.toolbar_layout, 2);
        viewIds.put(R.id.back_button, 3);
        viewIds.put(R.id.splashLogo, 4);
        viewIds.put(R.id.languageDialog, 5);
        viewIds.put(R.id.languageList, 6);
        viewIds.put(R.id.webview, 7);
        viewIds.put(R.id.bottom_container, 8);
        viewIds.put(R.id.home_button, 9);
        viewIds.put(R.id.search_button, 10);
        viewIds.put(R.id.booking_button, 11);
        viewIds.put(R.id.profile_button, 12);
        viewIds.put(R.id.call_button, 13);
    }

    public WebViewBindingImpl(View view2) {
        this(view2, h.e(view2, 14, viewIds));
    }

    private WebViewBindingImpl(View view2, Object[] objArr) {
        // Slot 1 is passed as is, so webLoader is null when that entry is empty; the null check a
        // few lines down guards only a local cast.
        super(view2, (AppCompatImageView) objArr[3], (LinearLayout) objArr[11], (LinearLayout) objArr[8], (LinearLayout) objArr[13], (LinearLayout) objArr[9], (LinearLayout) objArr[12], (LinearLayout) objArr[10], (WebView) objArr[7], (LinearLayoutCompat) objArr[1]);
        this.mDirtyFlags = -1;
        // Views without fields; the casts only check their types.
        MaterialCardView materialCardView = (MaterialCardView) objArr[5];
        RecyclerView recyclerView = (RecyclerView) objArr[6];
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[4];
        RelativeLayout relativeLayout = (RelativeLayout) objArr[2];
        Object obj = objArr[1];
        if (obj != null) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) (View) obj;
        }
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        h(view2);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
