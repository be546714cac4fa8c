/*
 * Builds Cicerone screen descriptions for the app's fragments, with one factory function per
 * destination, so routers can navigate without knowing the fragment classes. Each function wraps a
 * creator lambda in a FragmentScreen. The lambda runs only when the navigator applies a command,
 * so the arguments are captured now and the fragment is built later. Most screens use the
 * library's default key. The ordering and profile screens get fixed keys, and BackToScreen carries
 * only a key, so back-to commands can name a screen already on the stack.
 */
package com.drarilix.ozdigital.drarilix.navigation

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.selmevo.core_order.OrderStatus
import com.selmevo.feature_chat.ChatFragment
import com.selmevo.feature_chat.camera.CameraFragment
import com.selmevo.feature_order_impl.presentation.OrderingFragment
import com.selmevo.feature_user_impl.authorization.authorization.presentation.AuthorizationFragment
import com.selmevo.feature_user_impl.points.history.presentation.FragmentHistoryPoints
import com.selmevo.feature_user_impl.profile.presentation.ProfileFragment
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.cart.CartFragment
import com.drarilix.ozdigital.drarilix.presentation.codeverification.CodeVerificationFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.RestaurantListFragment
import com.drarilix.ozdigital.drarilix.presentation.home.HomeFragment
import com.drarilix.ozdigital.drarilix.presentation.ordercard.FragmentOrderCard
import com.drarilix.ozdigital.drarilix.presentation.ordercard.online_receipt.OnlineReceiptFragment
import com.drarilix.ozdigital.drarilix.presentation.ordercard.order_map.OrderMapFragment
import com.drarilix.ozdigital.drarilix.presentation.ordercard_toPay.FragmentOrderCardToPay
import com.drarilix.ozdigital.drarilix.presentation.orderhistory.FragmentOrderHistory
import com.drarilix.ozdigital.drarilix.presentation.profile.faq.FaqFragment
import com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.MyAddressesFragment
import com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.add_address.map.AddAddressMapFragment
import com.drarilix.ozdigital.drarilix.presentation.profile.my_data.MyDataFragment
import com.drarilix.ozdigital.drarilix.presentation.profile.points.EmptyPointsFragment
import com.drarilix.ozdigital.drarilix.presentation.search.SearchFragment
import com.drarilix.ozdigital.drarilix.presentation.section.SectionFragment
import com.drarilix.ozdigital.drarilix.presentation.stories.StoriesFragment
import com.drarilix.ozdigital.drarilix.presentation.web_view.WebViewFragment

object Screens {

    /**
     * Implements Screen with only a key and no fragment creator. It names an existing screen by
     * its key rather than building one, for example the "order" or "profile" keys set below.
     */
    class BackToScreen(override val screenKey: String) : Screen

    fun deliveryScreen(isFirstLaunch: Boolean) = FragmentScreen {
        DeliveryMapFragment.newInstance(isFirstLaunch)
    }

    fun homeScreen() = FragmentScreen {
        HomeFragment()
    }

    fun cartScreen() = FragmentScreen {
        CartFragment()
    }

    fun storiesScreen(storyGuid: String) = FragmentScreen {
        StoriesFragment.newInstance(storyGuid)
    }

    fun sectionScreen(sectionGuid: String, productGuid: String? = null) = FragmentScreen {
        SectionFragment.newInstance(sectionGuid, productGuid)
    }

    fun searchProductsFragment() = FragmentScreen {
        SearchFragment()
    }

    /**
     * The fixed key "order" replaces the default key. This gives the screen a stable name that
     * BackToScreen("order") can match.
     */
    fun orderingFragment() = FragmentScreen("order") {
        OrderingFragment()
    }

    /**
     * The fixed key "profile" lets back navigation find this screen by name, in the same way as
     * the ordering screen.
     */
    fun profile() = FragmentScreen("profile") {
        ProfileFragment()
    }

    fun orderHistory() = FragmentScreen {
        FragmentOrderHistory()
    }

    fun faqScreen() = FragmentScreen {
        FaqFragment()
    }

    /**
     * Unlike the other factories, the caller builds the fragment here. The creator only returns
     * that same instance whenever it runs, so the caller chooses the fragment's arguments.
     */
    fun onlinePaymentScreen(paymentFragment: Fragment) = FragmentScreen {
        paymentFragment
    }

    /**
     * orderNumber and orderStatus default to null and are passed by name, so a caller that knows
     * only the guid can still open the card.
     */
    fun orderCardScreen(guid: String, orderNumber: String? = null, orderStatus: OrderStatus? = null) = FragmentScreen {
        FragmentOrderCard.newInstance(guid, orderNumber = orderNumber, orderStatus = orderStatus)
    }

    fun orderCardToPayScreen(guid: String, orderNumber: String) = FragmentScreen {
        FragmentOrderCardToPay.newInstance(guid, orderNumber = orderNumber)
    }

    /**
     * sourceScreenKey is passed on unchanged.
     */
    fun authScreen(sourceScreenKey: String) = FragmentScreen {
        AuthorizationFragment.newInstance(sourceScreenKey)
    }

    /**
     * Unlike in authScreen, sourceScreenKey may be null here. Both values go unchanged to
     * newInstance.
     */
    fun codeVerificationScreen(sourceScreenKey: String?, phoneNumber: String) = FragmentScreen {
        CodeVerificationFragment.newInstance(sourceScreenKey, phoneNumber)
    }

    fun myAddresses() = FragmentScreen {
        MyAddressesFragment()
    }

    fun addAddress() = FragmentScreen {
        AddAddressMapFragment.newInstance()
    }

    fun myDataScreen() = FragmentScreen {
        MyDataFragment()
    }

    fun emptyPoints() = FragmentScreen {
        EmptyPointsFragment()
    }

    fun pointsHistory() = FragmentScreen {
        FragmentHistoryPoints()
    }

    /**
     * Both arguments are string resource ids, not text. titleRes falls back to
     * R.string.empty_string when omitted, and WebViewFragment.create receives the ids to resolve.
     */
    fun webView(@StringRes urlRes: Int, @StringRes titleRes: Int = R.string.empty_string) = FragmentScreen {
        WebViewFragment.create(urlRes, titleRes)
    }

    fun chatScreen() = FragmentScreen {
        ChatFragment()
    }

    fun onlineReceiptScreen(url: String, orderNumber: String) = FragmentScreen {
        OnlineReceiptFragment.newInstance(url, orderNumber)
    }

    /**
     * The coordinates are plain Doubles in latitude, then longitude order, so swapping them would
     * still compile.
     */
    fun orderMapScreen(orderGuid: String, orderLatitude: Double, orderLongitude: Double) = FragmentScreen {
        OrderMapFragment.newInstance(orderGuid, orderLatitude, orderLongitude)
    }

    /**
     * cityGuid is required but restaurantGuid may be null. Both are handed to newInstance as
     * given.
     */
    fun restaurantScreen(cityGuid: String, restaurantGuid: String?) = FragmentScreen {
        RestaurantListFragment.newInstance(cityGuid, restaurantGuid)
    }

    fun camera() = FragmentScreen {
        CameraFragment.newInstance()
    }

}
