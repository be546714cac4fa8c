/*
 * Registers the ordering flow's dependencies in a Koin module. The view models are factories, so
 * each lookup builds a fresh instance, while OrderFeature, the three order use cases and
 * OrderingInfoMessage are singletons shared by everything resolved from the same container. Each
 * get<T>() is matched by type when its definition is first requested, so every type named here
 * must be declared in some loaded module, or that lookup fails at that moment.
 */
package com.drarilix.ozdigital.drarilix.di

import android.app.Application
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.providers.KeyboardProvider
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order.providers.RepeatPaymentProvider
import com.selmevo.core_order_impl.domain.CheckOrderUseCase
import com.selmevo.core_order_impl.domain.PromoUseCase
import com.selmevo.core_order_impl.domain.SubmitOrderUseCase
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.core_user.internal.ProfileBonusUseCase
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider
import com.selmevo.feature_delivery_map_impl.internal.providers.AddressDataStore
import com.selmevo.feature_order.SelectBonusPointsViewModel
import com.selmevo.feature_order.SelectDeliveryTimeViewModel
import com.selmevo.feature_order.navigator.BonusPointsNavigator
import com.selmevo.feature_order.navigator.OrderNavigator
import com.selmevo.feature_order_impl.OrderingViewModelImpl
import com.selmevo.feature_order_impl.SelectBonusPointsViewModelImpl
import com.selmevo.feature_order_impl.SelectDeliveryTimeViewModelImpl
import com.selmevo.feature_order_impl.SelectPaymentTypeViewModelImpl
import com.selmevo.feature_order_impl.internal.OrderFeature
import com.selmevo.feature_order_impl.presentation.OrderingInfoMessage
import com.selmevo.feature_sbp_payment.api.SbpPaymentProvider
import com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog.GetAddressUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val orderModule: Module = module {
    // A single instance, so every OrderingViewModelImpl built below receives this same
    // OrderFeature, and anything it holds lives as long as the container.
    single { OrderFeature(get<ProfileBonusUseCase>()) }
    // This is registered only under its concrete class, so callers must request
    // SelectPaymentTypeViewModelImpl itself and not an interface.
    factory { SelectPaymentTypeViewModelImpl(get<OrderProvider>(), get<DeliveryAddressProvider>()) }
    // The bind adds the SelectDeliveryTimeViewModel interface as a second lookup key, so asking
    // for either type yields a new Impl.
    factory {
        SelectDeliveryTimeViewModelImpl(
            get<OrderProvider>(),
            get<DeliveryAddressProvider>(),
            get<SavedCityInfoProvider>()
        )
    } bind SelectDeliveryTimeViewModel::class
    factory {
        // The thirteen arguments are placed by position and only chosen by type, so any change to
        // the constructor's parameter order must be repeated here.
        OrderingViewModelImpl(
            get<OrderNavigator>(),
            get<OrderProvider>(),
            get<RepeatPaymentProvider>(),
            get<DeliveryAddressProvider>(),
            get<SavedCityInfoProvider>(),
            get<ProfileStoreProvider>(),
            get<OrderFeature>(),
            get<KeyboardProvider>(),
            get<OrderingInfoMessage>(),
            get<SbpPaymentProvider>(),
            get<Application>(),
            get<CartProvider>(),
            get<ProductsProvider>()
        )
    }
    factory {
        SelectBonusPointsViewModelImpl(
            get<OrderProvider>(), get<BonusPointsNavigator>()
        )
    } bind SelectBonusPointsViewModel::class
    // CheckOrderUseCase and SubmitOrderUseCase take identical five-type argument lists in the same
    // order.
    single {
        CheckOrderUseCase(
            get<OrderDataStore>(),
            get<ProfileStoreProvider>(),
            get<DeliveryAddressProvider>(),
            get<CartProvider>(),
            get<ApiProvider>()
        )
    }
    single {
        SubmitOrderUseCase(
            get<OrderDataStore>(),
            get<ProfileStoreProvider>(),
            get<DeliveryAddressProvider>(),
            get<CartProvider>(),
            get<ApiProvider>()
        )
    }
    // PromoUseCase takes those same five types in a different order, so its list cannot be copied
    // from the two above.
    single {
        PromoUseCase(
            get<ApiProvider>(),
            get<DeliveryAddressProvider>(),
            get<OrderDataStore>(),
            get<ProfileStoreProvider>(),
            get<CartProvider>()
        )
    }

    // One instance serves every OrderingViewModelImpl, so all of them pass their messages through
    // the same OrderingInfoMessage.
    single { OrderingInfoMessage(get<InfoMessageProvider>(), get<Application>()) }

    // As a factory, each request builds a new GetAddressUseCase over whatever AddressDataStore the
    // container supplies.
    factory { GetAddressUseCase(get<AddressDataStore>()) }
}
