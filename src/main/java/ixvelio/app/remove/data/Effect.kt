package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Effect(
    @b_2("name")
    val name: String?,
    @b_2("thumbnail_url")
    val thumbnailUrl: String?,
    @b_2("is_premium")
    val isPremium: Boolean,
    @b_2("style_id")
    val styleId: String?,
    @b_2("category")
    val category: String?,
    @b_2("run_config")
    val runConfig: String?,
)
