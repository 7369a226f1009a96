package server

import com.sun.net.httpserver.HttpServer

fun registerAnime(server: HttpServer) {
}
