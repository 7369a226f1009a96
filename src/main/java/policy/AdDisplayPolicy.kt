package policy

import config.AdsConfigManager
import utils.orFalse

/** The shipped ad setting under which the picker skips the enhance mode choice. */
object AdDisplayPolicy {
    @JvmStatic
    fun isEnabled(): Boolean = AdsConfigManager.instance.config?.adDisplayPolicyEnabled.orFalse()
}
