/*
 * Hilt entry point, installed in the fragment component, through which generated code injects the
 * fields of a Cancellation2Fragment.
 */
package com.fenlebex.core.voucher.ui.cancellation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = Cancellation2Fragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Cancellation2Fragment_GeneratedInjector {
  void injectCancellation2Fragment(Cancellation2Fragment cancellation2Fragment);
}
