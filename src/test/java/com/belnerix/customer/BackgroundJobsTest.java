package com.belnerix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.belnerix.customer.database.LocalDatabaseHelper;
import com.belnerix.customer.database.NotificationModel;
import com.belnerix.customer.firebase.MyFirebaseMessagingService;
import com.belnerix.customer.service.ReferrerReceiver;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background parts. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    @Test
    public void installReferrerIsStoredOnceAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { heard.add(i); }
        }, new IntentFilter(ReferrerReceiver.ACTION_UPDATE_DATA));
        ReferrerReceiver receiver = new ReferrerReceiver();
        Intent first = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend");
        receiver.onReceive(app, first);
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "later"));
        receiver.onReceive(app, new Intent("other.ACTION").putExtra("referrer", "ignored"));
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        MyApplication keys = new MyApplication();
        assertEquals("utm_source=friend", prefs.getString(keys.e_2, null));
        assertTrue(prefs.getLong(keys.d_2, 0) > 0);
        assertEquals(2, heard.size());
    }

    @Test
    public void pushMessageLandsInTheNotificationInbox() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Sample collected").addData("alert", "Your sample reached the lab")
                .addData("custom", "{\"u\":\"https://example.test/r\",\"a\":{\"appointment_id\":\"41\",\"type\":\"order\"}}")
                .build());
        // uninstall-tracking pushes and pushes without the custom JSON are not stored
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("af-uinstall-tracking", "true").addData("title", "x").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "no custom").addData("alert", "y").build());

        List<NotificationModel> inbox = new LocalDatabaseHelper(RuntimeEnvironment.getApplication(), 0).getUnreadNotifications();
        assertEquals(1, inbox.size());
        assertEquals("Sample collected", inbox.get(0).getTitle());
        assertEquals("Your sample reached the lab", inbox.get(0).getBody());
        assertEquals("41", inbox.get(0).getAppointmentId());
        assertEquals("order", inbox.get(0).getType());
    }
}
