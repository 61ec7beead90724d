/*
 * Puts SignatureViewModel into two Hilt maps under one class key: the view model map holds the
 * instance binding, and the key set map holds only the key.
 */
package com.fenlebex.core.voucher.ui.signature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that make SignatureViewModel available to Hilt view model
 * factories.
 */
@OriginatingElement(
    topLevelClass = SignatureViewModel.class
)
public final class SignatureViewModel_HiltModules {
  private SignatureViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignatureViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SignatureViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is unused; only the key enters the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SignatureViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
