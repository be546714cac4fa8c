/*
 * Persists the options of an order in progress in a string key-value preference store, writing
 * each value as JSON text and decoding it back on read. Reads come in two forms: flows that
 * re-emit when the stored string changes, and one-shot suspend getters. Both turn a missing key or
 * any decode exception into a default: 0 for counts, 1 for cutlery, false for the summary flag,
 * and null elsewhere. The payment type guid is the one value kept as a raw string. The class holds
 * no state of its own, so a setter's write reaches the matching flow and getter only through the
 * provider.
 */
package com.selmevo.core_order_impl.internal.dataStore

import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderParameters
import com.selmevo.core_preferences.provider.PreferencesProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * File-private key for the delivery date-time; unlike the other keys it lives outside the class,
 * and clear() removes it too.
 */
private const val SAVE_DELIVERY_TIME_DATE_KEY = "delivery_date_time_key"

class OrderDataStore(private val provider: PreferencesProvider) {

    /**
     * Preference keys; all except paymentTypeKey hold JSON text, so anything stored under them by
     * other means must be valid JSON of the expected type or it reads back as the default.
     */
    private val gingerKey = "ginger_key"
    private val wasabiKey = "wasabi_key"
    private val sauceKey = "sauce_key"
    private val cutleryKey = "cutlery_key"
    private val setCount = "set_key"
    private val isSummarySetting = "summary_key"
    private val commentKey = "comment_key"
    private val paymentTypeKey = "payment_type_key"
    private val orderDataKey = "order_data"
    private val orderCouponKey = "order_coupon_key"

    /**
     * Emits the stored guid as is, with no JSON decoding, so it must stay in step with
     * setPaymentType, which also writes it raw.
     */
    val currentPaymentTypeGuidFlow: Flow<String?> =
        provider.getStringPreferencesValueFlow(paymentTypeKey)

