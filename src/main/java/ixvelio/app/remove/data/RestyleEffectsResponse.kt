/*
 * Carries the styles list of a response, left null when the key is absent.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleEffectsResponse(
    @SerializedName("styles")
    val styles: List<Effect>? = null
)
