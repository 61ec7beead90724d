/*
 * Declares a Hilt entry point in the activity component, through which VoucherActivity receives
 * its injected members.
 */
package com.fenlebex.core.voucher.ui.voucher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VoucherActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VoucherActivity_GeneratedInjector {
  /**
   * The activity component implements this; the call fills the given activity's injected fields
   * and returns nothing.
   */
  void injectVoucherActivity(VoucherActivity voucherActivity);
}
