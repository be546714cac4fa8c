package com.selmevo.core.ui

/**
 * Used to add a decoration to the right or bottom if it's the last item of the list
 * @param spacing Spacing between items
 * @param itemsAmount When there are more than one item per row or column
 * @param orientation Decoration orientation (horizontal or vertical)
 */
class LastItemDecoration(
    private val spacing: Int,
    itemsAmount: Int = 1,
    orientation: DecorationOrientation
) : BaseLastItemDecoration(orientation, itemsAmount) {
    /**
     * The spacing is fixed, and itemsAmount serves as the base class's span count.
     */
    override fun spacing(): Int = spacing
}
