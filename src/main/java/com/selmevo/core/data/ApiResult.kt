/*
 * Three outcome values for an API call: error, success or same hash.
 */
package com.selmevo.core.data

enum class ApiResult {
    ERROR,
    SUCCESS,
    SAME_HASH
}
