/*
 * Always returns the fragment it was built with, for use where an owner producer is expected.
 */
package com.fenlebex.core.dspos.transaction

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class CardTransactionFragmentProducer(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
