/*
 * Stand-in for the app's backend server, which can't be had here: the hosts of ApiService (app.example), ApiService2
 * (api.backend.example) and RetrofitManager (api.example). stubs/hosts points them at 127.0.0.1 (given to the JVM as
 * -Djdk.net.hosts.file), where this small HTTP server listens on the port the app's URLs use (80, and 443 for the
 * https URLs, with the certificate of stubs/backend/backend.p12, which the JVM trusts through -Djavax.net.ssl.trustStore
 * pointing at the same file; a test-only key, no key of the real servers). It answers the
 * /api/g2/... paths with the envelope BaseResponse reads ({"flag": 100 on success, "msg", "data"}), keeping its state
 * in memory and computing each answer from what the app sent. Each endpoint is one entry of the route table: add one
 * with route("POST", "user/login") { call -> ... }. Files uploaded to /files/<name> (PUT or POST, raw body) are kept
 * and served back by GET /files/<name>; the answer of an upload is the URL that serves it (the default avatar, a plain
 * grey image, is kept there from the start). GET /h5/<name>.html serves
 * the web pages the app links to (AppConfig's agreement, privacy, SDK list, permission and help pages), each a plain
 * page with its title.
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object BackendServer {
    const val PORT = 80
    const val TLS_PORT = 443
    const val OK = 100
    const val FAIL = 400
    const val LOGIN_EXPIRED = 401
    private const val API = "/api/g2/"
    private const val FILES = "/files/"
    private const val PAGES = "/h5/"
    private val pageTitles = mapOf(
        "agreement" to "用户协议", "privacy" to "隐私政策", "sdk" to "第三方SDK列表", "permission" to "权限说明", "help" to "帮助中心"
    )

    private val gson = Gson()
    private val routes = ConcurrentHashMap<String, (Call) -> Reply>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private var server: HttpServer? = null
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "backend").apply { isDaemon = true } }

    /** One request as the app sent it: query and form fields together, the headers and the raw body. */
    class Call(val method: String, val path: String, val params: Map<String, List<String>>,
               val headers: Map<String, String>, val body: ByteArray) {
        fun param(name: String): String? = params[name]?.firstOrNull()
        fun list(name: String): List<String> = params[name] ?: emptyList()
        val token: String? get() = headers["token"]
    }

    /** The envelope of an answer; data null leaves the field out. */
    class Reply(val flag: Int, val msg: String, val data: Any?)

    fun ok(data: Any? = emptyMap<String, Any>(), msg: String = "成功") = Reply(OK, msg, data)
    fun fail(msg: String, flag: Int = FAIL) = Reply(flag, msg, null)

    /** The bytes of an uploaded file, by the URL its upload answered; null when nothing is stored there. */
    fun stored(url: String): ByteArray? = files[url.substringAfter(FILES, "")]

    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes["$method $path"] = handler
    }

    /** Starts the server once per JVM; waits while another process holds the port (another build's tests). */
    @Synchronized
    fun start() {
        if (server != null) return
        Accounts.register()
        Follows.register()
        People.register()
        Profile.register()
        Home.register()
        Voices.register()
        Orders.register()
        Storage.register()
        Settings.register()
        Moments.register()
        Chat.register()
        files[Accounts.DEFAULT_AVATAR.substringAfter(FILES)] = ByteArrayOutputStream().also { out ->
            val avatar = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            avatar.createGraphics().apply { color = Color(0xBDBDBD); fillRect(0, 0, 64, 64) }
            ImageIO.write(avatar, "png", out)
        }.toByteArray()
        server = bind(PORT) { HttpServer.create(it, 0) }
        val keys = System.getProperty("javax.net.ssl.trustStore")?.let(::File)?.takeIf { it.isFile }
        if (keys != null) {
            bind(TLS_PORT) { HttpsServer.create(it, 0).apply { httpsConfigurator = HttpsConfigurator(tls(keys)) } }
        }
        println("[backend] listening on 127.0.0.1:$PORT" + if (keys != null) " and :$TLS_PORT" else "")
    }

    private fun <S : HttpServer> bind(port: Int, create: (InetSocketAddress) -> S): S {
        var waited = 0
        while (true) {
            try {
                return create(InetSocketAddress("127.0.0.1", port)).apply {
                    createContext("/") { exchange -> exchange.use { handle(it) } }
                    executor = this@BackendServer.executor
                    start()
                }
            } catch (e: BindException) {
                if (waited >= 300) throw e
                if (waited == 0) println("[backend] port $port is busy, waiting for it")
                Thread.sleep(1000)
                waited++
            }
        }
    }

    private fun tls(file: File): SSLContext {
        val password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray()
        val store = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val body = exchange.requestBody.readBytes()
        if (path.startsWith(FILES)) return file(exchange, path.removePrefix(FILES), body)
        if (path.startsWith(PAGES)) return page(exchange, path.removePrefix(PAGES).removeSuffix(".html"))
        val params = LinkedHashMap<String, MutableList<String>>()
        parseForm(exchange.requestURI.rawQuery, params)
        if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            parseForm(String(body, Charsets.UTF_8), params)
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val endpoint = path.substringAfter(API, "")
        val handler = routes["${exchange.requestMethod} $endpoint"]
        if (!path.startsWith(API) || handler == null) {
            println("[backend] no route for ${exchange.requestMethod} $path")
            return send(exchange, 404, "application/json", gson.toJson(fail("no such endpoint", 404)).toByteArray())
        }
        val reply = try {
            handler(Call(exchange.requestMethod, endpoint, params, headers, body))
        } catch (e: Exception) {
            e.printStackTrace()
            fail("服务器错误: ${e.message}", 500)
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray())
    }

    private fun file(exchange: HttpExchange, name: String, body: ByteArray) {
        when (exchange.requestMethod) {
            "PUT", "POST" -> {
                files[name] = body
                val host = exchange.requestHeaders.getFirst("Host") ?: "api.backend.example"
                val scheme = if (exchange is HttpsExchange) "https" else "http"
                send(exchange, 200, "text/plain", "$scheme://$host$FILES$name".toByteArray())
            }
            else -> {
                val bytes = files[name] ?: return send(exchange, 404, "text/plain", ByteArray(0))
                send(exchange, 200, contentType(name), bytes)
            }
        }
    }

    private fun page(exchange: HttpExchange, name: String) {
        val title = pageTitles[name] ?: return send(exchange, 404, "text/plain", ByteArray(0))
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>"
        send(exchange, 200, "text/html; charset=utf-8", html.toByteArray())
    }

    private fun contentType(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "mp4" -> "video/mp4"
        "html" -> "text/html; charset=utf-8"
        else -> "application/octet-stream"
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun parseForm(text: String?, into: MutableMap<String, MutableList<String>>) {
        if (text.isNullOrEmpty()) return
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            into.getOrPut(key) { mutableListOf() }.add(value)
        }
    }
}
