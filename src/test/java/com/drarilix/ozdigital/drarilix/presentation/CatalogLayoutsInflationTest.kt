/*
 * Builds one themed inflater and a FrameLayout parent, then inflates each catalog-area binding in
 * turn through its generated inflate method and asserts its root is non-null. Each generated bind
 * throws on an absent required id and casts the root, so any mismatch between a layout and its
 * binding surfaces as an exception that fails the test. The inflater, parent and factory list are
 * all created inside the test method.
 */
package com.drarilix.ozdigital.drarilix.presentation

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.*
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout of the catalog, product, search, stories, web page and cart screens inflates with the
 * app theme and binds all the views its binding looks up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogLayoutsInflationTest {

    @Test
    fun catalogAndCartLayoutsInflateWithTheAppTheme() {
        // The wrapper applies Theme_DrariLix so attributes the layouts take from the theme
        // resolve; Robolectric supplies the application context, a plain Application as set by the
        // Config annotation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DrariLix)
        val inflater = LayoutInflater.from(context)
        // Serves only to build LayoutParams for each root; attachToParent is false in every entry,
        // so it stays empty.
        val parent = FrameLayout(context)
        // The lambdas return different binding classes, so the element type is a function
        // returning their common supertype ViewBinding, which lets root be read in forEach.
        // Entries run in list order, and the first exception ends the test, so later layouts go
        // unchecked until it is resolved.
        listOf(
            { DialogEmergencyMessageBinding.inflate(inflater, parent, false) },
            { DialogProductBinding.inflate(inflater, parent, false) },
            { FragmentCartBinding.inflate(inflater, parent, false) },
            { FragmentHomeBinding.inflate(inflater, parent, false) },
            { FragmentSearchBinding.inflate(inflater, parent, false) },
            { FragmentSectionBinding.inflate(inflater, parent, false) },
            { FragmentStoriesBinding.inflate(inflater, parent, false) },
            { FragmentStoryItemBinding.inflate(inflater, parent, false) },
            { FragmentWebviewBinding.inflate(inflater, parent, false) },
            { ItemCartOptionsBinding.inflate(inflater, parent, false) },
            { ItemCartProductBinding.inflate(inflater, parent, false) },
            { ItemCartStoplistButtonBinding.inflate(inflater, parent, false) },
            { ItemCartStoplistHeaderBinding.inflate(inflater, parent, false) },
            { ItemCartStoplistProductBinding.inflate(inflater, parent, false) },
            { ItemCartSummaryBinding.inflate(inflater, parent, false) },
            { ItemCartSushiOptionsBinding.inflate(inflater, parent, false) },
            { ItemCategoryBinding.inflate(inflater, parent, false) },
            { ItemCategoryLoadingBinding.inflate(inflater, parent, false) },
            { ItemErrorNetworkBinding.inflate(inflater, parent, false) },
            { ItemErrorServerBinding.inflate(inflater, parent, false) },
            { ItemLoadingBinding.inflate(inflater, parent, false) },
            { ItemNutrientBinding.inflate(inflater, parent, false) },
            { ItemProductBinding.inflate(inflater, parent, false) },
            { ItemProductLoadingBinding.inflate(inflater, parent, false) },
            { ItemSearchRecomendationBinding.inflate(inflater, parent, false) },
            { ItemSearchRecomendationsBinding.inflate(inflater, parent, false) },
            { ItemSearchResultCategoryBinding.inflate(inflater, parent, false) },
            { ItemSearchResultProductBinding.inflate(inflater, parent, false) },
            { ItemSearchSuggestionBinding.inflate(inflater, parent, false) },
            { ItemSliderLoadingBinding.inflate(inflater, parent, false) },
            { ItemSliderOfferBinding.inflate(inflater, parent, false) },
            { ItemSliderOrderBinding.inflate(inflater, parent, false) },
            { ItemStoryTabBinding.inflate(inflater, parent, false) },
            { ItemSubcategoryBinding.inflate(inflater, parent, false) },
            { ItemSubcategoryLoadingBinding.inflate(inflater, parent, false) },
            { ItemTitleBinding.inflate(inflater, parent, false) },
            { ItemToppingBinding.inflate(inflater, parent, false) },
            { LayoutInfoHomeMessageBinding.inflate(inflater, parent, false) },
        ).forEach { inflate -> assertNotNull(inflate().root) }
    }
}
