package com.drarilix.ozdigital.drarilix.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
            runMainLooper(seconds = 5)

            // In the build directory, next to the test classes: target/start-app
            val testConfig = File(javaClass.classLoader!!.getResource("com/android/tools/test_config.properties").toURI())
            val out = File(testConfig.path.substringBefore("/test-classes/"), "start-app").apply { mkdirs() }
            val texts = mutableListOf<String>()
            collectTexts(activity.window.decorView, texts)
            val textFile = File(out, "screen.txt").apply { writeText(texts.joinToString("\n")) }

            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val pngFile = File(out, "screen.png")
            pngFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            println("Back-end stand-in: ${backend.baseUrl}")
            println("Screen: ${activity.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName }}")
            println("Visible texts (${textFile.path}):")
            texts.forEach { println("  $it") }
            println("Picture of the window: ${pngFile.path}")
        } finally {
            backend.stop()
        }
    }

    /** Lets the main looper run while the app's background work (network, database) posts back to it. */
    private fun runMainLooper(seconds: Int) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // The virtual clock moves with the real one, so the app's delayed work runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
