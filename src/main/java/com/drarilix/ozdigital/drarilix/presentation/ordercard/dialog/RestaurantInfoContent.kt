/*
 * Renders the "how to find us" panel from the dialog state: a fixed heading, a rounded 180dp image
 * of the restaurant entrance and then the description. It reads state.value directly, so it
 * recomposes whenever the view model posts a new restaurant. Until a restaurant is loaded,
 * selectedRestaurant is null, and the heading and image slot still render.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.selmevo.component.image.YYAsyncImage
import com.selmevo.component.text.YYText
import com.selmevo.theme.api.YamiTheme

@Composable
fun RestaurantInfoContent(state: State<RestaurantDialogState>) {
    // The with receiver is nullable, which is why every access below goes through this@with?.
    with(state.value.selectedRestaurant) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(YamiTheme.sizes.padding16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            YYText(
                text = "Как нас найти?",
                modifier = Modifier.padding(bottom = YamiTheme.sizes.padding8),
                setting = YamiTheme.fonts.text,
                color = YamiTheme.colors.textColor
            )

            YYAsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(YamiTheme.sizes.round12))
                    .height(180.dp),
                model = this@with?.image?.detail,
                contentDescription = "Фото входа",
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The description is only drawn when a restaurant is present, so an unloaded state
            // shows just the heading, the image slot and the spacer.
            this@with?.description?.let {
                YYText(
                    null,
                    it,
                    setting = YamiTheme.fonts.text,
                    color = YamiTheme.colors.textColor
                )
            }

        }
    }

}
