package com.belnerix.customer.activity.user.login;

import android.app.Activity;
import android.app.Dialog;

import androidx.media3.common.B;
import androidx.media3.common.E;
import androidx.media3.common.F;
import androidx.media3.common.G;
import androidx.media3.common.H;
import androidx.media3.common.I;
import androidx.media3.common.J;
import androidx.media3.common.U;
import androidx.media3.common.W;
import androidx.media3.common.Z;
import androidx.media3.common.x;
import androidx.media3.common.z;

import com.belnerix.customer.model.user.UserDetails;

import java.util.List;

public final class PlayerStateListener implements I {
    public final Activity activity;
    public final Dialog dialog;
    public final OTPActivity otpActivity;
    public final List items;
    public final UserDetails user;

    public PlayerStateListener(Activity activity, Dialog dialog, OTPActivity oTPActivity, List list, UserDetails userDetails) {
        this.activity = activity;
        this.dialog = dialog;
        this.otpActivity = oTPActivity;
        this.items = list;
        this.user = userDetails;
    }

    /**
     * The remaining callbacks do nothing; only g acts on player events.
     */
    @Override
    public final void a(boolean value) {
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void c(int i, J first, J second) {
    }

    @Override
    public final void d(H h) {
    }

    @Override
    public final void e(boolean value) {
    }

    @Override
    public final void f(int i, boolean value) {
    }

    @Override
    public final void g(int i) {
        OTPActivity oTPActivity = this.otpActivity;
        // Any other value returns at once. Each call with 4 runs the whole sequence again, since
        // nothing records that it already ran.
        if (i != 4) {
            return;
        }
        try {
            Activity activity = this.activity;
            // only dismiss the dialog while its activity is still alive
            if (activity != null && !activity.isFinishing()) {
                Dialog dialog = this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // These calls run even when the activity is finishing and the dialog was therefore
            // left alone.
            OTPActivity.onDialogClosed(oTPActivity);
            OTPActivity.continueWithUser(oTPActivity, this.items, this.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void k(boolean value) {
    }

    @Override
    public final void n(int i) {
    }

    @Override
    public final void q(int i) {
    }

    @Override
    public final void v(List list) {
    }

    @Override
    public final void B(int first, int second) {
    }

    @Override
    public final void C(G g) {
    }

    @Override
    public final void E(boolean value) {
    }

    @Override
    public final void h(Z value) {
    }

    @Override
    public final void l(F f) {
    }

    @Override
    public final void o(z value) {
    }

    @Override
    public final void p(U u) {
    }

    @Override
    public final void r(androidx.media3.common.text.b value) {
    }

    @Override
    public final void s(B b) {
    }

    @Override
    public final void t() {
    }

    @Override
    public final void u(W w) {
    }

    @Override
    public final void w(x value, int i) {
    }

    @Override
    public final void x(int i, boolean value) {
    }

    @Override
    public final void y(E e) {
    }

    @Override
    public final void z(E e) {
    }
}
