// Stand-in for the app's backend server (it can't be had here): a small JDK HttpServer on this
// machine's loopback address, on a free port, doing the work the app asks of it. Each area adds its
// routes (AnimeRoutes, StyleRoutes, EnhanceRoutes); files it makes are served under /files/.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import okhttp3.MultipartReader
import okio.buffer
import okio.source

object StandInServer {

    private var server: HttpServer? = null

    private val files = ConcurrentHashMap<String, ByteArray>()

    var baseUrl = ""
        private set

    /** Starts the server once and returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/files/") { exchange ->
            val bytes = files[exchange.requestURI.path.removePrefix("/files/")]
            if (bytes == null) respond(exchange, 404, "{}".toByteArray()) else respond(exchange, 200, bytes, "application/octet-stream")
        }
        registerAnime(http)
        registerStyles(http)
        registerEnhance(http)
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        baseUrl = "http://${http.address.address.hostAddress}:${http.address.port}/"
        return baseUrl
    }

    /** Serves [bytes] under [name] and returns its URL. */
    fun publish(bytes: ByteArray, name: String): String {
        files[name] = bytes
        return "${baseUrl}files/$name"
    }

    fun respond(exchange: HttpExchange, code: Int, body: ByteArray, type: String = "application/json") {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** The parts of a multipart request, by field name. */
    fun readParts(exchange: HttpExchange): Map<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val parts = mutableMapOf<String, ByteArray>()
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"].orEmpty().substringAfter("name=\"").substringBefore('"')
                parts[name] = part.body.readByteArray()
            }
        }
        return parts
    }

    /** The fields of a url-encoded form request. */
    fun readForm(exchange: HttpExchange): Map<String, String> =
        exchange.requestBody.readBytes().decodeToString().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}

/** [image] as a file of [format] (png, jpg). */
fun encode(image: BufferedImage, format: String): ByteArray =
    ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
