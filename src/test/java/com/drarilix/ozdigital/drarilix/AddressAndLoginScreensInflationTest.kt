/*
 * Runs each binding factory in a fixed list against a themed inflater and a FrameLayout parent
 * under Robolectric, and asserts that a root comes back. The generated bind methods throw when a
 * required view id is absent and cast the root to its declared type. So a layout edit that
 * removes, renames or retypes a bound view makes this test fail. The Config annotation has
 * Robolectric use a plain Application instead of the one named in the manifest. The list mixes
 * bindings from the app module and the user feature module, all inflated with one app theme.
 */
package com.drarilix.ozdigital.drarilix

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.drarilix.ozdigital.drarilix.databinding.*
import com.selmevo.feature_user_impl.databinding.FragmentAuthorizationBinding
import com.selmevo.feature_user_impl.databinding.FragmentHistoryPointsBinding
import com.selmevo.feature_user_impl.databinding.FragmentProfileRvBinding
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryBinding
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryHeaderBinding
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryHeaderLoaderBinding
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryLoadingBinding
import com.selmevo.feature_user_impl.databinding.ItemProfileBinding
import com.selmevo.feature_user_impl.databinding.ItemProfilePolicyBinding
import com.selmevo.feature_user_impl.databinding.ItemProfileTitleBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileAuthorizedBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileButtonBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileLoadingBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileUnauthorizedBinding
import com.selmevo.feature_user_impl.databinding.LayoutSocialsBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout of the delivery map, address, login and profile screens inflates under the app theme
 * and binds all the views its binding looks up (a missing id throws from bind).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressAndLoginScreensInflationTest {

    /**
     * Theme attributes referenced from the layouts resolve against Theme_DrariLix through this
     * wrapper rather than the bare application context.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DrariLix)
    )
    /**
     * Passed as parent so each root's layout_ attributes become FrameLayout params; with
     * attachToParent false nothing is ever added, so one parent is reused across all entries
     * without gaining children.
     */
    private val parent = FrameLayout(inflater.context)

    /**
     * Each entry is a factory taking the inflater and parent, which lets unrelated generated
     * classes share the ViewBinding type; covering a new layout means adding one lambda here.
     */
    private val bindings: List<(LayoutInflater, ViewGroup) -> ViewBinding> = listOf(
        { i, p -> FragmentDeliveryMapBinding.inflate(i, p, false) },
        { i, p -> DialogAddressDetailsBinding.inflate(i, p, false) },
        { i, p -> FragmentAddressDetailsBinding.inflate(i, p, false) },
        { i, p -> FragmentAddressSearchBinding.inflate(i, p, false) },
        { i, p -> ItemAddressMapBinding.inflate(i, p, false) },
        { i, p -> ItemAddressSearchBinding.inflate(i, p, false) },
        { i, p -> ItemAddressNotFoundBinding.inflate(i, p, false) },
        { i, p -> FragmentComposeHostBinding.inflate(i, p, false) },
        { i, p -> FragmentAuthorizationBinding.inflate(i, p, false) },
        { i, p -> FragmentCodeVerificationBinding.inflate(i, p, false) },
        { i, p -> FragmentProfileRvBinding.inflate(i, p, false) },
        { i, p -> ItemProfileBinding.inflate(i, p, false) },
        { i, p -> ItemProfilePolicyBinding.inflate(i, p, false) },
        { i, p -> ItemProfileTitleBinding.inflate(i, p, false) },
        { i, p -> LayoutProfileAuthorizedBinding.inflate(i, p, false) },
        { i, p -> LayoutProfileUnauthorizedBinding.inflate(i, p, false) },
        { i, p -> LayoutProfileButtonBinding.inflate(i, p, false) },
        { i, p -> LayoutProfileLoadingBinding.inflate(i, p, false) },
        { i, p -> LayoutSocialsBinding.inflate(i, p, false) },
        { i, p -> FragmentMyDataBinding.inflate(i, p, false) },
        { i, p -> FragmentMyAddressesBinding.inflate(i, p, false) },
        { i, p -> ItemMyAddressesDataBinding.inflate(i, p, false) },
        { i, p -> ItemMyAddressesEmptyBinding.inflate(i, p, false) },
        { i, p -> ItemMyAddressesLoadingBinding.inflate(i, p, false) },
        { i, p -> FragmentAddressSettingsBinding.inflate(i, p, false) },
        { i, p -> FragmentAddAddressMapBinding.inflate(i, p, false) },
        { i, p -> FragmentFaqBinding.inflate(i, p, false) },
        { i, p -> ItemFaqBinding.inflate(i, p, false) },
        { i, p -> FragmentOrderHistoryBinding.inflate(i, p, false) },
        { i, p -> ItemOrderHistoryBinding.inflate(i, p, false) },
        { i, p -> ItemOrderHistoryEmptyBinding.inflate(i, p, false) },
        { i, p -> ItemOrderHistoryLoadingBinding.inflate(i, p, false) },
        { i, p -> ItemOrderHistoryProductBinding.inflate(i, p, false) },
        { i, p -> FragmentHistoryPointsBinding.inflate(i, p, false) },
        { i, p -> ItemPointsHistoryBinding.inflate(i, p, false) },
        { i, p -> ItemPointsHistoryHeaderBinding.inflate(i, p, false) },
        { i, p -> ItemPointsHistoryHeaderLoaderBinding.inflate(i, p, false) },
        { i, p -> ItemPointsHistoryLoadingBinding.inflate(i, p, false) },
        { i, p -> FragmentEmptyPointsBinding.inflate(i, p, false) },
    )

    @Test
    fun screensInflateWithTheAppTheme() {
        // forEach stops at the first throwing entry, so one failure hides any later ones. The
        // exception, such as bind's NullPointerException naming the missing id, reports the cause;
        // assertNotNull only guards against a null root.
        bindings.forEach { inflate -> assertNotNull(inflate(inflater, parent).root) }
    }
}
