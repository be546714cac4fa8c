/*
 * Converts a parsed city response into the domain CityMap. Absent text and list fields become
 * empty, absent flags become false, and the center and today's hours stay null when missing. The
 * list overload converts each element in order.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city

import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.geo.TimeInterval

internal fun CityResponse.toDomain(): CityMap = CityMap(
    cityGuid = cityGuid.orEmpty(),
    title = title.orEmpty(),
    email = email.orEmpty(),
    phoneFormat = phoneFormat.orEmpty(),
    cordsCenter = cordsCenter?.let { center -> Coordinate(latitude = center[0], longitude = center[1]) },
    map = map?.toDomain().orEmpty(),
    isDefault = isDefault == true,
    isWorking = isWorking == true,
    mapNight = mapNight?.toDomain().orEmpty(),
    phone = phone.orEmpty(),
    workingTime = workingTime.orEmpty(),
    workingToday = workingToday?.toDomain(),
    timeZone = timeZone.orEmpty()
)

internal fun List<CityResponse>.toDomain(): List<CityMap> = map {
    it.toDomain()
}
