/*
 * Routes navigation for many feature modules through one object: each navigator interface call
 * becomes either a Cicerone router command for a full screen or a dialog shown through the dialog
 * provider. Its collaborators are resolved lazily from Koin. Flows that return data use a pair of
 * calls tied by a key from the companion object. The opening call registers a listener with the
 * router and shows a screen or dialog, and a later call on the same key sends the result back. The
 * opening call must therefore run before its matching sender, or the result has no listener to
 * reach.
 */
package com.drarilix.ozdigital.drarilix.utils

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.DialogFragment

import com.github.terrakok.cicerone.Router
import com.selmevo.core.navigation.Navigator
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.core.ui.providers.IntentProvider
import com.selmevo.core.ui.providers.KeyboardProvider
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_order.OrderStatus
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import com.selmevo.feature_delivery_map.MapNavigator
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.EditAddressMode
import com.selmevo.feature_feedback.FeedbackNavigator
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_online_payment.api.OnlinePaymentProvider
import com.selmevo.feature_online_payment.deps.OnlinePaymentNavigator
import com.selmevo.feature_order.navigator.BonusPointsNavigator
import com.selmevo.feature_order.navigator.OrderNavigator
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_sbp_payment.deps.SbpPaymentNavigator
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.drarilix.ozdigital.feature_initialization.dependencies.InitializationNavigator
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.navigation.Screens
import com.drarilix.ozdigital.drarilix.presentation.chat.error_message_dialog.ErrorMessageDialog
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsDialog
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.search.SearchAddressDetailsDialog
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.search.SearchAddressFragment
import com.drarilix.ozdigital.drarilix.presentation.home.EmergencyMessageDialog
import com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog.RestaurantDialog
import com.drarilix.ozdigital.drarilix.presentation.ordercard.feedback.FeedBackDialog
import com.drarilix.ozdigital.drarilix.presentation.ordercard.review.ReviewOrderDialog
import com.drarilix.ozdigital.drarilix.presentation.ordering.EditOrderTimeDialog
import com.drarilix.ozdigital.drarilix.presentation.ordering.SelectBonusPointsDialog
import com.drarilix.ozdigital.drarilix.presentation.ordering.SelectPaymentTypeDialog
import com.drarilix.ozdigital.drarilix.presentation.product.ProductDialogFragment
import com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.address_details.ProfileAddressDetailsDialog
import com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.address_settings.AddressSettingsDialog
import com.drarilix.ozdigital.drarilix.utils.dialogProvider.ChoiceDialogModel
import com.drarilix.ozdigital.drarilix.utils.dialogProvider.InfoDialogModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Navigator shared by the feature modules,
 *  backed by the Cicerone router and the dialog provider
 * */
