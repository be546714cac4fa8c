/*
 * Exposes one Cicerone's router and navigator holder, plus a CiceroneNavigator bound to
 * navigatorBindings.
 */
package com.drarilix.ozdigital.drarilix.di

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.drarilix.ozdigital.drarilix.navigation.navigatorBindings
import com.drarilix.ozdigital.drarilix.utils.CiceroneNavigator
import org.koin.dsl.binds
import org.koin.dsl.module

val navigationModule = module {
    // Created once at module declaration, so Router and NavigatorHolder always come from the same
    // Cicerone and share its command queue.
    val cicerone = Cicerone.create()

    single<Router> {
        cicerone.router
    }

    single<NavigatorHolder> {
        cicerone.getNavigatorHolder()
    }

    single {
        CiceroneNavigator()
    } binds navigatorBindings
}
