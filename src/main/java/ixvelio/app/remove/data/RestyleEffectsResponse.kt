package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to null, not an empty list, when styles is not supplied.
 */
@Keep
data class RestyleEffectsResponse(
    @b_2("styles")
    val styles: List<Effect>? = null
)
