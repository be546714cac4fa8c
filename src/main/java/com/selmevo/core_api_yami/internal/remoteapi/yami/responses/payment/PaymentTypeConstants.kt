/*
 * Fixed GUID strings that name payment types. toPaymentTypeDomain compares raw strings against
 * these guid values, and OTHER is handled only by its else branch.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

enum class PaymentTypeConstants(val guid: String) {
    CARD_ONLINE(guid = "c5562919-d8ee-4cc2-86e1-3e5d3e5d643e"),
    SBP(guid = "f6097772-18a9-4dc3-b660-0ff0166402e8"),
    CASH(guid = "49d47f4d-871d-4a30-a319-6d9897b27cde"),
    TERMINAL(guid = "d427ef0a-b89a-49cf-8de5-5f5179c71e5b"),
    OTHER(guid = "0")
}