class CiceroneNavigator : KoinComponent,
    Navigator,
    InitializationNavigator,
    MapNavigator,
    MainCatalogNavigator,
    ProfileNavigator,
    OnlinePaymentNavigator,
    SbpPaymentNavigator,
    OrderCardNavigator,
    OrderNavigator,
    ChatNavigator,
    BonusPointsNavigator,
    FeedbackNavigator{

    /**
     * Lazily resolved by Koin on first access. Every screen change and every result hand-off goes
     * through this single router, which is why a listener set in one method here can receive a
     * result sent from another.
     */
    private val router: Router by inject()
    /**
     * Shows dialogs in several route styles (Main, Modal, Custom, DatePicker, TimePicker) and
     * dismisses them. Methods that use it leave the router's back stack untouched.
     */
    private val dialogProvider: DialogProvider by inject()
    /**
     * Used only before opening a category or a product, so the keyboard does not stay up over the
     * new content.
     */
    private val keyBoardProvider: KeyboardProvider by inject()
    /**
     * Supplies the fragment that openPaymentScreen wraps in a router screen.
     */
    private val onlinePaymentProvider: OnlinePaymentProvider by inject()
    /**
     * Launches external intents for openBankApp instead of going through the router.
     */
    private val intentProvider: IntentProvider by inject()

    /**
     * navigateTo pushes onto the back stack, so back() returns to the caller.
     */
    override fun openRecentAddress(isFirstLaunch: Boolean) {
        router.navigateTo(Screens.deliveryScreen(isFirstLaunch))
    }

    override fun openOrder(guid: String, orderNumber: String, orderStatus: OrderStatus) {
        router.navigateTo(Screens.orderCardScreen(guid, orderNumber, orderStatus))
    }

    /**
     * newRootChain drops the existing stack and rebuilds it as home plus the order card. Back from
     * the card then lands on home, not on the screens that led to the order.
     */
    override fun openSuccessOrder(guid: String, orderNumber: String) {
        router.newRootChain(
            Screens.homeScreen(),
            Screens.orderCardScreen(guid, orderNumber)
        )
    }

    /**
     * Feedback and restaurant info open as dialogs over the current screen, keyed by the guid
     * passed in.
     */
    override fun showFeedBack(orderGuid: String) {
        dialogProvider.showDialog(DialogFragmentRoute.Main(FeedBackDialog.newInstance(orderGuid)))
    }

    override fun showRestaurantInfo(restaurantGuid: String) {
        dialogProvider.showDialog(DialogFragmentRoute.Main(RestaurantDialog.newInstance(restaurantGuid)))
    }

    /**
     * Keyboard hidden first so it does not stay open over the section screen that is pushed next.
     */
    override fun openCategory(guid: String) {
        keyBoardProvider.hideKeyboard()
        router.navigateTo(Screens.sectionScreen(guid))
    }

    /**
     * replaceScreen swaps out the top screen, so back from the new category skips the one it
     * replaced.
     */
    override fun replaceCategory(guid: String) {
        keyBoardProvider.hideKeyboard()
        router.replaceScreen(Screens.sectionScreen(guid))
    }

    override fun openOffer(guid: String) {
        router.navigateTo(Screens.storiesScreen(guid))
    }

    /**
     * The product opens as a dialog rather than a router screen, so the back stack stays as it
     * was.
     */
    override fun openProduct(guid: String) {
        keyBoardProvider.hideKeyboard()
        dialogProvider.showDialog(DialogFragmentRoute.Main(ProductDialogFragment.newInstance(guid)))
    }

    override fun openOnlineReceipt(url: String, orderNumber: String) {
        router.navigateTo(Screens.onlineReceiptScreen(url, orderNumber))
    }

    override fun openCart() {
        router.navigateTo(Screens.cartScreen())
    }

    /**
     * Builds a three-screen stack: back from chat goes to profile, then to home.
     */
    override fun openChatFirstScreen() {
        router.newRootChain(Screens.homeScreen(), Screens.profile(), Screens.chatScreen())
    }

    override fun openOrderMap(orderGuid: String, orderLatitude: Double, orderLongitude: Double) {
        router.navigateTo(Screens.orderMapScreen(orderGuid, orderLatitude, orderLongitude))
    }

    /**
     * Modal route with a choice model. onConfirmation is passed only as confirmFunction, and the
     * cancel button gets no callback, so dismissing does nothing for the caller.
     */
    override fun showConfirmationClearCart(onConfirmation: () -> Unit) {
        dialogProvider.showDialog(DialogFragmentRoute.Modal(ChoiceDialogModel.create(
            mainText = R.string.label_clear_cart_confirmation,
            confirmText = R.string.label_delete,
            cancelText = R.string.label_cart_dismiss,
            confirmFunction = onConfirmation
        )))
    }

    /**
     * The product title goes in as mainTextString next to the mainText resource.
     * ChoiceDialogModel.create decides how the two are combined in the dialog.
     */
    override fun showConfirmationDeleteProduct(productTitle: String, onConfirmation: () -> Unit) {
        dialogProvider.showDialog(
            DialogFragmentRoute.Modal(
                ChoiceDialogModel.create(
                    mainTextString = productTitle,
                    mainText = R.string.label_delete_product_confirmation,
                    confirmText = R.string.label_delete,
                    cancelText = R.string.label_cart_dismiss,
                    confirmFunction = onConfirmation
                )
            )
        )
    }

    /**
     * Unlike the cart dialogs, this adds boldText and an orange confirm colour, and uses the
     * canceling label for the cancel button.
     */
    override fun showConfirmationDeleteProfile(onConfirmation: () -> Unit) {
        dialogProvider.showDialog(DialogFragmentRoute.Modal(ChoiceDialogModel.create(
            mainText = R.string.label_delete_profile_confirmation,
            boldText = R.string.label_delete_profile_description,
            confirmText = R.string.label_delete,
            confirmTextColor = R.color.orange,
            cancelText = R.string.canceling,
            confirmFunction = onConfirmation
        )))
    }

    /**
     * Same shape as the profile-deletion dialog but without boldText.
     */
    override fun showConfirmationLogoutProfile(onConfirmation: () -> Unit) {
        dialogProvider.showDialog(DialogFragmentRoute.Modal(ChoiceDialogModel.create(
            mainText = R.string.label_logout_confirmation,
            confirmText = R.string.label_logout,
            confirmTextColor = R.color.orange,
            cancelText = R.string.canceling,
            confirmFunction = onConfirmation
        )))
    }

    override fun openProductSearch() {
        router.navigateTo(Screens.searchProductsFragment())
    }

    override fun openOrdering() {
        router.navigateTo(Screens.orderingFragment())
    }

    /**
     * Uses the fixed EDIT_FIRST_ADDRESS_FROM_ORDERING mode and registers no result listener,
     * unlike openAddressDetails.
     */
    override fun editAddressDetails() {
        dialogProvider.showDialog(
            DialogFragmentRoute.Main(AddressDetailsDialog.newInstance(EditAddressMode.EDIT_FIRST_ADDRESS_FROM_ORDERING)),
        )
    }

    /**
     * The dialog is created with a plain constructor, so no arguments are passed to it.
     */
    override fun editOrderTimeSetting() {
        dialogProvider.showDialog(
            DialogFragmentRoute.Main(EditOrderTimeDialog())
        )
    }

    override fun openProfile() {
        router.navigateTo(Screens.profile())
    }

    override fun showEmergencyMessageDialog(emergencyMessage: EmergencyMessage) {
        dialogProvider.showDialog(
            DialogFragmentRoute.Main(EmergencyMessageDialog.newInstance(emergencyMessage))
        )
    }

    override fun openEmptyPoints() {
        router.navigateTo(Screens.emptyPoints())
    }

    override fun replaceEmptyPoints() {
        router.replaceScreen(Screens.emptyPoints())
    }

    override fun openPointsHistory() {
        router.navigateTo(Screens.pointsHistory())
    }

    /**
     * Both web views take a URL resource and a title resource and resolve them inside the screen
     * factory.
     */
    override fun openAgreement() {
        router.navigateTo(Screens.webView(R.string.delivery_url,R.string.agreement))
    }

    override fun privacy() {
        router.navigateTo(Screens.webView(R.string.privacy_url,R.string.privacy_title ))
    }

    override fun openOrderHistory() {
        router.navigateTo(Screens.orderHistory())
    }

    /**
     * selectedDate is handed to the picker as the preselected value, and the picked date comes
     * back as a Long through onDateSelected.
     */
    override fun openDateSelectorDialog(selectedDate: Long, onDateSelected: (Long) -> Unit) {
        dialogProvider.showDialog(DialogFragmentRoute.DatePicker(R.string.label_select_delivery_date, onDateSelected, selectedDate))
    }
    override fun openTimeSelectorDialog(
        startHour: Int, startMinute: Int, endHour: Int, endMinute: Int,
        onTimeSelected: (Int, Int) -> Unit
    ) {
        // Start and end bounds are passed by name so hour and minute arguments cannot be swapped.
        // The callback receives the chosen hour and minute.
        dialogProvider.showDialog(DialogFragmentRoute.TimePicker(R.string.label_select_delivery_time, onTimeSelected,
            startHour = startHour, startMinute = startMinute,
            endHour = endHour, endMinute = endMinute))
    }

    override fun openPaymentTypeSelectorDialog(onPaymentTypeSelected: (String) -> Unit) {
        dialogProvider.showDialog(DialogFragmentRoute.Main(SelectPaymentTypeDialog()))
    }

    /**
     * The provider builds the payment fragment from the order number, guid and URL, and the result
     * is pushed as a normal router screen.
     */
    override fun openPaymentScreen(orderNumber: String, orderGuid: String, url: String) {
        val paymentFragment = onlinePaymentProvider.provideOnlinePaymentScreen(orderNumber, orderGuid, url)
        router.navigateTo(Screens.onlinePaymentScreen(paymentFragment))
    }

    override fun openBonusPointsSelector() {
        dialogProvider.showDialog(DialogFragmentRoute.Main(SelectBonusPointsDialog()))
    }

    /**
     * The listener is set before the dialog is shown so a later editAddressResult finds it. The
     * safe cast hands onResult null when the sent object is not an AddressComplexModel.
     */
    override fun openAddressDetails(editAddressMode: EditAddressMode, onResult: (AddressComplexModel?) -> Unit) {
        router.setResultListener(EDIT_ADDRESS__KEY) { result -> (onResult(result as? AddressComplexModel)) }
        dialogProvider.showDialog(DialogFragmentRoute.Main(AddressDetailsDialog.newInstance(editAddressMode)))
    }

    /**
     * newRootScreen clears the whole stack. From this screen, back leaves the stack rather than
     * returning to an earlier screen.
     */
    override fun openMap(isFirstLaunch: Boolean) {
        router.newRootScreen(Screens.deliveryScreen(isFirstLaunch))
    }

    override fun openHome() {
        router.newRootScreen(Screens.homeScreen())
    }

    override fun openFaq() {
        router.navigateTo(Screens.faqScreen())
    }

    /**
     * openSearch, openSearchFragment and openSearchForResult all share SEARCH_ADDRESS_KEY.
     * Cicerone keeps one listener per key, so the most recent registration replaces earlier ones,
     * and only that callback receives searchAddressResult.
     */
    override fun openSearch(onResult: (AddressComplexModel?) -> Unit) {
        router.setResultListener(SEARCH_ADDRESS_KEY) { result -> (onResult(result as? AddressComplexModel)) }
        dialogProvider.showDialog(DialogFragmentRoute.Custom(SearchAddressFragment()))
    }

    /**
     * Delivers data to the listener registered under the search key. If none is registered, the
     * data is dropped.
     */
    override fun searchAddressResult(data: AddressComplexModel) {
        router.sendResult(SEARCH_ADDRESS_KEY, data)
    }

    /**
     * Counterpart of openAddressDetails, sending to the edit key rather than the search key.
     */
    override fun editAddressResult(data: AddressComplexModel) {
        router.sendResult(EDIT_ADDRESS__KEY, data)
    }

    /**
     * Same key and callback handling as openSearch, but it shows a Main-route dialog instead of
     * the Custom-route fragment.
     */
    override fun openSearchFragment(onResult: (AddressComplexModel?) -> Unit) {
        router.setResultListener(SEARCH_ADDRESS_KEY) { result -> (onResult(result as? AddressComplexModel)) }
        dialogProvider.showDialog(DialogFragmentRoute.Main(SearchAddressDetailsDialog.newInstance()))
    }

    /**
     * Closes the dialog through the provider without touching the router, as does
     * hideBanksListDialog.
     */
    override fun closeDetails() {
        dialogProvider.dismissDialog()
    }

    override fun openSearchForResult(onResult: (AddressComplexModel?) -> Unit) {
        router.setResultListener(SEARCH_ADDRESS_KEY) { result -> (onResult(result as? AddressComplexModel)) }
        dialogProvider.showDialog(
            DialogFragmentRoute.Custom(SearchAddressFragment())
        )
    }

    /**
     * The caller builds the bank list dialog, and this method only routes it as a Main dialog.
     */
    override fun openBanksListDialog(bankListDialog: DialogFragment) {
        dialogProvider.showDialog(DialogFragmentRoute.Main(bankListDialog))
    }

    override fun openBankApp(intent: Intent) {
        intentProvider.startIntent(intent)
    }

    override fun hideBanksListDialog() {
        dialogProvider.dismissDialog()
    }

    /**
     * exit pops the current screen.
     */
    override fun back() {
        router.exit()
    }

    /**
     * Info dialog built from the raw question and answer strings, with no confirm callback.
     */
    override fun openQuestion(question: String, answer: String) {
        dialogProvider.showDialog(DialogFragmentRoute.Modal(InfoDialogModel.create(
            mainTextString = question,
            descriptionString = answer
        )))
    }

    /**
     * Overload without an order status. The screen factory is called with only the guid and
     * number.
     */
    override fun openOrder(guid: String, orderNumber: String) {
        router.navigateTo(Screens.orderCardScreen(guid, orderNumber))
    }

    /**
     * Builds the same home-plus-order-card chain as openSuccessOrder and navigateSuccessPayment.
     */
    override fun openOrderFirstScreen(orderGuid: String, orderNumber: String) {
        router.newRootChain(
            Screens.homeScreen(),
            Screens.orderCardScreen(orderGuid, orderNumber)
        )
    }

    /**
     * The section screen also receives the product guid, with home placed beneath it as the back
     * target.
     */
    override fun openSectionFirstScreen(sectionGuid: String, productGuid: String) {
        router.newRootChain(Screens.homeScreen(), Screens.sectionScreen(sectionGuid, productGuid))
    }

    override fun openReview() {
        dialogProvider.showDialog(DialogFragmentRoute.Main(ReviewOrderDialog.newInstance()))

    }

    override fun openChat() {
        router.navigateTo(Screens.chatScreen())
    }

    override fun navigateSuccessPayment(orderGuid: String, orderNumber: String) {
        router.newRootChain(
            Screens.homeScreen(),
            Screens.orderCardScreen(orderGuid, orderNumber)
        )
    }

    /**
     * Like navigateSuccessPayment, but the top of the new chain is the to-pay variant of the order
     * card.
     */
    override fun navigateOrderCardToPayNewChain(orderGuid: String, orderNumber: String) {
        router.newRootChain(
            Screens.homeScreen(),
            Screens.orderCardToPayScreen(orderGuid, orderNumber)
        )
    }

    /**
     * Unlike openQuestion, the info dialog carries a confirmFunction, so onConfirmation runs from
     * its button.
     */
    override fun showStopListProducts(onConfirmation: () -> Unit, title: String, description: String) {
        dialogProvider.showDialog(
            DialogFragmentRoute.Modal(
                InfoDialogModel.create(
                    mainTextString = title,
                    descriptionString = description,
                    confirmFunction = onConfirmation
                )
            )
        )
    }

    override fun openOrderToPay(orderGuid: String, orderNumber: String) {
        router.navigateTo(Screens.orderCardToPayScreen(orderGuid, orderNumber))
    }

    override fun openAuthorization(sourceScreenKey: String) {
        router.navigateTo(Screens.authScreen(sourceScreenKey))
    }

    override fun openCodeVerification(sourceScreenKey: String, phoneNumber: String) {
        router.navigateTo(Screens.codeVerificationScreen(sourceScreenKey, phoneNumber))
    }

    override fun openMyData() {
        router.navigateTo(Screens.myDataScreen())
    }

    /**
     * Passes null for the last two picker arguments, where openDateSelectorDialog passes a
     * preselected date.
     */
    override fun openBirthdayDialogPicker(onDateSelected: (Long) -> Unit) {
        dialogProvider.showDialog(DialogFragmentRoute.DatePicker(R.string.label_select_birthday_date,onDateSelected, null, null))
    }

    override fun openMyAddresses() {
        router.navigateTo(Screens.myAddresses())
    }

    /**
     * This overload shows the address dialog in the given mode, while the overload with no
     * arguments pushes a full addAddress screen.
     */
    override fun addAddress(editMode: EditAddressMode) {
        dialogProvider.showDialog(
            DialogFragmentRoute.Main(
                AddressDetailsDialog.newInstance(editMode)
            )
        )
    }

    override fun addAddress() {
        router.navigateTo(Screens.addAddress())
    }

    override fun showAddressSettings(guid: String, isActiveAddress: Boolean) {
        dialogProvider.showDialog(
            DialogFragmentRoute.Main(
                AddressSettingsDialog.newInstance(
                    guid,
                    isActiveAddress
                )
            )
        )
    }

    /**
     * A null editMode falls back to EDIT_ANOTHER_ADDRESS. The fragment is shown through the Custom
     * dialog route together with the address guid.
     */
    override fun editAddress(guid: String, editMode: EditAddressMode?) {
        dialogProvider.showDialog(
            DialogFragmentRoute.Custom(
                AddressDetailsFragment.newInstance(
                    editMode ?: EditAddressMode.EDIT_ANOTHER_ADDRESS,
                    guid
                )
            )
        )
    }

    override fun editNewAddress() {
        dialogProvider.showDialog(DialogFragmentRoute.Main(ProfileAddressDetailsDialog.newInstance()))
    }

    /**
     * The listener is registered before the screen is pushed, so the screen's later sendResult
     * call reaches onResult. A result of another type arrives as null through the safe cast.
     */
    override fun openRestaurantListScreen(
        cityGuid: String,
        restaurantGuid: String?,
        onResult: (RestaurantDomain?) -> Unit
    ) {
        router.setResultListener(RESTAURANT_KEY) { result -> (onResult(result as? RestaurantDomain)) }
        router.navigateTo(Screens.restaurantScreen(cityGuid, restaurantGuid))
    }

    /**
     * The result is sent first, while the listener is still set, and then exit pops the restaurant
     * screen so the caller is visible again.
     */
    override fun sendResult(data: RestaurantDomain) {
        router.sendResult(RESTAURANT_KEY, data)
        router.exit()
    }

    /**
     * The key is wrapped in Screens.BackToScreen, so the router goes back through the stack to the
     * screen with that key.
     */
    override fun backTo(screenKey: String) {
        router.backTo(Screens.BackToScreen(screenKey))
    }

    override fun openErrorMessageActions(guid: String) {
        dialogProvider.showDialog(
            DialogFragmentRoute.Main(ErrorMessageDialog.newInstance(guid))
        )
    }

    /**
     * Pairs with sendPhotoUri: the listener is set under the photo key before the camera screen is
     * pushed, and the sent value is cast straight to Uri.
     */
    override fun openCamera(sendPhoto: (Uri) -> Unit) {
        router.setResultListener(RESULT_KEY) { sendPhoto.invoke(it as Uri) }
        router.navigateTo(Screens.camera())
    }

    /**
     * Sends the Uri to the openCamera listener, then exits the camera screen.
     */
    override fun sendPhotoUri(uri: Uri) {
        router.sendResult(RESULT_KEY, uri)
        router.exit()
    }

    override fun openBonusAgreement() {
        router.navigateTo(Screens.emptyPoints())

    }

    /**
     * Result keys shared by the opener and sender pairs. Each key links one listener registration
     * to the sendResult calls that feed it.
     */
    companion object {
        private const val SEARCH_ADDRESS_KEY = "search_address_selected"
        private const val EDIT_ADDRESS__KEY = "edit_address_selceted"
        private const val RESTAURANT_KEY = "restaurant_selected"
        private const val RESULT_KEY = "photo_uri"

    }
}
