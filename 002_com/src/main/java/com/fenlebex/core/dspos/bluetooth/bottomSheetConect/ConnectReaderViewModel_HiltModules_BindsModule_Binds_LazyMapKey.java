/*
 * Stores the view model's class name as a string map key, so the map can be built without loading
 * the class; the annotations keep the string and the field's type in step when a shrinker renames
 * classes.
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
public final class ConnectReaderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ConnectReaderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenlebex.core.dspos.bluetooth.bottomSheetConect.ConnectReaderViewModel";
}
