/*
 * Extension helpers that configure a RecyclerView: they install a LinearLayoutManager with an
 * adapter, attach spacing, divider and swipe decorations built from dp values and resource ids,
 * and expose scroll positions as a Flow. Each decoration helper adds a new item decoration on
 * every call, so calling one twice stacks two decorations; only lastSpacingPx removes one first.
 * scrollCallback registers its listener while the Flow is collected and removes it on
 * cancellation. spanSizeLookup adapts a plain position-to-span lambda for GridLayoutManager.
 */
package com.selmevo.core.extensions

import android.util.Log

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmevo.core.ui.CustomItemDecoration
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.Direction
import com.selmevo.core.ui.FirstAndLastItemDecoration
import com.selmevo.core.ui.ItemTouchLeftSwipeCallback
import com.selmevo.core.ui.LastItemDecoration
import com.selmevo.core.ui.OrientationMatchingItemDecoration
import com.selmevo.core.ui.SpacingDp
import com.selmevo.core.ui.VerticalListDivider

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun RecyclerView.setupLinearVertical(adapter: RecyclerView.Adapter<*>, reverse: Boolean = false) {
    setupLinear(adapter, LinearLayoutManager.VERTICAL, reverse)
}

// todo: переименовать
fun RecyclerView.setupLinear(
    adapter: RecyclerView.Adapter<*>,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverse: Boolean,
) {
    // The layout manager is set before the adapter, and reverse flips the item order along the
    // chosen orientation.
    layoutManager = LinearLayoutManager(context, orientation, reverse)
    this.adapter = adapter
}

/**
 * setupLinear со stackFromBottom
 */
fun RecyclerView.setupLinear(
    adapter: RecyclerView.Adapter<*>,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverse: Boolean,
    stackFromBottom: Boolean
) {
    // stackFromEnd makes the items fill from the bottom, or the end, when they do not cover the
    // whole view.
    layoutManager = LinearLayoutManager(context, orientation, reverse).apply {
        this.stackFromEnd = stackFromBottom
    }
    this.adapter = adapter
}

/**
 * толщина разделителя через дп
 *
 * @param heightDp
 * @param colorRes цвет разделителя
 * @param direction направление разделителя
 * @param dividerMargin отступ от начала
 * @param dividerOffset и еще какой-то отступ
 */
fun RecyclerView.verticalListDividers(
    heightDp: Int,
    @ColorRes colorRes: Int,
    direction: Direction,
    dividerMargin: Int,
    dividerOffset: Int,
    drawDivider: (Int) -> Boolean = { true },
) {
    // Height, margin and offset are converted from dp to pixels, and the colour is resolved from
    // its resource, before VerticalListDivider receives them; drawDivider is passed through
    // unchanged.
    addItemDecoration(
        VerticalListDivider(
            dividerHeightPx = pxFromDp(heightDp),
            dividerColor = color(colorRes),
            drawDivider = drawDivider,
            direction = direction,
            marginPx = pxFromDp(dividerMargin),
            offsetPx = pxFromDp(dividerOffset)
        )
    )
}

fun RecyclerView.orientationMatchingSpacingDp(
    spacingDp: Int,
    orientation: DecorationOrientation,
    drawSpacing: (Int) -> Boolean = { true }
) {
    // Here spacingDp is passed on in dp without conversion, unlike the other spacing helpers.
    addItemDecoration(OrientationMatchingItemDecoration(spacingDp, orientation, drawSpacing))
}

fun RecyclerView.customSpacingDp(
    spacingDp: SpacingDp,
    drawSpacing: (Int) -> Boolean = { true }
) {
    addItemDecoration(
        CustomItemDecoration(
            spacingDp = spacingDp,
            drawSpacing = drawSpacing
        )
    )
}


fun RecyclerView.firstAndLastSpacingDp(
    firstSpacingDp: Int,
    lastSpacingDp: Int,
    orientation: DecorationOrientation
) {
    addItemDecoration(
        FirstAndLastItemDecoration(
            firstSpacingPx = pxFromDp(firstSpacingDp),
            lastSpacingPx = pxFromDp(lastSpacingDp),
            orientation = orientation
        )
    )
}

/**
 * Removes the last item decoration before adding the new one. With no decoration the index is out
 * of range, which is only logged, and finally still adds the new decoration.
 */
fun RecyclerView.lastSpacingPx(
    spacingDp: Int,
    orientation: DecorationOrientation
) {
    try {
        // Removes whichever decoration was added last, which need not be an earlier
        // LastItemDecoration; with zero decorations the index is -1.
        this.removeItemDecorationAt(itemDecorationCount - 1)
    } catch (e: IndexOutOfBoundsException) {
        Log.e("HOME", e.message.toString())
    } finally {
        addItemDecoration(
            LastItemDecoration(
                spacing = pxFromDp(spacingDp),
                orientation = orientation
            )
        )
    }
}

/**
 * Слушатель прокрутки
 * @return позиция первого полностью видимого элемента
 */
fun RecyclerView.scrollCallback(): Flow<Int?> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Emits null when the layout manager is not a LinearLayoutManager (GridLayoutManager
            // extends it, so grids still emit), and RecyclerView.NO_POSITION when no item is fully
            // visible; the result of trySend is ignored, so a value that cannot be buffered is
            // dropped.
            trySend((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition())
        }
    }

    addOnScrollListener(listener)

    // Suspends until the collector cancels and then unregisters the listener; without awaitClose,
    // callbackFlow fails when its block returns.
    awaitClose { removeOnScrollListener(listener) }
}

/**
 * Свайп элемента влево с иконкой и фоном
 *
 * @param swipeDrawable иконка (правая/левая)
 * @param swipeColor задник (правый/левый)
 * @param canSwiped можно ли свайпать элемент на позиции
 * @param onSwipe обработчик свайпа по позиции
 */
fun RecyclerView.setSwipeItemTouchHelper(
    @DrawableRes swipeDrawable: Int,
    @ColorRes swipeColor: Int,
    canSwiped: (Int) -> Boolean,
    onSwipe: (Int) -> Unit
) {
    // Each call builds a new callback and attaches a new ItemTouchHelper, so repeated calls stack
    // swipe handlers on the same list.
    val itemTouchCallback = ItemTouchLeftSwipeCallback(
        context = context,
        drawable = swipeDrawable,
        backgroundColor = swipeColor,
        canSwipe = canSwiped,
        onSwipe = onSwipe
    )
    val touchHelper = ItemTouchHelper(itemTouchCallback)
    touchHelper.attachToRecyclerView(this)
}

fun spanSizeLookup(spanSize: (Int) -> Int) = object : GridLayoutManager.SpanSizeLookup() {
    // Returns whatever the lambda gives for the adapter position; GridLayoutManager expects a
    // value from 1 up to its span count.
    override fun getSpanSize(position: Int): Int = spanSize(position)
}
