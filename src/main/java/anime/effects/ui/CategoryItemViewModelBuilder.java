/*
 * Chainable setters for a category item model; each returns the builder so calls can be strung
 * together.
 */
package anime.effects.ui;

import android.view.View;

public interface CategoryItemViewModelBuilder {
   CategoryItemViewModelBuilder categoryName(String categoryName);

   CategoryItemViewModelBuilder itemEnabled(boolean itemEnabled);

   CategoryItemViewModelBuilder itemSelected(boolean itemSelected);

   CategoryItemViewModelBuilder clickListener(View.OnClickListener clickListener);

   CategoryItemViewModelBuilder id(CharSequence key);
}
