/*
 * Extension functions carry saved addresses from AddressDetails into MyAddressDomainModel, and
 * from there into MyAddressItem list rows, copying every field one to one; the JvmName sets the
 * Java class that holds them.
 */
@file:JvmName("MyAddressDomainModelKt")

package com.selmevo.feature_user.model.my_addresses

import com.selmevo.core_api.models.geo.AddressDetails

/**
 * Maps each element in order, so the result has the same size and order as the input, and an empty
 * list gives an empty list.
 */
fun List<AddressDetails>.toMyAddressDomainModel(): List<MyAddressDomainModel> {
    return map {
        MyAddressDomainModel(
            guid = it.guid,
            title = it.title,
            city = it.city,
            cityGuid = it.cityGuid,
            street = it.street,
            house = it.house,
            block = it.block,
            floor = it.floor,
            apartment = it.apartment,
            entrance = it.entrance,
            intercom = it.intercom,
            coordinates = it.coordinates,
            comment = it.comment,
            isActive = it.isActive
        )
    }
}

fun List<MyAddressDomainModel>.toMyAddressesPresentation(): List<MyAddressesAdapterPresentation.MyAddressItem> {
    return map {
        // Fields are passed by name, so the order here, which differs from the domain model's, has
        // no effect.
        MyAddressesAdapterPresentation.MyAddressItem(
            isActive = it.isActive,
            guid = it.guid,
            title = it.title,
            city = it.city,
            cityGuid = it.cityGuid,
            street = it.street,
            house = it.house,
            block = it.block,
            floor = it.floor,
            entrance = it.entrance,
            apartment = it.apartment,
            intercom = it.intercom,
            coordinates = it.coordinates,
            comment = it.comment,
        )
    }
}
