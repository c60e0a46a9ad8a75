// Stand-in for the PhonePe intent SDK (payment, not served): the gateway environment.
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    SANDBOX, RELEASE
}
