/*
 * Serves as a swipe-refresh, clipboard-change or Play services success listener over one
 * owner/argument pair; the caller picks the role by where it registers the instance, and the owner
 * and arg types must suit that role.
 */
package in.dortarix.hypersdk.core;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, ClipboardListener.OnClipboardChangeListener, OnSuccessListener {
    public final Object owner;
    public final Object arg;

    public RefreshListener(Object owner, Object arg) {
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onRefresh()

    {
        InflateView.onSwipeRefresh((InflateView) this.owner, (String) this.arg);
    }

    @Override
    public void onClipboardChange(ArrayList clip)

    {
        PaymentUtils.handleClipboardChange((DortarixServices) this.owner, (String) this.arg, clip);
    }

    /**
     * The success result is cast to Void, so this only fits tasks whose result type is Void.
     */
    @Override
    public void onSuccess(Object output)

    {
        SMSRetriever.onStartSuccess((SMSRetriever) this.owner, (Activity) this.arg, (Void) output);
    }
}
