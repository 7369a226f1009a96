/*
 * Holds remove-object settings that Gson reads from snake_case JSON keys, plus a built-in default;
 * every field is nullable, so a missing key can leave it null.
 */
package ixvelio.app.remove.data

import org.apache.commons.lang3.BooleanUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveObjectConfig(
    @SerializedName("save_image_local")
    val saveImageLocal: Boolean?,
    @SerializedName("standard_dimension")
    val standardDimension: Int?,
    @SerializedName("high_dimension")
    val highDimension: Int?,
    @SerializedName("pro_dimension")
    val proDimension: Int?
) {
    companion object {
        /**
         * Exposes default as a static field to Java callers.
         */
        @JvmField
        val default = RemoveObjectConfig(
            saveImageLocal = false,
            standardDimension = 1200,
            highDimension = 1920,
            proDimension = 3000
        )
    }

    /**
     * Returns false for both null and false, because BooleanUtils.isTrue accepts only an actual
     * true.
     */
    fun getSaveImageLocalEnable(): Boolean {
        return BooleanUtils.isTrue(saveImageLocal)
    }
}
