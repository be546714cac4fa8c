/*
 * Lists the text styles a theme must supply, each as a FontSetting, reached through
 * `YamiTheme.fonts`.
 */
package com.selmevo.theme.api

import com.selmevo.theme.api.utils.FontSetting

public interface Fonts {

    public val title: FontSetting

    public val smallTitle: FontSetting

    public val text: FontSetting

    public val smallInfo: FontSetting

    public val h1: FontSetting

    public val placeholder: FontSetting

    public val link: FontSetting

    public val button: FontSetting

    public val monospace: FontSetting
}
