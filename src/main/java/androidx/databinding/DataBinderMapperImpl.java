/*
 * getDataBinder compares the layout id with one R.layout constant after another and wraps the view
 * in the paired binding class; an unknown id gives null. The component argument is never read,
 * matching the memberless DataBindingComponent. Only single-root layouts are handled: the
 * view-array overload, the tag lookup and the BR-id names return null or 0 whatever they are
 * given. The pairing is written out line by line, so a layout that gets a binding class needs its
 * own line here, or lookups for it return null.
 */
package androidx.databinding;

import android.view.View;

import com.belnerix.customer.R;
import com.belnerix.customer.databinding.*;

/**
 * The app's layout-to-binding table, which a data-binding build generates under this name:
 * DataBindingUtil (databinding-runtime) loads it to create the binding of an inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The order of the checks does not matter because layout ids within the package are distinct.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The binding class is chosen by this line, not by matching names, e.g.
        // fragment_product_list gets CartBinding.
        if (layoutId == R.layout.activity_webview) return new WebViewBindingImpl(view);
        if (layoutId == R.layout.fragment_introscreen) return new SplashBinding(view);
        if (layoutId == R.layout.fragment_product_list) return new CartBinding(view);
        if (layoutId == R.layout.item_address) return new AddressItemBinding(view);
        if (layoutId == R.layout.item_booking_orders) return new BookingCardBinding(view);
        if (layoutId == R.layout.item_cart_address) return new AddressSelectBinding(view);
        if (layoutId == R.layout.item_cart_patient) return new PatientInfoBinding(view);
        if (layoutId == R.layout.item_cart_product) return new TestDetailBinding(view);
        if (layoutId == R.layout.item_cart_select_patient) return new PatientBinding(view);
        if (layoutId == R.layout.item_filter) return new HeaderBinding(view);
        if (layoutId == R.layout.item_filter_list) return new SearchBarBinding(view);
        if (layoutId == R.layout.item_free_products) return new ServiceItemBinding2(view);
        if (layoutId == R.layout.item_home_lab_test) return new ServiceDetailBinding(view);
        if (layoutId == R.layout.item_home_package) return new ServiceListItemBinding(view);
        if (layoutId == R.layout.item_home_top_package) return new ServiceCompactItemBinding(view);
        if (layoutId == R.layout.item_lab_test_list) return new ServiceCardBinding(view);
        if (layoutId == R.layout.item_membership) return new MembershipSummaryBinding(view);
        if (layoutId == R.layout.item_notification) return new NotificationItemBinding(view);
        if (layoutId == R.layout.item_package_drop_down) return new NameDropDownBinding(view);
        if (layoutId == R.layout.item_package_list) return new ProductCardBindingImpl(view);
        if (layoutId == R.layout.item_package_test_list) return new TestListItemBindingImpl(view);
        if (layoutId == R.layout.item_patient_cards_list) return new PaymentCardBinding(view);
        if (layoutId == R.layout.item_patient_list) return new PatientFormBindingImpl(view);
        if (layoutId == R.layout.item_payment_method) return new PaymentMethodItemBindingImpl(view);
        if (layoutId == R.layout.item_prescription) return new PrescriptionOrderBinding(view);
        if (layoutId == R.layout.item_report_content) return new PaymentMethodBinding(view);
        if (layoutId == R.layout.item_revelant_lab_test) return new ServiceItemBinding3(view);
        if (layoutId == R.layout.item_status_track_order) return new BookingStatusBinding(view);
        if (layoutId == R.layout.item_suggested_test) return new ServiceItemBinding(view);
        if (layoutId == R.layout.item_time_slot) return new TimeSlotBinding(view);
        if (layoutId == R.layout.item_tips) return new TipAmountBinding(view);
        if (layoutId == R.layout.item_track_sample) return new PdfItemBinding(view);
        if (layoutId == R.layout.item_upload_files) return new FileItemBinding(view);
        if (layoutId == R.layout.item_upload_image) return new ImageCardBinding(view);
        if (layoutId == R.layout.item_user_rating_history) return new ReviewCardBinding(view);
        if (layoutId == R.layout.item_wallet) return new SpentTransactionItemBinding(view);
        // Also reached for every layout not listed, including those from library packages.
        return null;
    }

    /**
     * No layout with several root views has a binding, so this always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returning 0 means no layout was found for the tag.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are defined here, so every lookup gives null.
        return null;
    }
}
