/*
 * Builds a deep link that asks the navigator app to route to a destination latitude and longitude.
 * buildRoute assembles the unsigned URI, signs its full string with SHA256withRSA in sha256rsa,
 * and then appends the base64 signature as a last query parameter. Any signing failure yields null
 * instead of a link.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.navihelper

import android.net.Uri
import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

/**
 * Read as base64 PKCS#8 RSA key material; sha256rsa strips PEM header and footer lines and
 * whitespace.
 */
private const val NAVIGATOR_KEY =
    "YOUR_NAVIGATOR_PRIVATE_KEY"

/**
 * Функции для запуска Яндекс Навигатора с указанием кординат конечной точки маршрута.
 */
class YaNaviStarter {

    companion object {
        const val PACKAGE_NAME = "ru.yandex.yandexnavi"
    }

    fun buildRoute(lat: String, lng: String): Uri? {
        val uri: Uri =
            Uri.parse("yandexnavi" + "://build_route_on_map").buildUpon()
                .appendQueryParameter("lat_to", lat)
                .appendQueryParameter("lon_to", lng)
                .appendQueryParameter("client", "YOUR_NAVIGATOR_CLIENT_ID")
                .build()
        // The signature covers the exact URI string without itself, so parameter order matters and
        // signature must be appended last.
        val signature: String =
            sha256rsa(NAVIGATOR_KEY, uri.toString()) ?: return null
        return uri.buildUpon().appendQueryParameter("signature", signature).build()
    }

    private fun sha256rsa(key: String, data: String): String? {
        var sbase64 = key
        sbase64 = sbase64.replace(Regex("-----\\w+ PRIVATE KEY-----"), "")
        sbase64 = sbase64.replace(Regex("\\s"), "")
        sbase64 = sbase64.replace(Regex("\\n"), "")
        var result: String?
        try {
            val encodedKey: ByteArray = Base64.decode(sbase64, Base64.DEFAULT)
            val factory: KeyFactory = KeyFactory.getInstance("RSA")
            val spec = PKCS8EncodedKeySpec(encodedKey)
            val sign: Signature = Signature.getInstance("SHA256withRSA")
            sign.initSign(factory.generatePrivate(spec))
            sign.update(data.toByteArray())
            val signBytes: ByteArray = sign.sign()
            result = Base64.encodeToString(signBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            result = null
        }
        return result
    }
}
