/*
 * Declares the customer app's HTTP contract with its backend as a Retrofit interface: each
 * function pairs a verb and a relative path with a request shape and a typed response, and
 * Retrofit builds the implementation at runtime. Per call, the caller passes a token string and a
 * model object. Retrofit serializes the model as the body with the instance's converter, and the
 * returned Call yields the parsed output model once run. Functions that take jwtToken send it
 * verbatim as the authorization header, with no prefix added; those without it send no such
 * header. Many endpoints reuse the same input or output model, so changing one model changes every
 * request or response built from it.
 */
package com.belnerix.customer.interfaceapp

import android.annotation.SuppressLint

import com.belnerix.customer.model.ApplyReferralCodeInput
import com.belnerix.customer.model.CategoryOutput
import com.belnerix.customer.model.FreePromotionsInput
import com.belnerix.customer.model.FreePromotionsPackageOutput
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.address.AddAddressOutput
import com.belnerix.customer.model.address.AddressInput
import com.belnerix.customer.model.address.DeleteAddressInput
import com.belnerix.customer.model.address.GetAddressOutput
import com.belnerix.customer.model.appcontrol.AppControlOutput
import com.belnerix.customer.model.banner.BannerOutput
import com.belnerix.customer.model.banner.IntroBannerOutput
import com.belnerix.customer.model.city.CityInput
import com.belnerix.customer.model.city.CityOutput
import com.belnerix.customer.model.city.SingleCityDetailsOutput
import com.belnerix.customer.model.coupon.AvailableCouponCodeList
import com.belnerix.customer.model.coupon.CheckCouponCode
import com.belnerix.customer.model.coupon.CouponCodeList
import com.belnerix.customer.model.download.InvoiceInput
import com.belnerix.customer.model.download.InvoiceOutput
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.model.frequent.FrequentListOutput
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.model.labtest.SingleLabTestOutput
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.CartItemList
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.model.login.LoginInput
import com.belnerix.customer.model.login.LoginOutput
import com.belnerix.customer.model.login.LoginOutputResponse
import com.belnerix.customer.model.login.OtpInput
import com.belnerix.customer.model.login.OtpOutput
import com.belnerix.customer.model.order.AlternateNumberInput
import com.belnerix.customer.model.order.CheckServiceInput
import com.belnerix.customer.model.order.OrderReportInput
import com.belnerix.customer.model.order.RatingInput
import com.belnerix.customer.model.order.appointment.list.AppointmentListOutput
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsOutput
import com.belnerix.customer.model.order.appointment.track.TrackAppointmentOutput
import com.belnerix.customer.model.order.createorder.CreateOrderInput
import com.belnerix.customer.model.order.createorder.CreateOrderOutput
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeInput
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeOutput
import com.belnerix.customer.model.order.editappointment.CheckEditAppointmentInput
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateOutput
import com.belnerix.customer.model.patient.AddPatientOutput
import com.belnerix.customer.model.patient.AddUpdatePatientInput
import com.belnerix.customer.model.patient.DeletePatientInput
import com.belnerix.customer.model.patient.PatientListOutput
import com.belnerix.customer.model.payment.PaymentMethodOutput
import com.belnerix.customer.model.payment.PaymentModeOutput
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.belnerix.customer.model.prescription.DeletePrescriptionInput
import com.belnerix.customer.model.prescription.UploadedPrescriptionOutput
import com.belnerix.customer.model.reportfraud.ReportContentOutput
import com.belnerix.customer.model.search.SearchInput
import com.belnerix.customer.model.search.SearchOutput
import com.belnerix.customer.model.search.UpdateMissingTestInput
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.model.testpackage.PackageSingleOutput
import com.belnerix.customer.model.timeslot.TimeSlotInput
import com.belnerix.customer.model.timeslot.TimeSlotOutput
import com.belnerix.customer.model.user.UserOutput
import com.belnerix.customer.model.user.cardDetails.AddCardInput
import com.belnerix.customer.model.user.cardDetails.UserCardsOutput
import com.belnerix.customer.model.user.membership.MembershipListOutput
import com.belnerix.customer.model.user.membership.MembershipOutput
import com.belnerix.customer.model.userratinghistory.UserRatingOutput
import com.belnerix.customer.model.wallet.WalletTransactionDetails

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale",
    "InflateParams", "NotifyDataSetChanged", "RecyclerView",
    "Range", "Recycle", "ObsoleteSdkInt"
)
/**
 * No function here does I/O by itself; each returns an unstarted Call that runs on execute()
 * (blocking) or enqueue() (callback). A Call can run only once and must be cloned to retry. Paths
 * have no leading slash, so Retrofit resolves them against the base URL's path, which must end in
 * a slash for that to work.
 */
