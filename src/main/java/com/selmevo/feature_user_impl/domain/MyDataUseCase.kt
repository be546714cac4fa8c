/*
 * Validates the "My data" form in a fixed order (name, email, birthday) and returns the first
 * failure as CheckDataResult.Error, or Success when none applies. Blank fields skip their checks
 * entirely, so an all-blank form passes.
 */
package com.selmevo.feature_user_impl.domain

import com.selmevo.core.extensions.isEmptyOrBlank
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.core.extensions.isValidBirthdayDate
import com.selmevo.core.extensions.isValidEmail
import com.selmevo.core.extensions.onlyLetters
import com.selmevo.feature_user_impl.entities.CheckDataResult
import com.selmevo.feature_user_impl.entities.MyData
import com.selmevo.feature_user_impl.exceptions.MyDataException

/**
 * Проверки введенных данных экрана "Мои данные".
 */
class MyDataUseCase {

    /**
     * Проверка данных на корректность
     */
    fun checkData(myData: MyData): CheckDataResult {
        if (myData.userName.isNotEmptyOrBlank()) {
            // Only the first matching branch fires: a 40-character name reports ManyOfSymbols,
            // while "A" reports LackOfSymbols only when isChanged is true and otherwise falls
            // through to the letters check.
            when {
                myData.userName.length >= 40 -> return CheckDataResult.Error(MyDataException.ManyOfSymbols)
                myData.userName.length < 2 && myData.isChanged -> return CheckDataResult.Error(MyDataException.LackOfSymbols)
                !myData.userName.onlyLetters() -> return CheckDataResult.Error(MyDataException.OnlyLetters)
            }
        }
        if (myData.email.isNotEmptyOrBlank()) {
            when {
                !myData.email.isValidEmail() -> return CheckDataResult.Error(MyDataException.EmailException)
                myData.email.isEmptyOrBlank() && myData.isChanged -> return CheckDataResult.Error(MyDataException.LackOfSymbols)
            }
        }
        // Birthday format rules live in isValidBirthdayDate, and a blank birthday is accepted.
        if (myData.birthday.isNotEmptyOrBlank() && !myData.birthday.isValidBirthdayDate()) {
            return CheckDataResult.Error(MyDataException.BirthException)
        }
        return CheckDataResult.Success
    }
}
