/*
 * Maps a length to a constant: create returns ONE, TWO or SIX for 1, 2 or 6, and UNKNOWN with
 * length -1 for anything else.
 */
package com.drarilix.ozdigital.drarilix.presentation.codeverification

enum class TextSymbol(val length: Int) {
    ONE(1), TWO(2), SIX(6), UNKNOWN(-1);

    companion object {
        fun create(length: Int): TextSymbol {
            return when (length) {
                1 -> ONE
                2 -> TWO
                6 -> SIX
                else -> UNKNOWN
            }
        }
    }
}
