/*
 * Sends a category tapped in the category list to the activity's view model, which makes it the
 * selected category in the screen state.
 */
package anime.effects.ui;

import ixvelio.app.remove.screen.anime.effects.CategoryEpoxyController;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

public final class CategorySelectionListener implements CategoryEpoxyController.Listener {
   public final EffectSelectionActivity activity;

   public CategorySelectionListener(EffectSelectionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCategorySelected(EffectCategory category) {
      // The view model replaces only selectedCategory and retries its compare-and-set, so other
      // state changes made at the same time are kept.
      this.activity.getViewModel().selectCategory(category);
   }
}
