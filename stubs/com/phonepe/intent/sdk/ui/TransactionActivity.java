// Stand-in for the PhonePe intent SDK (payment, not served): its transaction screen. It is never started,
// since the stand-in SDK starts no payment.
package com.phonepe.intent.sdk.ui;

public class TransactionActivity extends zihjx.chmha_2 {
}
