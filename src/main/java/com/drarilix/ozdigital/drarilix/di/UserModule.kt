/*
 * Declares a Koin module that wires the user feature: authorization, sign-up and profile use
 * cases, several view models and a location helper. Each get() resolves a constructor argument by
 * its type from the Koin graph, so each such type must be declared in this or another loaded
 * module, or creation fails when the definition is first requested. The two phone-based view
 * models take the number as a runtime parameter that callers pass through parametersOf.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core_user.internal.ProfileBonusUseCase
import com.selmevo.feature_user.viewmodels.AddAddressMapViewModel
import com.selmevo.feature_user.viewmodels.EmptyPointsViewModel
import com.selmevo.feature_user.viewmodels.MyDataViewModel
import com.selmevo.feature_user.viewmodels.ProfileAddressDetailsViewModel
import com.selmevo.feature_user_impl.authorization.authorization.AuthFeature
import com.selmevo.feature_user_impl.authorization.authorization.AuthViewModel
import com.selmevo.feature_user_impl.domain.GetConfigUseCase
import com.selmevo.feature_user_impl.domain.GetConfigUseCaseImpl
import com.selmevo.feature_user_impl.domain.MyDataUseCase
import com.selmevo.feature_user_impl.domain.SignUpUseCase
import com.selmevo.feature_user_impl.my_addresses.add_address_map.AddAddressMapViewModelImpl
import com.selmevo.feature_user_impl.my_addresses.address_detail.ProfileAddressDetailsViewModelImpl
import com.selmevo.feature_user_impl.my_data.MyDataViewModelImpl
import com.selmevo.feature_user_impl.points.EmptyPointsViewModelImpl
import com.selmevo.feature_user_impl.points.history.presentation.HistoryPointsViewModel
import com.selmevo.feature_user_impl.utils.UserLocationManager
import com.drarilix.ozdigital.drarilix.presentation.codeverification.CodeVerificationViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val userModule = module {
    // single keeps one AuthFeature per Koin container and shares it with every consumer, unlike
    // the factory definitions, which build a new instance on each request.
    single<AuthFeature> {
        AuthFeature(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<SignUpUseCase> {
        SignUpUseCase()
    }
    factory<MyDataUseCase> {
        MyDataUseCase()
    }
    // bind also registers this definition under GetConfigUseCase, so a request for either type
    // gets a fresh GetConfigUseCaseImpl.
    factory<GetConfigUseCaseImpl> {
        GetConfigUseCaseImpl(
            get()
        )
    } bind GetConfigUseCase::class
    single<ProfileBonusUseCase> {
        ProfileBonusUseCase(
            get()
        )
    }
    // The phone is destructured from the first injection parameter, so a request made without a
    // String in parametersOf fails here.
    viewModel<AuthViewModel> { (phone: String) ->
        AuthViewModel(get(), get(), get(), phone)
    } bind AuthViewModel::class

    // The phone goes fifth, between the resolved dependencies, to match the constructor's argument
    // order.
    viewModel<CodeVerificationViewModel> { (phone: String) ->
        CodeVerificationViewModel(
            get(),
            get(),
            get(),
            get(),
            phone,
            get(),
            get()
        )
    }

    // androidApplication() supplies the Application given to Koin at startup, and bind lets
    // screens request the MyDataViewModel interface.
    viewModel<MyDataViewModelImpl> {
        MyDataViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            androidApplication()
        )
    } bind MyDataViewModel::class
    viewModel<EmptyPointsViewModelImpl> {
        EmptyPointsViewModelImpl(
            get()
        )
    } bind EmptyPointsViewModel::class

    viewModel<HistoryPointsViewModel> {
        HistoryPointsViewModel(
            get(),
            get()
        )
    }
    viewModel<AddAddressMapViewModelImpl> {
        AddAddressMapViewModelImpl(
            get(),
            get(),
            get()
        )
    } bind AddAddressMapViewModel::class

    viewModel<ProfileAddressDetailsViewModelImpl> {
        ProfileAddressDetailsViewModelImpl(
            get(),
            get()
        )
    } bind ProfileAddressDetailsViewModel::class
    // Each request builds a new UserLocationManager around the Android context registered with
    // Koin.
    factory<UserLocationManager> {
        UserLocationManager(
            androidContext(),
            get(),
            get()
        )
    }
}
