// Back-end stand-in: the seed data (city, zones, streets, restaurants, catalogue, texts) the local test server answers from.
package stubs.backend

import java.time.LocalTime
import java.time.ZoneId

data class Geo(val lat: Double, val lng: Double)

/** A straight street with houses 1..[houses] spread evenly from [from] to [to]. */
class Street(val name: String, val from: Geo, val to: Geo, val houses: Int) {
    fun house(n: Int): Geo {
        val t = (n - 1).toDouble() / (houses - 1)
        return Geo(from.lat + (to.lat - from.lat) * t, from.lng + (to.lng - from.lng) * t)
    }
}

class Restaurant(
    val guid: String, val title: String, val street: Street, val house: Int, val description: String,
    val stopped: List<String>, val hidden: List<String>,
) {
    val geo get() = street.house(house)
    val address get() = "${street.name}, $house"
}

class Section(val guid: String, val parent: String, val ru: String, val kk: String, val alias: String, val sort: Int)

class Topping(val guid: String, val title: String, val price: Int, val weight: Double, val max: Int)

class Label(val guid: String, val alias: String, val title: String, val type: String, val sort: Int)

/** [nutrients]: calories, proteins, fats, carbohydrates. */
class Item(
    val guid: String, val section: String, val title: String, val ingredients: String, val price: Int,
    val weight: Double, val unit: String, val nutrients: List<Double>,
    val labels: List<String> = emptyList(), val toppings: List<String> = emptyList(), val cutlery: Double = 0.0,
)

class PayKind(val guid: String, val id: Int, val title: String, val online: Boolean, val sort: Int)

class Promo(val code: String, val percent: Int, val gift: String?, val message: String)

class Story(val guid: String, val title: String, val subtitle: String, val description: String, val promocode: String, val sectionAlias: String)

object Seed {
    const val CITY = "city-ozerny"
    const val CITY_TITLE = "Озёрный"
    const val PHONE = "+7 700 000 00 00"
    const val EMAIL = "help@ozerny.example"
    val zone: ZoneId = ZoneId.of("Asia/Almaty")
    val center = Geo(51.160, 71.440)

    // Working day: opens 09:00, night zone from 23:00, closes 06:00 the next morning.
    val opensAt: LocalTime = LocalTime.of(9, 0)
    val nightFrom: LocalTime = LocalTime.of(23, 0)
    val closesAt: LocalTime = LocalTime.of(6, 0)

    val dayZone = listOf(Geo(51.120, 71.380), Geo(51.200, 71.380), Geo(51.200, 71.500), Geo(51.120, 71.500))
    val nightZone = listOf(Geo(51.145, 71.405), Geo(51.178, 71.405), Geo(51.178, 71.472), Geo(51.145, 71.472))

    val streets = listOf(
        Street("ул. Лесная", Geo(51.130, 71.400), Geo(51.190, 71.400), 60),
        Street("ул. Речная", Geo(51.160, 71.390), Geo(51.160, 71.490), 80),
        Street("пр. Победы", Geo(51.125, 71.420), Geo(51.195, 71.480), 120),
        Street("ул. Садовая", Geo(51.150, 71.450), Geo(51.150, 71.540), 50),
        Street("ул. Озёрная", Geo(51.205, 71.430), Geo(51.230, 71.440), 30),
    )

    val restaurants = listOf(
        Restaurant("rest-center", "Озёрный, центр", streets[1], 40, "Зал на 40 мест, самовывоз", listOf("p-eel-roll"), emptyList()),
        Restaurant("rest-south", "Озёрный, юг", streets[2], 20, "Доставка и самовывоз", listOf("p-pepperoni"), listOf("p-ice-tea")),
    )

    val sections = listOf(
        Section("s-rolls", "", "Роллы", "Роллдар", "rolls", 1),
        Section("s-rolls-classic", "s-rolls", "Классические", "Классикалық", "rolls-classic", 1),
        Section("s-rolls-baked", "s-rolls", "Запечённые", "Пісірілген", "rolls-baked", 2),
        Section("s-pizza", "", "Пицца", "Пицца", "pizza", 2),
        Section("s-pizza-meat", "s-pizza", "Мясные", "Етті", "pizza-meat", 1),
        Section("s-pizza-veg", "s-pizza", "Вегетарианские", "Вегетариандық", "pizza-veg", 2),
        Section("s-drinks", "", "Напитки", "Сусындар", "drinks", 3),
    )

    val labels = listOf(
        Label("l-new", "new", "Новинка", "text", 1),
        Label("l-hot", "hot", "Острое", "icon", 2),
        Label("l-veg", "veg", "Без мяса", "icon", 3),
    )

