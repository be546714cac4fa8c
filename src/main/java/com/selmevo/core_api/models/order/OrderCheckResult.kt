package com.selmevo.core_api.models.order

import com.selmevo.core_api.models.promo.PromoCheckResult

data class OrderCheckResult(
    // Итоговая сумма чека в рублях без учета доставки,скидки, баллов, наценки
    val fullPrice: Double,
    // Скидка в рублях
    val discount: Double,
    // Итоговое количество баллов
    val points: Int,
    // Мин значение, если больше, то это отрицательные баллы
    val pointsUser: Int,
    // Макс начисляение по чеку
    val pointsMax: Int,
    // Минут на доставку = 0
    val delivery: Int,
    // Итоговая сумма чека в рублях+доставка, с учетом скидки, баллов и наценки
    val finalPrice: Double,
    val products: List<ProductCheckResult>,
    val promoCheckResult: PromoCheckResult
)
