/*
 * Runs one of many unrelated small tasks, chosen by the integer kind a and applied to the object
 * b, so a single Runnable type can be posted to views, handlers or executors. Kinds 0, 1, 2, 17
 * and 18 and the default case carry their own logic. They run a runnable left pending by n_2, load
 * an emoji font and build its metadata, send pause and stop lifecycle events, rebuild toolbar menu
 * items, recreate an activity, and fetch the server time. Kinds 3 to 16, 19 and 20 forward b to a
 * static method of another class. b must have the type that the case for a casts it to, or run
 * throws ClassCastException.
 */
package androidx.activity

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFc1qSDK
import com.appsflyer.internal.AFg1jSDK
import com.badlogic.gdx.Gdx
import com.doodlemobile.helper.LayerInterstitialAdmob
import com.doodlemobile.helper.LayerVideoAdmob
import com.ixvelor.mahjong.MainActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.installations.FirebaseInstallations
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import convert.Numbers
import files.FileMapper
import app.game.GameState
import json.JsonParser
import menu.SupportInflater
import metadata.MetadataReader
import recreation.ActivityRecreator
import recreation.LifecycleCheckCallbacks
import repo.MetadataRepo
import typeface.TypefaceCompat
import app.util.TaskRunnable
import app.util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Any value of a not matched below, including negatives and values above 21, reaches the
 * server-time fetch, so for those values b must be a MainActivity.
 */
class m_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (this.a) {
            0 -> {
                // n_2.execute posts this kind with postOnAnimation when its draw listener is not
                // attached. n_2.onDraw clears the same field after running it, so the null check
                // keeps the runnable from running twice.
                val executor = this.b as n_2
                val pending = executor.b
                if (pending != null) {
                    pending.run()
                    executor.b = null
                }
            }

