package ixvelio.app.remove.screen.anime.effects

import anime.effects.ui.CategoryItemViewModel
import anime.effects.ui.EffectCategory
import anime.effects.ui.EffectSelectionUiModel
import com.airbnb.epoxy.TypedEpoxyController

/** The category strip: one label per category, the selected one marked. */
class CategoryEpoxyController(private val listener: Listener) : TypedEpoxyController<EffectSelectionUiModel>() {

    interface Listener {
        fun onCategorySelected(category: EffectCategory)
    }

    override fun buildModels(data: EffectSelectionUiModel) {
        data.categories.forEach { category ->
            val selected = category == data.selectedCategory
            add(CategoryItemViewModel().apply {
                id(category.categoryName)
                categoryName(category.categoryName)
                itemSelected(selected)
                // The label of the shown category takes no click.
                itemEnabled(!selected)
                clickListener { listener.onCategorySelected(category) }
            })
        }
    }
}
