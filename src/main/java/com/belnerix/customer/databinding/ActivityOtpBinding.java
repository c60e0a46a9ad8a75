package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;

/**
 * View binding of activity_otp. Its callers read the verified label as a and the resend label as
 * e_2.
 */
public final class ActivityOtpBinding {
    public final LinearLayout root;
    public final AppCompatTextView mobileText;
    public final AppCompatEditText otpInput;
    public final AppCompatTextView verifyButton;
    /** Shown once the code is accepted. */
    public final AppCompatTextView a;
    /** The resend label: hidden while a resend is pending, shown again by OtpDelayedTask. */
    public final AppCompatTextView e_2;

    private ActivityOtpBinding(LinearLayout root) {
        this.root = root;
        this.mobileText = root.findViewById(R.id.mobileText);
        this.otpInput = root.findViewById(R.id.otpInput);
        this.verifyButton = root.findViewById(R.id.verifyButton);
        this.a = root.findViewById(R.id.verifiedText);
        this.e_2 = root.findViewById(R.id.resendText);
    }

    public static ActivityOtpBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_otp, null, false);
        return new ActivityOtpBinding((LinearLayout) root);
    }
}
