package com.selmevo.feature_user.dependencies

import com.selmevo.core.navigation.Navigator
import com.selmevo.core_order.OrderStatus
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.EditAddressMode

/**
 * Navigation targets for the profile feature, on top of Navigator. Choose the addAddress overload
 * by whether an address exists: call it with no arguments when there is none, and with editMode
 * when one already exists. The birthday picker hands back its choice only through the
 * onDateSelected callback, as a Long. openOrder needs guid, number and status together, while
 * openOrderToPay takes no status.
 */
interface ProfileNavigator : Navigator {
    /**
     * Открыть профиль.
     */
    fun openProfile()

    /**
     * Открыть историю заказов.
     */
    fun openOrderHistory()

    /**
     * Открыть историю баллов.
     */
    fun openPointsHistory()

    /**
     * Открыть раздел FAQ.
     */
    fun openFaq()

    /**
     * Открыть чат с поддержкой.
     */
    fun openChat()

    /**
     * Открыть диалог выбора даты рождения.
     */
    fun openBirthdayDialogPicker(
        onDateSelected: (Long) -> Unit
    )

    /**
     * Открыть экран соглашения.
     */
    fun openAgreement()

    /**
     * Открыть вопрос из FAQ
     */
    fun openQuestion(
        question: String,
        answer: String,
    )

    /**
     * Открыть авторизацию.
     */
    fun openAuthorization(sourceScreenKey: String)

    /**
     * Открыть проверку кода пользователя.
     */
    fun openCodeVerification(sourceScreenKey: String, phoneNumber: String)

    /**
     * Открыть заказ.
     */
    fun openOrder(guid: String, orderNumber: String, orderStatus: OrderStatus)

    /**
     * Открыть экран заказов к оплате.
     */
    fun openOrderToPay(
        orderGuid: String,
        orderNumber: String,
    )

    /**
     * Открыть пустые баллы.
     */
    fun openEmptyPoints()

    /**
     * Заменить пустые баллы.
     */
    fun replaceEmptyPoints()

    /**
     * Открыть домой.
     */
    fun openHome()

    /**
     * Для случая, когда адреса ещё нет.
     */
    fun addAddress()

    /**
     * Для случая, когда адрес уже есть.
     */
    fun addAddress(
        editMode: EditAddressMode
    )

    /**
     * Редактировать адрес.
     */
    fun editAddress(
        guid: String,
        editMode: EditAddressMode?
    )

    /**
     * Редактировать новый адрес
     */
    fun editNewAddress()

    /**
     *  Перейти к экрану настроек адреса
     */
    fun showAddressSettings(guid: String, isActiveAddress: Boolean)

    /**
     * Перейти к экрану моих адресов
     */
    fun openMyAddresses()

    /**
     * Перейти к экрану моих данных
     */
    fun openMyData()

    /**
     * Закрыть детали
     */
    fun closeDetails()

    /**
     * Перейти к экрану поиска адреса
     */
    fun openSearchForResult(onResult: (AddressComplexModel?) -> Unit)

    /**
     * Протокол конфиденциальности
     */
    fun privacy()
}
