package media

/** A MediaStore image bucket (a folder of photos on the device). */
data class ImageAlbum(val id: String, val name: String)
