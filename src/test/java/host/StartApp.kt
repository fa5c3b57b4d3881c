/*
 * Drives the whole app without asserting anything. It serves the API on the stub server's default
 * port and launches the launcher activity. Each round then advances the main looper 250 ms,
 * launches any activity the app started as the new top, and captures the top. A capture prints the
 * visible texts and saves a PNG once per class name, numbered in the order the screens are first
 * reached. The server is stopped even when a round throws.
 */
package host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: the host's part only. It runs the API server, launches the
 * manifest's launcher activity with the real Application, starts each activity the app asks for,
 * lets the app run, and prints and saves (target/screens) every screen that it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val seen = mutableSetOf<String>()
    private val out = File("target/screens").apply { mkdirs() }

    @Test
    fun run() {
        val server = StubServer.start(StubServer.DEFAULT_PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            Host.wireServices(app)
            var top = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            // SECONDS * 4 gives 80 rounds of 250 ms each, which is 20 s of looper time. The 50 ms
            // sleep gives server threads time to answer.
            repeat(SECONDS * 4) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                // Only one started activity is taken per round, and the earlier top is left
                // running.
                shadowOf(app).nextStartedActivity?.let { top = launch(it) }
                show(top)
            }
        } finally {
            server.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun show(activity: Activity) {
        if (activity.isFinishing) return
        capture(activity.javaClass.simpleName, activity.window.decorView)
        // Dialog fragments that are showing are captured from their own window's decor view, under
        // the fragment's class name.
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
        for (dialog in dialogs) capture(dialog.javaClass.simpleName, dialog.dialog!!.window!!.decorView)
    }

    private fun capture(name: String, root: View) {
        val texts = mutableListOf<String>()
        collect(root, texts)
        // Texts are collected every time, but a name already seen returns here, so each screen is
        // printed and saved once. For example, the third new name becomes 03-Name.png.
        if (!seen.add(name)) return
        println("== Screen ${seen.size}: $name")
        texts.forEach { println("   $it") }
        // A width of 0 means the view was never laid out, so it is first measured within 1080 by
        // 1920. The bitmap is still given at least 1 by 1 pixels.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "%02d-%s.png".format(seen.size, name)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    companion object {
        private const val SECONDS = 20
    }
}
