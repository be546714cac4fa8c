package com.selmevo.theme.impl.utils

import androidx.compose.ui.unit.dp

import com.selmevo.theme.api.Sizes

/**
 * Arguments are positional, so their order must match the SizesImpl constructor exactly.
 */
internal fun makeLightSizes(): Sizes = SizesImpl(
    0.dp, 1.dp, 2.dp, 4.dp, 6.dp,
    8.dp, 10.dp, 12.dp, 16.dp, 20.dp,
    24.dp, 28.dp, 32.dp, 40.dp, 46.dp,
    48.dp, 50.dp, 60.dp, 70.dp,
    1.dp, 2.dp, 4.dp, 6.dp, 8.dp,
    10.dp, 12.dp, 14.dp, 16.dp, 20.dp,
    46.dp,
    1.dp, 2.dp, 4.dp, 6.dp, 8.dp,
    10.dp, 12.dp, 16.dp, Int.MAX_VALUE.dp,
    10.dp
)

/**
 * Night reuses the light sizes, so both themes always share identical values.
 */
internal fun makeNightSizes(): Sizes = makeLightSizes()
