package com.fenlebex.core.dspos.transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Identifies the @LazyClassKey for associated {@link CardTransactionViewModel}.
 */
@IdentifierNameString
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
public final class CardTransactionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Identifies the @LazyClassKey for associated {@link CardTransactionViewModel}.
   */
  public static String lazyClassKeyName = "com.fenlebex.core.dspos.transaction.CardTransactionViewModel";

  /**
   * Used to hold the {@link CardTransactionViewModel} type reference.
   */
  @KeepFieldType
  static CardTransactionViewModel keepFieldType;
}
