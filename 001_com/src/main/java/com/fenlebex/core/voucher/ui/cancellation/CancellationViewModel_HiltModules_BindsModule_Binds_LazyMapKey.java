/*
 * Gives the BindsModule's @LazyClassKey for CancellationViewModel as a string class name, so the
 * map key is a name.
 */
package com.fenlebex.core.voucher.ui.cancellation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CancellationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static CancellationViewModel keepFieldType;

  // Must equal the class's full name; @IdentifierNameString lets a shrinker rename it along with
  // the class.
  public static String lazyClassKeyName = "com.fenlebex.core.voucher.ui.cancellation.CancellationViewModel";
}
