package com.drarilix.ozdigital.drarilix.start

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import com.drarilix.ozdigital.drarilix.presentation.home.HomeFragment
import com.drarilix.ozdigital.drarilix.presentation.profile.my_data.MyDataFragment
import com.drarilix.ozdigital.drarilix.presentation.profile.points.EmptyPointsFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.selmevo.feature_user_impl.points.history.presentation.FragmentHistoryPoints
import com.selmevo.feature_user_impl.profile.presentation.ProfileFragment
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.Seed

/** Login by the stand-in's SMS code, the profile's points, language and my data, and the push token, from the app's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LoginAndProfileTest : StartedAppTest() {
    /**
     * Set by profileFromTheStart and again on a relaunch; reading activity before the first set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var launch: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so after a relaunch it returns the new controller's
     * activity.
     */
    private val activity get() = launch.get()

    /**
     * Asserting shown and enabled first makes a missed tap fail with the current screen and its
     * texts, rather than letting performClick do nothing unnoticed.
     */
    private fun tap(view: View?) {
        assertTrue("tap on $view in ${activity.screen()} ${activity.texts()}", view?.isShown == true && view.isEnabled)
        view!!.performClick()
        settle(2)
    }

    /** The app from the start on its profile: on a first launch the user saves an address on the map first. */
    private fun profileFromTheStart() {
        launch = startApp()
        // A first launch in the process opens on the map; a later one may open straight on home,
        // which already has a saved address.
        if (activity.screen() is DeliveryMapFragment) activity.saveAddressOnTheMap()
        assertTrue("screen: ${activity.screen()}", activity.screen() is HomeFragment)
        tap(activity.findViewById(R.id.profileButton))
    }

    /** Logs in from the profile: the phone typed after the mask's +7, then the six code fields set to the code the stand-in sent. */
    private fun loginFromTheStart(phone: String) {
        profileFromTheStart()
        tap(activity.screen()!!.requireView().findViewById(R.id.button))
        val number = activity.findViewById<EditText>(R.id.number_edit)
        // The input mask already shows +7, so the leading 7 is dropped: "79160000001" is typed as
        // "9160000001", one character at a time as a keyboard would.
        phone.drop(1).forEach { number.append(it.toString()) }
        settle(1)
        // The get-code control is a container; the click goes to its inner button.
        tap(activity.findViewById<View>(R.id.get_code_button).findViewById(R.id.button))
        // The code form's fields in their order; filling the last one sends the code.
        val fields = activity.findViewById<ViewGroup>(R.id.smsCodeInputLayout).children.filterIsInstance<EditText>().toList()
        // orEmpty turns a missing code into a length mismatch on the next line, which fails with
        // the typed number in its message, instead of a null dereference.
        val code = backend.state.lastSmsCode(phone).orEmpty()
        assertEquals("code for ${number.text}: $code", fields.size, code.length)
        // zip keeps the field order, so digit n of the code goes into field n.
        fields.zip(code.toList()).forEach { (field, digit) -> field.setText(digit.toString()) }
        settle()
    }

    @Test
    fun aUserLogsInByTypingTheStandInsCodeAndTheProfileShowsTheirPointsAtOnce() {
        loginFromTheStart("79160000001")
        picture(activity.window.decorView, "login-profile")
        assertTrue("screen: ${activity.screen()}", activity.screen() is ProfileFragment)
        assertTrue(activity.texts().toString(), "Баллы: 300" in activity.texts())
    }

    @Test
    fun thePointsItemOpensThePointsHistory() {
        loginFromTheStart("79160000002")
        // The user has also spent 22 points; a spend takes the same word form as the number without its sign.
        backend.state.users.values.single { it.phone == "79160000002" }.pointsHistory.apply {
            // Inserts at the top a copy of the first existing entry, with its guid and sum
            // replaced, since map plus overrides equal keys. An empty history would make first()
            // throw.
            add(0, JsonObject(first() + mapOf("operation_guid" to JsonPrimitive("spent-22"), "sum" to JsonPrimitive(-22))))
        }
        tap(activity.findViewById(R.id.points))
        picture(activity.window.decorView, "points-history")
        assertTrue("screen: ${activity.screen()}", activity.screen() is FragmentHistoryPoints)
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("300 баллов", "Приветственные баллы", "-22 балла")))
    }

    @Test
    fun aNewUsersOrderHistoryShowsThatThereAreNoOrdersYet() {
        loginFromTheStart("79160000006")
        tap(activity.findViewById(R.id.history))
        picture(activity.window.decorView, "order-history-empty")
        assertTrue(activity.texts().toString(), "Заказов пока нет" in activity.texts())
    }

    @Test
    fun aUserWithNoPointsOperationsGetsTheEmptyPointsScreenFromThePointsItem() {
        loginFromTheStart("79160000007")
        // The back end holds no points operation of this user (nor points).
        backend.state.users.values.single { it.phone == "79160000007" }.apply { points = 0; pointsHistory.clear() }
        tap(activity.findViewById(R.id.points))
        picture(activity.window.decorView, "points-empty")
        assertTrue("screen: ${activity.screen()}", activity.screen() is EmptyPointsFragment)
    }

    @Test
    fun theFaqItemListsTheQuestionsAndSaysWhenThereAreNone() {
        profileFromTheStart()
        activity.tapText("Частые вопросы")
        assertTrue(activity.texts().toString(), activity.texts().contains(Seed.faq[0].first))
        // Goes back to the profile, so that the second tap loads the questions anew.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(1)
        // The finally block restores the seeded questions even when the assertion fails, so later
        // tests in the same JVM still get them.
        backend.state.questions = emptyList()
        try {
            activity.tapText("Частые вопросы")
            picture(activity.window.decorView, "faq-empty")
            assertTrue(activity.texts().toString(), activity.texts().contains("Вопросов пока нет"))
        } finally {
            backend.state.questions = Seed.faq
        }
    }

    @Test
    fun afterChoosingKazakhTheCatalogTheAppLoadsComesInKazakh() {
        profileFromTheStart()
        tap(activity.findViewById(R.id.language))
        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        // Finds the row by its label; first() throws if no row reads Қазақ тілі.
        val kazakh = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Қазақ тілі" }
        list.performItemClick(list.getChildAt(kazakh), kazakh, list.adapter.getItemId(kazakh))
        settle()
        // The user leaves the app and launches it again.
        launch.pause().stop().destroy()
        launch = startApp()
        picture(activity.window.decorView, "home-kazakh")
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Роллдар", "Пицца", "Сусындар")))
    }

    @Test
    fun myDataKeepsTheTypedValuesAcrossABirthdayPickAndSavesThem() {
        loginFromTheStart("79160000004")
        tap(activity.findViewById(R.id.my_data))
        val name = activity.findViewById<EditText>(R.id.name_edit)
        val email = activity.findViewById<EditText>(R.id.email_edit)
        // Typed letter by letter into the new user's empty fields: the save button comes up.
        "Айгерим".forEach { name.append(it.toString()) }
        "aigerim@example.kz".forEach { email.append(it.toString()) }
        settle(1)
        // The save control is a container; its inner button is the one that becomes enabled.
        val save = activity.findViewById<View>(R.id.saveButton).findViewById<View>(R.id.button)
        assertTrue("save shown ${save.isShown}, enabled ${save.isEnabled}", save.isShown && save.isEnabled)
        tap(activity.findViewById(R.id.birthday_edit))
        // The date typed in the picker's text input, in the pattern it takes (the locale's short date, four-digit year).
        val picker = activity.fragments().filterIsInstance<MaterialDatePicker<*>>().single().dialog!!.window!!.decorView
        tap(picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle))
        // Widens each field of the locale's short pattern. For example, "M/d/yy" becomes
        // "MM/dd/yyyy", and GregorianCalendar months count from 0, so month 4 is May and the text
        // typed is "05/15/1990".
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toPattern()
            .replace(Regex("d+"), "dd").replace(Regex("M+"), "MM").replace(Regex("y+"), "yyyy")
        picker.find(EditText::class.java)!!.setText(SimpleDateFormat(pattern).format(GregorianCalendar(1990, 4, 15).time))
        settle(1)
        tap(picker.findViewById(com.google.android.material.R.id.confirm_button))
        picture(activity.window.decorView, "my-data-after-birthday")
        // Whatever the picker's pattern, the field is expected to show the date as day.month.year.
        assertEquals(listOf("Айгерим", "aigerim@example.kz", "15.05.1990"),
            listOf(name, email, activity.findViewById<EditText>(R.id.birthday_edit)).map { it.text.toString() })

        tap(save)
        // Opened again, my data shows what the stand-in holds.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        tap(activity.findViewById(R.id.my_data))
        assertTrue("screen: ${activity.screen()}", activity.screen() is MyDataFragment)
        assertEquals(listOf("Айгерим", "aigerim@example.kz"),
            listOf(activity.findViewById<EditText>(R.id.name_edit), activity.findViewById<EditText>(R.id.email_edit)).map { it.text.toString() })
    }

    @Test
    fun loginWithNotificationsAllowedAsksFirebaseMessagingForTheTokenAndThrowsNothing() {
        // Collects every uncaught throwable from any thread during the login, including the
        // threads Firebase starts, and keeps the old handler for the finally block to restore.
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            // Granting the notification permission through the shadow makes the login take the
            // notifications-allowed path.
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            loginFromTheStart("79160000005")
            settle()
            assertEquals(emptyList<Throwable>(), thrown)
            // FirebaseMessaging asks for the token on its own init thread.
            assertTrue(Thread.getAllStackTraces().keys.map { it.name }.toString(),
                Thread.getAllStackTraces().keys.any { it.name.startsWith("Firebase-Messaging") })
        } finally {
            // Restoring the handler keeps the collecting lambda from catching errors in later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
