/*
 * Defines the address model that moves between delivery map screens, and converts it to and from
 * the API's address types. Converting from Address fills every missing text field, coordinate and
 * flag with a default, so the model never holds null text. Two parallel mappers turn the address
 * state of a DeliveryInfo or of this model into a DeliveryTimeState, using 60 for any missing
 * delivery time. The model is both kotlinx-serializable and a hand-written Parcelable, so the
 * write order in writeToParcel and the read order in Creator must stay identical.
 */
package com.selmevo.feature_delivery_map.model

import android.os.Parcel
import android.os.Parcelable
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.AddressRestaurantInfo
import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.geo.AddressState.Companion.isValid
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.geo.DeliveryInfo
import kotlinx.serialization.Serializable


/**
 * Copies every text field and isActive across, and packs latitude and longitude into one
 * Coordinate. addressState, addressRestaurantInfo, selectedRestaurant and isPickUp are not carried
 * into AddressDetails.
 */
internal fun AddressComplexModel.toAddressDetails() = AddressDetails(
    guid = guid,
    title = title,
    city = city,
    cityGuid = cityGuid,
    street = street,
    house = house,
    block = block,
    floor = floor,
    apartment = apartment,
    entrance = entrance,
    intercom = intercom,
    coordinates = Coordinate(latitude, longitude),
    comment = comment,
    isActive = isActive
)


/**
 * When addressDetails is null, every text field becomes empty, both coordinates become 0.0 and
 * isActive becomes false. addressState and addressRestaurantInfo still come from the Address, and
 * selectedRestaurant and isPickUp keep their defaults.
 */
internal fun Address.toAddressComplexModel() = AddressComplexModel(
    guid = addressDetails?.guid.orEmpty(),
    cityGuid = addressDetails?.cityGuid.orEmpty(),
    latitude = addressDetails?.coordinates?.latitude ?: 0.0,
    longitude = addressDetails?.coordinates?.longitude ?: 0.0,
    title = addressDetails?.title.orEmpty(),
    city = addressDetails?.city.orEmpty(),
    street = addressDetails?.street.orEmpty(),
    house = addressDetails?.house.orEmpty(),
    block = addressDetails?.block.orEmpty(),
    floor = addressDetails?.floor.orEmpty(),
    apartment = addressDetails?.apartment.orEmpty(),
    entrance = addressDetails?.entrance.orEmpty(),
    intercom = addressDetails?.intercom.orEmpty(),
    comment = addressDetails?.comment.orEmpty(),
    isActive = addressDetails?.isActive ?: false,
    addressState = addressState,
    addressRestaurantInfo = addressRestaurantInfo
)

/**
 * VALID goes through checkIsValid to ValidZone, and NO_RESPONSE_PROVIDER and INVALID_DELIVERY_TIME
 * each get their own state. Any other value falls to OutOfZone. InvalidTimeMessage carries
 * openingTime, which is null whenever addressRestaurantInfo is null.
 */
internal fun DeliveryInfo.toDeliveryTimeState() = when (this.addressState) {
    AddressState.VALID -> checkIsValid()
    AddressState.NO_RESPONSE_PROVIDER -> DeliveryTimeState.NoResponseProvider
    AddressState.INVALID_DELIVERY_TIME -> DeliveryTimeState.InvalidTimeMessage(this.addressRestaurantInfo?.openingTime)
    else -> DeliveryTimeState.OutOfZone
}

/**
 * Each delivery time falls back to 60 when the restaurant info or that time is missing. For
 * example, a null addressRestaurantInfo gives ValidZone(60, 60).
 */
private fun DeliveryInfo.checkIsValid() = when (this.addressState) {
    AddressState.VALID -> DeliveryTimeState.ValidZone(
        deliveryTime = addressRestaurantInfo?.deliveryTime ?: 60,
        deliveryTimeDefer = addressRestaurantInfo?.deliveryTimeDefer ?: 60
    )
    else -> DeliveryTimeState.OutOfZone
}

/**
 * Applies the same mapping as the DeliveryInfo version to this model's own addressState and
 * addressRestaurantInfo. Keep the two in step so both sources yield the same DeliveryTimeState.
 */
