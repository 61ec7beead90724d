/*
 * Builds VoucherViewModel instances for Dagger from six providers: the application and five
 * repositories. create wraps the providers in a factory, and each get() asks every provider for a
 * value and passes them all to newInstance, which calls the constructor. The only state is the
 * final provider fields, so every get() yields a new view model even when the providers hand back
 * the same objects.
 */
package com.fenlebex.core.voucher.ui.voucher;

import android.app.Application;

import com.fenlebex.android.repository.data.repository.AccessControlRepository;
import com.fenlebex.android.repository.data.repository.RefundRepository;
import com.fenlebex.android.repository.data.repository.RoleRepository;
import com.fenlebex.android.repository.database.repository.LoginDataRepository;
import com.fenlebex.android.repository.database.repository.StoreUserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherViewModel_Factory implements Factory<VoucherViewModel> {
  // Providers are held rather than their values, so each dependency is resolved only when get()
  // runs, not when the factory is built.
  private final Provider<Application> applicationProvider;

  private final Provider<StoreUserRepository> storeUserRepositoryProvider;

  private final Provider<LoginDataRepository> loginDataRepositoryProvider;

  private final Provider<AccessControlRepository> accessControlRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<RefundRepository> refundRepositoryProvider;

  // Stores the six providers unchanged; no null checks are made here.
  public VoucherViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StoreUserRepository> storeUserRepositoryProvider,
      Provider<LoginDataRepository> loginDataRepositoryProvider,
      Provider<AccessControlRepository> accessControlRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<RefundRepository> refundRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.storeUserRepositoryProvider = storeUserRepositoryProvider;
    this.loginDataRepositoryProvider = loginDataRepositoryProvider;
    this.accessControlRepositoryProvider = accessControlRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.refundRepositoryProvider = refundRepositoryProvider;
  }

  @Override
  public VoucherViewModel get() {
    // Resolves the providers in a fixed order, application first and refund repository last, so
    // one that throws stops the later ones from being asked; the argument order must match
    // newInstance.
    return newInstance(applicationProvider.get(), storeUserRepositoryProvider.get(), loginDataRepositoryProvider.get(), accessControlRepositoryProvider.get(), roleRepositoryProvider.get(), refundRepositoryProvider.get());
  }

  // Static route to the constructor; each call builds a new factory around the given providers.
  public static VoucherViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StoreUserRepository> storeUserRepositoryProvider,
      Provider<LoginDataRepository> loginDataRepositoryProvider,
      Provider<AccessControlRepository> accessControlRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<RefundRepository> refundRepositoryProvider) {
    return new VoucherViewModel_Factory(applicationProvider, storeUserRepositoryProvider, loginDataRepositoryProvider, accessControlRepositoryProvider, roleRepositoryProvider, refundRepositoryProvider);
  }

  // Lets callers that already hold the dependencies build the view model directly, without
  // providers.
  public static VoucherViewModel newInstance(Application application,
      StoreUserRepository storeUserRepository, LoginDataRepository loginDataRepository,
      AccessControlRepository accessControlRepository, RoleRepository roleRepository,
      RefundRepository refundRepository) {
    // Each call returns a new view model; nothing is cached here.
    return new VoucherViewModel(application, storeUserRepository, loginDataRepository, accessControlRepository, roleRepository, refundRepository);
  }
}
