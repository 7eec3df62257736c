/*
 * Runs one of many small tasks chosen by kind a on two arguments b and c, so one Runnable type can
 * be posted for unrelated work. Most kinds cast b and c and forward them to a method of an ad,
 * cache, job or typeface class. Kind 8 reports a show timeout for an ad layer. The default case
 * schedules a ProfileTask on the main looper after a randomized delay. Each cast must match the
 * values passed for that kind, or run throws ClassCastException.
 */
package androidx.activity

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import async.ResumableTask
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.doodlemobile.helper.layer.g
import com.doodlemobile.helper.layer.j_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import dispatch.TaskDispatcher
import profile.HandlerCompat
import profile.ProfileTask
import text.AdScheduler
import java.util.Random

class r_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                // Kind 0 is the main-thread path taken by q_2 kind 3 when it is called off the
                // main thread.
                ComponentActivity.`_access$addObserverForBackInvoker`(
                    b as ComponentActivity,
                    c as g0_2
                )
            }

            1 -> {
                ApsAdViewImpl.f(
                    b as ApsAdViewImpl,
                    c as String
                )
            }

            2 -> {
                ApsAdViewWebBridge.a(
                    b as ApsAdViewWebBridge,
                    c as String
                )
            }

            3 -> {
                AppLovinFullscreenActivity.e(
                    b as AppLovinFullscreenActivity,
                    c as Long
                )
            }

            4 -> {
                AppLovinFullscreenActivity.f(
                    b as AppLovinFullscreenActivity,
                    c as r2_2
                )
            }

            5 -> {
                com.applovin.impl.sdk.nativeAd.b_2.e(
                    b as com.applovin.impl.sdk.nativeAd.b_2,
                    c as AppLovinNativeAdImpl
                )
            }

            6 -> {
                ImageViewUtils.b(
                    b as ImageView,
                    c as Bitmap
                )
            }

            7 -> {
                AppLovinAdapterAdViewListener.a(
                    b as AppLovinAdapterAdViewListener,
                    c as AppLovinAd
                )
            }

            8 -> {
                // Reports a show timeout when the pending slot is still the current one
                val layer = b as g
                // The timeout acts only when layer.g is set and the slot this task was posted for
                // is still layer.i by identity. A slot that has been replaced since the task was
                // posted is ignored.
                if (layer.g) {
                    val current = layer.i
                    val slot = c as j_2
                    if (current === slot) {
                        Log.d("DDLAYER", "layerId=" + layer.a + " [showTimeout] fired")
                        layer.j = null
                        // After clearing layer.j, the slot is passed with the code -11101.
                        layer.j(slot, -11101)
                    }
                }
            }

            9 -> {
                JobInfoSchedulerService.a(
                    b as JobInfoSchedulerService,
                    c as JobParameters
                )
            }

            10 -> {
                RemovalListeners.a(
                    b as RemovalListener<*, *>,
                    c as RemovalNotification<*, *>
                )
            }

            11 -> {
                UnityAdsImplementation.b(
                    b as IUnityAdsLoadListener,
                    c as String
                )
            }

            12 -> {
                SdkProperties.c(
                    b as InitializationListener,
                    c as String
                )
            }

            13 -> {
                SdkProperties.b(
                    b as IUnityAdsInitializationListener,
                    c as String
                )
            }

            // Resumes the task on the given dispatcher with Unit as its value.
            14 -> {
                (b as ResumableTask).resumeOn(c as TaskDispatcher, Unit)
            }

            15 -> {
                (b as AdScheduler).applyTypeface(c as Typeface)
            }

            else -> {
                // From API 28 an async handler on the main looper is used, and below that a plain
                // Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The bound is 1000, so nextInt returns 0 to 999 and the delay falls between 5000
                // and 5999 ms. For example, 437 gives 5437 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                // c must be a Context. The ProfileTask is built with it and kind 0.
                handler.postDelayed(ProfileTask(c as Context, 0), (delay + 5000).toLong())
            }
        }
    }
}
