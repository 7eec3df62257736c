/*
 * Declares a suspending, callable contract for opening a URI for an ad, with an optional fallback
 * URL.
 */
package com.unity3d.ads.core.domain

import android.content.Intent
import com.unity3d.ads.core.data.model.AdObject

interface HandleOpenUrl {
    /**
     * By default it uses Intent.ACTION_VIEW, no parameters and no new task.
     */
    suspend operator fun invoke(
        adObject: AdObject,
        uriString: String,
        fallbackUrl: String?,
        action: String? = Intent.ACTION_VIEW,
        parameters: Map<String, Any>? = null,
        newTask: Boolean = false
    ): Any?
}
