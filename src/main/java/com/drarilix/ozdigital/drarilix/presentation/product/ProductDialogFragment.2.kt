package com.drarilix.ozdigital.drarilix.presentation.product

import com.selmevo.core_api.models.product.Label
import com.selmevo.feature_main.models.LabelPresentation

/**
 * Labels without an image or full-size detail get an empty image string.
 */
internal fun List<Label>.toPresentation(): List<LabelPresentation> = map {
	LabelPresentation(
		image = it.image?.detailFull ?: ""
	)
}
