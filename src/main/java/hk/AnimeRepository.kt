package hk

import android.content.Context
import enhance.EnhanceMode
import ixvelio.app.remove.data.Effect

/** The effect run of an anime transform. */
class AnimeConfig(val runConfig: String?)

/** What the user chose for the current photo: effect, its run config, mode and result count. */
class AnimeParams(
    var effect: Effect? = null,
    var mode: EnhanceMode = EnhanceMode.STANDARD,
    var config: AnimeConfig? = null,
    var nResults: String = "1"
)

class AnimeRepository(val context: Context) {

    val params = AnimeParams()

    fun getEnhanceParams(): AnimeParams = params
}
