/*
 * Holds one delivery-style address record that can be serialized with kotlinx.serialization and
 * also passed through an Android Parcel. The Parcel format is positional: writeToParcel writes
 * each field in declaration order, and Creator reads them back in that same order. Any field
 * added, removed or reordered must change both methods together.
 */
package com.selmevo.core_api.models.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class AddressDetails(
    val guid: String,
    val title: String,
    val city: String,
    val cityGuid: String,
    val street: String,
    val house: String,
    val block: String,
    val floor: String,
    val apartment: String,
    val entrance: String,
    val intercom: String,
    val coordinates: Coordinate?,
    val comment: String,
    val isActive: Boolean
) : Parcelable {

    /**
     * The optional coordinate is the only non-string slot in the middle of the sequence, so its
     * flag keeps later reads aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(title)
        parcel.writeString(city)
        parcel.writeString(cityGuid)
        parcel.writeString(street)
        parcel.writeString(house)
        parcel.writeString(block)
        parcel.writeString(floor)
        parcel.writeString(apartment)
        parcel.writeString(entrance)
        parcel.writeString(intercom)
        // Presence flag, then the coordinate inline
        if(coordinates==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            coordinates.writeToParcel(parcel, flags)
        }
        parcel.writeString(comment)
        // The Boolean is stored as an int. The reader treats any nonzero value as true.
        parcel.writeInt(if(isActive)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressDetails> = Creator()
    }

    class Creator : Parcelable.Creator<AddressDetails> {
        override fun createFromParcel(parcel: Parcel): AddressDetails {
            // Arguments are consumed positionally. A flag of 0 yields null coordinates; any other
            // value hands the following bytes to Coordinate's creator. Each !! throws if a string
            // slot reads null.
            return AddressDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt()==0) null else parcelableCreator<Coordinate>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt()!=0
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcel requires when reading arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<AddressDetails?> {
            return arrayOfNulls(size)
        }
    }
}
