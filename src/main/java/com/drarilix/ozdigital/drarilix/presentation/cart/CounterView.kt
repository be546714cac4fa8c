/*
 * A compound view that shows a count between decrement and increment buttons. Clicks are forwarded
 * to the caller's lambdas, and setState pushes the count text and each button's enabled flag from
 * a CounterState.
 */
package com.drarilix.ozdigital.drarilix.presentation.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmevo.core.ui.views.loading_button.counter.CounterState
import com.drarilix.ozdigital.drarilix.databinding.LayoutCounterViewBinding

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = LayoutCounterViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * If left null, a click does nothing. The view never changes the count itself, so the caller
     * must call setState after handling a click.
     */
    var increment: (() -> Unit)? = null
    var decrement: (() -> Unit)? = null

    init {
        binding.decrementButton.setOnClickListener { decrement?.invoke() }
        binding.incrementButton.setOnClickListener { increment?.invoke() }
    }

    fun setState(state: CounterState) {
        binding.apply {
            count.text = state.text
            decrementButton.isEnabled = state.canDecrement
            incrementButton.isEnabled = state.canIncrement
        }
    }

}
