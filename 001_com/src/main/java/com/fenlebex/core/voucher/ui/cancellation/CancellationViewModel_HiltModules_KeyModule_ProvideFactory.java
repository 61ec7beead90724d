/*
 * Dagger factory for the key-set entry under which Hilt's view-model map registers
 * CancellationViewModel; both get and the static provide return the value from the view model's
 * KeyModule.
 */
package com.fenlebex.core.voucher.ui.cancellation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CancellationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancellationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first use, so one shared factory instance is created
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancellationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CancellationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancellationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
