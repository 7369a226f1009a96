/*
 * Keeps the effect pager and the category list in step. When the pager settles on a page, the
 * category at the same index becomes the selected one and the category list scrolls to show it.
 */
package anime.effects.ui;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import screens.EffectSelectionBinding;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

public final class EffectPageChangeCallback extends ViewPager2.OnPageChangeCallback {
   public final EffectSelectionActivity activity;

   public EffectPageChangeCallback(EffectSelectionActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onPageSelected(int position) {
      EffectSelectionViewModel viewModel = this.activity.getViewModel();
      // The page position indexes the categories list directly, so there must be one page per
      // category in the same order; an index past the end throws.
      viewModel.selectCategory(viewModel.uiState.getValue().categories.get(position));
      EffectSelectionBinding binding = this.activity.binding;
      // The activity's binding must be set before the first page callback, otherwise an
      // uninitialized-property exception is thrown.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.categoryList.scrollToPosition(position);
   }
}
