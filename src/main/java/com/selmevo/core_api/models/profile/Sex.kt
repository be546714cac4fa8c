/*
 * Maps integer codes to enum entries; fromCode returns UNKNOWN for any code with no match, such as
 * 7.
 */
package com.selmevo.core_api.models.profile

enum class Sex(val code: Int) {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    companion object {
        fun fromCode(code: Int): Sex = entries.find { it.code == code } ?: UNKNOWN
    }
}
