/*
 * Supplies BluetoothConfigActivity with dependency injection and Hilt view model support. The
 * constructor registers a listener so inject() runs as soon as the activity has a context.
 * onCreate then links the saved-state holder from the lazily built component manager, and
 * onDestroy clears it. One component manager per activity backs both generatedComponent() and
 * inject().
 */
package com.fenlebex.core.dspos.bluetooth;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** What Hilt generates for the @AndroidEntryPoint activity BluetoothConfigActivity, written by hand: no Gradle plugin runs here. */
public abstract class Hilt_BluetoothConfigActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null when the application is not a Hilt component holder, which is why onDestroy checks
   * for null before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  protected Hilt_BluetoothConfigActivity() {
    super();
    // ComponentActivity fires this listener inside its onCreate, so fields are filled before the
    // subclass's own onCreate code uses them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override public void onContextAvailable(Context context) { inject(); }
    });
  }

  @CallSuper @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field lets later calls skip the lock, and the second
      // null check stops two threads that both saw null from building two managers.
      synchronized (componentManagerLock) {
        if (componentManager == null) componentManager = new ActivityComponentManager(this);
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag turns later calls into no-ops, so each instance is injected once.
    if (!injected) {
      injected = true;
      ((BluetoothConfigActivity_GeneratedInjector) generatedComponent()).injectBluetoothConfigActivity(UnsafeCasts.<BluetoothConfigActivity>unsafeCast(this));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models are built by Hilt and any other view model
    // falls back to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
