/*
 * A frame that shows one category name. It inflates the category item layout into itself and binds
 * the name text. Its fields hold the name, the selected and enabled flags, and the click listener;
 * CategoryItemViewModel.bind sets them and handlePostBind reads them to style the text.
 */
package anime.effects.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import holders.CategoryItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class CategoryItemView extends FrameLayout {
   public final CategoryItemViewBinding binding;
   public String categoryName;
   /**
    * While this is false, handlePostBind attaches no click listener, so the name ignores taps.
    */
   public boolean itemSelected;
   public boolean itemEnabled;
   public View.OnClickListener clickListener;

   public CategoryItemView(Context context) {
      super(context, null);
      Intrinsics.checkNotNullParameter(context, "context");
      // The layout is inflated with this as root and attached, so children are searched on this
      // and this becomes the binding's root.
      LayoutInflater.from(context).inflate(R.layout.category_item_view, this);
      TextView name = (TextView) ViewBindings.findChildViewById(this, R.id.name);
      if (name != null) {
         this.binding = new CategoryItemViewBinding(this, name);
      } else {
         String resourceName = this.getResources().getResourceName(R.id.name);
         // Thrown when the layout has no name child, so a view without a binding is never
         // returned.
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * Throws until setCategoryName has run, so a name must be bound before the text is filled in.
    */
   public final String getCategoryName() {
      String categoryName = this.categoryName;
      if (categoryName == null) {
         Intrinsics.throwUninitializedPropertyAccessException("categoryName");
         throw null;
      }

      return categoryName;
   }

   public final void setCategoryName(String categoryName) {
      Intrinsics.checkNotNullParameter(categoryName, "<set-?>");
      this.categoryName = categoryName;
   }

   public final View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   public final void setClickListener(View.OnClickListener listener) {
      this.clickListener = listener;
   }

   public final void setItemSelected(boolean selected) {
      this.itemSelected = selected;
   }

   public final void setItemEnabled(boolean enabled) {
      this.itemEnabled = enabled;
   }
}
