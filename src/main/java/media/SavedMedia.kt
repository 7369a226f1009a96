package media

import android.net.Uri

/** An item written to the device gallery. */
class SavedMedia(@JvmField val uri: Uri, val path: String)
