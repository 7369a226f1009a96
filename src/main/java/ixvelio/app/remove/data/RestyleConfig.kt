/*
 * Gson-mapped restyle dimension limits for free and premium tiers; either may be null when its key
 * is missing.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int?,
    @SerializedName("premium_dimension")
    val premiumDimension: Int?,
)
