/*
 * Dagger factory for the string key under which Hilt's view-model map registers
 * CancellationViewModel; both get and the static provide return the value from the view model's
 * KeyModule.
 */
package com.fenlebex.core.voucher.ui.cancellation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CancellationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancellationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first use, so one shared factory instance is created
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception instead of passing on a null key from KeyModule.provide.
    return Preconditions.checkNotNullFromProvides(CancellationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CancellationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancellationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
