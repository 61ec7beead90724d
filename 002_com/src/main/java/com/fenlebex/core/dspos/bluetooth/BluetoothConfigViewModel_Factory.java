/*
 * Builds BluetoothConfigViewModel instances for Dagger. create wraps a provider of
 * ManagerDeviceRepository. Each get call asks that provider for a repository and passes it to
 * newInstance, which calls the constructor. newInstance can also be called directly with a
 * repository already in hand.
 */
package com.fenlebex.core.dspos.bluetooth;

import com.fenlebex.core.dspos.repository.ManagerDeviceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BluetoothConfigViewModel_Factory implements Factory<BluetoothConfigViewModel> {
  private final Provider<ManagerDeviceRepository> managerDeviceRepositoryProvider;

  // The constructor is private, so instances come only through create.
  private BluetoothConfigViewModel_Factory(
      Provider<ManagerDeviceRepository> managerDeviceRepositoryProvider) {
    this.managerDeviceRepositoryProvider = managerDeviceRepositoryProvider;
  }

  @Override
  public BluetoothConfigViewModel get() {
    // A new view model is built on every get call. Whether the repository is shared between them
    // depends on how the provider is scoped.
    return newInstance(managerDeviceRepositoryProvider.get());
  }

  public static BluetoothConfigViewModel_Factory create(
      Provider<ManagerDeviceRepository> managerDeviceRepositoryProvider) {
    return new BluetoothConfigViewModel_Factory(managerDeviceRepositoryProvider);
  }

  public static BluetoothConfigViewModel newInstance(
      ManagerDeviceRepository managerDeviceRepository) {
    return new BluetoothConfigViewModel(managerDeviceRepository);
  }
}
