/*
 * Supplies the key-set flag for BluetoothConfigViewModel. get and the static provide both return
 * KeyModule.provide(), which is always true. create hands out one shared factory instance, so
 * callers never construct their own.
 */
package com.fenlebex.core.dspos.bluetooth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BluetoothConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide is boxed into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static BluetoothConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first call to create, so every caller receives the same
    // factory object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BluetoothConfigViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BluetoothConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BluetoothConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
