/*
 * Holds the views of one effect list item, which the caller has already found, with the constraint
 * layout as root.
 */
package bindings;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** View binding of R.layout.anime_effect_item_view. */
public final class AnimeEffectItemViewBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView name;
    public final CardView premium;
    public final ShapeableImageView thumbnail;

    public AnimeEffectItemViewBinding(ConstraintLayout rootView, TextView name, CardView premium, ShapeableImageView thumbnail) {
        this.rootView = rootView;
        this.name = name;
        this.premium = premium;
        this.thumbnail = thumbnail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
