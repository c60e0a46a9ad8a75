// Stand-in for the DortaRix hyper SDK (payment gateway, not served): what a JavaScript bridge gets from the
// SDK's engine (context, activity, tracker, result hooks and callback invoker).
package in.dortarix.hyper.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BridgeComponents {
    public interface TrackerInterface {
        void trackAndLogException(String tag, String category, String subcategory, String label, String message, Throwable e);
    }

    public interface FragmentHooks {
        void startActivityForResult(Intent intent, int requestCode, Bundle options);
    }

    public interface CallbackInvoker {
        void invokeFnInDUIWebview(String function);

        void invokeCallbackInDUIWebview(String callback, String data);
    }

    private final Activity activity;
    public final Context context;
    public final TrackerInterface trackerInterface =
            (tag, category, subcategory, label, message, e) -> Log.e(tag, label + ": " + message, e);

    public BridgeComponents(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public TrackerInterface getTrackerInterface() {
        return trackerInterface;
    }

    public FragmentHooks getFragmentHooks() {
        return (intent, requestCode, options) -> activity.startActivityForResult(intent, requestCode, options);
    }

    /** No payment page runs scripts, so calls into it are dropped. */
    public CallbackInvoker getCallbackInvoker() {
        return new CallbackInvoker() {
            @Override
            public void invokeFnInDUIWebview(String function) {
            }

            @Override
            public void invokeCallbackInDUIWebview(String callback, String data) {
            }
        };
    }
}
