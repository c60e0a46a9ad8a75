/*
 * Inflates every listed layout in the two ways the generated bindings allow, then checks by
 * reflection that no view field a binding declares is left null. Each DATA row goes through
 * DataBindingUtil.inflate and must come back as its paired class. Each VIEW class is inflated
 * through its static inflate(LayoutInflater). Both paths end in assertViewsPresent, which walks
 * the binding's class chain and reads every instance field of a View type. All inflation shares
 * one themed inflater and one unattached parent.
 */
package com.belnerix.customer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belnerix.customer.databinding.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each layout inflates through its binding class, as the app's adapters and screens inflate it,
 * and every view the binding holds is there with the type its cast needs.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /** Data-binding layouts, with the class DataBindingUtil must hand back for each. */
    private static final Object[][] DATA = {
        {R.layout.activity_webview, WebViewBindingImpl.class}, {R.layout.fragment_introscreen, SplashBinding.class},
        {R.layout.fragment_product_list, CartBinding.class}, {R.layout.item_address, AddressItemBinding.class},
        {R.layout.item_booking_orders, BookingCardBinding.class}, {R.layout.item_cart_address, AddressSelectBinding.class},
        {R.layout.item_cart_patient, PatientInfoBinding.class}, {R.layout.item_cart_product, TestDetailBinding.class},
        {R.layout.item_cart_select_patient, PatientBinding.class}, {R.layout.item_filter, HeaderBinding.class},
        {R.layout.item_filter_list, SearchBarBinding.class}, {R.layout.item_free_products, ServiceItemBinding2.class},
        {R.layout.item_home_lab_test, ServiceDetailBinding.class}, {R.layout.item_home_package, ServiceListItemBinding.class},
        {R.layout.item_home_top_package, ServiceCompactItemBinding.class}, {R.layout.item_lab_test_list, ServiceCardBinding.class},
        {R.layout.item_membership, MembershipSummaryBinding.class}, {R.layout.item_notification, NotificationItemBinding.class},
        {R.layout.item_package_drop_down, NameDropDownBinding.class}, {R.layout.item_package_list, ProductCardBindingImpl.class},
        {R.layout.item_package_test_list, TestListItemBindingImpl.class}, {R.layout.item_patient_cards_list, PaymentCardBinding.class},
        {R.layout.item_patient_list, PatientFormBindingImpl.class}, {R.layout.item_payment_method, PaymentMethodItemBindingImpl.class},
        {R.layout.item_prescription, PrescriptionOrderBinding.class}, {R.layout.item_report_content, PaymentMethodBinding.class},
        {R.layout.item_revelant_lab_test, ServiceItemBinding3.class}, {R.layout.item_status_track_order, BookingStatusBinding.class},
        {R.layout.item_suggested_test, ServiceItemBinding.class}, {R.layout.item_time_slot, TimeSlotBinding.class},
        {R.layout.item_tips, TipAmountBinding.class}, {R.layout.item_track_sample, PdfItemBinding.class},
        {R.layout.item_upload_files, FileItemBinding.class}, {R.layout.item_user_rating_history, ReviewCardBinding.class},
        {R.layout.item_wallet, SpentTransactionItemBinding.class}, {R.layout.item_upload_image, ImageCardBinding.class},
    };

    /** View-binding style classes, each with a static inflate(LayoutInflater). */
    private static final Class<?>[] VIEW = {
        ActivityAddPatientBinding.class, ActivityAddresslistBinding.class,
        ActivityBookingDetailsBinding.class, ActivityCouponOfferBinding.class,
        ActivityDortarixMembershipBinding.class, ActivityEditAppointmentScreenBinding.class,
        ActivityEditProfileBinding.class, ActivityHomeScreenBinding.class,
        ActivityLabTestDetailsScreenBinding.class, ActivityLoginBinding.class,
        ActivityMembershiplistBinding.class, ActivityNotificationBinding.class, ActivityOtpBinding.class,
        ActivityPackageDetailsScreenBinding.class, ActivityPatientListBinding.class,
        ActivityPrescriptionBinding.class, ActivityReferralBinding.class, ActivitySearchScreenBinding.class,
        ActivityTrackSampleBinding.class, ActivityUploadPrescriptionBinding.class,
        ActivityUserProfileBinding.class, ActivityWalletBinding.class, CurrentOrdersBinding.class,
        FavouriteScreenBinding.class, SearchLocationLayoutBinding.class, TabLayoutBinding.class,
        ViewAllScreenBinding.class,
    };

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The frame only supplies layout params: every inflate passes attachToParent false, so no
        // row is added to it and one frame serves all rows.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (Object[] row : DATA) {
            // row[0] is the boxed layout id and row[1] the expected class. A layout without data
            // binding comes back null, and a layout mapped to another binding comes back as that
            // class, so either fails the isInstance check below.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) row[0], parent, false);
            assertTrue(row[1] + " for " + row[0], ((Class<?>) row[1]).isInstance(binding));
            assertViewsPresent(binding);
        }
        for (Class<?> c : VIEW) {
            // getMethod finds only a public inflate taking exactly one LayoutInflater and throws
            // NoSuchMethodException otherwise. invoke gets null as its receiver because the method
            // is static.
            assertViewsPresent(c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
        }
    }

    /** Every view field of the binding (up to the library base) was found in the layout. */
    private static void assertViewsPresent(Object binding) throws IllegalAccessException {
        // Starts at the runtime class, which may be a generated Impl subclass, and climbs while
        // the name starts with com.belnerix. That way the app's own binding base is checked too,
        // and the climb stops at the first library or JDK class.
        for (Class<?> c = binding.getClass(); c.getName().startsWith("com.belnerix"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only instance fields of a View type count; static fields and fields of other
                // types are skipped.
                if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    // Lets private fields be read as well as public ones.
                    f.setAccessible(true);
                    // A null field means the inflated layout lacked a view the binding expects;
                    // the message names the declaring class and the field.
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
