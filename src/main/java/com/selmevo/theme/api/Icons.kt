/*
 * Lists the vector icons a theme supplies, reached through `YamiTheme.icons`.
 */
package com.selmevo.theme.api

import androidx.compose.ui.graphics.vector.ImageVector

public interface Icons {
    public val locationPin: ImageVector
    public val navigationPin: ImageVector
    public val arrowVLeft: ImageVector
    public val arrowVRight: ImageVector
}
