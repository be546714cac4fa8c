/*
 * Checks the provider's response and header rules against a loopback HttpServer, which answers
 * every request with the status and body last set through answer and records the headers of each
 * request. start points both API URL properties at that server before startApi builds the
 * provider. stop stops Koin and the server and clears the properties. The tests cover how the
 * result envelope maps to Success, Empty and Error, how HTTP failures, a 401 and a dead server
 * map, and which requests carry X-Request-Id and Authorization.
 */
package com.selmevo.core_api_yami

import android.app.Application
import com.selmevo.core_api.exceptions.CustomServerException
import com.selmevo.core_api.exceptions.NetworkException
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.faq.QuestionCoreModel
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.models.profile.Sex
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the provider rests on, against a loopback server that answers what each test sets. Under
 * Robolectric, so that no plain-JVM run touches android.os.Build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YamiApiRulesTest {
    /**
     * Port 0 takes any free port on the loopback interface, and start reads the real port back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * The handler reads this at request time, so answer must run before the call it is meant for.
     */
    private var status = 200
    private var body = ""
    /**
     * Headers in arrival order; the header test indexes into this list.
     */
    private val requests = mutableListOf<Headers>()
    private val profiles = ProfileStoreProvider(MemoryPreferences())
    private lateinit var api: ApiProvider

    @Before
    fun start() {
        // Context "/" matches every path, so every endpoint gets the same reply.
        server.createContext("/") { ex ->
            requests += ex.requestHeaders
            ex.requestBody.readBytes()
            val bytes = body.toByteArray()
            // The length is counted in bytes, not characters, because Cyrillic letters take two
            // UTF-8 bytes each.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.write(bytes)
            ex.close()
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        // Both bases point here, so calls on either API land on this server.
        listOf("yami.api.url", "events.api.url").forEach { System.setProperty(it, url) }
        api = startApi(profiles)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop(0)
        listOf("yami.api.url", "events.api.url").forEach { System.clearProperty(it) }
    }

    private fun answer(code: Int, text: String) {
        status = code
        body = text
    }

    @Test
    fun envelopeMapsToSuccessEmptyAndError() = runBlocking {
        // result 1 with data gives Success.
        answer(200, """{"result":1,"data":[{"question":"Q","answer":"A"}]}""")
        assertEquals(Result.Success(listOf(QuestionCoreModel("Q", "A"))), api.getFaqData())
        // result 1 without data gives Empty.
        answer(200, """{"result":1}""")
        assertEquals(Result.Empty, api.getFaqData())
        // result 2 with an empty list still gives Success holding an empty list.
        answer(200, """{"result":2,"data":[]}""")
        assertEquals(Result.Success(emptyList<QuestionCoreModel>()), api.getFaqData())
        // result 0 gives an Error that carries both message and error.
        answer(200, """{"result":0,"message":"Нет","error":"bad"}""")
        assertEquals(Result.Error(CustomServerException("Нет", "bad")), api.getFaqData())
        // The SMS request reports the result code itself.
        answer(200, """{"result":1}""")
        assertEquals(Result.Success(1), api.requestSmsCode("+77001234567", "captcha"))
    }

    @Test
    fun httpErrorsAndUnauthorizedLogout() = runBlocking {
        answer(400, """{"message":"Плохо","error":"bad_request"}""")
        assertEquals(Result.Error(CustomServerException("Плохо", "bad_request")), api.getFaqData())
        answer(500, "oops")
        // A 500 with a non-JSON body gives an Error with a null message and an empty error.
        assertEquals(Result.Error(CustomServerException(null, "")), api.getFaqData())

        profiles.updateProfile(profile("t1"))
        // With a profile stored, a 401 keeps its message and also clears the stored profile.
        answer(401, """{"message":"Войдите","error":"unauthorized"}""")
        assertEquals(Result.Error(CustomServerException("Войдите", "unauthorized")), api.getProfile())
        assertNull(profiles.getProfile())

        // With the server stopped the connection fails, and the result is NetworkException.
        server.stop(0)
        assertEquals(Result.Error(NetworkException), api.getFaqData())
    }

    @Test
    fun requestIdAndAuthorizationHeaders() = runBlocking {
        answer(200, """{"result":1,"data":[]}""")
        api.getFaqData()
        api.getFaqData()
        val ids = requests.map { it.getFirst("X-Request-Id") }
        val uuid = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")
        // Each id has the lowercase UUID shape, and the two calls get different ids.
        assertTrue(ids.all { uuid.matches(it) })
        assertNotEquals(ids[0], ids[1])
        // The first two groups are the device id, saved on first use and kept.
        assertEquals(profiles.getDeviceId(), ids[0].substring(0, 13))
        assertEquals(ids[0].substring(0, 13), ids[1].substring(0, 13))
        // With no stored profile there is no Authorization header.
        assertNull(requests[0].getFirst("Authorization"))

        profiles.updateProfile(profile("t1"))
        // Results are not checked here; only the headers sent matter.
        answer(200, """{"result":1,"data":{"status":"COOKING"}}""")
        api.getFaqData()
        api.getOrderStatus("o1")
        // drop(2) skips the two calls made before sign-in.
        assertEquals(listOf("Bearer t1", "Bearer t1"), requests.drop(2).map { it.getFirst("Authorization") })
        // Only the main API gets the request id.
        assertNull(requests[3].getFirst("X-Request-Id"))
    }

    private fun profile(token: String) =
        Profile("u1", "Ann", null, "", "+77001234567", emptyList(), Sex.UNKNOWN, true, false, false, false, token)
}
