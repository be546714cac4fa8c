package com.selmevo.feature_delivery_map.model

/**
 * Modes split on how many addresses exist and whether editing started from ordering.
 */
enum class EditAddressMode {
    // Add new address when there is no another address
    ADD_FIRST_ADDRESS,

    // Add new address, when there is already one or more addresses
    ADD_ANOTHER_ADDRESS,

    // Edit new address, when there is only one address in Ordering flow
    EDIT_FIRST_ADDRESS_FROM_ORDERING,

    // When there is more than one address in list
    EDIT_ANOTHER_ADDRESS;
}
