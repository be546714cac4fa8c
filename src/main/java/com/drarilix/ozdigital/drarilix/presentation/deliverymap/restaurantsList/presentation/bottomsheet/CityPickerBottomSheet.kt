/*
 * Shows the given cities as a list in a modal bottom sheet and passes the guid of a tapped city to
 * onCitySelected. Tapping a row does not hide the sheet itself, so closing after a pick is up to
 * the caller, and swiping or tapping outside goes to onDismissRequest.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selmevo.component.text.YYText
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.theme.api.YamiTheme

/**
 * The opt-in is needed because ModalBottomSheet and its state factory are experimental Material3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CityPickerBottomSheet(
    cities: MutableState<List<CityMap>>,
    onCitySelected: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The sheet opens straight to full height, with no half-expanded stop in between.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = YamiTheme.colors.windowBackground,
        contentWindowInsets = { BottomSheetDefaults.windowInsets }
    ) {
        // Navigation bar padding keeps the last row from sitting under the system navigation bar.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                YamiTheme.sizes.size16
            )
        ) {
            // The list is read from cities.value during composition, so setting a new list redraws
            // the rows. An empty list gives an empty sheet.
            cities.value.forEach { city ->
                YYText(
                    city.title,
                    setting = YamiTheme.fonts.text,
                    color = YamiTheme.colors.textColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = { onCitySelected(city.cityGuid) }
                        )
                        .padding(
                            vertical = 12.dp
                        )
                        .wrapContentWidth(Alignment.CenterHorizontally)
                )
                // A divider follows every row, including the last one.
                HorizontalDivider(color = YamiTheme.colors.textColor)
            }
        }
    }
}
