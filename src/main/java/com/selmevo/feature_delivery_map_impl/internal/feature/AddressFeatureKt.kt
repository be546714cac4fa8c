package com.selmevo.feature_delivery_map_impl.internal.feature

import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.feature_delivery_map.model.AddressComplexModel

/**
 * Converts an [AddressDetails] object to an [AddressComplexModel] object.
 *
 * @receiver The [AddressDetails] object to be converted.
 * @return The converted [AddressComplexModel] object.
 */
internal fun AddressDetails.toComplex() = AddressComplexModel(
  guid = guid,
  cityGuid = cityGuid,
  latitude = coordinates?.latitude ?: 0.0,
  longitude = coordinates?.longitude ?: 0.0,
  title = title,
  city = city,
  street = street,
  house = house,
  block = block,
  floor = floor,
  apartment = apartment,
  entrance = entrance,
  intercom = intercom,
  comment = comment,
  isActive = isActive
)
