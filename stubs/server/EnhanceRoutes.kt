// Stand-in for the backend's image enhance endpoint (its AI models can't be had here). POST /enhance
// (multipart: image, mode, factor) really upscales the image by the factor (bicubic for BEST_LOOK,
// bilinear otherwise). Face finding is an AI model, so a plain rule stands in: each run of columns
// holding skin-toned pixels (at least 1% of the width) is a face, boxed by its skin pixels. Each face
// gets one crop per face model: model 0 the upscaled crop as it is, model 1 the crop with more contrast.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.util.Base64
import javax.imageio.ImageIO

fun registerEnhance(server: HttpServer) {
    server.createContext("/enhance") { exchange ->
        val parts = StandInServer.readParts(exchange)
        val source = parts["image"]?.let { runCatching { ImageIO.read(it.inputStream()) }.getOrNull() }
        val factor = parts["factor"]?.decodeToString()?.toIntOrNull() ?: 2
        if (source == null || factor !in 1..8) {
            StandInServer.respond(exchange, 422, """{"error":"not an image"}""".toByteArray())
            return@createContext
        }
        val result = BufferedImage(source.width * factor, source.height * factor, BufferedImage.TYPE_INT_RGB)
        result.createGraphics().apply {
            val bestLook = parts["mode"]?.decodeToString() == "BEST_LOOK"
            setRenderingHint(
                RenderingHints.KEY_INTERPOLATION,
                if (bestLook) RenderingHints.VALUE_INTERPOLATION_BICUBIC else RenderingHints.VALUE_INTERPOLATION_BILINEAR
            )
            drawImage(source, 0, 0, result.width, result.height, null)
            dispose()
        }
        val faces = findFaces(source).mapIndexed { i, box ->
            val (left, top, right, bottom) = box.map { it * factor }
            val crop = result.getSubimage(left, top, right - left, bottom - top)
            mapOf("face_id" to i + 1, "box" to listOf(left, top, right, bottom), "png" to listOf(base64(crop), base64(contrast(crop))))
        }
        val url = StandInServer.publish(encode(result, "png"), "enhanced_${System.nanoTime()}.png")
        StandInServer.respond(exchange, 200, Gson().toJson(mapOf("image_url" to url, "faces" to faces)).toByteArray())
    }
}

/** Boxes [left, top, right, bottom) of the column runs holding skin-toned pixels. */
private fun findFaces(image: BufferedImage): List<List<Int>> {
    fun skin(rgb: Int): Boolean {
        val r = rgb shr 16 and 255
        val g = rgb shr 8 and 255
        val b = rgb and 255
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - minOf(g, b) > 15 && r - g > 15
    }
    val columns = (0 until image.width).map { x -> (0 until image.height).filter { y -> skin(image.getRGB(x, y)) } }
    val boxes = mutableListOf<List<Int>>()
    var x = 0
    while (x < image.width) {
        if (columns[x].isEmpty()) { x++; continue }
        val start = x
        while (x < image.width && columns[x].isNotEmpty()) x++
        val ys = columns.subList(start, x).flatten()
        if ((x - start) * 100 >= image.width) boxes.add(listOf(start, ys.min(), x, ys.max() + 1))
    }
    return boxes
}

private fun contrast(image: BufferedImage): BufferedImage {
    val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
    fun channel(v: Int) = ((v - 128) * 13 / 10 + 128).coerceIn(0, 255)
    for (x in 0 until image.width) for (y in 0 until image.height) {
        val rgb = image.getRGB(x, y)
        out.setRGB(x, y, channel(rgb shr 16 and 255) shl 16 or (channel(rgb shr 8 and 255) shl 8) or channel(rgb and 255))
    }
    return out
}

private fun base64(image: BufferedImage): String = Base64.getEncoder().encodeToString(encode(image, "png"))
