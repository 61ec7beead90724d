/*
 * Ids of the data-binding variables of this module's layouts, as the data-binding compiler writes
 * them: _all (the whole object changed) and one id per variable name, in name order. The
 * bindings' setVariable and DataBinderMapperImpl.InnerBrLookup read the same values.
 */
package com.fenlebex.core.voucher;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewEvents = 2;

  public static final int viewModel = 3;

  public static final int viewModels = 4;

  public static final int viewmodel = 5;
}
