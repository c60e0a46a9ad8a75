/*
 * Subclasses the OneSignal in-app message lifecycle handler without overriding any callback.
 */
package com.belnerix.customer;

import com.onesignal.OSInAppMessageLifecycleHandler;

public final class InAppMessageLifecycleHandler extends OSInAppMessageLifecycleHandler {
}
