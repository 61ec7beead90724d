/*
 * Dagger factory that builds a CancellationViewModel from an Application and a
 * StoreUserRepository. get draws both from providers, while newInstance takes values already
 * resolved. create only wraps the two providers, and nothing is resolved until get is called.
 */
package com.fenlebex.core.voucher.ui.cancellation;

import android.app.Application;

import com.fenlebex.android.repository.database.repository.StoreUserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CancellationViewModel_Factory implements Factory<CancellationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<StoreUserRepository> storeUserRepositoryProvider;

  public CancellationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StoreUserRepository> storeUserRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.storeUserRepositoryProvider = storeUserRepositoryProvider;
  }

  @Override
  public CancellationViewModel get() {
    // Pulls from each provider on every call, so every get builds a new view model.
    return newInstance(applicationProvider.get(), storeUserRepositoryProvider.get());
  }

  public static CancellationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StoreUserRepository> storeUserRepositoryProvider) {
    return new CancellationViewModel_Factory(applicationProvider, storeUserRepositoryProvider);
  }

  /**
   * The one place the constructor is called, shared by get and by callers that already hold both
   * arguments.
   */
  public static CancellationViewModel newInstance(Application application,
      StoreUserRepository storeUserRepository) {
    return new CancellationViewModel(application, storeUserRepository);
  }
}
