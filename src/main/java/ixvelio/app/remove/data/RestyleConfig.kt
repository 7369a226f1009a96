package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both dimensions may be null, so readers must handle absence.
 */
@Keep
data class RestyleConfig(
    @b_2("free_dimension")
    val freeDimension: Int?,
    @b_2("premium_dimension")
    val premiumDimension: Int?,
)
