/*
 * Joins a device id with the last three groups of a random UUID.
 */
package unnamed

import java.util.UUID

class RequestIdGenerator {

    fun generate(deviceId: String) = UUID.randomUUID()
        .toString()
        .split("-")
        .let {
            "${deviceId}-${it[2]}-${it[3]}-${it[4]}"
        }
}
