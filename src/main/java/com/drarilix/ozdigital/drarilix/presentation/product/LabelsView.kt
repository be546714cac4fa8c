package com.drarilix.ozdigital.drarilix.presentation.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selmevo.core.extensions.standardLoad
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.feature_main.models.LabelPresentation
import com.drarilix.ozdigital.drarilix.databinding.LabelViewBinding

/**
 * Shows a product's label sticker: label_view holds one image, which takes the first label with an
 * image and is hidden when there is none.
 */
class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = LabelViewBinding.inflate(LayoutInflater.from(context), this)

    fun setup(labels: List<LabelPresentation>) {
        val imageUrl = labels.firstOrNull { it.imageUrl.isNotBlank() }?.imageUrl
        binding.sticker.updateVisibility(imageUrl != null)
        binding.sticker.standardLoad(imageUrl)
    }
}
