/*
 * Supplies the constant true for the view model's key-set entry by delegating to
 * KeyModule.provide(). The factory holds no state, so create() returns one shared instance kept in
 * a nested holder class.
 */
package com.fenlebex.core.dspos.transaction;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CardTransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardTransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardTransactionViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes the holder only when INSTANCE is first read. This gives lazy, thread-safe
  // creation of the singleton without explicit locking.
  private static final class InstanceHolder {
    private static final CardTransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardTransactionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
