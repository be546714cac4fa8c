/*
 * Shared string constants: payload key names, currency symbols and fixed GUID-format values.
 */
package com.selmevo.core.constants

object Constants {
   /**
    * Lowercase key strings; the value is the text itself, so renaming a constant leaves the key
    * unchanged.
    */
   const val PUSH_KEY_TITLE = "title"
   const val PUSH_KEY_MESSAGE = "message"
   const val SECTION_GUID = "section_guid"
   const val PRODUCT_GUID = "product_guid"
   const val ACTION_TYPE = "action_type"

   /**
    * Single-character currency signs.
    */
   const val TENGE = "₸"
   const val RUB = "₽"

   const val SPB = "6b76e95a-0e11-7d4c-b752-fb30d28a6c41"
   const val MSK = "2e256fef-8b7a-7143-a7fa-9120c3cf9a69"
   const val EKB = "0c9dceb8-042b-404f-a248-603403aa3fc8"
   const val ALMATY = "ac77d780-a68b-d746-9b61-682af4736651"
   const val PERM = "55b175cf-27ac-8a41-bc30-fe5ecd314ddd"
   const val ORDER_GUID = "order_guid"
   const val ORDER_NUMBER = "order_number"
}
