// Stand-in for the backend's anime routes: a real pixel filter (posterized colours with dark
// outlines, a cartoon look) instead of the style model, and a plain stand-in "video" made from the
// image (motion-JPEG frames of the image sliding by) instead of the renderer.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/** Anime images made so far, by "imageId/outputId". */
private val animeOutputs = ConcurrentHashMap<String, BufferedImage>()

fun registerAnime(server: HttpServer) {
    server.createContext("/anime/transform") { exchange ->
        val parts = StandInServer.readParts(exchange)
        val input = parts["input_image"]?.let { ImageIO.read(ByteArrayInputStream(it)) }
        if (input == null) {
            StandInServer.respond(exchange, 400, """{"error":"input_image is not an image"}""".toByteArray())
            return@createContext
        }
        val imageId = UUID.randomUUID().toString()
        val count = parts["n_results"]?.decodeToString()?.toIntOrNull()?.coerceIn(0, 4) ?: 1
        val outputs = (0 until count).map { index ->
            val outputId = "$imageId-$index"
            val anime = cartoon(input, levels = 4 + index)
            animeOutputs["$imageId/$outputId"] = anime
            mapOf("image" to Base64.getEncoder().encodeToString(encode(anime, "png")), "image_id" to outputId)
        }
        val body = mapOf("image_id" to imageId, "output_images_ids" to outputs.map { it["image_id"] }, "output_images" to outputs)
        StandInServer.respond(exchange, 200, Gson().toJson(body).toByteArray())
    }
    server.createContext("/anime/video") { exchange ->
        val form = StandInServer.readForm(exchange)
        val imageId = form["image_id"].orEmpty()
        val anime = animeOutputs["$imageId/${form["input"]}"]
        if (anime == null) {
            StandInServer.respond(exchange, 404, """{"error":"unknown image"}""".toByteArray())
            return@createContext
        }
        val video = ByteArrayOutputStream()
        for (frame in 0 until 12) video.write(encode(slide(anime, frame * anime.width / 12), "jpg"))
        val url = StandInServer.publish(video.toByteArray(), "anime_${form["input"]}.mjpeg")
        StandInServer.respond(exchange, 200, Gson().toJson(mapOf("image_id" to imageId, "output_video_url" to url)).toByteArray())
    }
}

/** Each channel cut to [levels] steps; pixels much brighter than their lower-right neighbour are outlined. */
private fun cartoon(source: BufferedImage, levels: Int): BufferedImage {
    val out = BufferedImage(source.width, source.height, BufferedImage.TYPE_INT_RGB)
    val step = 256 / levels
    fun luma(rgb: Int) = ((rgb shr 16 and 255) * 3 + (rgb shr 8 and 255) * 6 + (rgb and 255)) / 10
    for (y in 0 until source.height) for (x in 0 until source.width) {
        val rgb = source.getRGB(x, y)
        val next = source.getRGB(minOf(x + 1, source.width - 1), minOf(y + 1, source.height - 1))
        val poster = listOf(16, 8, 0).fold(0) { acc, shift -> acc or (minOf(255, (rgb shr shift and 255) / step * step + step / 2) shl shift) }
        out.setRGB(x, y, if (Math.abs(luma(rgb) - luma(next)) > 48) 0x202020 else poster)
    }
    return out
}

/** The image moved [offset] pixels to the left, wrapping round. */
private fun slide(image: BufferedImage, offset: Int): BufferedImage {
    val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until image.height) for (x in 0 until image.width) out.setRGB(x, y, image.getRGB((x + offset) % image.width, y))
    return out
}
