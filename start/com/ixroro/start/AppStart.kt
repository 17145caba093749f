package com.ixroro.start

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.ixroro.stubs.EventServer
import com.ixroro.ui.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start program: runs the stubs/ server and the app under Robolectric as Android would, from
 * the launcher activity to the home screen, printing what each screen shows and saving a PNG of
 * each under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = EventServer(8765).start()
        try {
            val context = RuntimeEnvironment.getApplication()
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            var activity: Activity = AppDriver.start(launcher)
            var step = 1
            while (true) {
                AppDriver.idle(1500)
                show(step++, activity)
                if (activity is HomeActivity) break
                val next: Intent = AppDriver.nextIntent(activity) ?: break
                activity = AppDriver.start(next)
            }
        } finally {
            server.stop()
        }
    }

    private fun show(step: Int, activity: Activity) {
        val name = activity.javaClass.simpleName
        println("== $step. $name")
        AppDriver.texts(activity).forEach { println("   $it") }
        AppDriver.savePng(activity, File("target/start/$step-$name.png"))
    }
}
