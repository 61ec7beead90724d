/*
 * Wraps KeyModule.provide as a Dagger factory whose result is always true, marking the view
 * model's key in Hilt's key set.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect;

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
public final class ConnectReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectReaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance serves every caller. The holder class defers creating it until the first
    // create() call, and class initialization rules make that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectReaderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConnectReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectReaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
