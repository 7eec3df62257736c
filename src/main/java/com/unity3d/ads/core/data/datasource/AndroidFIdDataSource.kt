/*
 * Fetches an app instance id through a bridge, blocking the caller until the id task finishes and
 * returning null when anything is absent or fails.
 */
package com.unity3d.ads.core.data.datasource

import android.content.Context

import com.unity3d.services.core.fid.FIdStaticBridge

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.runBlocking

class AndroidFIdDataSource(
    private val context: Context
) : FIdDataSource {
    private var bridge: FIdStaticBridge = FIdStaticBridge()

    override operator fun invoke(): String? {
        try {
            // If getInstance or appInstanceId gives null, the let block is skipped and control
            // falls through to return null.
            bridge.getInstance(context)?.appInstanceId?.let {
                // Blocks until the app instance id task completes or fails
                return runBlocking(EmptyCoroutineContext) {
                    suspendCoroutine { continuation ->
                        it.addOnSuccessListener {
                            continuation.resumeWith(Result.success(it))
                        }
                        it.addOnFailureListener {
                            // Resuming with a failure makes runBlocking rethrow it, so the catch
                            // below handles it.
                            continuation.resumeWith(Result.failure(it))
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure while fetching the id yields null
        }
        return null
    }
}
