package server

import com.sun.net.httpserver.HttpServer

fun registerEnhance(server: HttpServer) {
}
