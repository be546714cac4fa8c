/*
 * A compound view that inflates item_empty_point into itself and fills its image, title and
 * description from resource ids.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.points

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drarilix.ozdigital.drarilix.databinding.ItemEmptyPointBinding

/**
 * One way of earning points on the empty points screen: an image with a title and a description.
 */
class EmptyPointsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ItemEmptyPointBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Set after the binding has inflated the children into this layout, so they are laid out
        // top to bottom.
        orientation = VERTICAL
    }

    /**
     * Takes resource ids only, so callers cannot pass ready-made strings or drawables.
     */
    fun setContent(@DrawableRes image: Int, @StringRes title: Int, @StringRes description: Int) {
        binding.image.setImageResource(image)
        binding.title.setText(title)
        binding.description.setText(description)
    }
}
