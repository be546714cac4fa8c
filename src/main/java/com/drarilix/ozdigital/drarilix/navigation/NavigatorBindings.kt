/*
 * Gathers the KClass objects of the core Navigator type and eleven feature-module navigator types
 * into one top-level array, so that code needing these types can read them from a single list.
 */
package com.drarilix.ozdigital.drarilix.navigation

import com.selmevo.core.navigation.Navigator
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import com.selmevo.feature_delivery_map.MapNavigator
import com.selmevo.feature_feedback.FeedbackNavigator
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_online_payment.deps.OnlinePaymentNavigator
import com.selmevo.feature_order.navigator.BonusPointsNavigator
import com.selmevo.feature_order.navigator.OrderNavigator
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_sbp_payment.deps.SbpPaymentNavigator
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.drarilix.ozdigital.feature_initialization.dependencies.InitializationNavigator
import kotlin.reflect.KClass

/**
 * The star projection lets classes of unrelated types share one array. A navigator type from a
 * feature module is included only once its class is added to this list.
 */
val navigatorBindings: Array<KClass<*>> = arrayOf(
    Navigator::class,
    InitializationNavigator::class,
    MapNavigator::class,
    MainCatalogNavigator::class,
    ProfileNavigator::class,
    OrderCardNavigator::class,
    OnlinePaymentNavigator::class,
    SbpPaymentNavigator::class,
    OrderNavigator::class,
    ChatNavigator::class,
    BonusPointsNavigator::class,
    FeedbackNavigator::class
)
