package hk

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import ixvelio.app.remove.R
import java.io.File
import java.net.URL

/** Downloads the video at [url] into the app's internal storage and returns the file's path. */
fun downloadVideo(repository: AnimeRepository, url: String): String? {
    val folder = File(repository.context.filesDir, "videos").apply { mkdirs() }
    val file = File(folder, "${System.currentTimeMillis()}_${url.substringAfterLast('/')}")
    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    return file.path
}

/** Copies the video file at [path] into the gallery (Movies/<app name>) and returns the copy's content uri. */
fun copyVideoToGallery(repository: AnimeRepository, path: String): String {
    val context = repository.context
    val file = File(path)
    val values = ContentValues().apply {
        put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        put(MediaStore.Video.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "video/mp4")
        put(MediaStore.Video.Media.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/${context.getString(R.string.app_name)}")
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
    resolver.openOutputStream(uri)!!.use { output -> file.inputStream().use { it.copyTo(output) } }
    return uri.toString()
}
