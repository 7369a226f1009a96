/*
 * Renders EffectSelectionViewModel's uiState. Each state sets loading, feeds the category strip
 * and pager, and moves the pager to the selected category. It then acts on at most one one-shot
 * flag and clears the flags through onFlagsHandled. Effect clicks go to selectEffect, and the
 * picked photo comes back through onPhotoPicked.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.effects.ui.CategorySelectionListener
import anime.effects.ui.EffectPageChangeCallback
import anime.effects.ui.EffectSelectionUiModel
import anime.effects.ui.EffectSelectionViewModel
import anime.effects.ui.OpenResultScreenAction
import anime.effects.ui.ToggleLoadingContinuation
import base.BaseActivity
import extensions.launchOnLifecycle
import extensions.runSafely
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.EffectSelectionBinding

/**
 * Anime effect picker: a strip of categories over a pager of their effects. A picked effect leads
 * to the photo picker and then to the anime result; a premium one asks for premium first.
 */
class EffectSelectionActivity : BaseActivity() {

    override val viewModel: EffectSelectionViewModel by viewModel()

    lateinit var binding: EffectSelectionBinding

    private val categoryController = CategoryEpoxyController(CategorySelectionListener(this))

    /**
     * Every page's effect clicks end up in the view model, and the resulting state comes back
     * through updateUi.
     */
    private val pagesAdapter = EffectPagesAdapter { viewModel.selectEffect(it) }

    /** The picker hands the chosen photo back here (SHOULD_SEND_RESULT). */
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A cancelled pick or a result without a Uri leaves the view model untouched.
        if (result.resultCode == RESULT_OK && uri != null) viewModel.onPhotoPicked(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EffectSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.categoryList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.categoryList.setController(categoryController)
        binding.effectPager.adapter = pagesAdapter
        binding.effectPager.registerOnPageChangeCallback(EffectPageChangeCallback(this))
        launchOnLifecycle {
            viewModel.uiState.collect { updateUi(it) }
        }
    }

    fun toggleLoading(isLoading: Boolean) {
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = ToggleLoadingContinuation(isLoading, this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun updateUi(state: EffectSelectionUiModel) {
        toggleLoading(state.isLoading)
        categoryController.setData(state)
        pagesAdapter.categories = state.categories
        // indexOf gives -1 when the selected category is not in the list, and the guard then
        // leaves the pager alone. With categories [A, B, C] and C selected, page is 2. The pager
        // is moved only if it is not already there.
        val page = state.categories.indexOf(state.selectedCategory)
        if (page >= 0 && binding.effectPager.currentItem != page) binding.effectPager.currentItem = page
        // The first true flag wins, in the order premium, picker, photo picked. If none is set,
        // return skips onFlagsHandled.
        when {
            state.showPremium -> startActivity(PremiumPlanActivity.newIntent(this, "anime_effect"))
            // FEATURE and SHOULD_SEND_RESULT go to the picker as extras, and its RESULT_OK data
            // comes back to photoLauncher.
            state.showImagePicker -> photoLauncher.launch(
                Intent(this, ImagePickerActivity::class.java)
                    .putExtra("FEATURE", "ANIME")
                    .putExtra("SHOULD_SEND_RESULT", true)
            )
            @Suppress("UNCHECKED_CAST")
            state.isPhotoPicked -> supportFragmentManager.runSafely(OpenResultScreenAction(this) as () -> Unit)
            else -> return
        }
        // Without this the flag would stay set, and the next state, such as a loading change,
        // would open the same screen again.
        viewModel.onFlagsHandled()
    }
}
