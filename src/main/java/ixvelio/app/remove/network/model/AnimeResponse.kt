/*
 * Result for a source image id that lists its outputs twice: as bare id strings under
 * output_images_ids and as full AnimeImageResponse entries under output_images.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnimeResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_images_ids")
    val outputImageIds: List<String>?,
    @SerializedName("output_images")
    val outputImages: List<AnimeImageResponse>?,
)
