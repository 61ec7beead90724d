/*
 * Supplies ConnectReaderViewModel instances to Dagger, building each one from a
 * ManagerDeviceRepository taken from a provider at request time. The empty @ScopeMetadata marks
 * the binding unscoped, so every get() constructs a new view model instead of returning a cached
 * one.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect;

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
public final class ConnectReaderViewModel_Factory implements Factory<ConnectReaderViewModel> {
  private final Provider<ManagerDeviceRepository> managerDeviceRepositoryProvider;

  private ConnectReaderViewModel_Factory(
      Provider<ManagerDeviceRepository> managerDeviceRepositoryProvider) {
    this.managerDeviceRepositoryProvider = managerDeviceRepositoryProvider;
  }

  @Override
  public ConnectReaderViewModel get() {
    // The repository is fetched on each call, not when the factory is built, so the factory can
    // exist before any repository has been created.
    return newInstance(managerDeviceRepositoryProvider.get());
  }

  public static ConnectReaderViewModel_Factory create(
      Provider<ManagerDeviceRepository> managerDeviceRepositoryProvider) {
    return new ConnectReaderViewModel_Factory(managerDeviceRepositoryProvider);
  }

  public static ConnectReaderViewModel newInstance(
      ManagerDeviceRepository managerDeviceRepository) {
    return new ConnectReaderViewModel(managerDeviceRepository);
  }
}
