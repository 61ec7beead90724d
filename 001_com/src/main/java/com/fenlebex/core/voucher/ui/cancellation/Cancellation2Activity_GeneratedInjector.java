/*
 * Hilt entry point, installed in the activity component, through which generated code injects the
 * fields of a Cancellation2Activity.
 */
package com.fenlebex.core.voucher.ui.cancellation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = Cancellation2Activity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Cancellation2Activity_GeneratedInjector {
  void injectCancellation2Activity(Cancellation2Activity cancellation2Activity);
}
