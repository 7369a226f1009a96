/*
 * An Epoxy model that renders one category in a CategoryItemView. Builder methods record a
 * required name, selected and enabled flags (both false by default) and an optional listener. Each
 * setter calls onMutation first. bind copies the values into the view's fields, and the
 * two-argument bind copies only fields that differ from the previous model. handlePostBind then
 * styles the name text from those fields. equals and hashCode compare the name and flags by value
 * and the listener only by nullness, so the diff sees a new listener instance as no change.
 */
package anime.effects.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class CategoryItemViewModel extends EpoxyModel<CategoryItemView> implements GeneratedModel<CategoryItemView>, CategoryItemViewModelBuilder {
   public String categoryName_String;
   public boolean itemSelected_Boolean;
   public boolean itemEnabled_Boolean;
   public View.OnClickListener clickListener_OnClickListener;
   /**
    * Bit 0 records that categoryName was set; it is the only bit read, in addTo.
    */
   public final BitSet assignedAttributes_epoxyGeneratedModel;

   public CategoryItemViewModel() {
      this.itemSelected_Boolean = false;
      this.itemEnabled_Boolean = false;
      this.clickListener_OnClickListener = null;
      this.assignedAttributes_epoxyGeneratedModel = new BitSet(4);
   }

   @Override
   public CategoryItemViewModelBuilder categoryName(String categoryName) {
      // Null is rejected at once, so a model that passes addTo always has a real name.
      if (categoryName == null) {
         throw new IllegalArgumentException("categoryName cannot be null");
      } else {
         this.assignedAttributes_epoxyGeneratedModel.set(0);
         // onMutation runs before the field changes, so Epoxy can reject edits to a model that is
         // already added to a controller.
         this.onMutation();
         this.categoryName_String = categoryName;
         return this;
      }
   }

   @Override
   public CategoryItemViewModelBuilder itemSelected(boolean itemSelected) {
      this.onMutation();
      this.itemSelected_Boolean = itemSelected;
      return this;
   }

   @Override
   public CategoryItemViewModelBuilder itemEnabled(boolean itemEnabled) {
      this.onMutation();
      this.itemEnabled_Boolean = itemEnabled;
      return this;
   }

   @Override
   public CategoryItemViewModelBuilder clickListener(View.OnClickListener clickListener) {
      this.onMutation();
      this.clickListener_OnClickListener = clickListener;
      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // The required-name check runs after the model is added, so leaving out categoryName fails
      // the controller build.
      if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
         throw new IllegalStateException("A value is required for setCategoryName");
      }
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, CategoryItemView view, int position) {
      // Fails if the model changed after it was added to the controller.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public void handlePostBind(CategoryItemView view, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      TextView name = view.binding.name;
      name.setText(view.getCategoryName());
      // Selected and enabled go to the TextView, so selector drawables or colours in the layout
      // can show each state.
      name.setSelected(view.itemSelected);
      name.setEnabled(view.itemEnabled);
      View.OnClickListener listener = view.clickListener;
      // Clicks are only forwarded while the item is enabled.
      name.setOnClickListener(listener == null || !view.itemEnabled ? null : listener);
   }

   @Override
   public void bind(CategoryItemView viewToBind) {
      // Every field is copied to the view before handlePostBind reads it; the order of these calls
      // does not matter because they only store values.
      viewToBind.setClickListener(this.clickListener_OnClickListener);
      viewToBind.setItemEnabled(this.itemEnabled_Boolean);
      viewToBind.setItemSelected(this.itemSelected_Boolean);
      viewToBind.setCategoryName(this.categoryName_String);
   }

   @Override
   public void bind(CategoryItemView viewToBind, EpoxyModel<?> previousModel) {
      // A previous model of another type gives nothing to compare against, so all four fields are
      // copied.
      if (!(previousModel instanceof CategoryItemViewModel)) {
         viewToBind.setClickListener(this.clickListener_OnClickListener);
         viewToBind.setItemEnabled(this.itemEnabled_Boolean);
         viewToBind.setItemSelected(this.itemSelected_Boolean);
         viewToBind.setCategoryName(this.categoryName_String);
      } else {
         CategoryItemViewModel that = (CategoryItemViewModel) previousModel;
         // The listener is copied only when its nullness changes, which matches equals.
         if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            viewToBind.setClickListener(this.clickListener_OnClickListener);
         }

         if (this.itemEnabled_Boolean != that.itemEnabled_Boolean) {
            viewToBind.setItemEnabled(this.itemEnabled_Boolean);
         }

         if (this.itemSelected_Boolean != that.itemSelected_Boolean) {
            viewToBind.setItemSelected(this.itemSelected_Boolean);
         }

         // A null-safe comparison: the name is copied when it differs, including a change between
         // null and non-null.
         if (this.categoryName_String != null) {
            if (!this.categoryName_String.equals(that.categoryName_String)) {
               viewToBind.setCategoryName(this.categoryName_String);
            }
         } else if (that.categoryName_String != null) {
            viewToBind.setCategoryName(this.categoryName_String);
         }

      }
   }

   @Override
   public void unbind(CategoryItemView viewToUnbind) {
      // Clearing the listener means a recycled view keeps no listener from this model.
      viewToUnbind.setClickListener(null);
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof CategoryItemViewModel)) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else {
         CategoryItemViewModel that = (CategoryItemViewModel) o;
         if (this.categoryName_String != null) {
            if (!this.categoryName_String.equals(that.categoryName_String)) {
               return false;
            }
         } else if (that.categoryName_String != null) {
            return false;
         }

         if (this.itemSelected_Boolean != that.itemSelected_Boolean) {
            return false;
         } else if (this.itemEnabled_Boolean != that.itemEnabled_Boolean) {
            return false;
         } else {
            // Listeners compare only by nullness. For example, two models with the same name and
            // flags and two different non-null listeners are equal.
            return (this.clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + 0;
      result = 31 * result + 0;
      result = 31 * result + 0;
      result = 31 * result + 0;
      result = 31 * result + (this.categoryName_String != null ? this.categoryName_String.hashCode() : 0);
      // Each flag adds 1 or 0, and the listener adds 1 when present, matching the fields equals
      // checks.
      result = 31 * result + (this.itemSelected_Boolean ? 1 : 0);
      result = 31 * result + (this.itemEnabled_Boolean ? 1 : 0);
      result = 31 * result + (this.clickListener_OnClickListener != null ? 1 : 0);
      return result;
   }

   @Override
   public String toString() {
      return "CategoryItemViewModel_{categoryName_String=" + this.categoryName_String + ", itemSelected_Boolean=" + this.itemSelected_Boolean + ", itemEnabled_Boolean=" + this.itemEnabled_Boolean + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super.toString();
   }

   @Override
   public View buildView(ViewGroup parent) {
      FrameLayout view = new CategoryItemView(parent.getContext());
      // The item wraps its width and fills the parent's height, which suits a horizontal row of
      // categories.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return view;
   }

   @Override
   public int getDefaultLayout() {
      // buildView creates the view in code, so no layout resource exists and this must never be
      // called.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the total span count makes the item take a whole row or column of a grid.
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   @Override
   public CategoryItemViewModel id(CharSequence key) {
      // These overrides return this, so chained builder calls keep the concrete model type.
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel<CategoryItemView> id(long id) {
      super.id(id);
      return this;
   }
}
