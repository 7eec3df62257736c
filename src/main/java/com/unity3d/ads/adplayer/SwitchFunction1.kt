/*
 * Adapts six unrelated one-argument operations to a single Function1 type, picking one by the
 * index fixed at construction. Indexes 0 to 2 cast the argument and forward it, 3 ignores it, and
 * 4 and 5 return it only when it has the expected type, else null.
 */
package com.unity3d.ads.adplayer

import androidx.activity.x_2

import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.ServicesRegistry

import coroutines.DispatcherElement
import coroutines.ExecutorDispatcherElement
import datastore.DataStoreError
import idgen.IdGenerator

/**
 * Function whose behaviour is selected by [index].
 */
internal class SwitchFunction1(@JvmField val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Every index other than 0 to 4, including negative ones, takes the last branch.
        return when (this.index) {
            0 -> FullScreenWebViewDisplay.handleBackPressed(p0 as x_2)
            1 -> UniversalRequestDataStoreProvider.handleCorruption(p0 as DataStoreError)
            2 -> ServiceProvider.initializeRegistry(p0 as ServicesRegistry)
            3 -> IdGenerator.generator.nextInt() + 65536
            4 -> p0 as? DispatcherElement
            else -> p0 as? ExecutorDispatcherElement
        }
    }
}
