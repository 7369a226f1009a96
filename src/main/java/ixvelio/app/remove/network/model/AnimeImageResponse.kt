/*
 * One output image as a string value plus its string id, both nullable when their keys are
 * missing.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnimeImageResponse(
    @SerializedName("image")
    val image: String?,
    @SerializedName("image_id")
    val imageId: String?,
)
