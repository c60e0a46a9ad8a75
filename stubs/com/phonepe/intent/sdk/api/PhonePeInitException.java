// Stand-in for the PhonePe intent SDK (payment, not served): thrown when the SDK is used before init.
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
