// Back-end stand-in: a small HTTP server on loopback answering the app's API, events, reviews and bank-list calls.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Start with [start]; point the app at [baseUrl] with [useForApp] (the system properties the API clients read).
 * Every JSON answer is the {"result","data","message","error"} envelope, except 401/404/400, which carry only
 * {"message","error"}, and the bank list, which is the bare dictionary. An empty history's or question list's data is
 * null, which the app shows as its empty state.
 */
class BackendStub private constructor(private val server: HttpServer) {
    val baseUrl = "http://${server.address.address.hostAddress}:${server.address.port}/"
    val state = BackendState(baseUrl)

    fun useForApp() {
        listOf("yami.api.url", "events.api.url", "sbp.banks.url").forEach { System.setProperty(it, baseUrl) }
    }

    fun stop() = server.stop(0)

    private class Reply(val status: Int, val type: String, val body: ByteArray)

    private fun json(status: Int, e: JsonElement) = Reply(status, "application/json; charset=utf-8", e.toString().toByteArray())

    private fun handle(ex: HttpExchange) {
        try {
            val path = URLDecoder.decode(ex.requestURI.rawPath, Charsets.UTF_8).trim('/')
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
            }
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
            val body = ex.requestBody.readBytes()
            val reply = try {
                synchronized(state) { route(ex.requestMethod, path, query, body, ex.requestHeaders.getFirst("Content-Type"), token) }
            } catch (e: ApiError) {
                if (e.http == 200) json(200, obj("result" to 0, "message" to e.message, "error" to e.code))
                else json(e.http, obj("message" to e.message, "error" to e.code))
            } catch (e: Exception) {
                json(400, obj("message" to "Некорректный запрос", "error" to (e.message ?: e.javaClass.simpleName)))
            }
            ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            ex.responseBody.write(reply.body)
        } finally {
            ex.close()
        }
    }

    private fun route(method: String, path: String, q: Map<String, String>, body: ByteArray, type: String?, token: String?): Reply {
        val s = state
        fun p(k: String) = q[k] ?: throw ApiError("Не передан параметр $k", "missing_$k")
        fun req() = Json.parseToJsonElement(body.toString(Charsets.UTF_8))
        val data: Any? = when ("$method $path") {
            "GET cities" -> listOf(s.city())
            "GET city" -> listOf(s.cityOrError(p("city_guid")))
            "GET address/coordinates" -> s.byCoordinates(p("lat").toDouble(), p("lng").toDouble())
            "GET delivery/info" -> listOf(s.deliveryInfo(Geo(p("lat").toDouble(), p("lng").toDouble())))
            "GET address/check" -> s.checkAddress(p("city"), p("street"), p("house"), q["block"].orEmpty())
            "GET address/autocomplete" -> s.autocomplete(p("query"))
            "GET app/configuration" -> s.appConfig()
            "GET categories" -> s.categories(p("city_guid"), q["lang"] ?: "ru")
            "GET products" -> s.products(p("city_guid"), q["lang"] ?: "ru")
            "GET products/search" -> s.search(p("city_guid"), q["query"].orEmpty())
            "GET faq" -> s.faq().ifEmpty { null }
            "GET restaurants" -> s.restaurants(p("city_guid"))
            "GET restaurant" -> s.restaurantList(p("city_guid"), p("restaurant_guid"))
            "GET restaurant/time" -> s.cookingTime(p("restaurant_guid"))
            "GET stoplist" -> s.stopList(p("city_guid"), p("restaurant_guid"))
            "GET payment/types" -> s.paymentTypes(p("city_guid"))
            "GET stories" -> s.stories(q["city_guid"])
            "GET messages/info" -> s.infoMessages(p("city_guid"))
            "GET messages/emergency" -> s.emergency(p("city_guid"))
            "POST auth/phone" -> s.requestCode(req())
            "POST auth/code" -> s.login(req())
            "POST auth/logout" -> s.logout(token.also { s.user(it) })
            "GET profile" -> s.profile(s.user(token), token)
            "PUT profile" -> s.updateProfile(s.user(token), token, req())
            "DELETE profile" -> s.deleteProfile(s.user(token))
            "POST profile/address" -> s.addAddress(s.user(token), req())
            "POST profile/address/active" -> s.setActive(s.user(token), p("address_guid"))
            "DELETE profile/address" -> s.deleteAddress(s.user(token), p("address_guid"))
            "POST notification/token" -> s.pushToken(token, req())
            "GET points/history" -> s.user(token).pointsHistory.ifEmpty { null }
            "GET profile/bonus" -> s.bonus(s.user(token))
            "POST order/check" -> s.checkOrder(token, req())
            "POST promo/check" -> s.checkPromo(token, req())
            "POST order" -> s.createOrder(token, req())
            "GET order" -> s.orderData(p("city_guid"), p("order_guid"))
            "GET orders/history" -> s.history(s.user(token), p("city_guid")).ifEmpty { null }
            "GET orders/active" -> s.activeOrders(s.userOrNull(token))
            "GET order/status" -> s.orderStatus(p("order_guid"))
            "GET order/courier" -> s.courier(p("order_guid"))
            "POST order/feedback" -> s.feedback(s.user(token), p("order_guid"), req())
            "POST payment/online" -> s.paymentLink(req(), sbp = false)
            "POST payment/sbp" -> s.paymentLink(req(), sbp = true)
            "GET payment/sbp/state" -> s.sbpState(p("payment_id"), p("order_number"))
            "POST reviews/upload" -> upload(body, type)
            "GET proxyapp/c2bmembers.json" -> return json(200, s.banks())
            else -> return when {
                method == "GET" && path.startsWith("images/") -> Reply(200, "image/png", png(path))
                method == "GET" && path.startsWith("uploads/") ->
                    s.uploads[path.removePrefix("uploads/")]?.let { (t, b) -> Reply(200, t, b) } ?: throw ApiError("Нет файла", "not_found", 404)
                method == "GET" && (path.startsWith("pay/") || path.startsWith("sbp/")) ->
                    Reply(200, "text/html; charset=utf-8", s.paymentPage(path.substringAfter('/')).toByteArray())
                method == "GET" && path.startsWith("receipt/") ->
                    Reply(200, "text/html; charset=utf-8", s.receiptPage(path.substringAfter('/')).toByteArray())
                else -> throw ApiError("Нет такого метода: $method /$path", "not_found", 404)
            }
        }
        return json(200, obj("result" to 1, "data" to data))
    }

    /** Reads the multipart part named "myFile" and keeps its bytes. */
    private fun upload(body: ByteArray, type: String?): Any {
        val boundary = "--" + (type?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
            ?: throw ApiError("Ожидается multipart/form-data", "multipart"))
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split(boundary)) {
            val head = part.substringBefore("\r\n\r\n")
            if (!head.contains("name=\"myFile\"")) continue
            val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
            val partType = Regex("Content-Type: *([^\r\n]+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "application/octet-stream"
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            return state.upload(String(name.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8), partType, content.toByteArray(Charsets.ISO_8859_1))
        }
        throw ApiError("Файл не передан", "no_file")
    }

    /** A small square whose colour follows the image's path, so every picture the seed names exists. */
    private fun png(path: String): ByteArray {
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color(path.hashCode() and 0xFFFFFF)
            fillRect(0, 0, 48, 48)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** Starts the server on loopback; port 0 picks a free one. */
        fun start(port: Int = 0): BackendStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val stub = BackendStub(server)
            server.createContext("/") { stub.handle(it) }
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            server.start()
            return stub
        }
    }
}

fun main(args: Array<String>) {
    val stub = BackendStub.start(args.firstOrNull()?.toInt() ?: 0)
    println("Back-end stand-in listening at ${stub.baseUrl}")
    Thread.currentThread().join()
}
