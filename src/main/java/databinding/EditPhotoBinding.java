/*
 * Binds the edit-photo layout. inflate creates the layout without a parent, and bind looks up its
 * six child views and casts the root to ConstraintLayout. Because the constructor is private,
 * instances come only from these two factories.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditToolsView;

/** View binding of R.layout.activity_edit_photo. */
public final class EditPhotoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView photo;
    public final EditToolsView toolsView;
    public final View brushTutorial;
    public final View btnBrushTutorialDismiss;
    public final View brushSpotlight;
    public final View btnSave;

    private EditPhotoBinding(ConstraintLayout rootView, ImageView photo, EditToolsView toolsView,
            View brushTutorial, View btnBrushTutorialDismiss, View brushSpotlight, View btnSave) {
        this.rootView = rootView;
        this.photo = photo;
        this.toolsView = toolsView;
        this.brushTutorial = brushTutorial;
        this.btnBrushTutorialDismiss = btnBrushTutorialDismiss;
        this.brushSpotlight = brushSpotlight;
        this.btnSave = btnSave;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditPhotoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller adds the root itself.
        return bind(inflater.inflate(R.layout.activity_edit_photo, null, false));
    }

    public static EditPhotoBinding bind(View view) {
        // The cast fails if the layout's root is not a ConstraintLayout, and a missing id leaves
        // its field null because nothing checks the lookups.
        return new EditPhotoBinding((ConstraintLayout) view, view.findViewById(R.id.photo),
                view.findViewById(R.id.tools_view), view.findViewById(R.id.brush_tutorial),
                view.findViewById(R.id.btn_brush_tutorial_dismiss), view.findViewById(R.id.brush_spotlight),
                view.findViewById(R.id.btn_save));
    }
}
