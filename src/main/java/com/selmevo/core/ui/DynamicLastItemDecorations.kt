package com.selmevo.core.ui

/**
 * Used to add a decoration to the right or bottom if it's the last item of the list
 * @param orientation Decoration orientation (horizontal or vertical)
 * @param spanCount When there are more than one item per row or column
 */
class DynamicLastItemDecorations(
    orientation: DecorationOrientation,
    spanCount: Int = 1,
    private val spacingPx: () -> Int
) : BaseLastItemDecoration(orientation, spanCount) {
    /**
     * The lambda is read on every offset pass, so the spacing may change between layouts.
     */
    override fun spacing(): Int = spacingPx()
}
