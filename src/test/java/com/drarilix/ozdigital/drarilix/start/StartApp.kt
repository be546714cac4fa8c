package com.drarilix.ozdigital.drarilix.start

import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub

/**
 * The README's start command: the back-end stand-in on loopback, then the app as the host starts it (App and
 * MainActivity from the manifest), then what the screen shows, written to target/start-app (screen.txt, screen.png).
 * Runs only with -Dstart.app=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    // App.onCreate has started Koin even when the run is skipped; the next test's application starts it again.
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        assumeTrue(System.getProperty("start.app") == "true")
        val backend = BackendStub.start()
        backend.useForApp()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle(seconds = 5)

            val texts = activity.texts()
            val pngFile = picture(activity.window.decorView, "screen")
            val textFile = File(pngFile.parentFile, "screen.txt").apply { writeText(texts.joinToString("\n")) }

            println("Back-end stand-in: ${backend.baseUrl}")
            println("Screen: ${activity.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName }}")
            println("Visible texts (${textFile.path}):")
            texts.forEach { println("  $it") }
            println("Picture of the window: ${pngFile.path}")
        } finally {
            backend.stop()
        }
    }

}
