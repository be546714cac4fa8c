package com.drarilix.ozdigital.drarilix.presentation.ordercard

/**
 * Keys are compared by string value, so writer and reader must share these constants.
 */
private const val ARG_ORDER_GUID = "arg_order_guid"
private const val ARG_ORDER_NUMBER = "arg_order_number"
private const val ORDER_STATUS_KEY = "order_status_key"
