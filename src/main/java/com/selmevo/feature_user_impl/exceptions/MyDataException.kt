/*
 * Sealed user-data error set in which every case is a singleton object carrying no detail, so
 * callers only match on the case.
 */
package com.selmevo.feature_user_impl.exceptions

sealed class MyDataException : Throwable() {
    object OnlyLetters : MyDataException()
    object ManyOfSymbols : MyDataException()
    object LackOfSymbols : MyDataException()
    object BirthException : MyDataException()
    object EmailException : MyDataException()
    object ServerException : MyDataException()
}
