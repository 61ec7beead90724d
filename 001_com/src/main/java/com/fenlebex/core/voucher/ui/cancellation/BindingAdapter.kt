/*
 * Data-binding adapters that drive a cancellation screen from a nullable CancellationStatus,
 * treating null as LOADING. The Lottie adapter reloads one shared animation, picks a frame range
 * per status, loops only while loading and then plays. The button adapter shows its view only once
 * loading is over.
 */
package com.fenlebex.core.voucher.ui.cancellation

import android.view.View
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.fenlebex.core.voucher.R

@BindingAdapter("app:cancellationStatus")
fun cancellationStatus(
    lottieView: LottieAnimationView,
    status: CancellationStatus?
) {
    lottieView.setAnimation(R.raw.success_fail_paid)

    when (status ?: CancellationStatus.LOADING) {
        CancellationStatus.LOADING -> {
            lottieView.setMinFrame(0)
            lottieView.setMaxFrame(238)
            lottieView.loop(true)
        }
        CancellationStatus.SUCCESS -> {
            lottieView.setMinFrame(238)
            lottieView.setMaxFrame(365)
            lottieView.loop(false)
        }
        CancellationStatus.ERROR -> {
            lottieView.setMaxFrame(590)
            lottieView.setMinFrame(424)
            lottieView.loop(false)
        }
    }
    lottieView.playAnimation()
}

@BindingAdapter("app:showCancelButtons")
fun showCancelButtons(
    button: View,
    status: CancellationStatus?
) {
    // Example: null or LOADING gives GONE, while SUCCESS or ERROR gives VISIBLE.
    button.visibility = if ((status ?: CancellationStatus.LOADING) != CancellationStatus.LOADING) View.VISIBLE else View.GONE
}
