/*
 * Finds the views of the enhance screen and of its tutorial once, in the constructors, and keeps
 * them as fields visible to Java. The tutorial binding is built from the view that its stub
 * inflates, not from the activity layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of layout activity_enhance. */
class ActivityEnhanceBinding(@JvmField val root: View) {
    @JvmField val ivBack: View = root.findViewById(R.id.ivBack)
    @JvmField val btnSave: View = root.findViewById(R.id.btnSave)
    @JvmField val ivResult: ImageView = root.findViewById(R.id.ivResult)
    @JvmField val facesContainer: ViewGroup = root.findViewById(R.id.facesContainer)
    @JvmField val btnClearFaces: View = root.findViewById(R.id.btnClearFaces)
    @JvmField val tvModel1: TextView = root.findViewById(R.id.tvModel1)
    @JvmField val tvModel2: TextView = root.findViewById(R.id.tvModel2)
    @JvmField val blockView: View = root.findViewById(R.id.blockView)
    @JvmField val btnRetry: View = root.findViewById(R.id.btnRetry)
    /**
     * Until the stub is inflated, the tutorial views are not in the tree, so they cannot be found
     * from root.
     */
    @JvmField val tutorialStub: ViewStub = root.findViewById(R.id.tutorialStub)

    companion object {
        // Inflated without a parent, so the caller must attach the root, for example as the
        // content view.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityEnhanceBinding(inflater.inflate(R.layout.activity_enhance, null, false))
    }
}

/** Views of layout enhance_tutorial, inflated from the tutorial stub. */
class EnhanceTutorialBinding(@JvmField val root: View, @JvmField val message: TextView) {
    companion object {
        /**
         * message is non-null, so a view without tvTutorial fails here.
         */
        @JvmStatic
        fun bind(view: View) = EnhanceTutorialBinding(view, view.findViewById(R.id.tvTutorial))
    }
}
