// Stand-in for the backend's style catalog (GET anime/styles): serves the styles of styles.json
// (next to this file), each with a thumbnail URL of a plain image of the style's colour.
package server

import com.google.gson.JsonObject
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File

/** The catalog file; the stand-in runs from the project directory (tests and the start command). */
private val catalog = File("stubs/server/styles.json")

fun registerStyles(server: HttpServer) {
    server.createContext("/anime/styles") { exchange ->
        val root = Gson().fromJson(catalog.readText(), JsonObject::class.java)
        for (style in root.getAsJsonArray("styles")) {
            val json = style as JsonObject
            val id = json["style_id"].asString
            json.addProperty("thumbnail_url", StandInServer.publish(thumbnail(json.remove("color").asString), "styles/$id.png"))
        }
        StandInServer.respond(exchange, 200, root.toString().toByteArray())
    }
}

/** A plain 64x64 PNG of [color]. */
private fun thumbnail(color: String): ByteArray {
    val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    val rgb = Color.decode(color).rgb
    image.setRGB(0, 0, 64, 64, IntArray(64 * 64) { rgb }, 0, 64)
    return encode(image, "png")
}