public interface CustomerApi {
    /**
     * Sent without an authorization header, as are verifyOtp and getCityId. LoginInput is also the
     * body of getUserDetails, so a field added for one request goes out in the other too.
     */
    @POST("api/user/auth/login")
    fun login(@Body loginInput: LoginInput): Call<LoginOutput>

    /**
     * Like login, this carries no token. OtpOutput is only parsed and returned; nothing in this
     * interface stores any part of it.
     */
    @POST("api/user/auth/verify_otp")
    fun verifyOtp(@Body otpInput: OtpInput): Call<OtpOutput>

    /**
     * The parameter is named loginInput but its type is CityInput; only the type decides the
     * serialized body.
     */
    @POST("api/user/auth/get_city_id")
    fun getCityId(@Body loginInput: CityInput): Call<SingleCityDetailsOutput>

    /**
     * A GET with only the header, so Retrofit sends no body and the token is the only
     * caller-supplied data in the request.
     */
    @GET("api/user/user_details/get_user")
    fun getUser(
        @Header("authorization") jwtToken: String

    ): Call<UserOutput>


    /**
     * Every element of the image list becomes its own part, keeping the name and filename each
     * MultipartBody.Part was built with; an empty list adds no image parts. address_id and
     * patient_id are nullable, and Retrofit omits a null part entirely rather than sending an
     * empty one. city_id is non-null and must always be supplied.
     */
    @Multipart
    @POST("api/user/order/upload_prescription")
    fun uploadPrescription(
        @Header("authorization") jwtToken: String,
        @Part image: ArrayList<MultipartBody.Part>,
        @Part("address_id") address_id: RequestBody?,
        @Part("patient_id") patient_id: RequestBody?,
        @Part("city_id") city_id: RequestBody
    ): Call<StatusResponse>


    /**
     * Each RequestBody goes out under the annotation's part name, not the Kotlin parameter name,
     * so the value passed as order_id is sent as the name part. files is non-null, so every call
     * must include a file part, and its part name comes from how the caller built it.
     */
    @Multipart
    @POST("api/user/user_details/update_user")
    fun updateUser(
        @Header("authorization") jwtToken: String,
        @Part("name") order_id: RequestBody,
        @Part("whatsapp_no") whatsapp_no: RequestBody,
        @Part files: MultipartBody.Part,
        @Part("email") email: RequestBody,
        @Part("dob") dob: RequestBody
    ): Call<StatusResponse>


    /**
     * One path covers both adding and editing a patient, and the client sends the same
     * AddUpdatePatientInput shape for both.
     */
    @POST("api/user/user_details/add_and_edit_patient")
    fun addAndEditPatient(
        @Header("authorization") jwtToken: String,
        @Body addUpdatePatientInput: AddUpdatePatientInput
    ): Call<AddPatientOutput>


    @POST("api/user/user_details/delete_patient")
    fun deletePatient(
        @Header("authorization") jwtToken: String,
        @Body deletePatientInput: DeletePatientInput
    ): Call<StatusResponse>


    @POST("api/user/order/delete_prescription")
    fun deletePrescription(
        @Header("authorization") jwtToken: String,
        @Body deletePrescriptionInput: DeletePrescriptionInput
    ): Call<StatusResponse>


    /**
     * Removes the cart through a GET with no body; the token is the request's only input.
     */
    @GET("api/user/order/delete_cart")
    fun deleteCart(
        @Header("authorization") jwtToken: String

    ): Call<StatusResponse>


