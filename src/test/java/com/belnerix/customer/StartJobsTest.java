/*
 * Starts SplashScreenActivity, lets three seconds of main-looper time pass and reads which screen
 * it opened. It does this once before and once after New_AppFirst is stored as true.
 */
package com.belnerix.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.belnerix.customer.activity.SplashScreenActivity;
import com.belnerix.customer.activity.intro.IntroSliderActivity;
import com.belnerix.customer.activity.intro.PermissionScreen;
import com.belnerix.customer.service.AppPreferences;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher routes on the New_AppFirst preference. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private String firstScreenAfterSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the clock so that work the splash posts with a delay can run; if nothing has
        // started by then, next is null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void aNewUserSeesTheIntroAndAReturningUserThePermissionScreen() {
        assertEquals(IntroSliderActivity.class.getName(), firstScreenAfterSplash());
        // The first call ran with the preference never set; only after this write is the
        // permission screen expected.
        new AppPreferences(RuntimeEnvironment.getApplication()).setBool("New_AppFirst", true);
        assertEquals(PermissionScreen.class.getName(), firstScreenAfterSplash());
    }
}
