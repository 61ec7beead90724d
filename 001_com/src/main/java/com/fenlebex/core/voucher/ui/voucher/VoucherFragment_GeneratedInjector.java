/*
 * Declares a Hilt entry point in the fragment component, through which VoucherFragment receives
 * its injected members.
 */
package com.fenlebex.core.voucher.ui.voucher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VoucherFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VoucherFragment_GeneratedInjector {
  /**
   * The fragment component implements this; the call fills the given fragment's injected fields
   * and returns nothing.
   */
  void injectVoucherFragment(VoucherFragment voucherFragment);
}