    /**
     * TimeSlotInput is also the body of createSearchLog, so a field added here is sent there as
     * well.
     */
    @POST("api/user/order/get_time_slot")
    fun getTimeSlot(
        @Header("authorization") jwtToken: String,
        @Body timeSlotInput: TimeSlotInput
    ): Call<TimeSlotOutput>

    @GET("api/user/order/get_appointments")
    fun getAppointments(
        @Header("authorization") jwtToken: String
    ): Call<AppointmentListOutput>



    /**
     * AppointmentDetailsInput is shared with trackAppointment and clickToCall, so all three send
     * the same fields.
     */
    @POST("api/user/order/get_appointment_details")
    fun getAppointmentDetails(
        @Header("authorization") jwtToken: String,
        @Body appointmentDetailsInput: AppointmentDetailsInput): Call<AppointmentDetailsOutput>

    /**
     * Logs a search by posting the TimeSlotInput shape and parses the reply as UserRatingOutput,
     * the same response type as getUserRatingHistory.
     */
    @POST("api/user/settings/create_search_log")
    fun createSearchLog(
        @Header("authorization") jwtToken: String,
        @Body timeSlotInput: TimeSlotInput
    ): Call<UserRatingOutput>


    /**
     * CreateOrderInput is used only here. The online payment calls that follow take
     * CreateOrderPhonePeInput instead.
     */
    @POST("api/user/order/create_appointment")
    fun createAppointment(
        @Header("authorization") jwtToken: String,
        @Body createOrderInput: CreateOrderInput
    ): Call<CreateOrderOutput>

    /**
     * createOnlinePayment, createOnlineCardPayment and checkOnlinePaymentStatus share both
     * CreateOrderPhonePeInput and CreateOrderPhonePeOutput and differ only by path. A change to
     * either model affects all three.
     */
    @POST("api/user/order/create_online_payment")
    fun createOnlinePayment(
        @Header("authorization") jwtToken: String,
        @Body loginInput: CreateOrderPhonePeInput
    ): Call<CreateOrderPhonePeOutput>


    @POST("api/user/order/create_online_card_payment")
    fun createOnlineCardPayment(
        @Header("authorization") jwtToken: String,
        @Body loginInput: CreateOrderPhonePeInput
    ): Call<CreateOrderPhonePeOutput>


    @POST("api/user/order/check_online_payment_status")
    fun checkOnlinePaymentStatus(
        @Header("authorization") jwtToken: String,
        @Body loginInput: CreateOrderPhonePeInput
    ): Call<CreateOrderPhonePeOutput>


    @POST("api/user/order/check_available_service")
    fun checkAvailableService(
        @Header("authorization") jwtToken: String,
        @Body checkServiceInput: CheckServiceInput
    ): Call<StatusResponse>


    /**
     * CheckEditAppointmentInput is also the body of editAppointment, so the check and the edit
     * send identical fields.
     */
    @POST("api/user/order/check_edit_appointment")
    fun checkEditAppointment(
        @Header("authorization") jwtToken: String,
        @Body checkServiceInput: CheckEditAppointmentInput
    ): Call<StatusResponse>



