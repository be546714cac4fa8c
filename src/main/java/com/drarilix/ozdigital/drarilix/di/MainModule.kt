/*
 * Wires the app's main screens and their helpers into one Koin module. Providers and feature
 * stores are registered as singletons, with one factory, and each screen's view model uses Koin's
 * viewModel definition. Most registrations are bound to a feature interface, so callers can ask
 * for that interface. Every get() is resolved by the type of the constructor parameter it fills,
 * so each of those types must be registered in this module or another loaded one. View models that
 * destructure parameters expect the caller to pass those values when requesting them.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core_user.api.CaptchaStoreProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.core_user.internal.CaptchaStoreProviderImpl
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_main.CartViewModel
import com.selmevo.feature_main.FeatureMainDependencies
import com.selmevo.feature_main.ProductViewModel
import com.selmevo.feature_main.SearchProductViewModel
import com.selmevo.feature_main.SectionViewModel
import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_main.StoriesViewModel
import com.selmevo.feature_main.StoryItemViewModel
import com.selmevo.feature_main.dependencies.SavedAddressProvider
import com.selmevo.feature_main_impl.CartViewModelImpl
import com.selmevo.feature_main_impl.HomeViewModel
import com.selmevo.feature_main_impl.ProductViewModelImpl
import com.selmevo.feature_main_impl.SearchProductViewModelImpl
import com.selmevo.feature_main_impl.SectionViewModelImpl
import com.selmevo.feature_main_impl.StoriesProviderImpl
import com.selmevo.feature_main_impl.StoriesViewModelImpl
import com.selmevo.feature_main_impl.StoryItemViewModelImpl
import com.selmevo.feature_main_impl.WebViewViewModel
import com.selmevo.feature_order_card.providers.OrderCardProvider
import com.selmevo.feature_order_card.viewmodels.OrderCardViewModel
import com.selmevo.feature_order_card.viewmodels.OrderMapViewModel
import com.selmevo.feature_order_card.viewmodels.online_receipt.OnlineReceiptViewModel
import com.selmevo.feature_order_card_impl.providers.OrderCardProviderImpl
import com.selmevo.feature_order_card_impl.viewmodels.OrderCardToPayViewModelImpl
import com.selmevo.feature_order_card_impl.viewmodels.OrderCardViewModelImpl
import com.selmevo.feature_order_card_impl.viewmodels.OrderMapViewModelImpl
import com.selmevo.feature_order_card_impl.viewmodels.online_receipt.OnlineReceiptViewModelImpl
import com.selmevo.feature_sbp_payment.api.SbpPaymentProvider
import com.selmevo.feature_sbp_payment_impl.SbpPaymentProviderImpl
import com.selmevo.feature_user.viewmodels.AddressSettingsViewModel
import com.selmevo.feature_user.viewmodels.FaqViewModel
import com.selmevo.feature_user.viewmodels.OrderHistoryViewModel
import com.selmevo.feature_user_impl.faq.FaqViewModelImpl
import com.selmevo.feature_user_impl.my_addresses.AddressSettingsViewModelImpl
import com.selmevo.feature_user_impl.my_addresses.MyAddressesViewModelImpl
import com.selmevo.feature_user_impl.order_history.OrderHistoryViewModelImpl
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import com.selmevo.feature_user_impl.profile.presentation.ProfileViewModelImpl
import com.drarilix.ozdigital.drarilix.presentation.home.extensions.title
import com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog.RestaurantDialogViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

val mainModule = module {
    // A factory builds a new SbpPaymentProviderImpl on every resolution, unlike the singles below,
    // and the bind makes requests for SbpPaymentProvider return it.
    factory {
        SbpPaymentProviderImpl()
    }.bind(SbpPaymentProvider::class)

    single {
        StoriesProviderImpl()
    }.bind(StoriesProvider::class)

    // No bind here, so this store resolves only under its own class type.
    single {
        ProfileStoreProvider(preferencesProvider = get())
    }

    single {
        CaptchaStoreProviderImpl(preferencesProvider = get())
    }.bind(CaptchaStoreProvider::class)

    // The six arguments are matched by parameter type rather than by position in this block, so
    // all six types must be resolvable when ProfileFeature is first requested.
    single {
        ProfileFeature(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    single {
        OrderCardProviderImpl(
            get(),
            get()
        )
    }.bind(OrderCardProvider::class)


    // The delegate looks DeliveryAddressProvider up in the global Koin context only on first
    // access, which happens when the SavedAddressProvider single below builds its flows, so that
    // type must be registered by then.
    val deliveryAddressProvider by KoinJavaComponent.inject<DeliveryAddressProvider>(DeliveryAddressProvider::class.java)
    // Exposes the saved delivery address as a display title and the saved city guid
    single {
        object : SavedAddressProvider {
            /**
             * Null addresses are dropped, so this flow emits nothing until an address is saved.
             * Each address is turned into a title with the Android context only when the value is
             * collected. With no distinctUntilChanged here, the same title can be emitted again.
             */
            override val addressTitleLocalDomainFlow: Flow<String> =
                deliveryAddressProvider.getAddressLocalDomainModelFlow()
                    .filterNotNull()
                    .map { it.title(androidContext()) }

            /**
             * Nulls are removed before duplicates, so a saved sequence "A", null, "A" reaches
             * collectors as a single "A". Collectors therefore react only when the city guid
             * actually changes.
             */
            override val cityGuidFlow: Flow<String> = deliveryAddressProvider
                .getCityGuidSavedFlow()
                .filterNotNull()
                .distinctUntilChanged()
        }
    }.bind(SavedAddressProvider::class)

    single {
        FeatureMainDependenciesImpl(
            get(),
            get(),
            get(),
            get(),
        )
    }.bind(FeatureMainDependencies::class)

    // HomeViewModel has no interface binding, so screens must request it by its concrete class.
    viewModel {
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // storiesCompanyId is not looked up in Koin. It comes from the parameters the caller supplies
    // when requesting this view model.
    viewModel { (storiesCompanyId: String) ->
        StoriesViewModelImpl(
            storiesCompanyId,
            get(),
            get()
        )
    }.bind(StoriesViewModel::class)

    // Destructuring is positional, so the caller must pass the Int story id first and then the
    // String company id.
    viewModel { (storyId: Int, storiesCompanyId: String) ->
        StoryItemViewModelImpl(
            storyId,
            storiesCompanyId,
            get(),
        )
    }.bind(StoryItemViewModel::class)

    // Both parameters are Strings, so passing them in swapped order would not fail on type.
    // sectionGuid must come first.
    viewModel { (sectionGuid: String, productGuid: String) ->
        SectionViewModelImpl(
            sectionGuid,
            productGuid,
            get(),
            get(),
            get(),
        )
    }.bind(SectionViewModel::class)

    viewModel { (productGuid: String) ->
        ProductViewModelImpl(
            productGuid,
            get(),
            get(),
        )
    }.bind(ProductViewModel::class)

    // The eighth argument is the Application from the Koin app itself, while every other argument
    // is resolved by type.
    viewModel {
        CartViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            androidApplication(),
            get()
        )
    }.bind(CartViewModel::class)

    viewModel {
        SearchProductViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }.bind(SearchProductViewModel::class)

    // This view model is unbound, takes the Application first, and is requested by its concrete
    // class.
    viewModel {
        ProfileViewModelImpl(
            androidApplication(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        FaqViewModelImpl(
            get(),
            get()
        )
    }.bind(FaqViewModel::class)

    viewModel {
        OrderHistoryViewModelImpl(
            get(),
            get(),
            get()
        )
    }.bind(OrderHistoryViewModel::class)

    viewModel {
        OrderCardViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }.bind(OrderCardViewModel::class)

    // Unlike OrderCardViewModelImpl above, this view model has no interface binding.
    viewModel {
        OrderCardToPayViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The single caller parameter fills the third constructor argument, after two values resolved
    // from Koin.
    viewModel { (restaurantGuid: String) ->
        RestaurantDialogViewModel(
            get(),
            get(),
            restaurantGuid,
        )
    }

    // orderGuid comes from the caller and is passed last, after three Koin-resolved arguments.
    viewModel { (orderGuid: String) ->
        OrderMapViewModelImpl(
            get(),
            get(),
            get(),
            orderGuid
        )
    }.bind(OrderMapViewModel::class)

    viewModel {
        OnlineReceiptViewModelImpl(get())
    }.bind(OnlineReceiptViewModel::class)

    viewModel {
        WebViewViewModel(
            get()
        )
    }
    // This view model is unbound, unlike AddressSettingsViewModelImpl below, so it resolves only
    // by its concrete class.
    viewModel {
        MyAddressesViewModelImpl(
            get(),
            get()
        )
    }
    viewModel {
        AddressSettingsViewModelImpl(
            get(),
            get()
        )
    }.bind(AddressSettingsViewModel::class)
}
