/*
 * Exercises catalog code against fakes: the product dialog, a section screen, the web page
 * fragment, search retry and the story sequence. Before each test, Koin is started with a
 * CartFeature over a fake DAO, the shared products provider and the web view model; after each
 * test it is stopped. Cart inserts are recorded in addedToCart, which the cart tests compare
 * against. The products provider answers with one roll in a rolls category under a top-level menu,
 * and its search fails once before succeeding.
 */
package com.selmevo.feature_main_impl

import android.app.Application
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.web_view.WebViewFragment
import com.selmevo.core.data.DataState
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.product.Measurement
import com.selmevo.core_api.models.product.Topping
import com.selmevo.core_api.models.stories.StoryCoreModel
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_cart.internal.database.CartDao
import com.selmevo.core_cart.internal.feature.CartFeature
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.models.SearchResult
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_main.dependencies.SavedAddressProvider
import com.selmevo.feature_main.models.SearchProductAdapterPresentation
import com.selmevo.feature_main.models.SectionProductPresentation
import com.selmevo.feature_main.models.SubsectionPresentation
import com.selmevo.feature_main_impl.internal.StoriesFeature
import com.selmevo.feature_main_impl.internal.StoryItemProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogJobsTest {

    /**
     * Holds, for each insert, the first and third insert arguments. The assertions below expect
     * them to be the product guid and its topping guids.
     */
    private val addedToCart = mutableListOf<Pair<Any?, Any?>>()

    /**
     * Base price 300, with two toppings: cheese costs 50 and sauce has no price.
     */
    private val roll = ProductComplexModel(
        guid = "roll", title = "Roll", categoryGuid = "rolls", parentGuid = "menu", description = null,
        ingredients = null, sort = 0, price = 300.0, priceWithDiscount = null, measurement = null, image = null,
        labels = null, nutrients = null, toppings = listOf(topping("cheese", 50.0), topping("sauce", null)),
        sushiComboCount = 0.0, isFavorite = false, isStopped = false
    )

    private fun topping(guid: String, price: Double?) = Topping(
        guid = guid, title = guid, description = "", sort = 0, price = price, measurement = Measurement(10.0, "g"),
        images = emptyList(), amount = 0, defaultAmount = 0, minAmount = 0, maxAmount = 1, creationTimestamp = 0,
        isStopped = false, isEnabled = true, isRequired = false
    )

    private fun category(guid: String, parentGuid: String) = Category(
        guid = guid, cityGuid = "city", lang = "ru", parentGuid = parentGuid, title = guid, sort = 0,
        isVisible = true, validTimeInterval = null, images = emptyList()
    )

    /**
     * Counts searchProducts calls. JUnit creates a new test instance per test method, so the count
     * starts at 0 in every test.
     */
    private var searchCalls = 0

    private val productsProvider: ProductsProvider = fake(
        "getProducts" to flowOf(DataState.Success(listOf(roll))),
        "getCategories" to flowOf(DataState.Success(listOf(category("menu", ""), category("rolls", "menu")))),
        "getRecommendations" to flowOf(DataState.Initial),
        // The first search fails, the next ones find the roll.
        "searchProducts" to Answer {
            // The post-increment compares the old value, so call 0 returns an error and calls 1
            // onward succeed.
            if (searchCalls++ == 0) DataState.Error<SearchResult>(Throwable()) else DataState.Success(SearchResult(listOf("roll")))
        },
    )

    @Before
    fun setUp() {
        val cartDao: CartDao = fake(
            "getCartProductsFlow" to flowOf(emptyList<Any>()),
            "insertProductWithComponents" to Answer { args -> addedToCart += args[0] to args[2] },
        )
        startKoin {
            modules(module {
                single { CartFeature(cartDao) }
                single { productsProvider }
                viewModel { WebViewViewModel(fake()) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun productDialogAddsTheProductWithCheckedToppingsAtTheirTotalPrice() = runBlocking {
        val viewModel = ProductViewModelImpl("roll", CartProvider(), fake())
        viewModel.checkTopping("cheese")
        viewModel.checkTopping("sauce")

        // 300 for the roll plus 50 for cheese, with sauce adding nothing since its price is null,
        // gives 350.
        assertEquals(350, viewModel.totalPriceFlow.first())
        viewModel.addToCart {}
        assertEquals(listOf<Pair<Any?, Any?>>("roll" to listOf("cheese", "sauce")), addedToCart)
    }

    @Test
    fun sectionShowsItsProductsAndAddsOneToTheCart() = runBlocking {
        val viewModel = SectionViewModelImpl(
            "menu", null, fake(), CartProvider(), fake("getCalculatedCartProductsFlow" to flowOf(DataState.Initial))
        )
        // first with a predicate skips any earlier emission that has no product row and suspends
        // until one does.
        val products = viewModel.productsFlow.first { items -> items.any { it is SectionProductPresentation.Product } }
        assertEquals(
            listOf("roll"),
            products.filterIsInstance<SectionProductPresentation.Product>().map { it.guid }
        )
        assertEquals(
            listOf("rolls"),
            viewModel.subsectionsFlow.first().filterIsInstance<SubsectionPresentation.Subsection>().map { it.guid }
        )

        viewModel.addToCart("roll")
        // Adding from the section passes an empty topping list even though the roll offers two
        // toppings.
        assertEquals(listOf<Pair<Any?, Any?>>("roll" to emptyList<String>()), addedToCart)
    }

    @Test
    fun webPageLoadsTheAddressFromItsStringResource() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_DrariLix)
        val activity = controller.setup().get()
        // Both arguments are the same string resource, so the assertion holds whichever one the
        // fragment loads.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WebViewFragment.create(R.string.label_story_open_section, R.string.label_story_open_section))
            .commitNow()

        val webView = activity.findViewById<WebView>(R.id.webView)
        // lastLoadedUrl is Robolectric's record of the last URL passed to loadUrl.
        assertEquals(activity.getString(R.string.label_story_open_section), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun searchRetryRunsTheQueryAgain() = runBlocking {
        val address = AddressComplexModel(
            guid = "a", title = "", city = "", cityGuid = "city", street = "", house = "", block = "", apartment = "",
            entrance = "", intercom = "", floor = "", comment = "", latitude = 0.0, longitude = 0.0, isActive = true
        )
        val viewModel = SearchProductViewModelImpl(
            productsProvider, CartProvider(), fake(), fake("getSavedAddress" to address), fake()
        )
        // The launched init first runs when the test body suspends, within the same runBlocking
        // scope. It is cancelled at the end so runBlocking can return.
        val init = launch { viewModel.init() }
        viewModel.updateSearchQuery("roll")
        // The first searchProducts call fails, so a network error row is awaited.
        viewModel.searchResultFlow.first { items -> items.any { it is SearchProductAdapterPresentation.ErrorNetworkItem } }

        // refresh is expected to rerun the same query, which reaches the second, succeeding
        // searchProducts call.
        viewModel.refresh()
        val found = viewModel.searchResultFlow.first { items -> items.any { it is SearchProductAdapterPresentation.Product } }
        assertEquals(
            listOf("roll"),
            found.filterIsInstance<SearchProductAdapterPresentation.Product>().map { it.productGuid }
        )
        init.cancel()
    }

    @Test
    fun storiesCloseAfterTheLastStory() = runBlocking {
        // The fake API returns two stories, and the address fake gives city "city", so refresh
        // loads a count of 2.
        val feature = StoriesFeature(
            apiProvider = fake<ApiProvider>(
                "getStories" to Result.Success(listOf(StoryCoreModel(storyGuid = "a"), StoryCoreModel(storyGuid = "b")))
            ),
            savedAddressProvider = fake<SavedAddressProvider>("getCityGuidFlow" to flowOf("city")),
            logger = fake<Logger>(),
        )
        feature.refresh()
        assertEquals(2, feature.storiesCount)

        val provider = StoryItemProvider(fake<StoriesProvider>("getStoriesFlow" to feature.stories), this, feature)
        provider.resetTimer(1)
        // After the timer is paused, the test moves forward only by calling setNextStory itself.
        provider.pauseTimer()
        // UNDISPATCHED runs the collector up to its first suspension at once, so it already waits
        // on showAllStoriesFLow before setNextStory runs. If nothing is emitted, join never
        // returns.
        val shownAll = launch(start = CoroutineStart.UNDISPATCHED) { provider.showAllStoriesFLow.first() }
        provider.setNextStory()
        shownAll.join()
    }
}
