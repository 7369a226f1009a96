/*
 * One style effect as Gson parses it from JSON. Each property is filled from the snake_case key
 * named in its SerializedName, and the text fields stay null when a key is absent.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming the fields Gson fills by reflection.
 */
@Keep
data class Effect(
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("is_premium")
    val isPremium: Boolean,
    @SerializedName("style_id")
    val styleId: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("run_config")
    val runConfig: String?,
)
