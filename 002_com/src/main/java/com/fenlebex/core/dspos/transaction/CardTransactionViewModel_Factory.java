/*
 * Builds CardTransactionViewModel instances from four repository providers covering store users,
 * store configuration, device info and refunds. create() captures the providers. get() resolves
 * each one and passes the results to newInstance, which calls the view model constructor. Every
 * get() call yields a new view model, so keeping one alive across screens or configuration changes
 * is up to whatever holds this factory.
 */
package com.fenlebex.core.dspos.transaction;

import com.fenlebex.android.repository.data.repository.RefundRepository;
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository;
import com.fenlebex.android.repository.database.repository.StoreConfigRepository;
import com.fenlebex.android.repository.database.repository.StoreUserRepository;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CardTransactionViewModel_Factory implements Factory<CardTransactionViewModel> {
  // Storing providers rather than repositories defers creating any repository until a view model
  // is actually requested.
  private final Provider<StoreUserRepository> storeUserRepositoryProvider;

  private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;

  private final Provider<DevicesInfoRepository> devicesInfoRepositoryProvider;

  private final Provider<RefundRepository> refundRepositoryProvider;

  private CardTransactionViewModel_Factory(
      Provider<StoreUserRepository> storeUserRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<DevicesInfoRepository> devicesInfoRepositoryProvider,
      Provider<RefundRepository> refundRepositoryProvider) {
    this.storeUserRepositoryProvider = storeUserRepositoryProvider;
    this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
    this.devicesInfoRepositoryProvider = devicesInfoRepositoryProvider;
    this.refundRepositoryProvider = refundRepositoryProvider;
  }

  @Override
  public CardTransactionViewModel get() {
    // Each provider is resolved once per call, in the constructor's parameter order. Because the
    // four types differ, a misordered argument fails to compile instead of silently passing the
    // wrong repository.
    return newInstance(storeUserRepositoryProvider.get(), storeConfigRepositoryProvider.get(), devicesInfoRepositoryProvider.get(), refundRepositoryProvider.get());
  }

  public static CardTransactionViewModel_Factory create(
      Provider<StoreUserRepository> storeUserRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<DevicesInfoRepository> devicesInfoRepositoryProvider,
      Provider<RefundRepository> refundRepositoryProvider) {
    return new CardTransactionViewModel_Factory(storeUserRepositoryProvider, storeConfigRepositoryProvider, devicesInfoRepositoryProvider, refundRepositoryProvider);
  }

  // newInstance constructs the view model from already-resolved repositories, so callers holding
  // those objects can build it without going through providers.
  public static CardTransactionViewModel newInstance(StoreUserRepository storeUserRepository,
      StoreConfigRepository storeConfigRepository, DevicesInfoRepository devicesInfoRepository,
      RefundRepository refundRepository) {
    return new CardTransactionViewModel(storeUserRepository, storeConfigRepository, devicesInfoRepository, refundRepository);
  }
}
