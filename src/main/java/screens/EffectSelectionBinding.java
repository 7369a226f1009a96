/*
 * Typed access to the effect selection layout. inflate creates the layout with no parent and
 * passes it to bind, which casts the root to LinearLayout and finds the category list and effect
 * pager by id.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** View binding of R.layout.activity_effect_selection. */
public final class EffectSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EpoxyRecyclerView categoryList;
    public final ViewPager2 effectPager;

    /**
     * The constructor is private, so instances come only from bind or inflate.
     */
    private EffectSelectionBinding(LinearLayout rootView, EpoxyRecyclerView categoryList, ViewPager2 effectPager) {
        this.rootView = rootView;
        this.categoryList = categoryList;
        this.effectPager = effectPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EffectSelectionBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException, while a missing id leaves
        // its field null.
        return new EffectSelectionBinding((LinearLayout) view, view.findViewById(R.id.category_list), view.findViewById(R.id.effect_pager));
    }

    public static EffectSelectionBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout_ attributes produce no LayoutParams
        // until a parent attaches the view.
        return bind(inflater.inflate(R.layout.activity_effect_selection, null, false));
    }
}
