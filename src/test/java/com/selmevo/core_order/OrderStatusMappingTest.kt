/*
 * Checks that the OrderStatus enum has exactly the names of OrderStatusPresentationType, and that
 * every server StatusType reaches an OrderStatus through toPresentationStatusType followed by a
 * lookup by name.
 */
package com.selmevo.core_order

import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.ordercard.order_status.StatusType.Companion.toPresentationStatusType
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderStatusMappingTest {

    @Test
    fun orderStatusHasTheValuesOfThePresentationType() {
        assertEquals(
            OrderStatusPresentationType.values().map { it.name }.toSet(),
            OrderStatus.values().map { it.name }.toSet()
        )
    }

    @Test
    fun everyServerStatusReachesAnOrderStatus() {
        // valueOf throws on a missing name, so building this map already checks every StatusType.
        val mapped = StatusType.values().associateWith { OrderStatus.valueOf(it.toPresentationStatusType().name) }
        assertEquals(OrderStatus.ON_WAY, mapped[StatusType.ON_WAY])
        assertEquals(OrderStatus.CANCELLED, mapped[StatusType.REJECTED])
        assertEquals(OrderStatus.CANCELLED, mapped[StatusType.REFUSED])
        // An unknown server name maps to UNCONFIRMED.
        assertEquals(OrderStatus.UNCONFIRMED, OrderStatus.valueOf(StatusType.getByName("unknown").toPresentationStatusType().name))
    }
}
