/*
 * Builds one list-row delegate per NutrientsPresentation subtype, all inflating the same nutrient
 * row layout and filling it through displayInfo. A Measurement row shows its own value and unit,
 * while the calories, fats, proteins and carbohydrates rows pair the item value with a fixed label
 * from string resources. The delegates are meant to be registered together in one adapter over a
 * NutrientsPresentation list, where each item is bound by the delegate whose type matches it.
 */
package com.drarilix.ozdigital.drarilix.presentation.product

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_main.models.NutrientsPresentation
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemNutrientBinding

/**
 * The explicit this is needed because the parameters shadow the binding's view properties of the
 * same names.
 */
fun ItemNutrientBinding.displayInfo(nutrientValue: String, label: String) {
    this.nutrientValue.text = nutrientValue
    this.label.text = label
}

/**
 * The layout is inflated with attachToRoot false because RecyclerView attaches each row to the
 * parent itself.
 */
fun nutrientMeasurementItem() = adapterDelegateViewBinding<NutrientsPresentation.Measurement, NutrientsPresentation, ItemNutrientBinding>(
    viewBinding = { layoutInflater, root -> ItemNutrientBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        // The unit string goes into the label view, so this row has no resource label.
        binding.displayInfo(item.value, item.unit)
    }
}

fun nutrientCaloriesItem() = adapterDelegateViewBinding<NutrientsPresentation.Calories, NutrientsPresentation, ItemNutrientBinding>(
    viewBinding = { layoutInflater, root -> ItemNutrientBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        // getString resolves against the row's context at every bind, so the label follows the
        // current locale.
        binding.displayInfo(item.value, getString(R.string.label_calories))
    }
}

fun nutrientFatsItem() = adapterDelegateViewBinding<NutrientsPresentation.Fats, NutrientsPresentation, ItemNutrientBinding>(
    viewBinding = { layoutInflater, root -> ItemNutrientBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        binding.displayInfo(item.value, getString(R.string.label_fats))
    }
}

fun nutrientProteinsItem() = adapterDelegateViewBinding<NutrientsPresentation.Proteins, NutrientsPresentation, ItemNutrientBinding>(
    viewBinding = { layoutInflater, root -> ItemNutrientBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        binding.displayInfo(item.value, getString(R.string.label_proteins))
    }
}

fun nutrientCarbohydratesItem() = adapterDelegateViewBinding<NutrientsPresentation.Carbohydrates, NutrientsPresentation, ItemNutrientBinding>(
    viewBinding = { layoutInflater, root -> ItemNutrientBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        binding.displayInfo(item.value, getString(R.string.label_carbohydrates))
    }
}
