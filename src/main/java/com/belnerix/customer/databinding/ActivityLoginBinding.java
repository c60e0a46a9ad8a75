/*
 * Inflates activity_login and keeps its root plus the mobileNumber field and loginButton, each
 * found once by id.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;

/** View binding of activity_login: the phone number field and the button that sends it. */
public final class ActivityLoginBinding {
    public final LinearLayout root;
    public final AppCompatEditText mobileNumber;
    public final AppCompatTextView loginButton;

    private ActivityLoginBinding(LinearLayout root) {
        this.root = root;
        this.mobileNumber = root.findViewById(R.id.mobileNumber);
        this.loginButton = root.findViewById(R.id.loginButton);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // The cast needs the layout's top element to be a LinearLayout, otherwise
        // ClassCastException; the views found by id are null if the layout lacks them.
        return new ActivityLoginBinding((LinearLayout) root);
    }
}
