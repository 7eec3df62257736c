/*
 * Defers a runnable given to execute until the activity's next drawn frame, then detaches itself
 * from the view tree. execute stores the runnable in b. It then invalidates the decor view when
 * the draw listener is attached, or otherwise posts m_2 kind 0 to run the runnable on the next
 * animation frame. onDraw runs and clears b. It removes the listener by posting this object's run
 * once the fully drawn reporter's flag is set, or once 10000 ms of uptime have passed since
 * construction.
 */
package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

class n_2(@JvmField val d: ComponentActivity) : l_2, ViewTreeObserver.OnDrawListener, Runnable {
    @JvmField
    var c = false

    @JvmField
    var b: Runnable? = null

    @JvmField
    val a = SystemClock.uptimeMillis() + 10000

    fun a(view: View) {
        if (!c) {
            c = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        b = runnable
        val decorView = d.window.decorView
        if (c) {
            // invalidate is used on the main thread, and postInvalidate from any other thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation(m_2(this, 0))
        }
    }

    override fun onDraw() {
        val runnable = b
        if (runnable != null) {
            runnable.run()
            b = null
            val fullyDrawnReporter = d.fullyDrawnReporter
            val reported = synchronized(fullyDrawnReporter.a) {
                fullyDrawnReporter.b
            }
            if (reported) {
                c = false
                d.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > this.a) {
            c = false
            d.window.decorView.post(this)
        }
    }

    override fun run() {
        d.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
