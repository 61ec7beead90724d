/*
 * Registers ConnectReaderViewModel with Hilt's view model support through two modules keyed by the
 * same class. BindsModule, in the view model component, puts the instance into the map Hilt's view
 * model factory reads. KeyModule, in the activity-retained component, adds that class to the key
 * set Hilt checks to decide whether it should create a requested view model.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect;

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
    topLevelClass = ConnectReaderViewModel.class
)
public final class ConnectReaderViewModel_HiltModules {
  private ConnectReaderViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectReaderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectReaderViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectReaderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; the value itself is never varied.
      return true;
    }
  }
}
