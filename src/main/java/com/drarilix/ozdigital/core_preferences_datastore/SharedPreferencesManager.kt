/*
 * Process-wide key-value store over one private SharedPreferences file that holds the city guid, a
 * promocode and a language choice. init must run before any other member, because every accessor
 * reads the lateinit handle. Writes go through apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.drarilix.ozdigital.core_preferences_datastore

import android.content.Context
import android.content.SharedPreferences

import java.util.Locale

@Deprecated("Переделать на провайдер, выпилить! Никаких GOD OBJECT НЕ ИСПОЛЬЗОВАТЬ!")
object SharedPreferencesManager {

    private const val PREFS_NAME = "MyPrefs"
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Falls back to the device locale's language when no selected_language value is stored.
     */
    val language: String
        get() = sharedPreferences.getString("selected_language", null)
            ?: Locale.getDefault().language

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun putCityGuid(value: String) {
        val editor = sharedPreferences.edit()
        editor.putString("cityGuid", value)
        editor.apply()
    }

    fun getCityGuid(): String? {
        return sharedPreferences.getString("cityGuid", null)
    }

    /**
     * Returns ₸ only when the stored guid equals this one value; any other guid, or none stored,
     * gives ₽.
     */
    fun updateCurrency(): String = if (getCityGuid() == "ac77d780-a68b-d746-9b61-682af4736651") "₸" else "₽"

    fun savePromocode(promocode: String) {
        val editor = sharedPreferences.edit()
        editor.putString("promocode", promocode)
        editor.apply()
    }

    fun getPromocode(): String? {
        return sharedPreferences.getString("promocode", null)
    }

    fun clearPromocode() {
        val editor = sharedPreferences.edit()
        editor.remove("promocode")
        editor.apply()
    }
}
