package server

import com.sun.net.httpserver.HttpServer

fun registerStyles(server: HttpServer) {
}
