/*
 * Application entry point that sets up process-wide services in onCreate. It opens the preferences
 * store and starts the Koin container with every feature module. Then, only in the main process,
 * it initializes the map SDK and Firebase App Check. Application.onCreate runs once in each
 * process the app spawns, so preferences and Koin are set up in all of them, while the SDK setup
 * stays out of secondary processes.
 */
package com.drarilix.ozdigital.drarilix

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.selmevo.core_order_impl.internal.di.productModule
import com.selmevo.feature_feedback_impl.di.feedbackModule
import com.selmevo.feature_order_card_impl.di.orderCardModule
import com.selmevo.feature_sbp_payment_impl.internal.sbpPaymentModule
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.di.analyticsModule
import com.drarilix.ozdigital.drarilix.di.appConfigModule
import com.drarilix.ozdigital.drarilix.di.cartModule
import com.drarilix.ozdigital.drarilix.di.chatModule
import com.drarilix.ozdigital.drarilix.di.databaseModule
import com.drarilix.ozdigital.drarilix.di.deliveryMapModule
import com.drarilix.ozdigital.drarilix.di.globalModule
import com.drarilix.ozdigital.drarilix.di.initializationModule
import com.drarilix.ozdigital.drarilix.di.mainModule
import com.drarilix.ozdigital.drarilix.di.navigationModule
import com.drarilix.ozdigital.drarilix.di.networkModule
import com.drarilix.ozdigital.drarilix.di.notificationModule
import com.drarilix.ozdigital.drarilix.di.orderHelpModule
import com.drarilix.ozdigital.drarilix.di.orderModule
import com.drarilix.ozdigital.drarilix.di.paymentModule
import com.drarilix.ozdigital.drarilix.di.storiesModule
import com.drarilix.ozdigital.drarilix.di.userModule
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.restaurantsModule
import com.yandex.mapkit.MapKitFactory

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before anything else in onCreate so that later calls find the lateinit preferences
        // handle already set.
        SharedPreferencesManager.init(this@App)

        initKoin()

        // For example, in a process named like "<package>:service" this check fails and all three
        // SDK initializations are skipped.
        if (isMainProcess()) {
            initAppMetric()
            initMap()
            initAppCheck()
        }
    }

    private fun initAppCheck() {
        // The default FirebaseApp must exist before FirebaseAppCheck.getInstance(), which is bound
        // to it. Its options come from the google-services values in the resources.
        FirebaseApp.initializeApp(this)

        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )
    }

    private fun initMap() {
        // MapKit needs its key set before initialize is called.
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
        MapKitFactory.initialize(this)
    }

    private fun initKoin() {
        // startKoin installs one global container per process, and calling it a second time
        // throws. onCreate runs once per process, which keeps this safe from repeats.
        // androidContext makes this Application available to the module definitions.
        GlobalContext.startKoin {
            androidContext(this@App)
            modules(
                globalModule,
                cartModule,
                navigationModule,
                deliveryMapModule,
                initializationModule,
                mainModule,
                networkModule,
                userModule,
                orderModule,
                productModule,
                orderCardModule,
                sbpPaymentModule,
                chatModule,
                analyticsModule,
                notificationModule,
                appConfigModule,
                orderHelpModule,
                feedbackModule,
                storiesModule,
                databaseModule,
                paymentModule,
                restaurantsModule
            )
        }
    }

    private fun isMainProcess(): Boolean {
        // The main process carries the package name as its process name; a null name from a failed
        // lookup counts as not main.
        return packageName == getMyProcessName()
    }

    // Name of the process running this application instance, or null if it cannot be found
    private fun getMyProcessName(): String? {
        val myPid = android.os.Process.myPid()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // runningAppProcesses may be null or may lack this pid; either case yields null.
        val processes = am?.runningAppProcesses ?: return null
        for (process in processes) {
            if (process.pid == myPid) return process.processName
        }
        return null
    }

    private fun initAppMetric() {
    }
}
