/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * BluetoothConfigActivity receives its injected members when injectBluetoothConfigActivity is
 * called.
 */
package com.fenlebex.core.dspos.bluetooth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BluetoothConfigActivity.class
)
@GeneratedEntryPoint()
@InstallIn(ActivityComponent.class)
public interface BluetoothConfigActivity_GeneratedInjector {
  void injectBluetoothConfigActivity(BluetoothConfigActivity bluetoothConfigActivity);
}
