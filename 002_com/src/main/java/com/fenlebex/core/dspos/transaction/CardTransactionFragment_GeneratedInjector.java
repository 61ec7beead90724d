/*
 * Declares the hook the fragment-scoped component uses to fill the injected fields of a
 * CardTransactionFragment. Fragment-level bindings are available through FragmentComponent.
 */
package com.fenlebex.core.dspos.transaction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardTransactionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CardTransactionFragment_GeneratedInjector {
  void injectCardTransactionFragment(CardTransactionFragment cardTransactionFragment);
}
