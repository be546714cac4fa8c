package com.drarilix.ozdigital.drarilix.presentation.ordercard_toPay

/**
 * Bundle keys for the order number and GUID arguments.
 */
private const val ARG_ORDER_NUMBER = "arg_order_number"
private const val ARG_ORDER_GUID = "arg_order_guid"
