package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** The enhanced image (a URL to download) and the faces found in it. */
data class EnhanceResponse(
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("faces")
    val faces: List<AdditionFaceResponse>?,
)
