/*
 * Runs one of several tasks chosen by kind a, with b as the target, c as an integer and d as the
 * payload. Kind 0 delivers a result to the result registry. If no callback is stored for the
 * request code's key, the result is kept in parsedResults. Otherwise the callback receives it only
 * if the key is in launchedKeys. Kind 1 turns a failed IntentSender launch into an intent carrying
 * the exception and dispatches it with result code 0. Kinds 2 and 3 and all other kinds forward to
 * other callbacks.
 */
package androidx.activity

import android.content.Intent
import android.content.IntentSender
import bridge.CallbackHolder
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.unity3d.ads.InitializationListener
import com.unity3d.services.core.properties.SdkProperties
import profile.ResultCallback
import result.ActivityCallback
import result.CallbackEntry
import androidx.activity.ResultRegistry
import app.work.SdkCallbackAdapter
import java.io.Serializable

class o_2(
    @JvmField val b: Any,
    @JvmField val c: Int,
    @JvmField val a: Int,
    @JvmField val d: Any,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val registry: ResultRegistry = b as p_2
                val result = (d as SdkCallbackAdapter).value
                // A request code with no key is dropped without any effect.
                val key = registry.keyByRequestCode.get(c) as String?
                if (key != null) {
                    val entry = registry.callbacksByKey.get(key) as CallbackEntry<*>?
                    val storedCallback = entry?.callback
                    if (storedCallback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedResults.put(key, result)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callback = storedCallback as ActivityCallback<Any?>
                        // remove returns false for a key that was not launched, so each launch
                        // delivers its result at most once.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result)
                        }
                    }
                }
            }

            1 -> {
                val registry: ResultRegistry = b as p_2
                val exception = d as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchResult(c, 0, intent)
            }

            2 -> {
                MaxAdPlacer.b(b as MaxAdPlacer, c, d as Collection<*>)
            }

            3 -> {
                SdkProperties.d(b as InitializationListener, c, d as String)
            }

            else -> {
                ((b as CallbackHolder).callback as ResultCallback).onResult(c, d as Serializable)
            }
        }
    }
}
