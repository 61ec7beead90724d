/*
 * Declares the hook the activity-scoped component uses to inject fields into a
 * CardTransactionActivity. Those fields are only populated after this call.
 */
package com.fenlebex.core.dspos.transaction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardTransactionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardTransactionActivity_GeneratedInjector {
  void injectCardTransactionActivity(CardTransactionActivity cardTransactionActivity);
}
