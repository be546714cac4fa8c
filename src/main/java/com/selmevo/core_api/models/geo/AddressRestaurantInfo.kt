/*
 * Holds one restaurant's delivery figures for an address and lets it travel between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the same fields in
 * the same order and types, since the parcel is read back by position.
 */
package com.selmevo.core_api.models.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AddressRestaurantInfo(
	val restaurantGuid: String,
	val deliveryTime: Int,
	val deliveryTimeDefer: Int,
	val openingTime: String?,
	val minPrice: Double,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(restaurantGuid)
		dest.writeInt(deliveryTime)
		dest.writeInt(deliveryTimeDefer)
		dest.writeString(openingTime)
		dest.writeDouble(minPrice)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AddressRestaurantInfo> = Creator()
	}
	
	class Creator : Parcelable.Creator<AddressRestaurantInfo> {
		override fun createFromParcel(parcel: Parcel): AddressRestaurantInfo {
			// Reads the fields back in the order writeToParcel wrote them. A null restaurantGuid
			// throws here because of the non-null assertion, while openingTime may stay null.
			return AddressRestaurantInfo(
				restaurantGuid = parcel.readString()!!,
				deliveryTime = parcel.readInt(),
				deliveryTimeDefer = parcel.readInt(),
				openingTime = parcel.readString(),
				minPrice = parcel.readDouble(),
			)
		}
		
		override fun newArray(size: Int): Array<AddressRestaurantInfo?> {
			return arrayOfNulls(size)
		}
	}
	
}