internal fun AddressComplexModel.toDeliveryTimeState() = when (this.addressState) {
    AddressState.VALID -> checkIsValid()
    AddressState.NO_RESPONSE_PROVIDER -> DeliveryTimeState.NoResponseProvider
    AddressState.INVALID_DELIVERY_TIME -> DeliveryTimeState.InvalidTimeMessage(this.addressRestaurantInfo?.openingTime)
    else -> DeliveryTimeState.OutOfZone
}

/**
 * Uses 60 as the fallback for each time when restaurant info or the time is missing. Any state
 * other than VALID gives OutOfZone.
 */
private fun AddressComplexModel.checkIsValid() =
    if (this.addressState == AddressState.VALID)
        DeliveryTimeState.ValidZone(
            deliveryTime = addressRestaurantInfo?.deliveryTime ?: 60,
            deliveryTimeDefer = addressRestaurantInfo?.deliveryTimeDefer ?: 60
        )
    else DeliveryTimeState.OutOfZone

/**
 * True only when house and street are both non-empty and addressState is non-null and passes
 * AddressState.isValid. A null addressState gives false.
 */
internal fun AddressComplexModel.isValid() : Boolean {
    return if (this.house.isNotEmpty() && this.street.isNotEmpty() && this.addressState?.isValid() == true) true else false
}

/**
 * Carries an address together with its delivery check result, chosen restaurant and pick-up flag.
 * addressState defaults to INVALID, so a newly built model maps to OutOfZone in
 * toDeliveryTimeState.
 */
@Serializable
data class AddressComplexModel (
    val guid: String,
    val title: String,

    val city: String,
    val cityGuid: String,
    val street: String,
    val house: String,
    val block: String,
    val apartment: String,
    val entrance: String,
    val intercom: String,
    val floor: String,
    val comment: String,

    val latitude: Double,
    val longitude: Double,

    val isActive: Boolean,

    val addressState: AddressState? = AddressState.INVALID,
    val addressRestaurantInfo: AddressRestaurantInfo? = null,
    val selectedRestaurant: RestaurantDomain? = null,
    val isPickUp: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back exactly. Adding or
     * reordering a field here without the same change there shifts and corrupts every field after
     * it. Booleans are stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(title)
        dest.writeString(city)
        dest.writeString(cityGuid)
        dest.writeString(street)
        dest.writeString(house)
        dest.writeString(block)
        dest.writeString(apartment)
        dest.writeString(entrance)
        dest.writeString(intercom)
        dest.writeString(floor)
        dest.writeString(comment)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(if (isActive) 1 else 0)

        // A leading 1 or 0 marks whether the state name follows, so a null state round-trips as
        // null instead of reaching valueOf.
        if (addressState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(addressState.name)
        }

        // Both nested values are written as Parcelables and read back with this class's class
        // loader. Either one may be null.
        dest.writeParcelable(addressRestaurantInfo, flags)
        dest.writeParcelable(selectedRestaurant, flags)
        dest.writeInt(if (isPickUp) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressComplexModel> = Creator()
    }

    class Creator : Parcelable.Creator<AddressComplexModel> {
        /**
         * Reads in the same order as writeToParcel. Text fields are unwrapped with !!, so a null
         * string in any of those positions throws NullPointerException. A state name that is not
         * in AddressState makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): AddressComplexModel {
            return AddressComplexModel(
                guid = parcel.readString()!!,
                title = parcel.readString()!!,
                city = parcel.readString()!!,
                cityGuid = parcel.readString()!!,
                street = parcel.readString()!!,
                house = parcel.readString()!!,
                block = parcel.readString()!!,
                apartment = parcel.readString()!!,
                entrance = parcel.readString()!!,
                intercom = parcel.readString()!!,
                floor = parcel.readString()!!,
                comment = parcel.readString()!!,
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                isActive = (parcel.readInt() != 0),
                addressState = if (parcel.readInt() == 0) null else AddressState.valueOf(parcel.readString()!!),
                addressRestaurantInfo = parcel.readParcelable(AddressComplexModel::class.java.classLoader),
                selectedRestaurant = parcel.readParcelable(AddressComplexModel::class.java.classLoader),
                isPickUp = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<AddressComplexModel?> {
            return arrayOfNulls(size)
        }
    }
}
