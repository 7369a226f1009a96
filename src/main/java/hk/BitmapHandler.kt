package hk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/** Keeps the picked photo and the images made from it in the app's own storage. */
class BitmapHandler(private val context: Context) {

    private val folder get() = File(context.filesDir, "bitmaps").apply { mkdirs() }

    private val input get() = File(folder, "input")

    /** Copies the picked image into app storage and returns its path. */
    fun setInputImage(uri: Uri): String {
        context.contentResolver.openInputStream(uri)!!.use { source ->
            input.outputStream().use { source.copyTo(it) }
        }
        return input.path
    }

    fun originalImagePath(): String = input.path

    fun inputImage(): File = input

    /** Writes [bitmap] as a PNG and returns its path, or null when it can't be written. */
    fun saveBitmap(bitmap: Bitmap): String? = runCatching {
        val file = File(folder, "result_${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    }.getOrNull()
}