    /**
     * checkCoupons, upgradeYourCoupon and checkGetOneCode all post ListInput and parse
     * CheckCouponCode; only the path tells them apart.
     */
    @POST("api/user/order/check_coupons")
    fun checkCoupons(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<CheckCouponCode>


    @POST("api/user/order/update_alternate_number")
    fun updateAlternateNumber(
        @Header("authorization") jwtToken: String,
        @Body alternateNumberInput: AlternateNumberInput
    ): Call<StatusResponse>


    @POST("api/user/order/upgrade_your_coupon")
    fun upgradeYourCoupon(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<CheckCouponCode>


    /**
     * updateMembershipPayment, updateUserPaylaterPayment and updatePaymentStatus share
     * PaymentStatusUpdateInput and PaymentStatusUpdateOutput, differing only by path.
     */
    @POST("api/user/order/update_membership_payment")
    fun updateMembershipPayment(
        @Header("authorization") jwtToken: String,
        @Body paymentStatusUpdateInput: PaymentStatusUpdateInput
    ): Call<PaymentStatusUpdateOutput>


    @POST("api/user/order/update_user_paylater_payment")
    fun updateUserPaylaterPayment(
        @Header("authorization") jwtToken: String,
        @Body paymentStatusUpdateInput: PaymentStatusUpdateInput
    ): Call<PaymentStatusUpdateOutput>



    @POST("api/user/order/update_payment_status")
    fun updatePaymentStatus(
        @Header("authorization") jwtToken: String,
        @Body paymentStatusUpdateInput: PaymentStatusUpdateInput
    ): Call<PaymentStatusUpdateOutput>


    /**
     * The path contains a double underscore. Retrofit sends it exactly as written, so it must
     * match the server route character for character.
     */
    @POST("api/user/order/get__available_coupons")
    fun getAvailableCoupons(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<AvailableCouponCodeList>

    @POST("api/user/order/edit_appointment")
    fun editAppointment(
        @Header("authorization") jwtToken: String,
        @Body checkServiceInput: CheckEditAppointmentInput
    ): Call<StatusResponse>




    @POST("api/user/order/check_get_one_code")
    fun checkGetOneCode(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<CheckCouponCode>

    @GET("api/user/order/get_upload_prescription")
    fun getUploadPrescription(
        @Header("authorization") jwtToken: String

    ): Call<UploadedPrescriptionOutput>


    /**
     * ApplyReferralCodeInput is also the body of updateInstruction.
     */
    @POST("api/user/user_details/apply_referral_code")
    fun applyReferralCode(
        @Header("authorization") jwtToken: String,
        @Body applyReferralCodeInput: ApplyReferralCodeInput
    ): Call<StatusResponse>

    /**
     * Reuses ApplyReferralCodeInput as its body, so the instruction travels in whatever fields
     * that model defines.
     */
    @POST("api/user/order/update_instruction")
    fun updateInstruction(
        @Header("authorization") jwtToken: String,
        @Body applyReferralCodeInput: ApplyReferralCodeInput
    ): Call<StatusResponse>

    @POST("api/user/order/create_review_and_rating")
    fun createReviewAndRating(
        @Header("authorization") jwtToken: String,
        @Body ratingInput: RatingInput
    ): Call<StatusResponse>


    @POST("api/user/order/update_report_issue")
    fun updateReportIssue(
        @Header("authorization") jwtToken: String,
        @Body orderReportInput: OrderReportInput
    ): Call<StatusResponse>


    @POST("api/user/order/track_appointment")
    fun trackAppointment(
        @Header("authorization") jwtToken: String,
        @Body appointmentDetailsInput: AppointmentDetailsInput
    ): Call<TrackAppointmentOutput>


    @POST("api/user/order/create_missed_test")
    fun createMissedTest(
        @Header("authorization") jwtToken: String,
        @Body updateMissingTestInput: UpdateMissingTestInput
    ): Call<StatusResponse>


    /**
     * InvoiceInput is shared with repeatAppointment, and both parse InvoiceOutput.
     */
    @POST("api/user/order/download_invoice")
    fun downloadInvoice(
        @Header("authorization") jwtToken: String,
        @Body invoiceInput: InvoiceInput
    ): Call<InvoiceOutput>


    @POST("api/user/order/repeat_appointment")
    fun repeatAppointment(
        @Header("authorization") jwtToken: String,
        @Body invoiceInput: InvoiceInput
    ): Call<InvoiceOutput>


    /**
     * addItemToCart, getSingleCartItem and removeItemFromCart all take AddtoCartItemInput; the
     * path alone selects add, fetch or remove.
     */
    @POST("api/user/order/add_item_to_cart")
    fun addItemToCart(
        @Header("authorization") jwtToken: String,
        @Body searchInput: AddtoCartItemInput
    ): Call<StatusResponse>


    @POST("api/user/order/get_single_cart_item")
    fun getSingleCartItem(
        @Header("authorization") jwtToken: String,
        @Body searchInput: AddtoCartItemInput
    ): Call<SingleCartItemList>


    @GET("api/user/order/get_item_from_cart")
    fun getItemFromCart(
        @Header("authorization") jwtToken: String

    ): Call<CartItemList>


    @POST("api/user/order/remove_item_from_cart")
    fun removeItemFromCart(
        @Header("authorization") jwtToken: String,
        @Body searchInput: AddtoCartItemInput
    ): Call<StatusResponse>


    @POST("api/user/order/get_charges")
    fun getCharges(
        @Header("authorization") jwtToken: String,
        @Body deliveryChargeInput: DeliveryChargeInput
    ): Call<DeliveryChargeOutput>



    @POST("api/user/user_details/get_user_rating_History")
    fun getUserRatingHistory(
        @Header("authorization") jwtToken: String
    ): Call<UserRatingOutput>


    /**
     * AddCardInput is also the body of deleteCardDetails, so adding and deleting a card send the
     * same fields.
     */
    @POST("api/user/user_details/add_card_details")
    fun addCardDetails(
        @Header("authorization") jwtToken: String,
        @Body addCardInput: AddCardInput
    ): Call<StatusResponse>


    @GET("api/user/user_details/get_card_details")
    fun getCardDetails(
        @Header("authorization") jwtToken: String
    ): Call<UserCardsOutput>


    @POST("api/user/user_details/delete_card_details")
    fun deleteCardDetails(
        @Header("authorization") jwtToken: String,
        @Body addCardInput: AddCardInput
    ): Call<StatusResponse>


    /**
     * Takes no token, so it can run before any login. The same holds for the other parameterless
     * settings getters, such as getTipAmount, getPaymentMethods and getAppSettings.
     */
    @GET("api/user/settings/get_report_issue_content")
    fun getReportIssueContent(): Call<ReportContentOutput>


    @GET("api/user/user_details/get_user_membership")
    fun getUserMembership(
        @Header("authorization") jwtToken: String
    ): Call<MembershipOutput>






    @GET("api/user/user_details/get_address")
    fun getAddress(
        @Header("authorization") jwtToken: String

    ): Call<GetAddressOutput>



    @GET("api/user/user_details/wallet_transaction")
    fun getWalletTransaction(
        @Header("authorization") jwtToken: String

    ): Call<WalletTransactionDetails>


    /**
     * A single path both creates and updates an address, and AddAddressOutput carries the reply.
     */
    @POST("api/user/user_details/create_address_and_update")
    fun createAddressAndUpdate(
        @Header("authorization") jwtToken: String,
        @Body addressInput: AddressInput
    ): Call<AddAddressOutput>


    /**
     * DeleteAddressInput also drives updateDefaultAddress, so both send the same fields.
     */
    @POST("api/user/user_details/delete_address")
    fun deleteAddress(
        @Header("authorization") jwtToken: String,
        @Body addressInput: DeleteAddressInput
    ): Call<StatusResponse>


    @POST("api/user/user_details/update_default_address")
    fun updateDefaultAddress(
        @Header("authorization") jwtToken: String,
        @Body addressInput: DeleteAddressInput
    ): Call<StatusResponse>


    /**
     * Sits under the auth prefix and is sent without a token. It uses the LoginInput body shared
     * with login but parses the reply into LoginOutputResponse instead of LoginOutput.
     */
    @POST("api/user/auth/get_user_details")
    fun getUserDetails(
        @Body loginInput: LoginInput
    ): Call<LoginOutputResponse>

    /**
     * A POST with only the header, for which Retrofit supplies an empty body.
     */
    @POST("api/user/auth/account_deactivate")
    fun deactivateAccount(
        @Header("authorization") jwtToken: String
    ): Call<StatusResponse>

    @GET("api/user/user_details/get_patient_list")
    fun getPatientList(
        @Header("authorization") jwtToken: String

    ): Call<PatientListOutput>


    /**
     * Only sends the request. Clearing any token the app keeps elsewhere is left to the caller.
     */
    @POST("api/user/auth/logout")
    fun logout(
        @Header("authorization") jwtToken: String

    ): Call<StatusResponse>

    /**
     * Posts the same ListInput as checkCoupons but parses the list shape CouponCodeList.
     */
    @POST("api/user/order/get_coupons")
    fun getCoupons(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<CouponCodeList>



    /**
     * The tip amount is parsed with BannerOutput, the model also used for banners and
     * testimonials, so that type must hold the fields of all these replies.
     */
    @GET("api/user/settings/get_tip_amount")
    fun getTipAmount(): Call<BannerOutput>



    /**
     * getLabTestCategory and getPackageCategory both parse CategoryOutput.
     */
    @GET("api/user/product/get_lab_test_category")
    fun getLabTestCategory(
        @Header("authorization") jwtToken: String
    ): Call<CategoryOutput>


    /**
     * ListInput is the request body for most catalog, banner, coupon and city calls here, so
     * adding or renaming one of its fields changes every one of those requests.
     */
    @POST("api/user/product/get_lab_test_detail")
    fun getLabTestDetail(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<SingleLabTestOutput>




    @POST("api/user/product/get_favourite_products")
    fun getFavouriteProducts(
        @Header("authorization") jwtToken: String,
        @Body labTestInput: ListInput
    ): Call<FavouriteListOutput>

    /**
     * Adding and removing a favourite share one path and one FavInput body.
     */
    @POST("api/user/product/add_or_remove_favourite")
    fun addOrRemoveFavourite(
        @Header("authorization") jwtToken: String,
        @Body favInput: FavInput
    ): Call<StatusResponse>




    @POST("api/user/product/create_recently_viewed")
    fun createRecentlyViewed(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<StatusResponse>



    /**
     * This call and the top-selling, category-based, popular, frequently-bought and
     * buy-one-get-one lab test calls all post ListInput and parse LabTestOutput.
     */
    @POST("api/user/product/get_most_searched_lab_test")
    fun getMostSearchedLabTest(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<LabTestOutput>



    @POST("api/user/product/buy_one_get_one_test")
    fun buyOneGetOneTest(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<LabTestOutput>


    @POST("api/user/product/get_top_selling_lab_test")
    fun getTopSellingLabTest(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<LabTestOutput>




    @POST("api/user/product/get_category_based_lab_test")
    fun getCategoryBasedLabTest(
        @Header("authorization") jwtToken: String,
        @Body labTestInput: ListInput
    ): Call<LabTestOutput>



    @POST("api/user/product/get_popular_lab_test")
    fun getPopularLabTest(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<LabTestOutput>



    @POST("api/user/product/get_frequently_lab_test")
    fun getFrequentlyLabTest(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<LabTestOutput>



    //Package Api

    @POST("api/user/product/get_frequently_package")
    fun getFrequentlyPackage(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<PackageOutput>

    /**
     * Package detail parses PackageSingleOutput, while the package list calls around it parse
     * PackageOutput.
     */
    @POST("api/user/product/get_package_detail")
    fun getPackageDetail(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<PackageSingleOutput>


    @POST("api/user/product/get_popular_package")
    fun getPopularPackage(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<PackageOutput>


    @POST("api/user/product/get_most_searched_package")
    fun getMostSearchedPackage(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<PackageOutput>


    @POST("api/user/product/buy_one_get_one_package")
    fun buyOneGetOnePackage(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<PackageOutput>


    @POST("api/user/product/get_top_selling_package")
    fun getTopSellingPackage(
        @Header("authorization") jwtToken: String,
        @Body locationInput: ListInput
    ): Call<PackageOutput>


    @POST("api/user/product/get_category_based_package")
    fun getCategoryBasedPackage(
        @Header("authorization") jwtToken: String,
        @Body packageInput: ListInput
    ): Call<PackageOutput>


    @GET("api/user/product/get_package_category")
    fun getPackageCategory(
        @Header("authorization") jwtToken: String

    ): Call<CategoryOutput>



    /**
     * Tokenless GET, like getPaymentMethods just below.
     */
    @GET("api/user/settings/get_online_pay_mode")
    fun getOnlinePayMode(): Call<PaymentModeOutput>


    @GET("api/user/settings/get_payment_methods")
    fun getPaymentMethods(): Call<PaymentMethodOutput>


    /**
     * Reads the search log but parses it with PaymentMethodOutput, the same type as
     * getPaymentMethods.
     */
    @GET("api/user/settings/get_search_log")
    fun getSearchLog(
        @Header("authorization") jwtToken: String

    ): Call<PaymentMethodOutput>


    /**
     * Uses AppointmentDetailsInput, shared with getAppointmentDetails and trackAppointment.
     */
    @POST("api/user/settings/click_to_call")
    fun clickToCall(
        @Header("authorization") jwtToken: String,
        @Body appointmentDetailsInput: AppointmentDetailsInput
    ): Call<StatusResponse>


    /**
     * A GET with only the header, so no body is sent.
     */
    @GET("api/user/settings/click_to_support")
    fun clickToSupport(
        @Header("authorization") jwtToken: String
    ): Call<StatusResponse>





    //BANNER

    @POST("api/user/settings/get_top_banner")
    fun getTopBanner(
        @Header("authorization") jwtToken: String,
        @Body packageInput: ListInput
    ): Call<BannerOutput>


    /**
     * The top, middle and home-screen banner calls all post ListInput and parse BannerOutput.
     */
    @POST("api/user/settings/get_middle_banner")
    fun getMiddleBanner(
        @Header("authorization") jwtToken: String,
        @Body packageInput: ListInput
    ): Call<BannerOutput>


    @POST("api/user/settings/get_home_screen_banner")
    fun getHomeScreenBanner(
        @Header("authorization") jwtToken: String,
        @Body packageInput: ListInput
    ): Call<BannerOutput>


    /**
     * Sent without a token. addCartPrePromotion posts the same FreePromotionsInput with the header
     * and returns only StatusResponse.
     */
    @POST("api/user/settings/get_pre_promotion")
    fun getPrePromotion(
        @Body locationInput: FreePromotionsInput
    ): Call<FreePromotionsPackageOutput>

    @POST("api/user/order/add_cart_pre_promotion")
    fun addCartPrePromotion(
        @Header("authorization") jwtToken: String,
        @Body locationInput: FreePromotionsInput
    ): Call<StatusResponse>


    @GET("api/user/settings/get_membership_list")
    fun getMembershipList(): Call<MembershipListOutput>


    @GET("api/user/settings/get_testimonials")
    fun getTestimonials(): Call<BannerOutput>


    @GET("api/user/settings/get_available_city")
    fun getAvailableCity(): Call<CityOutput>


    /**
     * Tokenless GET whose reply parses into AppControlOutput.
     */
    @GET("api/user/settings/get_app_settings")
    fun getAppSettings(): Call<AppControlOutput>


    /**
     * Changes the user's city with ListInput as the body, whereas getCityId sends CityInput.
     */
    @POST("api/user/user_details/update_city_for_user")
    fun updateCityForUser(
        @Header("authorization") jwtToken: String,
        @Body packageInput: ListInput
    ): Call<StatusResponse>


    /**
     * SearchInput is used only here, and the reply covers both tests and packages in SearchOutput.
     */
    @POST("api/user/product/search_test_and_package")
    fun searchTestAndPackage(
        @Header("authorization") jwtToken: String,
        @Body searchInput: SearchInput
    ): Call<SearchOutput>



    /**
     * Uses the same path as getFrequentlyLabTest but sends FrequentListInput and parses
     * FrequentListOutput. Retrofit allows two functions on one path, and the models used depend
     * only on which function the caller invokes.
     */
    @POST("api/user/product/get_frequently_lab_test")
    fun getFrequentlyLabTestList(
        @Header("authorization") jwtToken: String,
        @Body frequentListInput: FrequentListInput
    ): Call<FrequentListOutput>



    /**
     * Tokenless GET parsed into IntroBannerOutput, a model separate from BannerOutput.
     */
    @GET("api/user/settings/get_intro_banner")
    fun getIntroBanner(): Call<IntroBannerOutput>




}
