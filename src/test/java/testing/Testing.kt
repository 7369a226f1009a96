package testing

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Starts the stand-in server and points the app at it (before any screen asks for the API). */
fun startServer(): String {
    val url = StandInServer.start()
    RuntimeEnvironment.getApplication()
        .getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putString("BASE_URL", url).commit()
    return url
}

/** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
