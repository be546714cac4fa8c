/*
 * Hosts the app's activity shell. It applies a theme that follows the system night mode, inflates
 * the layout and asks the initialization view model for the first screen. It then keeps one
 * lifecycle coroutine per provider flow, turning each emission into a UI action: a permission
 * request, a dialog, an info banner, an external intent or a configuration fetch. Cicerone
 * navigation is attached only between onResumeFragments and onPause. App updates go through an
 * intent-sender launcher wrapped as a Play Core starter, and if the user cancels the update, the
 * app closes.
 */
package com.drarilix.ozdigital.drarilix.presentation

import android.content.ActivityNotFoundException
import android.content.res.Configuration
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.selmevo.app_config.AppConfigProvider
import com.selmevo.core.extensions.ConnectivityObserver
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.launchOnLifecycle
import com.selmevo.core.extensions.show
import com.selmevo.core.extensions.toast
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.providers.IntentProvider
import com.selmevo.core_analytics.AnalyticsHelper
import com.selmevo.theme.impl.ThemeValue
import com.selmevo.theme.impl.switchTheme
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.feature_initialization.InitializationViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ActivityMainBinding
import com.drarilix.ozdigital.drarilix.databinding.LayoutInfoMessageBinding
import com.drarilix.ozdigital.drarilix.extensions.setClickableSpan
import com.drarilix.ozdigital.drarilix.extensions.setImageNotNull
import com.drarilix.ozdigital.drarilix.utils.ActivityKeyboardProvider
import com.drarilix.ozdigital.drarilix.utils.dialogProvider.createDatePicker
import com.drarilix.ozdigital.drarilix.utils.dialogProvider.createTimePicker
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var infoLayoutBinding: LayoutInfoMessageBinding
    private val viewModel: InitializationViewModel by viewModel()
    /**
     * Built during construction with R.id.container as the fragment container; it is only handed
     * to the holder later, in onResumeFragments.
     */
    private val navigator = AppNavigator(
        this, R.id.container
    )
    private val navigatorHolder: NavigatorHolder by inject()

    val permissionsProvider: PermissionsProvider by inject()

    private val dialogsProvider: DialogProvider by inject()
    private val messageProvider: InfoMessageProvider by inject()

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires. The grant map is forwarded to the provider
     * inside a lifecycle coroutine.
     */
    val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            launchOnLifecycle {
                permissionsProvider.onPermissionResult(results)
            }
        }

    private val keyboardProvider: ActivityKeyboardProvider by inject()
    private val intentProvider: IntentProvider by inject()

    val appConfigProvider: AppConfigProvider by inject()

    private val analyticsHelper: AnalyticsHelper by inject()

    private val connectivityObserver: ConnectivityObserver by inject()

    init {
        // Runs during construction, before onCreate, so the lazy Koin delegate resolves here. The
        // WeakReference keeps the provider from holding the activity alive after it is destroyed.
        keyboardProvider.provideActivity(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_DrariLix)
        // The masked uiMode picks the theme: UI_MODE_NIGHT_YES gives NIGHT, and any other value,
        // including UI_MODE_NIGHT_UNDEFINED, gives LIGHT.
        switchTheme(
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> ThemeValue.NIGHT
                else -> ThemeValue.LIGHT
            }
        )

        binding = ActivityMainBinding.inflate(layoutInflater)
        infoLayoutBinding = binding.infoMessageLayout
        // Runs on every onCreate, including recreation after a configuration change, so any stored
        // promo code is dropped each time.
        SharedPreferencesManager.clearPromocode()
        setContentView(binding.root)

        // The update launcher is registered in onCreate, still before STARTED, and then wrapped
        // into the starter that the config provider receives together with RC_APP_UPDATE.
        val updateLauncher =
            addUpdateCallback().run { addIntentSenderForResultStarter(this) }
        val intent = intent
        viewModel.openFirstScreen(intent)
        // Because the decor no longer fits system windows, content draws under the status bar. The
        // banner's top margin is pushed down by the status-bar inset to keep it visible.
        infoLayoutBinding.root.addStatusBarInsetToTopMargin()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Configuration is requested once at start and again each time connectivity reports
        // Available. The fetch itself only happens when applicationConfigurationFlow emits true.
        launchOnLifecycle {
            appConfigProvider.requestApplicationConfiguration()
        }

        launchOnLifecycle {
            permissionsProvider.permissionRequestFlow.collect {
                // Copies the emitted permission array into a new array for the
                // multiple-permissions contract.
                requestPermissionsLauncher.launch(arrayOf(*it))
            }
        }

        launchOnLifecycle {
            dialogsProvider.showDialogFlow.collect {
                showDialogRoute(it)
            }
        }

        launchOnLifecycle {
            messageProvider.showInfoFlow.collect {
                showInfoMessage(it)
            }
        }

        launchOnLifecycle {
            intentProvider.intentFlow.collect {
                // Both a missing handler and an illegal-state failure show the same toast; any
                // other exception is not caught here.
                try {
                    startActivity(it)
                } catch (ex: ActivityNotFoundException) {
                    toast(getString(R.string.app_open_error))
                } catch (ex: IllegalStateException) {
                    toast(getString(R.string.app_open_error))
                }
            }
        }

        analyticsHelper.initAnalytics(this, contentResolver)

        launchOnLifecycle {
            appConfigProvider.applicationConfigurationFlow.collect {
                if (it) {
                    appConfigProvider.getApplicationConfiguration(updateLauncher, RC_APP_UPDATE)
                }
            }
        }

        launchOnLifecycle {
            connectivityObserver.observe().collect {
                when (it) {
                    // Only the Available status acts; every other status is ignored.
                    ConnectivityObserver.Status.Available -> appConfigProvider.requestApplicationConfiguration()
                    else -> {
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause keeps navigation commands from being applied to fragments while the
        // activity is not resumed.
        navigatorHolder.removeNavigator()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attached in onResumeFragments rather than onResume, so fragment transactions run only
        // once the fragments have been resumed.
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * The pair's first value is the visibility flag and the second is the content. Text and image
     * are set before the transition, so the banner slides in already filled. A clickable span is
     * used only when both onClicked and spannableRange are non-null; otherwise the plain infoLabel
     * is shown.
     */
    fun showInfoMessage(infoMessageState: Pair<Boolean, InfoMessage>) {
        val transTop = Slide()
        transTop.slideEdge = Gravity.TOP
        transTop.addTarget(R.id.info_message_layout)


        if (infoMessageState.first) {
            if (infoMessageState.second.onClicked != null && infoMessageState.second.spannableRange != null) {
                infoLayoutBinding.label.setClickableSpan(
                    infoMessageState.second
                )
            } else {
                infoLayoutBinding.label.text = infoMessageState.second.infoLabel
            }
            infoLayoutBinding.ivInfoMessageImage.setImageNotNull(infoMessageState.second.imageRes)

            // Posting to the next animation frame starts the delayed transition before show()
            // changes visibility, so the Slide from the top edge animates the change.
            infoLayoutBinding.root.postOnAnimation {
                TransitionManager.beginDelayedTransition(
                    binding.root as ViewGroup,
                    transTop
                )
                infoLayoutBinding.root.show()
            }
        } else {
            // Hiding leaves the last label and image in place; they are replaced on the next show.
            infoLayoutBinding.root.postOnAnimation {
                TransitionManager.beginDelayedTransition(
                    binding.root as ViewGroup,
                    transTop
                )
                infoLayoutBinding.root.hide()
            }
        }
    }

    /**
     * Main, TimePicker and DatePicker routes return early when a fragment with the matching tag is
     * already present, so repeated emissions do not stack copies. Modal routes have no such check.
     */
    fun showDialogRoute(route: DialogFragmentRoute) {
        if (route is DialogFragmentRoute.Main) {
            if (supportFragmentManager.findFragmentByTag(route.dialogFragment.tag) != null) return
            route.dialogFragment.show(supportFragmentManager, route.dialogFragment.tag)
        } else if (route is DialogFragmentRoute.Modal) {
            route.dialogModel.show(this)
        } else if (route is DialogFragmentRoute.TimePicker) {
            if (supportFragmentManager.findFragmentByTag(TIMEPICKER_TAG) != null) return
            createTimePicker(
                route.titleRes,
                route.startHour,
                route.onTimeSelected,
                route.selectedTime
            )
                .show(supportFragmentManager, TIMEPICKER_TAG)
        } else if (route is DialogFragmentRoute.DatePicker) {
            if (supportFragmentManager.findFragmentByTag(DATEPICKER_TAG) != null) return
            createDatePicker(
                route.titleRes,
                route.onDateSelected,
                route.selectedDate,
                route.dateValidator
            )
                .show(supportFragmentManager, DATEPICKER_TAG)
        }
    }

    companion object {
        private const val TIMEPICKER_TAG = "TimePicker"
        private const val DATEPICKER_TAG = "DatePicker"
        /**
         * Passed to the config provider along with the update launcher.
         */
        private const val RC_APP_UPDATE = 100
    }

    /**
     * Adapts the Play Core starter callback to the Activity Result API. The request code and
     * option bundle are dropped, and the callback's mask/values order is reversed to match
     * setFlags(values, mask).
     */
    private fun addIntentSenderForResultStarter(appUpdatedCallback: ActivityResultLauncher<IntentSenderRequest>) =
        IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
            appUpdatedCallback.launch(
                IntentSenderRequest.Builder(intent)
                    .setFillInIntent(fillInIntent)
                    .setFlags(flagsValues, flagsMask)
                    .build()
            )
        }

    private fun addUpdateCallback() =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // RESULT_CANCELED is 0 and RESULT_FIRST_USER is 1, so the second branch matches result
            // code 1. Either code closes every activity in the task; any other code does nothing.
            when (it.resultCode) {
                RESULT_OK -> {
                    toast("Обновление завершено!")
                }

                RESULT_CANCELED, RESULT_CANCELED + RESULT_FIRST_USER -> {
                    finishAffinity()
                }
            }
        }


}
