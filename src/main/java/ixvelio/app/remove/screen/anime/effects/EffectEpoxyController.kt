/*
 * Builds the effect pager out of two adapters. EffectPagesAdapter makes one page per category, and
 * each page is an EpoxyRecyclerView grid run by its own EffectEpoxyController. Setting categories
 * rebinds every page, and binding a page hands its controller that page's category so it rebuilds
 * its models. Clicks from all pages reach the one onEffectClick passed in.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.effects.ui.AnimeEffectItemViewModel
import anime.effects.ui.EffectCategory
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import ixvelio.app.remove.data.Effect

/** One page of the effect pager: the effects of one category, [COLUMNS] to a row. */
class EffectEpoxyController(private val onEffectClick: (Effect) -> Unit) : TypedEpoxyController<EffectCategory>() {

    override fun buildModels(data: EffectCategory) {
        data.effects.forEachIndexed { index, effect ->
            add(AnimeEffectItemViewModel().apply {
                // The id is the category name plus the index, for example "Cartoon/1". It stays
                // unique within a page even when two effects compare equal.
                id("${data.categoryName}/$index")
                effect(effect)
                clickListener { onEffectClick(effect) }
                // A span of 1 out of COLUMNS = 2 places two effects on each row.
                spanSizeOverride { _, _, _ -> 1 }
            })
        }
    }

    companion object {
        const val COLUMNS = 2
    }
}

/** The effect pager's pages, one per category, in the order of the category strip. */
class EffectPagesAdapter(private val onEffectClick: (Effect) -> Unit) : RecyclerView.Adapter<EffectPagesAdapter.Page>() {

    class Page(val list: EpoxyRecyclerView, val controller: EffectEpoxyController) : RecyclerView.ViewHolder(list)

    var categories: List<EffectCategory> = emptyList()
        set(value) {
            /**
             * updateUi assigns this on every state, so an equal list must not reset the whole
             * pager.
             */
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
        // The page is built in code and sized MATCH_PARENT, because a pager driven by a
        // RecyclerView.Adapter expects each page to fill it.
        val list = EpoxyRecyclerView(parent.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val controller = EffectEpoxyController(onEffectClick)
        list.layoutManager = GridLayoutManager(parent.context, EffectEpoxyController.COLUMNS)
        list.setItemSpacingDp(8)
        list.setController(controller)
        return Page(list, controller)
    }

    /**
     * A recycled page keeps its controller, and setData rebuilds its models for the new category.
     */
    override fun onBindViewHolder(holder: Page, position: Int) = holder.controller.setData(categories[position])
}
