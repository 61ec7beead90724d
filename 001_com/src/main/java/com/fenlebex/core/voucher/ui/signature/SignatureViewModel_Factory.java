/*
 * Dagger factory that builds a SignatureViewModel from a StoreUserRepository. get resolves the
 * repository through its provider, while newInstance takes one already in hand.
 */
package com.fenlebex.core.voucher.ui.signature;

import com.fenlebex.android.repository.database.repository.StoreUserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignatureViewModel_Factory implements Factory<SignatureViewModel> {
  private final Provider<StoreUserRepository> storeUserRepositoryProvider;

  public SignatureViewModel_Factory(Provider<StoreUserRepository> storeUserRepositoryProvider) {
    this.storeUserRepositoryProvider = storeUserRepositoryProvider;
  }

  @Override
  public SignatureViewModel get() {
    // Resolves the provider on every call, so every get yields a new view model.
    return newInstance(storeUserRepositoryProvider.get());
  }

  public static SignatureViewModel_Factory create(
      Provider<StoreUserRepository> storeUserRepositoryProvider) {
    return new SignatureViewModel_Factory(storeUserRepositoryProvider);
  }

  /**
   * The one place the constructor is called, shared by get and by direct callers.
   */
  public static SignatureViewModel newInstance(StoreUserRepository storeUserRepository) {
    return new SignatureViewModel(storeUserRepository);
  }
}
