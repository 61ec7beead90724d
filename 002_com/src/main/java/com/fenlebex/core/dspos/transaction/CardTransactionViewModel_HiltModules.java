/*
 * Registers CardTransactionViewModel for view model lookup through two map entries keyed by its
 * class. BindsModule maps that class key to the view model instance inside ViewModelComponent.
 * KeyModule adds the same class key to the key set inside ActivityRetainedComponent.
 */
package com.fenlebex.core.dspos.transaction;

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

@OriginatingElement(
    topLevelClass = CardTransactionViewModel.class
)
public final class CardTransactionViewModel_HiltModules {
  private CardTransactionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CardTransactionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CardTransactionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CardTransactionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no information beyond marking the class key as present in the key set.
      return true;
    }
  }
}
