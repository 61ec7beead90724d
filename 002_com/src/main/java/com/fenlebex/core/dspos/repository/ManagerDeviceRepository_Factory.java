/*
 * Builds ManagerDeviceRepository instances from four providers: an application Context, a
 * BluetoothDatasource, a DevicesInfoRepository and a FenlebexDataStoreRepository. create() stores
 * the providers once. Each get() then pulls a value from every provider and hands them to
 * newInstance, which calls the repository constructor. The factory keeps no repository of its own,
 * so every get() call constructs a fresh one.
 */
package com.fenlebex.core.dspos.repository;

import android.content.Context;

import com.fenlebex.android.repository.data.repository.FenlebexDataStoreRepository;
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository;
import com.fenlebex.core.dspos.data.bluetooth.BluetoothDatasource;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ManagerDeviceRepository_Factory implements Factory<ManagerDeviceRepository> {
  // Providers are held instead of resolved values, so no dependency is created until get() is
  // called.
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothDatasource> bluetoothDatasourceProvider;

  private final Provider<DevicesInfoRepository> devicesInfoRepositoryProvider;

  private final Provider<FenlebexDataStoreRepository> dataStoreRepositoryProvider;

  private ManagerDeviceRepository_Factory(Provider<Context> contextProvider,
      Provider<BluetoothDatasource> bluetoothDatasourceProvider,
      Provider<DevicesInfoRepository> devicesInfoRepositoryProvider,
      Provider<FenlebexDataStoreRepository> dataStoreRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothDatasourceProvider = bluetoothDatasourceProvider;
    this.devicesInfoRepositoryProvider = devicesInfoRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ManagerDeviceRepository get() {
    // Each provider is resolved on every call, in the constructor's parameter order. A change to
    // the repository constructor must be mirrored here and in newInstance.
    return newInstance(contextProvider.get(), bluetoothDatasourceProvider.get(), devicesInfoRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static ManagerDeviceRepository_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothDatasource> bluetoothDatasourceProvider,
      Provider<DevicesInfoRepository> devicesInfoRepositoryProvider,
      Provider<FenlebexDataStoreRepository> dataStoreRepositoryProvider) {
    return new ManagerDeviceRepository_Factory(contextProvider, bluetoothDatasourceProvider, devicesInfoRepositoryProvider, dataStoreRepositoryProvider);
  }

  // newInstance builds the repository directly from dependencies the caller already holds, with no
  // providers involved.
  public static ManagerDeviceRepository newInstance(Context context,
      BluetoothDatasource bluetoothDatasource, DevicesInfoRepository devicesInfoRepository,
      FenlebexDataStoreRepository dataStoreRepository) {
    return new ManagerDeviceRepository(context, bluetoothDatasource, devicesInfoRepository, dataStoreRepository);
  }
}
