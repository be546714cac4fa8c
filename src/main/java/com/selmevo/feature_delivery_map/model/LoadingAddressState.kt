/*
 * States of loading one address: in progress, failed, or loaded with a core geo address.
 */
package com.selmevo.feature_delivery_map.model

sealed class LoadingAddressState {
    class Address(val address: com.selmevo.core_api.models.geo.Address) : LoadingAddressState()
    object Loading : LoadingAddressState()
    object Error : LoadingAddressState()
}
