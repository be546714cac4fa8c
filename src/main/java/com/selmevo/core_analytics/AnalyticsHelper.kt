/*
 * A singleton that forwards screen and action notifications to Firebase Analytics under fixed
 * event names. initAnalytics must run first: it fills the lateinit firebaseAnalytics field that
 * every send method reads, and a send before that throws UninitializedPropertyAccessException.
 * Most public methods log one constant name, either with no parameters or with a Bundle holding
 * one string under "content": a title, an exit reason or a Throwable's message. A few build
 * multi-key bundles through bundleWithStrings, and the go_ methods build their event name from a
 * path-like string through sendGoGetEvent or sendGoPostEvent.
 */
package com.selmevo.core_analytics

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {

    /**
     * Public exit-reason values for callers to pass as the String argument of the exit methods;
     * nothing here checks that a passed string is one of them, so any text reaches the event
     * unchanged.
     */
    const val PARAM_VALUE_EDIT_ADDRESS_NEW = "EditAddress_EXIT_WITH_NEW"
    const val PARAM_VALUE_EDIT_ADDRESS_PICK_LAST = "EditAddress_EXIT_PICK_LAST"
    const val PARAM_VALUE_EDIT_ADDRESS_CLOSE = "EditAddress_EXIT_CLOSE"
    const val PARAM_VALUE_MAP_EXIT_IM_HERE_SUCCESS = "IM_HERE_SUCCESS"
    const val PARAM_VALUE_MAP_EXIT_PASS_BUTTON = "PASS_BUTTON"
    const val PARAM_VALUE_MAP_EXIT_VIA_CROSS = "CROSS_BUTTON"
    const val PARAM_VALUE_MAP_EXIT_GOTO_MANUAL_ADDRESS_SCREEN = "GOTO_EDIT_ADDRESS_SCREEN"
    /**
     * The one key used by every single-value bundle built inline below, so all of those events
     * share the same parameter name.
     */
    private const val PARAM_CONTENT = "content"
    /**
     * Used only by sendEventAppInfoError; sendEventRecaptchaError writes the same key text as a
     * literal instead of this constant.
     */
    private const val ERROR = "error"

    /**
     * Each value is passed to logEvent exactly as written, so the string, not the constant name,
     * is what gets recorded; for example FIREBASE_EVENT_NAME_S_LUNCH_DISCOUNT holds an e_ name.
     * Changing a value changes the recorded event name.
     */
    private const val FIREBASE_EVENT_S_MAP = "s_StartMap"
    private const val FIREBASE_EVENT_S_EDIT_ADDRESS = "s_EditAddress"
    private const val FIREBASE_EVENT_E_OPEN_SEARCH = "e_open_Search"
    private const val FIREBASE_EVENT_NAME_S_EDIT_PROFILE = "s_ProfileEdit"
    private const val FIREBASE_EVENT_NAME_S_MY_ORDER_DETAIL = "s_MyOrderDetail"
    private const val FIREBASE_EVENT_NAME_S_REVIEW = "s_Review"
    private const val FIREBASE_EVENT_NAME_S_MY_ORDERS = "s_MyOrders"
    private const val FIREBASE_EVENT_NAME_S_SECTION = "s_Section"
    private const val FIREBASE_EVENT_NAME_S_PRODUCT = "s_Product"
    private const val FIREBASE_EVENT_NAME_S_CART = "s_Cart"
    private const val FIREBASE_EVENT_NAME_S_DELIVERY_MAP_CHOOSE_ADDRESS =
        "s_DeliveryMap_Choose_Address"
    private const val FIREBASE_EVENT_NAME_E_MAP_FAIL = "e_MapImHere_Fail"
    private const val FIREBASE_EVENT_NAME_E_EDIT_ADDRESS_EXIT = "e_EditAddress_EXIT"
    private const val FIREBASE_EVENT_NAME_E_EDIT_ADDRESS_ERROR = "e_EditAddress_ERROR"
    private const val FIREBASE_EVENT_NAME_S_CREATE_ORDER = "s_CreateOrder"
    private const val FIREBASE_EVENT_NAME_E_ORDER_CREATED = "e_OrderCreated"
    private const val FIREBASE_EVENT_NAME_S_PAYMENT_SCREEN = "s_PaymentScreen"
    private const val FIREBASE_EVENT_NAME_E_PAYMENT_UNKNOWN = "e_PaymentUnknown"
    private const val FIREBASE_EVENT_NAME_E_PAYMENT_FAILURE = "e_PaymentFailure"
    private const val FIREBASE_EVENT_NAME_E_PAYMENT_SUCCESS = "e_PaymentSuccess"
    private const val FIREBASE_EVENT_NAME_S_ORDER_STATUS = "s_OrderStatus"
    private const val FIREBASE_EVENT_NAME_S_ORDER_STATUS_MAP = "s_OrderStatusMap"
    private const val FIREBASE_EVENT_NAME_S_OPEN_AUTH = "s_OpenAuth"
    private const val FIREBASE_EVENT_NAME_S_PROFILE = "s_Profile"
    private const val FIREBASE_EVENT_NAME_E_PROFILEEDIT_LOGOUT = "e_ProfileEdit_Logout"
    private const val FIREBASE_EVENT_NAME_E_PROFILE_LOGOUT = "e_Profile_Logout"
    private const val FIREBASE_EVENT_NAME_E_PROFILE_EDIT_NAME = "e_Profile_CLICK_Name_Phone"
    private const val FIREBASE_EVENT_NAME_E_BONUSES = "e_Profile_CLICK_Bonuses"
    private const val FIREBASE_EVENT_NAME_E_CALL = "e_Profile_CALL_Us"
    private const val FIREBASE_EVENT_NAME_E_RECREATE_ORDER_OPEN_MENU =
        "e_Recreate_Order_GOTO_Menu"
    private const val FIREBASE_EVENT_NAME_E_RECREATE_ORDER_OPEN_CART =
        "e_Recreate_Order_GOTO_Cart"
    /**
     * Shared by sendEventRecreateOrder and sendErrorRecreateOrder; the two can be told apart only
     * because the error variant carries a content parameter.
     */
    private const val FIREBASE_EVENT_NAME_E_RECREATE_ORDER = "e_Recreate_Order"
    private const val FIREBASE_EVENT_NAME_E_RATING_WRITE = "e_Review_ReviewWritten"
    private const val FIREBASE_EVENT_NAME_E_RATING_SET = "e_Review_RatingSet"
    /**
     * Used only by sendReviewError, so an e_Review event with content always comes from a failure
     * path.
     */
    private const val FIREBASE_EVENT_NAME_E_REVIEW = "e_Review"
    private const val FIREBASE_EVENT_NAME_E_REVIEW_SENT = "e_Review_Sent"
    private const val FIREBASE_EVENT_NAME_E_SECTION_TAB_CHANGED = "e_Section_TabChanged"
    private const val FIREBASE_EVENT_NAME_E_ORDER_WITH_ADDON = "e_OrderCreated_WithTopping"
    private const val FIREBASE_EVENT_NAME_S_MENU = "s_Menu"
    private const val FIREBASE_EVENT_NAME_S_ACTIONS = "s_Actions"
    private const val FIREBASE_EVENT_NAME_S_CHAT = "s_Chat"
    private const val FIREBASE_EVENT_NAME_E_ACTION_OPEN = "e_Action_Open"
    private const val FIREBASE_EVENT_NAME_E_GET_CITIES_ERROR = "e_getCities_Error"
    private const val FIREBASE_EVENT_NAME_E_NO_GOOGLE_PLAY_INSTALLED =
        "e_No_Google_Play_Installed"
    private const val FIREBASE_EVENT_NAME_E_RECAPTCHA_ERROR = "e_Recaptcha_Error"
    private const val FIREBASE_EVENT_NAME_S_LUNCH_DISCOUNT = "e_Menu_Click_LunchDiscount"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_SUCCESS = "e_GPay_Success"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS = "e_GPay_Acs"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ERROR = "e_GPay_Error"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_POST_URL = "e_GPay_Acs_post_url"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_FINISHED_ACTION =
        "e_GPay_Acs_finished_action"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_STARTED_ACTION =
        "e_GPay_Acs_started_action"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_COMPLETED = "e_GPay_Acs_completed"
    private const val FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_ERROR = "e_GPay_Acs_Error"
    private const val FIREBASE_EVENT_NAME_E_APP_INFO_ERROR = "e_App_info_error"

    /**
     * The map-exit name plus three map failure names, each logged with the message of the
     * Throwable passed in.
     */
    private const val FIREBASE_EVENT_NAME_E_MAP_EXIT = "e_Map_EXIT"
    private const val ERROR_FROM_SERVER_ON_MAP_EXIT = "e_MapImHere_FAIL_Error_From_Server"
    private const val ERROR_COMBINING_ADDRESS_ON_MAP = "e_MapImHere_FAIL_Exception_Combining"
    private const val ERROR_CLICKING_ON_MAP = "e_MapImHere_FAIL_Exception_Clicking"


    /**
     * Holds the instance set by initAnalytics; it stays unset until then, and every send method
     * dereferences it without a check.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * FirebaseAnalytics.getInstance returns the app-wide instance, so a repeat call only reassigns
     * the same object; the contentResolver argument is not read.
     */
    fun initAnalytics(context: Context, contentResolver: ContentResolver) {
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun sendEventMapEnter() {
        // Passing null instead of a Bundle logs the event with no custom parameters.
        firebaseAnalytics.logEvent(FIREBASE_EVENT_S_MAP, null)
    }

    fun sendEventEditAddressEnter() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_S_EDIT_ADDRESS, null)
    }

    /**
     * The reason string goes in unchanged under "content", so whatever a caller passes becomes the
     * recorded value.
     */
    fun sendEventMapExit(param: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_MAP_EXIT,
            Bundle().apply {
                putString(
                    PARAM_CONTENT,
                    param
                )
            })
    }

    /**
     * If the Throwable has no message, putString stores a null value under "content" instead of
     * dropping the key; sendEventAppInfoError substitutes fallback text instead.
     */
    fun sendErrorFromServerMap(error: Throwable) {
        firebaseAnalytics.logEvent(
            ERROR_FROM_SERVER_ON_MAP_EXIT,
            Bundle().apply {
                putString(
                    PARAM_CONTENT,
                    error.message
                )
            })
    }

    /**
     * Same shape as sendErrorFromServerMap, differing only in the event name, so failures are
     * split by event name rather than by a parameter.
     */
    fun sendErrorCombiningMap(error: Throwable) {
        firebaseAnalytics.logEvent(
            ERROR_COMBINING_ADDRESS_ON_MAP,
            Bundle().apply {
                putString(
                    PARAM_CONTENT,
                    error.message
                )
            })
    }

    /**
     * Same null-message behaviour as the other map error methods: a Throwable without a message
     * yields a null content value.
     */
    fun sendErrorClickingMap(error: Throwable) {
        firebaseAnalytics.logEvent(
            ERROR_CLICKING_ON_MAP,
            Bundle().apply {
                putString(
                    PARAM_CONTENT,
                    error.message
                )
            })
    }

    /**
     * Both coordinates go into one string via Double.toString; for latitude 55.75 and longitude
     * 37.61 the content is "lat = 55.75, lon = 37.61", while very small values print in E
     * notation, such as 1.0E-4.
     */
    fun sendEventErrorMap(latitude: Double, longitude: Double) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_MAP_FAIL,
            Bundle().apply { putString(PARAM_CONTENT, "lat = $latitude, lon = $longitude") })
    }

    /**
     * Logs the exit reason as content; see the public exit values above.
     */
    fun sendEventEditAddressExit(param: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_EDIT_ADDRESS_EXIT,
            Bundle().apply { putString(PARAM_CONTENT, param) })
    }

    /**
     * A null message becomes a null content value, as in the map error methods.
     */
    fun sendErrorEditAddress(error: Throwable) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_EDIT_ADDRESS_ERROR,
            Bundle().apply { putString(PARAM_CONTENT, error.message) })
    }

    fun sendEventClickLunchDiscount() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_LUNCH_DISCOUNT, null)
    }

    fun sendEventOpenProfileEdit() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_EDIT_PROFILE, null)
    }

    fun sendEventOpenHistoryOrderDetails() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_MY_ORDER_DETAIL, null)
    }

    fun sendEventOpenReview() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_REVIEW, null)
    }

    fun sendEventOpenHistoryOrders() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_MY_ORDERS, null)
    }

    /**
     * The section title is recorded verbatim as content, so two titles that differ only in case or
     * spacing show up as separate values.
     */
    fun sendEventOpenSection(sectionTitle: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_S_SECTION,
            Bundle().apply { putString(PARAM_CONTENT, sectionTitle) })
    }

    /**
     * Records the product title as content under the s_Product name.
     */
    fun sendEventOpenProduct(productTitle: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_S_PRODUCT,
            Bundle().apply { putString(PARAM_CONTENT, productTitle) })
    }

    fun sendEventOpenCart() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_CART, null)
    }

    fun sendEventChooseDeliveryAddress() {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_S_DELIVERY_MAP_CHOOSE_ADDRESS,
            null
        )
    }

    fun sendEventCreateOrder() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_CREATE_ORDER, null)
    }

    fun sendEventOrderCreated() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_ORDER_CREATED, null)
    }

    fun sendEventNeedPaymentOrder() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_PAYMENT_SCREEN, null)
    }

    fun sendEventPaymentUnknown() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_PAYMENT_UNKNOWN, null)
    }

    fun sendEventPaymentFailure() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_PAYMENT_FAILURE, null)
    }

    fun sendEventPaymentSuccess() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_PAYMENT_SUCCESS, null)
    }

    fun sendEventOpenOrderStatus() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_ORDER_STATUS, null)
    }

    fun sendEventOpenOrderStatusMap() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_ORDER_STATUS_MAP, null)
    }

    fun sendEventOpenAuth() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_OPEN_AUTH, null)
    }

    fun sendEventOpenProfile() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_PROFILE, null)
    }

    fun sendEventProfileEditLogout() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_PROFILEEDIT_LOGOUT, null)
    }

    fun sendEventProfileLogout() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_PROFILE_LOGOUT, null)
    }

    fun sendEventProfileClick() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_PROFILE_EDIT_NAME, null)
    }

    fun sendEventBonusesClick() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_BONUSES, null)
    }

    fun sendEventCallCentre() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_CALL, null)
    }

    fun sendEventRecreateOrderOpenCart() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_RECREATE_ORDER_OPEN_CART, null)
    }

    fun sendEventRecreateOrderOpenMenu() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_RECREATE_ORDER_OPEN_MENU, null)
    }


    fun sendOpenSearchScreen() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_E_OPEN_SEARCH, null)
    }

    fun sendEventRecreateOrder() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_RECREATE_ORDER, null)
    }

    /**
     * Uses the same event name as sendEventRecreateOrder; only the content parameter carrying the
     * Throwable's message marks this one as a failure.
     */
    fun sendErrorRecreateOrder(it: Throwable) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_RECREATE_ORDER,
            Bundle().apply { putString(PARAM_CONTENT, it.message) })
    }

    fun sendEventRatingWrite() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_RATING_WRITE, null)
    }

    fun sendEventRatingSet() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_RATING_SET, null)
    }

    /**
     * The Throwable's message, possibly null, becomes the content of an e_Review event.
     */
    fun sendReviewError(it: Throwable) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_REVIEW,
            Bundle().apply { putString(PARAM_CONTENT, it.message) })
    }

    fun sendEventReviewSent() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_REVIEW_SENT, null)
    }

    /**
     * Logs the newly selected tab's title as content.
     */
    fun sendEventSectionTabChanged(title: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_SECTION_TAB_CHANGED,
            Bundle().apply { putString(PARAM_CONTENT, title) })
    }

    fun sendEventCreateOrderWithTopping() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_ORDER_WITH_ADDON, null)
    }

    fun sendEventOpenMenu() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_MENU, null)
    }

    fun sendEventOpenActions() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_ACTIONS, null)
    }

    /**
     * The clicked item's title is recorded as content under e_Action_Open.
     */
    fun sendActionClicked(title: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_ACTION_OPEN,
            Bundle().apply { putString(PARAM_CONTENT, title) })
    }

    fun sendEventOpenChat() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_S_CHAT, null)
    }

    /**
     * Records the Throwable's message as content; a missing message is stored as null.
     */
    fun sendErrorGetCities(error: Throwable) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_GET_CITIES_ERROR,
            Bundle().apply { putString(PARAM_CONTENT, error.message) })
    }

    fun sendEventGooglePaySuccess() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_GOOGLE_PAY_SUCCESS, null)
    }

    fun sendEventGooglePayAcs() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS, null)
    }

    fun sendEventGooglePayError() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ERROR, null)
    }

    /**
     * Builds a bundle with two keys, "url" and "data", each holding the given text unchanged.
     */
    fun sendEventAcsPost(url: String, data: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_POST_URL,
            bundleWithStrings("url" to url, "data" to data)
        )
    }

    /**
     * Only the url is attached; the three ACS url methods differ solely by event name.
     */
    fun sendEventAcsStartedAction(url: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_STARTED_ACTION,
            bundleWithStrings("url" to url)
        )
    }

    fun sendEventAcsFinishedAction(url: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_FINISHED_ACTION,
            bundleWithStrings("url" to url)
        )
    }

    fun sendEventAcsCompleted(url: String) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_COMPLETED,
            bundleWithStrings("url" to url)
        )
    }

    fun sendEventAcsError() {
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME_E_GOOGLE_PAY_ACS_ERROR, null)
    }

    /**
     * The elvis fallback ensures the "error" key always holds a non-null string; for a Throwable
     * with a null message the value is "No message".
     */
    fun sendEventAppInfoError(error: Throwable) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_APP_INFO_ERROR,
            bundleWithStrings(ERROR to (error.message ?: "No message"))
        )
    }

    /**
     * The value joins Build.MANUFACTURER and Build.MODEL with one space; for manufacturer "Acme"
     * and model "X1" it is "Acme X1". The key itself contains a space.
     */
    fun sendErrorNoGooglePlay() {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_NO_GOOGLE_PLAY_INSTALLED,
            bundleWithStrings("phone model" to "${Build.MANUFACTURER} ${Build.MODEL}")
        )
    }

    /**
     * Falls back to the lowercase text "no message" when the Throwable has none, so the "error"
     * value is never null.
     */
    fun sendEventRecaptchaError(error: Throwable) {
        firebaseAnalytics.logEvent(
            FIREBASE_EVENT_NAME_E_RECAPTCHA_ERROR,
            bundleWithStrings("error" to (error.message ?: "no message"))
        )
    }

    /**
     * Each go_ method passes a path to sendGoGetEvent or sendGoPostEvent; "catalogs/sections" is
     * logged as "go_get_catalogs_sections".
     */
    fun sendEventGoGetSections() = sendGoGetEvent("catalogs/sections")

    fun sendEventGoGetProducts() = sendGoGetEvent("catalogs/products")

    fun sendEventGoGetComponents() = sendGoGetEvent("catalogs/components")

    fun sendEventGoGetLabels() = sendGoGetEvent("catalogs/labels")

    fun sendEventGoGetActions() = sendGoGetEvent("actions")

    /**
     * Post variant: "pushes/apps" becomes "go_post_pushes_apps".
     */
    fun sendEventGoPostPushToken() = sendGoPostEvent("pushes/apps")

    fun sendEventGoPostRegisterOrderForPush() = sendGoPostEvent("pushes/orders")

    /**
     * Every slash is replaced, not only the first: "data/tokens/webim" becomes
     * "go_get_data_tokens_webim".
     */
    fun sendEventGoGetWebimToken() = sendGoGetEvent("data/tokens/webim")

    fun sendEventGoGetSearch() = sendGoGetEvent("search")

    fun sendEventGoGetCities() = sendGoGetEvent("cities")

    fun sendEventGoGetDiscount() = sendGoGetEvent("discounts/today")

    fun sendEventGoPostCreateOrder() = sendGoPostEvent("orders")

    fun sendEventGoPostCheckOrderPrice() = sendGoPostEvent("orders/check")

    fun sendEventGoGetCoordinates() = sendGoGetEvent("geo/coords")

    fun sendEventGoGetTimeExpired() = sendGoGetEvent("data/datecompare")

    fun sendEventGoGetWorkingTime() = sendGoGetEvent("workingtime")

    /**
     * Copies each pair into a new Bundle in argument order. putString replaces an existing key, so
     * with a duplicate key the last pair wins. With no arguments it returns an empty Bundle rather
     * than null.
     */
    private fun bundleWithStrings(vararg strings: Pair<String, String>): Bundle {
        val bundle = Bundle()
        strings.forEach { bundle.putString(it.first, it.second) }
        return bundle
    }

    /**
     * String.replace with a Char swaps every occurrence, so a path with n slashes yields n
     * underscores; a title without slashes is used unchanged after the go_get_ prefix.
     */
    private fun sendGoGetEvent(title: String) {
        firebaseAnalytics.logEvent("go_get_${title.replace('/', '_')}", null)
    }

    /**
     * Identical to sendGoGetEvent apart from the go_post_ prefix, so GET and POST calls to the
     * same path are logged as different events.
     */
    private fun sendGoPostEvent(title: String) {
        firebaseAnalytics.logEvent("go_post_${title.replace('/', '_')}", null)
    }
}
