/*
 * Maps four city codes to fixed city guids. fromCityGuid returns the entry with the matching guid
 * and falls back to SPB for a null or unknown guid.
 */
package com.drarilix.ozdigital.feature_initialization

enum class CitiesNames(val cityGuid: String) {
    MSK("2e256fef-8b7a-7143-a7fa-9120c3cf9a69"),
    SPB("6b76e95a-0e11-7d4c-b752-fb30d28a6c41"),
    EKB("0c9dceb8-042b-404f-a248-603403aa3fc8"),
    PERM("55b175cf-27ac-8a41-bc30-fe5ecd314ddd");

    companion object {
        fun fromCityGuid(cityGuid: String?): CitiesNames {
            return CitiesNames.entries.firstOrNull { it.cityGuid == cityGuid } ?: SPB
        }
    }
}
