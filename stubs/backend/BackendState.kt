// Back-end stand-in: the state the local test server keeps (users, tokens, addresses, orders, payments, photos) and the answers it computes.
package stubs.backend

import java.security.SecureRandom
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** A failure answered as {"result":0,...} (http 200) or, for other [http] codes, as a bare {"message","error"} body. */
class ApiError(message: String, val code: String, val http: Int = 200) : Exception(message)

/**
 * Keeps the test server's whole state in memory (SMS codes, tokens, users with their addresses and
 * points, orders, payments, uploads) and computes each answer as JSON built through j and obj,
 * while o, s, i and a read request fields and give null or an empty list where a field is missing.
 * Times come from the settable clock and the working day of Seed.zone. A client first calls
 * requestCode and then login, whose token later calls resolve to a user. calc prices a cart;
 * createOrder stores the resulting Calc in an Order; status derives each order's stage from the
 * time since its start and adds points once when the order closes. Failures are thrown as
 * ApiError.
 */
fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map(::j))
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg p: Pair<String, Any?>): JsonObject = buildJsonObject { p.forEach { (k, v) -> put(k, j(v)) } }

fun JsonElement?.o(k: String): JsonObject? = (this as? JsonObject)?.get(k) as? JsonObject
fun JsonElement?.s(k: String): String? = ((this as? JsonObject)?.get(k) as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
fun JsonElement?.i(k: String): Int? = s(k)?.toDoubleOrNull()?.toInt()
fun JsonElement?.a(k: String): List<JsonElement> = ((this as? JsonObject)?.get(k) as? JsonArray).orEmpty()

class User(val guid: String, val phone: String) {
    var name = ""
    var email = ""
    var birthday: String? = null
    var points = 0
    val addresses = mutableListOf<SavedAddress>()
    val pointsHistory = mutableListOf<JsonObject>()
}

class SavedAddress(val guid: String, var fields: JsonObject, var active: Boolean)

/** Money is whole tenge; [final] is what the customer pays. */
class Calc(
    val lines: List<JsonObject>, val full: Int, val discount: Int, val points: Int, val pointsMax: Int,
    val pointsUser: Int, val delivery: Int, val change: Int, val discountInfo: JsonObject, val restaurant: Restaurant,
) {
    val final get() = full - discount - points + delivery
}

class Order(
    val guid: String, val number: String, val user: User?, val createdAt: Instant, val start: Instant, val deliveryAt: Instant,
    val address: JsonObject?, val geo: Geo?, val selfService: Boolean, val pay: PayKind, val calc: Calc, val req: JsonElement,
) {
    var rating: Int? = null
    var feedback: JsonElement? = null
    var paid = false
    var accrued = false
}

class Payment(val id: String, val order: Order, val sbp: Boolean)

class BackendState(private val baseUrl: String) {
    /** Knobs for tests: the time the server lives in, the app configuration and the questions it hands out. */
    var clock: Clock = Clock.systemUTC()
    var showUpdateDialog = false
    var showCaptcha = false
    var questions = Seed.faq

    private val random = SecureRandom()
    private val smsCodes = mutableMapOf<String, String>()
    val users = mutableMapOf<String, User>()
    private val tokens = mutableMapOf<String, String>()
    val orders = mutableListOf<Order>()
    private val payments = mutableMapOf<String, Payment>()
    private val pushTokens = mutableMapOf<String, String?>()
    val uploads = mutableMapOf<String, Pair<String, ByteArray>>()
    private var serial = 1000

    private val offsetFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")
    private val localFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private fun Instant.iso(local: Boolean = false) = atZone(Seed.zone).format(if (local) localFormat else offsetFormat)
    private fun now() = clock.instant()

    // ---- images -------------------------------------------------------------------------------

    private fun url(key: String, size: String) = "${baseUrl}images/$key-$size.png"
    fun mobile(key: String) = obj(
        "preview" to url(key, "preview"), "preview-x2" to url(key, "preview-x2"),
        "detail" to url(key, "detail"), "detail-x2" to url(key, "detail-x2"),
    )
    fun img(key: String) = obj("mobile" to mobile(key), "original" to url(key, "original"))

    // ---- city, geography ----------------------------------------------------------------------

    /** Opening, night-zone start and closing of the working day the current moment belongs to. */
    private fun workDay(): Triple<Instant, Instant, Instant> {
        val local = now().atZone(Seed.zone)
        val day = if (local.toLocalTime() < Seed.closesAt) local.toLocalDate().minusDays(1) else local.toLocalDate()
        return Triple(
            day.atTime(Seed.opensAt).atZone(Seed.zone).toInstant(),
            day.atTime(Seed.nightFrom).atZone(Seed.zone).toInstant(),
            day.plusDays(1).atTime(Seed.closesAt).atZone(Seed.zone).toInstant(),
        )
    }

    fun city(): JsonObject {
        val (from, night, to) = workDay()
        return obj(
            "city_guid" to Seed.CITY, "title" to Seed.CITY_TITLE, "email" to Seed.EMAIL, "phone" to Seed.PHONE,
            "phone_format" to "+7 ### ### ## ##", "coords_center" to listOf(Seed.center.lat, Seed.center.lng),
            "map" to obj("coords" to Seed.dayZone.map { listOf(it.lat, it.lng) }),
            "map_night" to obj("coords" to Seed.nightZone.map { listOf(it.lat, it.lng) }),
            "is_default" to true, "time_zone" to Seed.zone.id, "is_working" to (now() >= from && now() < to),
            "working_time" to "${Seed.opensAt}–${Seed.closesAt}",
            "working_today" to obj("from" to from.iso(), "night" to night.iso(), "to" to to.iso()),
        )
    }

    fun cityOrError(guid: String?) = if (guid == Seed.CITY) city() else throw ApiError("Город не найден", "city_not_found")

    private fun meters(a: Geo, b: Geo) =
        hypot((a.lat - b.lat) * 111_320, (a.lng - b.lng) * 111_320 * cos(Math.toRadians(a.lat)))

    private fun inside(p: Geo, poly: List<Geo>): Boolean {
        var c = false
        var k = poly.size - 1
        for (n in poly.indices) {
            val a = poly[n]
            val b = poly[k]
            if ((a.lng > p.lng) != (b.lng > p.lng) && p.lat < (b.lat - a.lat) * (p.lng - a.lng) / (b.lng - a.lng) + a.lat) c = !c
            k = n
        }
        return c
    }

    /** status: 1 deliverable, 2 out of the zone in force now, 5 outside working hours; area: the nearest restaurant. */
    fun deliveryInfo(p: Geo): JsonObject {
        val (from, night, to) = workDay()
        val isNight = now() >= night && now() < to
        val status = when {
            !inside(p, if (isNight) Seed.nightZone else Seed.dayZone) -> 2
            now() < from || now() >= to -> 5
            else -> 1
        }
        val rest = Seed.restaurants.minBy { meters(it.geo, p) }
        val area = if (status == 2) null else obj(
            "branch_guid" to rest.guid, "time_delivery" to 30 + (meters(rest.geo, p) / 1000 * 5).roundToInt(),
            "time_delivery_defer" to 60, "time_opening" to Seed.opensAt.toString(), "amount_min" to if (isNight) 1500 else 1000,
        )
        return obj("status" to status, "area" to area)
    }

    private fun address(st: Street, house: Int?, block: String = ""): JsonObject {
        val g = st.house(house ?: ((st.houses + 1) / 2))
        val title = listOfNotNull(st.name, house?.toString(), block.takeIf { it.isNotBlank() }?.let { "к. $it" }).joinToString(", ")
        val info = if (house != null) deliveryInfo(g) else obj("status" to 0)
        return obj(
            "city_title" to Seed.CITY_TITLE, "address" to title, "status" to info["status"], "area" to info["area"],
            "address_object" to obj(
                "address_guid" to null, "city_guid" to Seed.CITY, "city" to Seed.CITY_TITLE, "street" to st.name,
                "house" to (house?.toString() ?: ""), "korpus" to block, "coords" to listOf(g.lat, g.lng),
            ),
        )
    }

    /** The nearest house of the nearest street within 500 m, or nothing. */
    fun byCoordinates(lat: Double, lng: Double): List<JsonObject> {
        val p = Geo(lat, lng)
        return Seed.streets.map { st -> st to (1..st.houses).minBy { meters(st.house(it), p) } }
            .filter { (st, h) -> meters(st.house(h), p) < 500 }
            .minByOrNull { (st, h) -> meters(st.house(h), p) }
            ?.let { (st, h) -> listOf(address(st, h)) }.orEmpty()
    }

    fun autocomplete(query: String): List<JsonObject> {
        val words = query.lowercase().split(Regex("[\\s,.]+")).filter { it.isNotBlank() }
        val house = words.firstNotNullOfOrNull { it.toIntOrNull() }
        val text = words.filter { it.toIntOrNull() == null && it !in setOf("ул", "пр", "г", Seed.CITY_TITLE.lowercase()) }
        if (text.isEmpty()) return emptyList()
        return Seed.streets.filter { st -> text.all { st.name.lowercase().contains(it) } }
            .map { st -> address(st, house?.takeIf { it in 1..st.houses }) }
    }

    private fun findStreet(name: String?) = name?.trim()?.takeIf { it.isNotEmpty() }?.let { n ->
        Seed.streets.firstOrNull { it.name.equals(n, true) } ?: Seed.streets.firstOrNull { it.name.contains(n, true) }
    }

    fun checkAddress(city: String, street: String, house: String, block: String): List<JsonObject> {
        val st = findStreet(street)
        val n = house.trim().toIntOrNull()
        if (st == null || n == null || n !in 1..st.houses) {
            return listOf(obj("city_title" to city, "address" to listOf(street, house).joinToString(", "), "status" to 4))
        }
        return listOf(address(st, n, block))
    }

    private fun coordsOf(a: JsonElement?): Geo? {
        val c = a.a("coords").mapNotNull { (it as? JsonPrimitive)?.content?.toDoubleOrNull() }
        if (c.size >= 2) return Geo(c[0], c[1])
        val st = findStreet(a.s("street")) ?: return null
        return a.s("house")?.toIntOrNull()?.takeIf { it in 1..st.houses }?.let(st::house)
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private fun section(s: Section, lang: String) = obj(
        "section_guid" to s.guid, "city_guid" to Seed.CITY, "lang" to lang, "parent_guid" to s.parent,
        "title" to if (lang.substringBefore('-') == "kk") s.kk else s.ru, "alias" to s.alias, "sort" to s.sort, "is_visible" to true,
        "images" to listOf(img("section-${s.alias}")),
    )

    fun categories(city: String, lang: String) = Seed.sections.also { cityOrError(city) }.map { section(it, lang) }

    private fun label(l: Label) = obj(
        "alias" to l.alias, "label_guid" to l.guid, "sort" to l.sort, "title" to l.title, "type" to l.type,
        "image" to obj("active" to obj("resize" to mobile("label-${l.alias}")), "in_active" to obj("resize" to mobile("label-${l.alias}-off"))),
    )

    private fun topping(t: Topping, sort: Int) = obj(
        "component_guid" to t.guid, "title" to t.title, "description" to "${t.weight.toInt()} г", "sort" to sort,
        "price" to t.price, "weight" to t.weight, "measure_type" to "г", "enabled" to true, "required" to false,
        "images" to listOf(img("topping-${t.guid}")), "amount_default" to 0, "amount_min" to 0, "amount_max" to t.max,
    )

    fun products(city: String, lang: String) = Seed.items.also { cityOrError(city) }.mapIndexed { n, p ->
        obj(
            "product_guid" to p.guid, "lang" to lang, "section_guid" to p.section, "title" to p.title,
            "description" to p.ingredients, "ingredients" to p.ingredients, "alias" to p.guid, "enabled" to true,
            "sort" to n + 1, "price" to p.price, "weight" to p.weight, "measure_type" to p.unit, "is_concept" to false,
            "images" to listOf(img("product-${p.guid}")), "amount_default" to 1, "sushi_nabor" to p.cutlery,
            "nutrients" to obj("calorific" to p.nutrients[0], "proteins" to p.nutrients[1], "fats" to p.nutrients[2], "carbohydrates" to p.nutrients[3]),
            "toppings_objects" to p.toppings.mapIndexed { k, g -> topping(Seed.toppings.first { it.guid == g }, k + 1) },
            "labels_objects" to p.labels.map { g -> label(Seed.labels.first { it.guid == g }) },
        )
    }

    fun search(city: String, query: String): JsonObject {
        cityOrError(city)
        val q = query.trim().lowercase()
        val items = if (q.isEmpty()) emptyList() else Seed.items.filter { q in it.title.lowercase() || q in it.ingredients.lowercase() }
        val sections = Seed.sections.filter { s -> (q.isNotEmpty() && q in s.ru.lowercase()) || items.any { it.section == s.guid } }
        return obj(
            "sections" to sections.map { section(it, "ru") },
            "products" to items.map { p ->
                obj(
                    "product_guid" to p.guid, "section_guid" to p.section, "alias" to p.guid, "city_guid" to Seed.CITY,
                    "images" to listOf(img("product-${p.guid}")), "price" to p.price, "sort" to Seed.items.indexOf(p) + 1,
                    "title" to p.title, "url" to "${baseUrl}product/${p.guid}",
                    "labels_oblects" to p.labels.map { g -> Seed.labels.first { it.guid == g }.let { l ->
                        obj("alias" to l.alias, "image" to img("label-${l.alias}"), "label_guid" to l.guid, "sort" to l.sort, "title" to l.title)
                    } },
                )
            },
        )
    }

    private fun restaurant(guid: String?) =
        Seed.restaurants.firstOrNull { it.guid == guid } ?: throw ApiError("Ресторан не найден", "restaurant_not_found")

    fun restaurantJson(r: Restaurant) = obj(
        "restaurant_guid" to r.guid, "title" to r.title, "address" to r.address, "coords" to listOf(r.geo.lat, r.geo.lng),
        "description" to r.description, "image" to img("restaurant-${r.guid}"), "working_time" to "${Seed.opensAt}–${Seed.closesAt}",
    )

    fun restaurants(city: String) = Seed.restaurants.also { cityOrError(city) }.map(::restaurantJson)
    fun restaurantList(city: String, guid: String) = listOf(restaurantJson(restaurant(guid)).also { cityOrError(city) })

    /** 20 minutes plus 5 for every order the kitchen is working on now. */
    fun cookingTime(guid: String): JsonObject {
        val r = restaurant(guid)
        return obj("cooking_time" to 20 + 5 * orders.count { it.calc.restaurant == r && status(it) in setOf("ACCEPTED", "COOKING") })
    }

    fun stopList(city: String, guid: String): JsonObject {
        cityOrError(city)
        val r = restaurant(guid)
        return obj("products" to r.stopped, "hidden" to obj("products" to r.hidden))
    }

    fun paymentTypes(city: String) = Seed.payKinds.also { cityOrError(city) }.map(::payJson)

    private fun payJson(k: PayKind) = obj(
        "payment_type_guid" to k.guid, "payment_type_id" to k.id, "title" to k.title, "is_google_pay" to false,
        "image" to img("payment-${k.id}"), "sort" to k.sort, "value" to 0,
    )

    // ---- texts --------------------------------------------------------------------------------

    fun appConfig() = listOf(obj("is_show_dialog_update" to showUpdateDialog, "is_show_captcha" to showCaptcha, "test_many_platform" to ""))

    fun faq() = questions.map { (q, a) -> obj("question" to q, "answer" to a) }

    fun stories(city: String?) = Seed.stories.also { if (city != null) cityOrError(city) }.map { s ->
        obj(
            "story_guid" to s.guid, "title" to s.title, "subtitle" to s.subtitle, "description" to s.description,
            "promocode" to s.promocode, "image" to img("story-${s.guid}"), "preview_image" to img("story-${s.guid}-preview"),
            "desktop_image" to img("story-${s.guid}-wide"), "created_at" to workDay().first.iso(), "updated_at" to workDay().first.iso(),
            "settings" to obj(
                "background" to "#1E3A5F", "title_color" to "#FFFFFF", "description_color" to "#DDE6F0",
                "button" to obj("text" to "В меню", "url" to s.sectionAlias, "background" to "#FFFFFF", "color" to "#1E3A5F"),
            ),
        )
    }

    /** One message for the whole day and one shown while only the night zone is served. */
    fun infoMessages(city: String): List<JsonObject> {
        cityOrError(city)
        val (from, night, to) = workDay()
        return listOf(
            obj("message_guid" to "msg-free-delivery", "title" to "Бесплатная доставка", "content" to "При заказе от 3000 ₸",
                "time_visible" to obj("from" to from.iso(), "to" to to.iso())),
            obj("message_guid" to "msg-night", "title" to "Ночная доставка", "content" to "Сейчас доставляем только в центр города",
                "time_visible" to obj("from" to night.iso(), "to" to to.iso())),
        )
    }

    fun emergency(city: String) = obj(
        "message_guid" to "msg-weather-${now().atZone(Seed.zone).toLocalDate()}", "title" to "Непогода",
        "content" to "Из-за снегопада доставка может занять больше времени", "image" to img("emergency"),
    ).also { cityOrError(city) }

    fun banks() = obj("dictionary" to Seed.banks.mapIndexed { n, (name, schema, pkg) ->
        obj("bankName" to name, "schema" to schema, "package_name" to pkg, "logoUrl" to url("bank-${n + 1}", "logo"))
    })

    // ---- login and profile --------------------------------------------------------------------

    private fun digits(phone: String?) = phone.orEmpty().filter(Char::isDigit)

    fun requestCode(req: JsonElement): JsonObject {
        val phone = digits(req.s("phone"))
        if (phone.length != 11) throw ApiError("Неверный номер телефона", "invalid_phone")
        val code = (100000 + random.nextInt(900000)).toString()
        smsCodes[phone] = code
        println("[back-end stand-in] SMS code for +$phone: $code")
        return obj()
    }

    /** The code last sent to [phone], as a development SMS gateway would show it. */
    fun lastSmsCode(phone: String): String? = smsCodes[digits(phone)]

    fun login(req: JsonElement): JsonObject {
        val phone = digits(req.s("phone"))
        if (smsCodes[phone] == null || smsCodes[phone] != req.s("code")?.trim()) throw ApiError("Неверный код из СМС", "invalid_code")
        smsCodes.remove(phone)
        val user = users.values.firstOrNull { it.phone == phone } ?: User("user-" + UUID.randomUUID(), phone).also {
            users[it.guid] = it
            addPoints(it, 300, "Приветственные баллы", "За регистрацию", null)
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = user.guid
        return profile(user, token)
    }

    fun userOrNull(token: String?) = tokens[token]?.let(users::get)
    fun user(token: String?) = userOrNull(token) ?: throw ApiError("Требуется авторизация", "unauthorized", 401)

    fun profile(u: User, token: String?) = obj(
        "user_guid" to u.guid, "name" to u.name, "email" to u.email, "birthday" to u.birthday, "phone" to "+${u.phone}",
        "call_for_confirm" to false, "sex" to 0, "notify_by_sms" to false, "send_check_to_mail" to false,
        "confirmed_for_mailing" to false, "addresses" to u.addresses.map(::addressJson), "token" to token,
    )

    fun updateProfile(u: User, token: String?, req: JsonElement): JsonObject {
        u.name = req.s("name").orEmpty()
        u.email = req.s("email").orEmpty()
        u.birthday = req.s("birthday")
        return profile(u, token)
    }

    fun deleteProfile(u: User): JsonObject {
        users.remove(u.guid)
        tokens.values.removeAll { it == u.guid }
        return obj()
    }

    fun logout(token: String?): JsonObject = obj().also { tokens.remove(token) }

    fun pushToken(token: String?, req: JsonElement): JsonObject {
        pushTokens[req.s("token") ?: throw ApiError("Не передан токен", "token")] = userOrNull(token)?.guid
        return obj()
    }

    private fun addressJson(a: SavedAddress): JsonObject {
        val g = coordsOf(a.fields) ?: Seed.center
        return JsonObject(a.fields + obj(
            "address_guid" to a.guid, "city_guid" to Seed.CITY, "coords" to listOf(g.lat, g.lng), "is_active" to a.active,
        ))
    }

    /** The user's addresses, the active one first: the app takes the first of these answers as the active address. */
    private fun addressList(u: User) = u.addresses.sortedByDescending { it.active }.map(::addressJson)

    /**
     * Adds the address, which becomes the active one, or replaces the fields of the saved one with the same guid, which
     * becomes active only when the app sends it so.
     */
    fun addAddress(u: User, req: JsonElement): List<JsonObject> {
        val fields = req.o("address") ?: throw ApiError("Адрес не передан", "address")
        val saved = u.addresses.firstOrNull { it.guid == fields.s("address_guid") }
        val address = saved ?: SavedAddress("addr-%06d".format(++serial), fields, true).also { u.addresses += it }
        address.fields = JsonObject(fields - "address_guid" - "is_active")
        if (saved == null || fields.s("is_active") == "true") u.addresses.forEach { it.active = it === address }
        return addressList(u)
    }

    fun setActive(u: User, guid: String): List<JsonObject> {
        if (u.addresses.none { it.guid == guid }) throw ApiError("Адрес не найден", "address_not_found")
        u.addresses.forEach { it.active = it.guid == guid }
        return addressList(u)
    }

    fun deleteAddress(u: User, guid: String): List<JsonObject> {
        if (!u.addresses.removeAll { it.guid == guid }) throw ApiError("Адрес не найден", "address_not_found")
        return addressList(u)
    }

    private fun addPoints(u: User, sum: Int, name: String, description: String, order: Order?) {
        u.points += sum
        u.pointsHistory.add(0, obj(
            "operation_guid" to UUID.randomUUID().toString(), "order_guid" to order?.guid, "created_at" to now().iso(),
            "name" to name, "description" to description, "sum" to sum,
        ))
    }

    fun bonus(u: User) = obj("user_guid" to u.guid, "points" to u.points)

    // ---- cart check, promo, orders ------------------------------------------------------------

    /**
     * Prices the cart in [req] (CreateOrderRequest or PromoRequest): each line from the product's price and its
     * toppings, lines on the restaurant's stop list disabled, the promo code applied, points capped at 30% of
     * the discounted sum and the user's balance, delivery 250 below 3000.
     */
    private fun calc(req: JsonElement, user: User?, promoOnly: Boolean = false): Calc {
        val self = req.s("is_self_service") == "true"
        val restaurant = if (self) restaurant(req.s("restaurant_guid") ?: Seed.restaurants[0].guid)
        else coordsOf(req.o("address"))?.let { g -> Seed.restaurants.minBy { meters(it.geo, g) } } ?: Seed.restaurants[0]
        val lines = req.a("products").map { line ->
            val item = Seed.items.firstOrNull { it.guid == line.s("product_guid") }
            val quant = line.i("quant") ?: 1
            if (item == null) return@map obj("product_guid" to line.s("product_guid"), "quant" to quant, "enabled" to false,
                "error" to "Товар не найден", "price" to 0, "sum" to 0)
            val ok = item.guid !in restaurant.stopped && item.guid !in restaurant.hidden
            val tops = line.a("toppings").mapNotNull { t ->
                Seed.toppings.firstOrNull { it.guid == t.s("topping_guid") && it.guid in item.toppings }?.let { it to (t.i("quant") ?: 1) }
            }
            obj(
                "product_guid" to item.guid, "title" to item.title, "quant" to quant, "enabled" to ok,
                "error" to if (ok) "" else "Нет в наличии", "price" to item.price, "section_guid" to item.section,
                "sum" to if (ok) (item.price + tops.sumOf { (t, n) -> t.price * n }) * quant else 0,
                "image" to listOf(obj("mobile" to mobile("product-${item.guid}"))),
                "toppings" to tops.map { (t, n) -> obj("product_guid" to t.guid, "title" to t.title, "price" to t.price, "quant" to n, "sum" to t.price * n * quant, "error" to "") },
            )
        }
        val full = lines.sumOf { it.i("sum") ?: 0 }
        val coupon = req.s("coupon")?.trim().orEmpty()
        val promo = Seed.promos.firstOrNull { it.code.equals(coupon, true) }
        val error = when {
            coupon.isEmpty() -> if (promoOnly) "Введите промокод" else null
            promo == null -> "Промокод не найден"
            full == 0 -> "Добавьте товары в корзину"
            else -> null
        }
        val percent = if (error == null) promo?.percent ?: 0 else 0
        val discounts = lines.filter { percent > 0 && (it.i("sum") ?: 0) > 0 }.map { obj("product_guid" to it.s("product_guid"), "discount_sum" to it.i("sum")!! * percent / 100) }
        val discount = discounts.sumOf { it.i("discount_sum")!! }
        val gift = promo?.gift?.takeIf { error == null }?.let { g -> Seed.items.first { it.guid == g } }
        val discountInfo = obj(
            "discounts" to discounts, "error" to error, "message" to promo?.takeIf { error == null }?.message,
            "free_products" to listOfNotNull(gift?.let {
                obj("product_guid" to it.guid, "title" to it.title, "quant" to 1, "enabled" to true, "error" to "", "price" to 0,
                    "sum" to 0, "section_alias" to "drinks", "image" to listOf(obj("mobile" to mobile("product-${it.guid}"))), "toppings" to emptyList<Any>())
            }),
        )
        val pointsUser = user?.points ?: 0
        val pointsMax = minOf(pointsUser, (full - discount) * 30 / 100)
        val points = (req.i("payment_points") ?: 0).coerceIn(0, pointsMax)
        val delivery = if (self || full == 0 || full - discount >= 3000) 0 else 250
        val final = full - discount - points + delivery
        val change = req.i("change")?.let { if (it > final) it - final else 0 } ?: 0
        return Calc(lines, full, discount, points, pointsMax, pointsUser, delivery, change, discountInfo, restaurant)
    }

    /** An order's final is what the customer pays; the order and promo checks give it before points, which the app takes off itself. */
    private fun priceJson(c: Calc, final: Int = c.final) = obj(
        "full" to c.full, "discount" to c.discount, "points" to c.points, "points_max" to c.pointsMax, "points_user" to c.pointsUser,
        "delivery" to c.delivery, "change" to c.change, "final" to final, "min" to 1000,
    )

    fun checkOrder(token: String?, req: JsonElement): List<JsonObject> {
        val c = calc(req, userOrNull(token))
        return listOf(obj(
            "price" to priceJson(c, c.final + c.points), "products" to c.lines, "discount" to c.discountInfo, "callcenter_phone" to Seed.PHONE,
            "comment" to req.s("comment"), "is_call" to req.s("is_call")?.toBoolean(), "persons_count" to req.i("persons_count"),
        ))
    }

    fun checkPromo(token: String?, req: JsonElement): List<JsonObject> {
        val c = calc(req, userOrNull(token), promoOnly = true)
        return listOf(obj("price" to priceJson(c, c.final + c.points), "products" to c.lines, "discount" to c.discountInfo, "callcenter_phone" to Seed.PHONE))
    }

    fun createOrder(token: String?, req: JsonElement): List<JsonObject> {
        val user = userOrNull(token) ?: users[req.o("customer").s("user_guid")]
        val c = calc(req, user)
        val self = req.s("is_self_service") == "true"
        if (c.lines.isEmpty()) throw ApiError("Корзина пуста", "empty_cart")
        c.lines.firstOrNull { it["enabled"] == JsonPrimitive(false) }?.let {
            throw ApiError("${it.s("title") ?: "Товар"}: нет в наличии", "stop_list")
        }
        val pay = Seed.payKinds.firstOrNull { it.guid == req.o("payment_type").s("payment_type_guid") }
            ?: throw ApiError("Выберите способ оплаты", "payment_type")
        val geo = coordsOf(req.o("address"))
        if (!self && (geo == null || deliveryInfo(geo).i("status") == 2)) throw ApiError("Адрес вне зоны доставки", "out_of_zone")
        val now = now()
        val lead = Duration.ofMinutes(if (self) 20 else 40)
        // The app sends the restaurant's clock time marked Z: it is that clock time in the city.
        val wanted = req.s("date_delivery")?.let {
            runCatching { LocalDateTime.parse(it.removeSuffix("Z")).atZone(Seed.zone).toInstant() }.getOrNull()
        }
        val deliveryAt = maxOf(wanted ?: now, now + lead)
        val address = if (self) null else req.o("address")?.let {
            JsonObject(it + obj("address_guid" to null, "city_guid" to Seed.CITY, "coords" to listOf(geo!!.lat, geo.lng)))
        }
        val order = Order(UUID.randomUUID().toString(), (1001 + orders.size).toString(), user, now, deliveryAt - lead, deliveryAt,
            address, geo, self, pay, c, req)
        orders += order
        if (user != null && c.points > 0) addPoints(user, -c.points, "Списание баллов", "Оплата заказа №${order.number}", order)
        return listOf(orderJson(order, local = true))
    }

    /** Status from the time since the order's kitchen start; online payments stay unpaid, so those orders wait for payment. */
    private fun status(o: Order): String {
        if (o.pay.online && !o.paid) return "AWAITING_PAYMENT"
        val min = Duration.between(o.start, now()).seconds / 60.0
        val s = when {
            Duration.between(o.createdAt, now()).seconds < 60 -> "UNCONFIRMED"
            min < 2 -> "ACCEPTED"
            min < 15 -> "COOKING"
            o.selfService -> if (min < 60) "WAITING" else "CLOSED"
            min < 18 -> "WAITING"
            min < 40 -> "ON_WAY"
            else -> "CLOSED"
        }
        if (s == "CLOSED" && !o.accrued && o.user != null) {
            o.accrued = true
            addPoints(o.user, o.calc.final * 5 / 100, "Начисление баллов", "За заказ №${o.number}", o)
        }
        return s
    }

    private fun orderJson(o: Order, local: Boolean = false) = obj(
        "order_guid" to o.guid, "order_number" to o.number, "status_code" to status(o), "is_self_service" to o.selfService,
        "date_created" to o.createdAt.iso(local), "date_delivery" to o.deliveryAt.iso(local),
        "date_waiting" to (o.start + Duration.ofMinutes(15)).iso(local),
        "price" to priceJson(o.calc), "discount" to o.calc.discountInfo, "products" to o.calc.lines, "address" to o.address,
        "restaurant" to restaurantJson(o.calc.restaurant), "payment" to payJson(o.pay), "callcenter_phone" to Seed.PHONE,
        "comment" to o.req.s("comment"), "is_call" to o.req.s("is_call")?.toBoolean(), "persons_count" to o.req.i("persons_count"),
        "is_review" to (o.rating != null), "rating" to o.rating?.let { obj("service" to it) },
        "customer" to o.user?.let { obj("guid" to it.guid, "name" to it.name, "email" to it.email, "phone" to "+${it.phone}") },
        "url_check" to if (o.pay.online && o.paid) "${baseUrl}receipt/${o.guid}" else null,
    )

    private fun order(guid: String?) = orders.firstOrNull { it.guid == guid } ?: throw ApiError("Заказ не найден", "order_not_found")

    fun orderData(city: String, guid: String) = listOf(orderJson(order(guid))).also { cityOrError(city) }

    fun history(u: User, city: String) = orders.also { cityOrError(city) }.filter { it.user == u }.reversed().map { orderJson(it) }

    fun activeOrders(u: User?) = orders.filter { it.user != null && it.user == u }.map { orderJson(it) }
        .filter { it.s("status_code") !in setOf("CLOSED", "REJECTED", "REFUSED") }.reversed()

    fun orderStatus(guid: String) = obj("status" to status(order(guid)))

    /** The courier leaves the restaurant when the order goes on its way and reaches the address when it closes. */
    fun courier(guid: String): JsonObject {
        val o = order(guid)
        val from = o.calc.restaurant.geo
        val to = o.geo ?: from
        val f = when (status(o)) {
            "ON_WAY" -> (Duration.between(o.start, now()).seconds / 60.0 - 18) / 22
            "CLOSED" -> 1.0
            else -> 0.0
        }.coerceIn(0.0, 1.0)
        return obj("lat" to from.lat + (to.lat - from.lat) * f, "lng" to from.lng + (to.lng - from.lng) * f)
    }

    fun feedback(u: User, guid: String, req: JsonElement): JsonObject {
        val o = order(guid).takeIf { it.user == u } ?: throw ApiError("Заказ не найден", "order_not_found")
        o.rating = req.o("rating").i("service") ?: throw ApiError("Поставьте оценку", "rating")
        o.feedback = req
        return obj()
    }

    fun upload(fileName: String, type: String, bytes: ByteArray): JsonObject {
        val key = "${uploads.size + 1}-${fileName.filter { it.code < 128 && (it.isLetterOrDigit() || it in "._-") }.ifEmpty { "photo" }}"
        uploads[key] = type to bytes
        return obj("url" to "${baseUrl}uploads/$key")
    }

    // ---- payments -----------------------------------------------------------------------------

    fun paymentLink(req: JsonElement, sbp: Boolean): JsonObject {
        val o = order(req.s("order_guid"))
        val p = Payment(UUID.randomUUID().toString(), o, sbp).also { payments[it.id] = it }
        return if (sbp) obj("link" to "${baseUrl}sbp/${p.id}", "id" to p.id, "order_number" to o.number)
        else obj("form_url" to "${baseUrl}pay/${p.id}")
    }

    fun sbpState(id: String, number: String): JsonObject {
        val p = payments[id]?.takeIf { it.sbp && it.order.number == number } ?: throw ApiError("Платёж не найден", "payment_not_found")
        return obj("status" to if (p.order.paid) "DEPOSITED" else "CREATED")
    }

    /** The receipt of a paid online order: its lines, discount, delivery and the sum paid. */
    fun receiptPage(guid: String): String {
        val o = orders.firstOrNull { it.guid == guid && it.pay.online && it.paid } ?: throw ApiError("Чек не найден", "receipt_not_found", 404)
        val lines = o.calc.lines.joinToString("") { "<p>${it.s("title")} × ${it.s("quant")}: ${it.s("sum")} ₸</p>" }
        return "<html><body><h3>Чек по заказу №${o.number}</h3>$lines<p>Скидка ${o.calc.discount} ₸, баллы ${o.calc.points}, " +
            "доставка ${o.calc.delivery} ₸</p><p>Оплачено ${o.calc.final} ₸ (${o.pay.title})</p></body></html>"
    }

    fun paymentPage(id: String): String {
        val p = payments[id] ?: throw ApiError("Платёж не найден", "payment_not_found", 404)
        return "<html><body><h3>Заказ №${p.order.number}</h3><p>К оплате ${p.order.calc.final} ₸. Платёж ожидает оплаты.</p></body></html>"
    }
}
