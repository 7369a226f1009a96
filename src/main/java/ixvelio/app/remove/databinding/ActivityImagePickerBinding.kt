/*
 * Typed references to the image picker screen's views. inflate creates the layout with no parent
 * and wraps its ConstraintLayout root, and each property finds its view by id once, while the
 * binding is constructed. The ad area gets its own LayoutPickerNativeAdBinding, which looks its
 * views up inside the NativeAdView rather than the whole screen.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import ixvelio.app.remove.R

/** View binding of activity_image_picker (written by hand: no build plugin generates it here). */
class ActivityImagePickerBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * These lookups run as property initializers, so a missing id throws a null-check error when
     * the binding is built rather than later on first use.
     */
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val ivToggle: ImageView = rootView.findViewById(R.id.ivToggle)
    val layoutAlbum: View = rootView.findViewById(R.id.layoutAlbum)
    val layoutSelectedAlbum: LinearLayout = rootView.findViewById(R.id.layoutSelectedAlbum)
    val ibBack: ImageButton = rootView.findViewById(R.id.ibBack)
    val rvGallery: EpoxyRecyclerView = rootView.findViewById(R.id.rvGallery)
    val rvAlbum: EpoxyRecyclerView = rootView.findViewById(R.id.rvAlbum)
    /**
     * The adView id must resolve to a NativeAdView: another view type throws ClassCastException,
     * and a missing one fails the constructor's non-null parameter.
     */
    val adView = LayoutPickerNativeAdBinding(rootView.findViewById(R.id.adView))

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With a null parent and attachToRoot false, the root's layout_ attributes get no
         * LayoutParams; the caller attaches the root, for example through setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityImagePickerBinding(inflater.inflate(R.layout.activity_image_picker, null, false) as ConstraintLayout)
    }
}

/** View binding of layout_picker_native_ad. */
class LayoutPickerNativeAdBinding(private val rootView: NativeAdView) : ViewBinding {
    val tvHeadline: TextView = rootView.findViewById(R.id.tvHeadline)
    val tvBody: TextView = rootView.findViewById(R.id.tvBody)
    val btnAction: Button = rootView.findViewById(R.id.btnAction)
    val imvIcon: ImageView = rootView.findViewById(R.id.imvIcon)
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so these ad
     * views can be shown or hidden together.
     */
    val groupContent: Group = rootView.findViewById(R.id.groupContent)

    override fun getRoot(): NativeAdView = rootView
}
