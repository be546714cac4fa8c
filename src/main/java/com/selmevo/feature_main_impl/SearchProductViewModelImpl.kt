package com.selmevo.feature_main_impl

import com.selmevo.core_api.models.product.Label
import com.selmevo.feature_main.models.LabelPresentation

internal fun List<Label>.toPresentation(): List<LabelPresentation> {
    return map {
        // Labels without an image get an empty string rather than null.
        LabelPresentation(
            it.image?.detailFull.orEmpty()
        )
    }
}
