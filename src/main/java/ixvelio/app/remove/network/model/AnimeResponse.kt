package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Nothing here ties the two output lists' lengths or order together.
 */
@Keep
data class AnimeResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_images_ids")
    val outputImageIds: List<String>?,
    @b_2("output_images")
    val outputImages: List<AnimeImageResponse>?,
)
