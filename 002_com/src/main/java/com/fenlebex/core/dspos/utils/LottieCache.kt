/*
 * Keeps loaded Lottie compositions, keyed by raw resource id, in a process-wide map with no
 * eviction.
 */
package com.fenlebex.core.dspos.utils

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

object LottieCache {
    private val cache = mutableMapOf<Int, LottieComposition>()

    fun getOrLoad(context: Context, resId: Int, callback: (LottieComposition) -> Unit) {
        // A hit calls back at once; a miss calls back only when loading succeeds.
        cache[resId]?.let { callback(it); return }
        LottieCompositionFactory
            .fromRawRes(context, resId)
            .addListener { comp ->
                cache[resId] = comp
                callback(comp)
            }
    }
}
