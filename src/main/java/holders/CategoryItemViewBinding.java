package holders;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.category_item_view (a merge layout; its root is the parent view). */
public final class CategoryItemViewBinding implements ViewBinding {
    private final View rootView;
    public final TextView name;

    public CategoryItemViewBinding(View rootView, TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
