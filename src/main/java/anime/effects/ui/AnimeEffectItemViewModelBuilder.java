/*
 * Chainable setters for an effect item model; each returns the builder so calls can be strung
 * together before the model is added.
 */
package anime.effects.ui;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

import ixvelio.app.remove.data.Effect;

public interface AnimeEffectItemViewModelBuilder {
   AnimeEffectItemViewModelBuilder effect(Effect effect);

   AnimeEffectItemViewModelBuilder clickListener(View.OnClickListener clickListener);

   AnimeEffectItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

   AnimeEffectItemViewModelBuilder id(CharSequence key);
}
