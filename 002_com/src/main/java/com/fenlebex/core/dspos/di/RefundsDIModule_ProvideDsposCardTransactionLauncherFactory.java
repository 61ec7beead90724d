/*
 * Supplies a CardTransactionLauncher by delegating to
 * RefundsDIModule.provideDsposCardTransactionLauncher. Both get() and the static helper go through
 * that one path, and the result is checked for null before it is returned.
 */
package com.fenlebex.core.dspos.di;

import com.fenlebex.commons.contract.transactional.CardTransactionLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RefundsDIModule_ProvideDsposCardTransactionLauncherFactory implements Factory<CardTransactionLauncher> {
  private final RefundsDIModule module;

  private RefundsDIModule_ProvideDsposCardTransactionLauncherFactory(RefundsDIModule module) {
    this.module = module;
  }

  @Override
  public CardTransactionLauncher get() {
    return provideDsposCardTransactionLauncher(module);
  }

  public static RefundsDIModule_ProvideDsposCardTransactionLauncherFactory create(
      RefundsDIModule module) {
    return new RefundsDIModule_ProvideDsposCardTransactionLauncherFactory(module);
  }

  public static CardTransactionLauncher provideDsposCardTransactionLauncher(
      RefundsDIModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing launcher
    // fails here rather than later where it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDsposCardTransactionLauncher());
  }
}
