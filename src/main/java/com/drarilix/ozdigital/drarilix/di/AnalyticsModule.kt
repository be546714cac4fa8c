/*
 * Registers the AnalyticsHelper object with Koin as one shared definition.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core_analytics.AnalyticsHelper
import org.koin.dsl.module

val analyticsModule = module {
    single {
        AnalyticsHelper
    }
}
