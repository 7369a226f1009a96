// Stand-in for the backend's anime routes: a real pixel filter, picked by the "filter" that the
// request's run_config names (posterized colours with dark outlines, a cartoon look, by default),
// instead of the style model, and a plain stand-in "video" made from the image (motion-JPEG frames
// of the image sliding by) instead of the renderer.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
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
        val filter = runCatching { Gson().fromJson(parts["run_config"]?.decodeToString(), JsonObject::class.java)["filter"].asString }.getOrNull()
        val outputs = (0 until count).map { index ->
            val outputId = "$imageId-$index"
            val anime = cartoon(input, levels = 4 + index, filter)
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

/**
 * Each channel cut to [levels] steps; pixels much brighter than their lower-right neighbour are outlined.
 * [filter] "sketch" gives grey tones, "ink" black outlines on white, "neon" bright outlines on dark.
 */
private fun cartoon(source: BufferedImage, levels: Int, filter: String?): BufferedImage {
    val out = BufferedImage(source.width, source.height, BufferedImage.TYPE_INT_RGB)
    val step = 256 / levels
    fun luma(rgb: Int) = ((rgb shr 16 and 255) * 3 + (rgb shr 8 and 255) * 6 + (rgb and 255)) / 10
    fun level(value: Int) = minOf(255, value / step * step + step / 2)
    for (y in 0 until source.height) for (x in 0 until source.width) {
        val rgb = source.getRGB(x, y)
        val next = source.getRGB(minOf(x + 1, source.width - 1), minOf(y + 1, source.height - 1))
        val poster = listOf(16, 8, 0).fold(0) { acc, shift -> acc or (level(rgb shr shift and 255) shl shift) }
        val outline = Math.abs(luma(rgb) - luma(next)) > 48
        out.setRGB(x, y, when (filter) {
            "sketch" -> if (outline) 0x202020 else level(luma(rgb)) * 0x010101
            "ink" -> if (outline) 0x000000 else 0xFFFFFF
            "neon" -> if (outline) poster or 0x808080 else 0x101010
            else -> if (outline) 0x202020 else poster
        })
    }
    return out
}

/** The image moved [offset] pixels to the left, wrapping round. */
private fun slide(image: BufferedImage, offset: Int): BufferedImage {
    val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until image.height) for (x in 0 until image.width) out.setRGB(x, y, image.getRGB((x + offset) % image.width, y))
    return out
}
