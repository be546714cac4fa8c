/*
 * Lists category constants, each carrying a fixed display title string; nothing here applies the
 * exclusion itself.
 */
package com.selmevo.feature_main_impl.enums

enum class ExcludeCategories(val title: String) {
    YAMI_CASE("Yami Case"),
    BREAKFAST("Завтраки"),
    DRINKS("Напитки"),
    ICE_CREAM("Мороженое"),
    SIDE_DISHES("Гарниры"),
    KIDS_MENU("Детское меню"),
    PANCAKES("Блины"),
    TOPPINGS("Топпинги")
}
