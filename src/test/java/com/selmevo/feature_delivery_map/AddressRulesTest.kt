/*
 * Checks two address rules from the delivery map model: when an address counts as valid, and how
 * an address state plus restaurant info become a delivery time state. The second rule is checked
 * both for a bare delivery info and for a full address model.
 */
package com.selmevo.feature_delivery_map

import com.selmevo.core_api.models.geo.AddressRestaurantInfo
import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.geo.DeliveryInfo
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.model.isValid
import com.selmevo.feature_delivery_map.model.toDeliveryTimeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The address rules the map's save button and delivery pin rest on. */
class AddressRulesTest {

    /**
     * Its numbers 45 and 90 come back inside ValidZone, and its "10:00" inside the invalid-time
     * message.
     */
    private val restaurant = AddressRestaurantInfo("r-1", 45, 90, "10:00", 700.0)

    /**
     * The defaults give a valid address, so each case below changes exactly one field.
     */
    private fun address(street: String = "Lenina", house: String = "5", state: AddressState? = AddressState.VALID) =
        AddressComplexModel(
            guid = "", title = "", city = "Omsk", cityGuid = "c-1", street = street, house = house, block = "",
            apartment = "", entrance = "", intercom = "", floor = "", comment = "",
            latitude = 55.0, longitude = 73.3, isActive = false, addressState = state,
            addressRestaurantInfo = restaurant,
        )

    @Test
    fun anAddressIsValidOnlyWithStreetHouseAndADeliverableState() {
        // VALID is the only state checked as passing; states other than OUT_OF_ZONE and null are
        // not covered here.
        assertTrue(address().isValid())
        assertFalse(address(house = "").isValid())
        assertFalse(address(street = "").isValid())
        assertFalse(address(state = AddressState.OUT_OF_ZONE).isValid())
        assertFalse(address(state = null).isValid())
    }

    @Test
    fun deliveryTimeStateFollowsTheAddressState() {
        assertEquals(DeliveryTimeState.ValidZone(45, 90), DeliveryInfo(restaurant, AddressState.VALID).toDeliveryTimeState())
        // Without restaurant info, a valid zone falls back to 60 and 60.
        assertEquals(DeliveryTimeState.ValidZone(60, 60), DeliveryInfo(null, AddressState.VALID).toDeliveryTimeState())
        assertEquals(
            DeliveryTimeState.InvalidTimeMessage("10:00"),
            DeliveryInfo(restaurant, AddressState.INVALID_DELIVERY_TIME).toDeliveryTimeState()
        )
        assertEquals(DeliveryTimeState.NoResponseProvider, DeliveryInfo(null, AddressState.NO_RESPONSE_PROVIDER).toDeliveryTimeState())
        assertEquals(DeliveryTimeState.OutOfZone, DeliveryInfo(restaurant, AddressState.OUT_OF_ZONE).toDeliveryTimeState())
        assertEquals(DeliveryTimeState.ValidZone(45, 90), address().toDeliveryTimeState())
        // A model with no state maps to OutOfZone rather than to an error.
        assertEquals(DeliveryTimeState.OutOfZone, address(state = null).toDeliveryTimeState())
    }
}