    val toppings = listOf(
        Topping("t-cheese", "Сыр моцарелла", 250, 50.0, 3),
        Topping("t-jalapeno", "Халапеньо", 150, 20.0, 2),
        Topping("t-bacon", "Бекон", 300, 40.0, 2),
        Topping("t-olives", "Оливки", 200, 30.0, 2),
    )

    val items = listOf(
        Item("p-salmon-roll", "s-rolls-classic", "Ролл с лососем", "Рис, лосось, сливочный сыр, нори", 590, 250.0, "г",
            listOf(320.0, 14.0, 12.0, 38.0), labels = listOf("l-new"), cutlery = 1.0),
        Item("p-cucumber-roll", "s-rolls-classic", "Ролл с огурцом", "Рис, огурец, кунжут, нори", 290, 180.0, "г",
            listOf(180.0, 4.0, 2.0, 36.0), labels = listOf("l-veg"), cutlery = 1.0),
        Item("p-eel-roll", "s-rolls-classic", "Ролл с угрём", "Рис, угорь, огурец, соус унаги", 690, 240.0, "г",
            listOf(350.0, 13.0, 14.0, 40.0), cutlery = 1.0),
        Item("p-crab-baked", "s-rolls-baked", "Запечённый ролл с крабом", "Рис, краб, сырная шапка, острый соус", 650, 260.0, "г",
            listOf(410.0, 12.0, 22.0, 39.0), labels = listOf("l-hot"), cutlery = 1.0),
        Item("p-chicken-baked", "s-rolls-baked", "Запечённый ролл с курицей", "Рис, курица, сыр, соус терияки", 540, 250.0, "г",
            listOf(380.0, 16.0, 15.0, 41.0), cutlery = 1.0),
        Item("p-ham-pizza", "s-pizza-meat", "Пицца с ветчиной", "Тесто, томатный соус, ветчина, моцарелла", 1990, 550.0, "г",
            listOf(1250.0, 52.0, 44.0, 150.0), toppings = listOf("t-cheese", "t-bacon", "t-jalapeno")),
        Item("p-pepperoni", "s-pizza-meat", "Пицца с пепперони", "Тесто, томатный соус, пепперони, моцарелла", 2190, 520.0, "г",
            listOf(1380.0, 55.0, 60.0, 148.0), labels = listOf("l-hot"), toppings = listOf("t-cheese", "t-jalapeno")),
        Item("p-margherita", "s-pizza-veg", "Пицца Маргарита", "Тесто, томатный соус, томаты, моцарелла, базилик", 1690, 480.0, "г",
            listOf(1100.0, 40.0, 36.0, 152.0), labels = listOf("l-veg"), toppings = listOf("t-cheese", "t-olives")),
        Item("p-mors", "s-drinks", "Морс ягодный", "Клюква, брусника, вода", 450, 500.0, "мл", listOf(120.0, 0.0, 0.0, 30.0)),
        Item("p-lemonade", "s-drinks", "Лимонад", "Лимон, мята, газированная вода", 490, 500.0, "мл", listOf(150.0, 0.0, 0.0, 37.0)),
        Item("p-ice-tea", "s-drinks", "Холодный чай", "Чёрный чай, персик, лёд", 390, 400.0, "мл", listOf(100.0, 0.0, 0.0, 25.0)),
    )

    val payKinds = listOf(
        PayKind("49d47f4d-871d-4a30-a319-6d9897b27cde", 1, "Наличными курьеру", false, 1),
        PayKind("c5562919-d8ee-4cc2-86e1-3e5d3e5d643e", 2, "Картой онлайн", true, 2),
        PayKind("f6097772-18a9-4dc3-b660-0ff0166402e8", 3, "СБП", true, 3),
    )

    val promos = listOf(
        Promo("SALE10", 10, null, "Скидка 10% на весь заказ"),
        Promo("GIFT", 0, "p-mors", "Морс в подарок"),
    )

    val stories = listOf(
        Story("s-rolls", "Скидка 10%", "На весь заказ", "Введите промокод в корзине", "SALE10", "rolls"),
        Story("s-pizza", "Пицца с пепперони", "Новинка недели", "Попробуйте острую пиццу", "", "pizza"),
    )

    val faq = listOf(
        "Сколько стоит доставка?" to "Доставка бесплатна от 3000 ₸, иначе 250 ₸.",
        "Как работает ночная доставка?" to "С 23:00 до 06:00 доставляем только в центр города.",
        "Как списать баллы?" to "Баллами можно оплатить до 30% заказа.",
        "Можно ли забрать заказ самому?" to "Да, выберите самовывоз и ресторан.",
    )

    /** Bank apps for the fast-payment bank list: name, URL scheme, Android package. */
    val banks = listOf(
        Triple("Банк Озёрный", "bank100000000001", "com.example.ozernybank"),
        Triple("Северный банк", "bank100000000002", "com.example.northbank"),
        Triple("Банк Речной", "bank100000000003", "com.example.riverbank"),
    )
}