            1 -> {
                val loader = this.b as androidx.emoji2.text.q_2
                // If loader.h is null when checked under the monitor of loader.d, the task returns
                // before any font is fetched.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val font = loader.d()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // reports through h.onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Builds the typeface, maps the font file and reads metadata from the mapped
                    // buffer. The two finally blocks close the nested trace sections in reverse
                    // order, even when a step throws.
                    val repo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a_5
                        val typeface = TypefaceCompat.impl.createFromFontInfo(context, arrayOf(font), 0)
                        val buffer = FileMapper.map(loader.a_5, font.uri)
                        // The repo needs both the typeface and the buffer, so a null from either
                        // call fails the whole load.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again under the monitor with a null-safe call, so a null h
                    // receives no result. loader.b() runs after both success and failure.
                    synchronized(loader.d) {
                        loader.h?.onLoaded(repo)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.onFailed(e)
                    }
                    loader.b()
                }
            }

            2 -> {
                val owner = this.b as androidx.lifecycle.h0_2
                val count = owner.b
                val registry = owner.f
                // When owner.b is 0, the task sets owner.c and sends ON_PAUSE. ON_STOP is sent,
                // and owner.d set, only when owner.a is also 0 and c is set, here or earlier, so
                // stop never comes before c has been set.
                if (count == 0) {
                    owner.c = true
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP)
                    owner.d = true
                }
            }

            // From here to kind 16, each case only casts b and hands it to a static method. The
            // cast must match the object that was passed when the task was created.
            3 -> AppLovinFullscreenActivity.d(this.b as AppLovinFullscreenActivity)

            4 -> MessagingServiceImpl.d(this.b as CommunicatorMessageImpl)

            5 -> com.applovin.impl.sdk.b_2.a(this.b as com.applovin.impl.sdk.b_2)

            6 -> com.applovin.impl.sdk.g.a(this.b as com.applovin.impl.sdk.g)

            7 -> com.applovin.impl.sdk.network.b_2.d(this.b as com.applovin.impl.sdk.network.b_2)

            8 -> MaxNativeAdView.c(this.b as MaxNativeAdView)

            9 -> MaxAdPlacer.c(this.b as MaxAdPlacer)

            10 -> AFa1cSDK.d(this.b as AFc1qSDK)

            11 -> AFg1jSDK.a(this.b as AFg1jSDK)

            12 -> WorkInitializer.b(this.b as WorkInitializer)

            13 -> FirebaseInstallations.d(this.b as FirebaseInstallations)

            14 -> UnityAdsImplementation.a(this.b as InternalLoadListener)

            15 -> SdkProperties.e(this.b as InitializationListener)

            16 -> ApsInterstitialActivity.b(this.b as ApsInterstitialActivity)

            17 -> {
                // Rebuilds the toolbar menu and remembers the items that were added
                val toolbar = this.b as Toolbar
                // Removes every item recorded in H on the last pass before the rebuild, so those
                // items are not left in the menu twice.
                for (item in toolbar.H) {
                    toolbar.m().removeItem((item as MenuItem).itemId)
                }
                val previousItems = toolbar.k()
                toolbar.m()
                SupportInflater(toolbar.context)
                val providers = toolbar.G.b.iterator()
                if (providers.hasNext()) {
                    throw Utils.unexpectedElement(providers)
                }
                // The items present now, minus those present before the rebuild, are stored in H,
                // so the next run removes exactly the items added this time.
                val currentItems = toolbar.k()
                currentItems.removeAll(previousItems)
                toolbar.H = currentItems
            }

            18 -> {
                val activity = this.b as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate is used directly.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 relaunch through the activity thread by reflection
                        val relaunchNeeded = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRecreator.relaunchMethod
                        // The reflective path needs the relaunch method on API 26 and 27, and at
                        // least one of the two stop methods on every level. Otherwise control
                        // drops to the plain recreate at the end.
                        if ((!relaunchNeeded || relaunchMethod != null) &&
                            (ActivityRecreator.stopMethod != null || ActivityRecreator.legacyStopMethod != null)
                        ) {
                            try {
                                // Reads the activity's token and main thread object by reflection.
                                // If either is null, or any reflective call throws, control drops
                                // to the plain recreate at the end.
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        // Registers lifecycle callbacks for this activity and
                                        // queues a task holding them and the token on the main
                                        // handler before the relaunch starts.
                                        val callbacks = LifecycleCheckCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreator.mainHandler
                                        handler.post(TaskRunnable(8, callbacks, token))
                                        try {
                                            if (relaunchNeeded) {
                                                // Invokes the reflected relaunch method on the main
                                                // thread object with the token and fixed remaining
                                                // arguments.
                                                relaunchMethod.invoke(
                                                    activityThread,
                                                    token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posting in finally queues the second task whether or
                                            // not the relaunch throws.
                                            handler.post(TaskRunnable(9, application, callbacks))
                                        }
                                        // Returning here keeps the plain recreate below from
                                        // running a second time.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }

            // Kinds 19 and 20 forward b to static methods of the two ad layer classes.
            19 -> LayerInterstitialAdmob.a(this.b as LayerInterstitialAdmob)

            20 -> LayerVideoAdmob.a(this.b as LayerVideoAdmob)

            21 -> {
                // nothing left to do for this kind
            }

            else -> {
                // Fetches the current server time and stores it in milliseconds
                val activity = this.b as MainActivity
                try {
                    // Requests the current time as JSON from a public world time service.
                    val connection = URL("http://worldtimeapi.org/api/timezone/America/Argentina/Salta")
                        .openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    // The 5000 ms limit applies to connecting and to each read of the body.
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    try {
                        // Only a 200 response is read. Any other code leaves serverTimeSynced
                        // unchanged.
                        if (connection.responseCode == 200) {
                            val inputStream = connection.inputStream
                            val reader = BufferedReader(InputStreamReader(inputStream))
                            val builder = StringBuilder()
                            // Lines are joined with no separator, then the whole text is parsed as
                            // one JSON object.
                            while (true) {
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                            // The unixtime field holds seconds and is converted to milliseconds,
                            // so 1700000000 becomes 1700000000000.
                            val unixTime = Numbers.toLong(JsonParser.parseObject(builder.toString()).get("unixtime"))
                            GameState.current.serverTimeMillis = 1000L * unixTime
                            println("ServerTime: $unixTime")
                            val app = Gdx.app
                            if (app != null) {
                                app.type
                            }
                            // The flag is set only after the time has been stored.
                            activity.serverTimeSynced = true
                            inputStream.close()
                        }
                    } finally {
                        // The connection is released whether or not reading succeeded.
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    // Network, parse and conversion exceptions are printed instead of rethrown,
                    // which leaves serverTimeSynced as it was.
                    e.printStackTrace()
                }
            }
        }
    }
}
