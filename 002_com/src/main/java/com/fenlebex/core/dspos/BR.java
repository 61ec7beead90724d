package com.fenlebex.core.dspos;

/**
 * Binding variable ids, the table DataBinderMapperImpl.InnerBrLookup reads (ids merged with the
 * modules this one depends on).
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewEvents = 2;

  public static final int viewModel = 3;

  public static final int viewModels = 4;

  public static final int viewmodel = 5;
}
