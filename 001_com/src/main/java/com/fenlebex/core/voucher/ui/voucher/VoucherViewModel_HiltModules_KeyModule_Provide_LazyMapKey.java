/*
 * Gives the KeyModule's @LazyClassKey for VoucherViewModel as a string class name, so the key set
 * holds names.
 */
package com.fenlebex.core.voucher.ui.voucher;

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
public final class VoucherViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static VoucherViewModel keepFieldType;

  // keepFieldType keeps the class type so this name still resolves after shrinking.
  public static String lazyClassKeyName = "com.fenlebex.core.voucher.ui.voucher.VoucherViewModel";
}
