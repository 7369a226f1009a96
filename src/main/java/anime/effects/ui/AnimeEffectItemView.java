/*
 * A card that shows one anime effect. It inflates the effect item layout, finds the name text,
 * premium badge and thumbnail inside it, and wraps them in a binding. It then holds the Effect and
 * click listener that a model assigns before the views are filled in. The card takes its corner
 * radius from a dimension resource and uses the theme's selectable background as its foreground
 * for touch feedback.
 */
package anime.effects.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import bindings.AnimeEffectItemViewBinding;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;

import androidx.viewbinding.ViewBindings;

public final class AnimeEffectItemView extends CardView {
   public final AnimeEffectItemViewBinding binding;
   public Effect effect;
   public View.OnClickListener clickListener;

   public AnimeEffectItemView(Context context) {
      super(context, null);
      Intrinsics.checkNotNullParameter(context, "context");
      // The layout is inflated with attachToRoot false and then added by hand, so view is the
      // layout's own root, a ConstraintLayout, rather than this card.
      View view = LayoutInflater.from(context).inflate(R.layout.anime_effect_item_view, this, false);
      addView(view);
      // missingId always holds the id of the child about to be looked up, so when a lookup fails
      // the exception names the first absent child.
      int missingId = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
      if (name != null) {
         missingId = R.id.premium;
         CardView premium = (CardView) ViewBindings.findChildViewById(view, R.id.premium);
         if (premium != null) {
            missingId = R.id.thumbnail;
            ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.thumbnail);
            if (thumbnail != null) {
               this.binding = new AnimeEffectItemViewBinding((ConstraintLayout) view, name, premium, thumbnail);
               this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.anime_effect_item_radius));
               TypedValue tv = new TypedValue();
               // With resolveRefs true, tv.resourceId receives the drawable resource behind the
               // attribute, which getDrawable then loads.
               context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
               this.setForeground(ContextCompat.getDrawable(context, tv.resourceId));
               return;
            }
         }
      }

      // Reached only when one of the three lookups returns null; the binding is then never
      // assigned and construction fails.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Throws if setEffect was never called, so every effect must be assigned before the view is
    * filled in.
    */
   public final Effect getEffect() {
      Effect effect = this.effect;
      if (effect == null) {
         Intrinsics.throwUninitializedPropertyAccessException("effect");
         throw null;
      }

      return effect;
   }

   public final void setEffect(Effect effect) {
      Intrinsics.checkNotNullParameter(effect, "<set-?>");
      this.effect = effect;
   }

   public final View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   public final void setClickListener(View.OnClickListener listener) {
      this.clickListener = listener;
   }
}
