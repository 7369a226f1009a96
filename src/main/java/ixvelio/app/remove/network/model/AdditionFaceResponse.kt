package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable; box and faces may be null rather than empty.
 */
data class AdditionFaceResponse(
    @b_2("face_id")
    val faceId: Int?,
    @b_2("box")
    val box: List<Int>?,
    @b_2("png")
    val faces: List<String>?,
)
