/*
 * Builds an OrderParameters from five nullable integers, replacing each missing value with 1.
 */
package com.selmevo.core_order_impl.internal.dataStore

import com.selmevo.core_order.models.OrderParameters

/**
 * Arguments map by position: percentage fills gingerCount, and so on through
 * selectedWeekOfTheMonth, which fills setCount. For example, (null, 3, null, 2, null) gives counts
 * 1, 3, 1, 2, 1.
 */
val OrderParametersTransform: suspend (
    percentage: Int?,
    peopleConsumption: Int?,
    participatingPeople: Int?,
    selectedDayOfTheWeek: Int?,
    selectedWeekOfTheMonth: Int?,
) -> OrderParameters = { percentage, peopleConsumption, participatingPeople, selectedDayOfTheWeek, selectedWeekOfTheMonth ->
    OrderParameters(
        gingerCount = percentage ?: 1,
        wasabiCount = peopleConsumption ?: 1,
        sauceCount = participatingPeople ?: 1,
        cutleryCount = selectedDayOfTheWeek ?: 1,
        setCount = selectedWeekOfTheMonth ?: 1,
    )
}
