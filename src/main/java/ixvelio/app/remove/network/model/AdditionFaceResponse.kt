/*
 * Gson model of a face entry: a numeric id, an integer list under box, and strings read from the
 * png key.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class AdditionFaceResponse(
    @SerializedName("face_id")
    val faceId: Int?,
    @SerializedName("box")
    val box: List<Int>?,
    @SerializedName("png")
    val faces: List<String>?,
)
