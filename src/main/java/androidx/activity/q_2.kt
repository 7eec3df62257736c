/*
 * Builds a value on demand for a ComponentActivity, chosen by kind a. Kind 0 makes an r0_2 from
 * the application, the activity and the intent extras, or null extras when there is no intent.
 * Kind 1 calls reportFullyDrawn, and kind 2 wires a FullyDrawnReporter to the activity's executor
 * with kind 1 as its callback. Kind 3 creates a g0_2 dispatcher, and any other kind returns
 * o0_2.e.
 */
package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.o0_2
import androidx.lifecycle.r0_2

class q_2(@JvmField val b: ComponentActivity, @JvmField val a: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (this.a) {
            0 -> {
                val activity = this.b
                return r0_2(
                    activity.application,
                    activity,
                    if (activity.intent != null) activity.intent.extras else null
                )
            }

            1 -> {
                this.b.reportFullyDrawn()
                return Unit
            }

            2 -> {
                val activity = this.b
                return FullyDrawnReporter(activity.reportFullyDrawnExecutor, q_2(activity, 1))
            }

            3 -> {
                val activity = this.b
                // On API 33 and up, the dispatcher is registered with the back invoker on the main
                // thread, through r_2 kind 0 when called from another thread. Lower levels return
                // it unregistered.
                val dispatcher = g0_2(d_2(activity, 1))
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(r_2(0, activity, dispatcher))
                    } else {
                        ComponentActivity.`_access$addObserverForBackInvoker`(activity, dispatcher)
                    }
                }
                return dispatcher
            }

            else -> {
                return o0_2.e(this.b)
            }
        }
    }
}
