/*
 * Builds BluetoothDatasource instances for Dagger from a Context provider. The qualifier metadata
 * shows that the injected context is the application context, not an activity's. Each get() reads
 * the provider and constructs a new data source, because the binding carries no scope.
 */
package com.fenlebex.core.dspos.data.bluetooth;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BluetoothDatasource_Factory implements Factory<BluetoothDatasource> {
  private final Provider<Context> contextProvider;

  private BluetoothDatasource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothDatasource get() {
    return newInstance(contextProvider.get());
  }

  public static BluetoothDatasource_Factory create(Provider<Context> contextProvider) {
    return new BluetoothDatasource_Factory(contextProvider);
  }

  public static BluetoothDatasource newInstance(Context context) {
    // Builds directly from a context already in hand, without going through a provider.
    return new BluetoothDatasource(context);
  }
}
