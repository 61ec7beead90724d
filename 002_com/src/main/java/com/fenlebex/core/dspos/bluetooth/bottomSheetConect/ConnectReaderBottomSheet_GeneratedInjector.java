/*
 * Exposes an injection entry point in the fragment-level Hilt component, which implements it so
 * the bottom sheet's @Inject members can be filled from that component.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConnectReaderBottomSheet.class
)
public interface ConnectReaderBottomSheet_GeneratedInjector {
  void injectConnectReaderBottomSheet(
      ConnectReaderBottomSheet connectReaderBottomSheet);
}
