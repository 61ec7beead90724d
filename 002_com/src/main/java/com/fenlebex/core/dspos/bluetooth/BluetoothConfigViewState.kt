/*
 * Holds the whole screen state; by default it has the default data binding, the InitView intent
 * and no effect.
 */
package com.fenlebex.core.dspos.bluetooth

data class BluetoothConfigViewState(
    val dataBinding: BluetoothConfigDataBinding = BluetoothConfigDataBinding(),
    val intent: BluetoothConfigIntent = BluetoothConfigIntent.InitView,
    val effect: BluetoothConfigEffect = BluetoothConfigEffect.DoNotEffect
)
