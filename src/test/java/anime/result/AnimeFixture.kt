package anime.result

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import enhance.EnhanceMode
import hk.AnimeConfig
import hk.AnimeRepository
import hk.BitmapHandler
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.startServer

/** A photo whose left half is this red (the stand-in filter turns it into 224,32,32). */
const val PHOTO_RED = 0xFFC81E1E.toInt()
const val ANIME_RED = 0xFFE02020.toInt()

fun photoPng(): ByteArray = ByteArrayOutputStream().also { out ->
    val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until 48) for (x in 0 until 48) image.setRGB(x, y, if (x < 24) PHOTO_RED else 0x1E1EC8)
    ImageIO.write(image, "png", out)
}.toByteArray()

/** As the picker and effect list do: the picked photo into the BitmapHandler, the effect chosen, then the screen. */
fun openAnimeResult(
    photo: ByteArray = photoPng(),
    mode: EnhanceMode = EnhanceMode.STANDARD,
    results: String = "1"
): ActivityController<AnimeResultActivity> {
    startServer()
    val context = RuntimeEnvironment.getApplication()
    val picked = File(context.cacheDir, "picked.png").apply { writeBytes(photo) }
    GlobalContext.get().get<BitmapHandler>().setInputImage(Uri.fromFile(picked))
    GlobalContext.get().get<AnimeRepository>().params.apply {
        effect = Effect("Ghibli", null, false, "ghibli", "anime", "fast")
        config = AnimeConfig("fast")
        this.mode = mode
        nResults = results
    }
    return Robolectric.buildActivity(AnimeResultActivity::class.java).setup()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun AnimeResultActivity.fragments(): List<Fragment> = supportFragmentManager.fragments

val AnimeResultActivity.state: AnimeResultUiModel get() = viewModel.state.value

fun ImageView.pixel(): Int? = (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 10, it.height / 10) }
