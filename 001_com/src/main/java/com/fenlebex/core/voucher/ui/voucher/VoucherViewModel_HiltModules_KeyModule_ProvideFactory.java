/*
 * Supplies the flag that KeyModule.provide returns for VoucherViewModel, qualified for Hilt's
 * view model key set; one shared factory instance serves every caller.
 */
package com.fenlebex.core.voucher.ui.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VoucherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VoucherViewModel_HiltModules.KeyModule.provide();
  }

  // Holder class delays building the single instance until create first touches it.
  private static final class InstanceHolder {
    private static final VoucherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoucherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
