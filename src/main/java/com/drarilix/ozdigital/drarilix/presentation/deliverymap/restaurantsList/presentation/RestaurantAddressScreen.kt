/*
 * Renders a scrollable list of restaurant address cards and city rows, plus a modal city picker
 * sheet that opens and closes in response to one-shot effects. Screen data comes in through the
 * State holder and is read on each recomposition. User taps go out as RestaurantsListUiEvent
 * values through onEvent, and the caller answers with ShowCityPicker or HideCityPicker on
 * uiEffectFlow. Remembered local state holds the cities from the last picker effect and whether
 * the sheet is shown. The sheet is composed only while that flag is true.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.selmevo.component.YYSkeleton
import com.selmevo.component.text.YYText
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.theme.api.YamiTheme
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.bottomsheet.CityPickerBottomSheet
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.component.AddressListItem
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RestaurantAddressScreen(
    state: State<RestaurantsListUiState>,
    onEvent: (RestaurantsListUiEvent) -> Unit,
    uiEffectFlow: SharedFlow<RestaurantsListUiEffect>
) {
    // With skipPartiallyExpanded set, show() opens the sheet straight to full height instead of
    // stopping at a half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // The State object itself is passed to CityPickerBottomSheet, not its value, so the sheet
    // reads whichever list the latest ShowCityPicker effect stored.
    val cities = remember { mutableStateOf<List<CityMap>>(emptyList()) }
    val showCitySheet = remember { mutableStateOf(false) }
    // Keying on Unit starts this collector once when the screen enters composition. It is
    // cancelled when the screen leaves composition, so effects are handled only while the screen
    // is shown.
    LaunchedEffect(key1 = Unit) {
        uiEffectFlow.collect { effect ->
            when (effect) {
                is RestaurantsListUiEffect.ShowCityPicker -> {
                    // The cities are stored before the flag is raised, so the sheet is first
                    // composed with the new list rather than the previous one.
                    cities.value = effect.cities
                    showCitySheet.value = true
                    // show() suspends until its animation finishes. Launching it separately lets
                    // collect move on to the next effect without waiting.
                    coroutineScope.launch { sheetState.show() }
                }
                // HideCityPicker is matched by equality rather than by type, so it carries no
                // data.
                RestaurantsListUiEffect.HideCityPicker -> {
                    // Clearing the flag removes the ModalBottomSheet from composition at once, so
                    // the launched hide() call may have no visible effect.
                    showCitySheet.value = false
                    coroutineScope.launch { sheetState.hide() }
                }
            }
        }
    }
    if (showCitySheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                showCitySheet.value = false
                coroutineScope.launch { sheetState.hide() }
            },
            sheetState = sheetState
        ) {
            // Selecting a city only sends OnCitySelected and leaves the sheet open. It closes on a
            // later HideCityPicker effect or when the user dismisses it.
            CityPickerBottomSheet(
                cities = cities,
                onCitySelected = { onEvent(RestaurantsListUiEvent.OnCitySelected(it)) },
                onDismissRequest = {
                    showCitySheet.value = false
                    coroutineScope.launch { sheetState.hide() }
                }
            )
        }
    }
    val items = state.value.items
    LazyColumn(
        modifier = Modifier
            .padding(WindowInsets.statusBars.asPaddingValues())
            .padding(WindowInsets.navigationBars.asPaddingValues())
            .padding(horizontal = YamiTheme.sizes.padding16)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(YamiTheme.sizes.padding8),
        contentPadding = PaddingValues(vertical = YamiTheme.sizes.padding16)
    ) {

        // Keys from item.key keep each row's identity stable when the list changes, and LazyColumn
        // throws if two items share a key. Using the item class as contentType lets rows of the
        // same kind reuse each other's composition.
        items(
            count = items.size,
            key = { items[it].key },
            contentType = { items[it]::class },
        ) {
            // A row is selected when its key equals selectedAddress's key. With no selected
            // address, the null key never equals a row's key, so no card is highlighted.
            when (val item = items[it]) {
                is AddressListItem.AddressItem -> AddressCard(
                    isSelected = item.key == state.value.selectedAddress?.key,
                    item = item,
                    onEvent = onEvent
                )

                is AddressListItem.CityItem -> CityCard(item, onEvent)
            }
        }

        // These ten skeleton rows are appended after the real items only while loading is in
        // progress.
        if (state.value.isLoading) repeat(10) {
            // These placeholder items have no key, so Compose tracks them by their position after
            // the real items.
            item {
                YYSkeleton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(YamiTheme.sizes.round16)),
                    loading = state.value.isLoading
                )
            }
        }
    }
}

/**
 * City row: tapping it sends OnCityClicked. Because the name takes all the leftover width via
 * weight, the arrow icon stays at the right edge however long the name is.
 */
@Composable
private fun CityCard(
    item: AddressListItem.CityItem,
    onEvent: (RestaurantsListUiEvent) -> Unit
) {
    Card(
        modifier = Modifier
            .clickable {
                onEvent(RestaurantsListUiEvent.OnCityClicked(item))
            }
            .fillMaxWidth(),
        shape = RoundedCornerShape(YamiTheme.sizes.round16),
        colors = CardDefaults.cardColors(containerColor = YamiTheme.colors.windowBackground)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(YamiTheme.sizes.padding16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            YYText(
                text = item.city,
                modifier = Modifier.weight(1f),
                setting = YamiTheme.fonts.text,
                color = YamiTheme.colors.textColor
            )

            Image(
                imageVector = YamiTheme.icons.arrowVRight,
                contentDescription = "next",
                modifier = Modifier.size(YamiTheme.sizes.size24)
            )
        }
    }
}

/**
 * Address card: when isSelected is true, the background is colorPrimary and the content colour is
 * colorOnPrimary. Otherwise the background is windowBackground and the content colour is
 * textColor. Tapping the card sends OnAddressClicked with the whole item.
 */
@Composable
private fun AddressCard(
    isSelected: Boolean,
    item: AddressListItem.AddressItem,
    onEvent: (RestaurantsListUiEvent) -> Unit
) {
    val containerColor = if (isSelected) {
        YamiTheme.colors.colorPrimary
    } else {
        YamiTheme.colors.windowBackground
    }
    val textColor = if (isSelected) {
        YamiTheme.colors.colorOnPrimary
    } else {
        YamiTheme.colors.textColor
    }
    Card(
        modifier = Modifier
            .clickable {
                onEvent(RestaurantsListUiEvent.OnAddressClicked(item))
            }
            .fillMaxWidth(),
        shape = RoundedCornerShape(YamiTheme.sizes.round16),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        Column(
            modifier = Modifier.padding(YamiTheme.sizes.padding16)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The pin is tinted with the same textColor as the text, so it stays readable on
                // the highlighted background.
                Image(
                    imageVector = YamiTheme.icons.locationPin,
                    contentDescription = null,
                    modifier = Modifier.size(YamiTheme.sizes.size24),
                    colorFilter = ColorFilter.tint(color = textColor)
                )

                Spacer(Modifier.width(YamiTheme.sizes.padding8))

                // weight(1f) limits the address to the width left after the icon and spacer, so
                // long addresses wrap instead of overflowing.
                YYText(
                    text = item.restaurant.address,
                    modifier = Modifier.weight(1f),
                    setting = YamiTheme.fonts.text,
                    color = textColor
                )
            }

            Spacer(Modifier.height(YamiTheme.sizes.size8))

            // Working hours sit on their own line under the address row, with no icon and in the
            // same colour.
            YYText(
                text = item.restaurant.workingTime,
                setting = YamiTheme.fonts.text,
                color = textColor
            )
        }
    }
}