    /**
     * combine emits only after each of the five source flows has produced a value, then again
     * whenever any one of them changes, rebuilding the whole OrderParameters each time.
     */
    val orderParametersFlow: Flow<OrderParameters> =
        combine(
            provider.getStringPreferencesValueFlow(gingerKey).map {
                // Stored "3" decodes to 3; a stored "abc" throws, the catch yields null and the
                // elvis turns it into 0; an absent key skips let and also gives 0.
                it?.let {
                    try {
                        Json.decodeFromString<Int>(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: 0
            },
            provider.getStringPreferencesValueFlow(wasabiKey).map {
                it?.let {
                    try {
                        Json.decodeFromString<Int>(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: 0
            },
            provider.getStringPreferencesValueFlow(sauceKey).map {
                it?.let {
                    try {
                        Json.decodeFromString<Int>(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: 0
            },
            provider.getStringPreferencesValueFlow(cutleryKey).map {
                // Cutlery alone falls back to 1, matching getCutleryCount, so an unset or
                // unreadable value starts at 1.
                it?.let {
                    try {
                        Json.decodeFromString<Int>(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: 1
            },
            provider.getStringPreferencesValueFlow(setCount).map {
                it?.let {
                    try {
                        Json.decodeFromString<Int>(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: 0
            },

            ) { ginger, wasabi, sauce, cutlery, set ->
            OrderParameters(
                gingerCount = ginger,
                wasabiCount = wasabi,
                sauceCount = sauce,
                cutleryCount = cutlery,
                setCount = set
            )
        }

    /**
     * Declared nullable, yet the elvis makes every emission true or false, never null.
     */
    val isSummarySettingsFlow: Flow<Boolean?> =
        provider.getStringPreferencesValueFlow(isSummarySetting).map {
            it?.let {
                try {
                    Json.decodeFromString<Boolean>(it)
                } catch (e: Exception) {
                    null
                }
            } ?: false
        }

    /**
     * Comments are stored JSON-quoted, so setOrderComment writes hi as "hi" with quotes; an
     * unquoted stored string fails to decode and this emits null.
     */
    val commentFlow: Flow<String?> =
        provider.getStringPreferencesValueFlow(commentKey).map {
            it?.let {
                try {
                    Json.decodeFromString<String>(it)
                } catch (e: Exception) {
                    null
                }
            }
        }

    /**
     * Emits null both for an absent key and for the JSON null that setDeliveryDateTime(null)
     * writes, since decoding into non-null LocalDateTime throws on it and the catch returns null.
     */
    val savedDeliveryDateTimeFlow: Flow<LocalDateTime?> =
        provider.getStringPreferencesValueFlow(
            SAVE_DELIVERY_TIME_DATE_KEY
        ).map {
            it?.let {
                try {
                    Json.decodeFromString<LocalDateTime>(it)
                } catch (e: Exception) {
                    null
                }
            }
        }


    /**
     * One-shot read with the same fallback as the ginger branch of orderParametersFlow; the get
     * and set pairs below repeat this shape per key.
     */
    suspend fun getGingerCount(): Int =
        provider.getStringPreferencesValue(gingerKey)?.let {
            try {
                Json.decodeFromString<Int>(it)
            } catch (e: Exception) {
                null
            }
        } ?: 0


    /**
     * Writes the count as JSON number text, e.g. 2 becomes "2"; there is no range check, so a
     * negative count is stored as given.
     */
    suspend fun setGingerCount(count: Int) {
        provider.setStringPreferencesValue(
            gingerKey,
            Json.encodeToString(count)
        )
    }


    suspend fun getWasabiCount(): Int =
        provider.getStringPreferencesValue(wasabiKey)?.let {
            try {
                Json.decodeFromString<Int>(it)
            } catch (e: Exception) {
                null
            }
        } ?: 0


    suspend fun setWasabiCount(count: Int) {
        provider.setStringPreferencesValue(
            wasabiKey,
            Json.encodeToString(count)
        )
    }


    suspend fun getSauceCount(): Int =
        provider.getStringPreferencesValue(sauceKey)?.let {
            try {
                Json.decodeFromString<Int>(it)
            } catch (e: Exception) {
                null
            }
        } ?: 0


    suspend fun setSauceCount(count: Int) {
        provider.setStringPreferencesValue(
            sauceKey,
            Json.encodeToString(count)
        )
    }


    /**
     * Defaults to 1, not 0, like the cutlery branch of orderParametersFlow.
     */
    suspend fun getCutleryCount(): Int =
        provider.getStringPreferencesValue(cutleryKey)?.let {
            try {
                Json.decodeFromString<Int>(it)
            } catch (e: Exception) {
                null
            }
        } ?: 1


    suspend fun setCutleryCount(count: Int) {
        provider.setStringPreferencesValue(
            cutleryKey,
            Json.encodeToString(count)
        )
    }


    suspend fun getSetCount(): Int =
        provider.getStringPreferencesValue(setCount)?.let {
            try {
                Json.decodeFromString<Int>(it)
            } catch (e: Exception) {
                null
            }
        } ?: 0


    suspend fun setSetCount(count: Int) {
        provider.setStringPreferencesValue(
            setCount,
            Json.encodeToString(count)
        )
    }


    suspend fun getSummaryState(): Boolean =
        provider.getStringPreferencesValue(isSummarySetting)?.let {
            try {
                Json.decodeFromString<Boolean>(it)
            } catch (e: Exception) {
                null
            }
        } ?: false


    suspend fun setSummaryChecked(isSummary: Boolean) {
        provider.setStringPreferencesValue(
            isSummarySetting,
            Json.encodeToString(isSummary)
        )
    }


    suspend fun setOrderComment(comment: String) {
        provider.setStringPreferencesValue(
            commentKey,
            Json.encodeToString(comment)
        )
    }

    /**
     * A null argument is encoded as the JSON text null rather than removing the key;
     * getDeliveryDateTime then returns null for it.
     */
    suspend fun setDeliveryDateTime(dateTime: LocalDateTime?) {
        provider.setStringPreferencesValue(
            SAVE_DELIVERY_TIME_DATE_KEY,
            Json.encodeToString(dateTime)
        )
    }

    suspend fun getDeliveryDateTime(): LocalDateTime? =
        provider.getStringPreferencesValue(SAVE_DELIVERY_TIME_DATE_KEY)?.let {
            try {
                Json.decodeFromString<LocalDateTime>(it)
            } catch (e: Exception) {
                null
            }
        }

    suspend fun getOrderComment(): String? =
        provider.getStringPreferencesValue(commentKey)?.let {
            try {
                Json.decodeFromString<String>(it)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Unlike the other setters, null removes the key instead of writing, and a guid is stored
     * verbatim without JSON encoding, which is why its readers skip decoding.
     */
    suspend fun setPaymentType(guid: String?) {
        if (guid == null) provider.clear(paymentTypeKey) else provider.setStringPreferencesValue(paymentTypeKey, guid)
    }

    /**
     * Serializes the whole map in one write, replacing any earlier map; each Pair is encoded as an
     * object with first and second fields.
     */
    suspend fun setOrderData(orderMap: Map<String, Pair<String, CoreOrder>>) {
        provider.setStringPreferencesValue(
            orderDataKey,
            Json.encodeToString(orderMap)
        )
    }

    /**
     * Returns null both when nothing was saved and when the stored text does not match this map
     * shape, so callers cannot tell those cases apart.
     */
    suspend fun getOrderData(): Map<String, Pair<String, CoreOrder>>? =
        provider.getStringPreferencesValue(orderDataKey)?.let {
            try {
                Json.decodeFromString<Map<String, Pair<String, CoreOrder>>>(it)
            } catch (e: Exception) {
                null
            }
        }

    suspend fun getCurrentPaymentTypeGuid(): String? =
        provider.getStringPreferencesValue(paymentTypeKey)


    /**
     * Resets the order options so flows and getters fall back to their defaults, leaving the
     * payment type and the saved order map in place. Each key is removed by a separate call, so a
     * failure midway leaves the later keys still set.
     */
    suspend fun clear() {
        provider.clear(gingerKey)
        provider.clear(wasabiKey)
        provider.clear(sauceKey)
        provider.clear(cutleryKey)
        provider.clear(setCount)
        provider.clear(isSummarySetting)
        provider.clear(commentKey)
        provider.clear(orderCouponKey)
        provider.clear(SAVE_DELIVERY_TIME_DATE_KEY)
    }


}
