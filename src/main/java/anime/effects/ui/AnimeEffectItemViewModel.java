/*
 * An Epoxy model that renders one effect in an AnimeEffectItemView. Its builder methods record the
 * effect and an optional click listener, and addTo refuses a model with no effect. bind only
 * copies values into the view's fields; the two-argument bind copies just the fields that differ
 * from the previous model. handlePostBind then reads those fields to set the premium badge, the
 * name, the Glide thumbnail and the click listener. equals and hashCode compare the effect by
 * value and the listener only by whether it is null.
 */
package anime.effects.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.BitSet;


import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;


public class AnimeEffectItemViewModel extends EpoxyModel<AnimeEffectItemView> implements GeneratedModel<AnimeEffectItemView>, AnimeEffectItemViewModelBuilder {
   public Effect effect_Effect;
   public View.OnClickListener clickListener_OnClickListener = null;
   /**
    * Bit 0 records that effect() was called; it is the only bit read, in addTo.
    */
   public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

   @Override
   public AnimeEffectItemViewModelBuilder effect(Effect effect) {
      this.assignedAttributes_epoxyGeneratedModel.set(0);
      // onMutation runs before the field changes, so Epoxy can reject edits to a model that is
      // already added to a controller.
      this.onMutation();
      this.effect_Effect = effect;
      return this;
   }

   @Override
   public AnimeEffectItemViewModelBuilder clickListener(View.OnClickListener clickListener) {
      // No bit is set here, so a model without a listener still passes addTo.
      this.onMutation();
      this.clickListener_OnClickListener = clickListener;
      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // The check runs after super.addTo, so a missing effect fails the controller build with an
      // IllegalStateException.
      if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
         throw new IllegalStateException("A value is required for setEffect");
      }
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, AnimeEffectItemView view, int position) {
      // Fails if the model's state changed after it was added, which the onMutation calls in the
      // setters help detect.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public void handlePostBind(AnimeEffectItemView view, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Applies the bound properties to the view once binding is done.
      View premium = view.binding.premium;
      // GONE rather than INVISIBLE, so a non-premium card leaves no empty space where the badge
      // would be.
      premium.setVisibility(view.getEffect().isPremium() ? View.VISIBLE : View.GONE);
      view.binding.name.setText(view.getEffect().getName());
      // Glide.with on the view ties the request to that view's lifecycle, and into() on the same
      // ImageView replaces any earlier request, so a recycled card does not show a stale
      // thumbnail.
      RequestManager requestManager = Glide.with(view.binding.thumbnail);
      String thumbnailUrl = view.getEffect().getThumbnailUrl();
      requestManager.load(thumbnailUrl).placeholder(R.drawable.ic_anime_placeholder).centerCrop()
            .into(view.binding.thumbnail);
      // The listener goes on the whole card and is read from the view field that bind set.
      view.setOnClickListener(view.clickListener);
   }

   @Override
   public void bind(AnimeEffectItemView viewToBind) {
      viewToBind.setEffect(this.effect_Effect);
      viewToBind.setClickListener(this.clickListener_OnClickListener);
   }

   @Override
   public void bind(AnimeEffectItemView viewToBind, EpoxyModel<?> previousModel) {
      // A previous model of another type gives nothing to compare against, so both fields are
      // copied.
      if (!(previousModel instanceof AnimeEffectItemViewModel)) {
         viewToBind.setEffect(this.effect_Effect);
         viewToBind.setClickListener(this.clickListener_OnClickListener);
      } else {
         AnimeEffectItemViewModel that = (AnimeEffectItemViewModel) previousModel;
         // A null-safe comparison: the effect is copied when the values differ, including a change
         // between null and non-null.
         if (this.effect_Effect != null) {
            if (!this.effect_Effect.equals(that.effect_Effect)) {
               viewToBind.setEffect(this.effect_Effect);
            }
         } else if (that.effect_Effect != null) {
            viewToBind.setEffect(this.effect_Effect);
         }

         // The listener is copied only when its nullness changes, which matches how equals
         // compares it. One non-null listener replacing another leaves the old instance on the
         // view.
         if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            viewToBind.setClickListener(this.clickListener_OnClickListener);
         }

      }
   }

   @Override
   public void unbind(AnimeEffectItemView viewToUnbind) {
      // Clearing the listener means a recycled card keeps no listener from this model.
      viewToUnbind.setClickListener(null);
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof AnimeEffectItemViewModel)) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else {
         AnimeEffectItemViewModel that = (AnimeEffectItemViewModel) o;
         if (this.effect_Effect != null) {
            if (!this.effect_Effect.equals(that.effect_Effect)) {
               return false;
            }
         } else if (that.effect_Effect != null) {
            return false;
         }

         // Listeners compare only by nullness. For example, two models with equal effects and two
         // different non-null listeners are equal.
         return (this.clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
      }
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + 0;
      result = 31 * result + 0;
      result = 31 * result + 0;
      result = 31 * result + 0;
      result = 31 * result + (this.effect_Effect != null ? this.effect_Effect.hashCode() : 0);
      // The listener contributes only 1 or 0, so equal models always hash alike.
      result = 31 * result + (this.clickListener_OnClickListener != null ? 1 : 0);
      return result;
   }

   @Override
   public String toString() {
      return "AnimeEffectItemViewModel_{effect_Effect=" + this.effect_Effect + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super.toString();
   }

   @Override
   public View buildView(ViewGroup parent) {
      FrameLayout view = new AnimeEffectItemView(parent.getContext());
      // The card gets its layout params here: full width, with height wrapping its content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   @Override
   public int getDefaultLayout() {
      // buildView creates the view in code, so no layout resource exists and this path must never
      // be taken.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the total span count makes each effect card fill a whole grid row.
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   @Override
   public AnimeEffectItemViewModel id(CharSequence key) {
      // These overrides return this, so a chain of builder calls keeps the concrete model type.
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel<AnimeEffectItemView> id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public AnimeEffectItemViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }
}
