package ixvelio.app.remove.data

import org.apache.commons.lang3.BooleanUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class RemoveObjectConfig(
    @b_2("save_image_local")
    val saveImageLocal: Boolean?,
    @b_2("standard_dimension")
    val standardDimension: Int?,
    @b_2("high_dimension")
    val highDimension: Int?,
    @b_2("pro_dimension")
    val proDimension: Int?
) {
    companion object {
        /**
         * Baseline values: local saving off, dimensions rising 1200 < 1920 < 3000 from standard to
         * pro.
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
     * Gives callers a non-null Boolean in place of the nullable field.
     */
    fun getSaveImageLocalEnable(): Boolean {
        return BooleanUtils.isTrue(saveImageLocal)
    }
}
