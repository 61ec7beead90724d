/*
 * Holds the same class-name key as the BindsModule entry, here for KeyModule's map entry. Both
 * name one class, so the key set and the view model map refer to the same view model.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect;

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
public final class ConnectReaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ConnectReaderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenlebex.core.dspos.bluetooth.bottomSheetConect.ConnectReaderViewModel";
}
