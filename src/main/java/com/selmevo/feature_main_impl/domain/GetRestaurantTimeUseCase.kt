/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.selmevo.feature_main_impl.domain

class GetRestaurantTimeUseCase
