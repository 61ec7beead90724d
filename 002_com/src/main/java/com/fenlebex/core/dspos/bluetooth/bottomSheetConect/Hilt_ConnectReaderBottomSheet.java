/*
 * Gives ConnectReaderBottomSheet its dependency injection and Hilt view model factory. On attach
 * it builds a context wrapper bound to this fragment and injects once. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so anything using them sees the fragment's
 * component. The component manager is built lazily under a lock and serves both
 * generatedComponent() and inject().
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** What Hilt generates for the @AndroidEntryPoint fragment ConnectReaderBottomSheet, written by hand: no Gradle plugin runs here. */
public abstract class Hilt_ConnectReaderBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Fragment.onAttach(Context) also calls the deprecated onAttach(Activity) when a host activity
   * exists, so both overrides run in one attach; the null check and the injected flag keep wrapper
   * creation and injection to once.
   */
  @CallSuper @Override public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation") @CallSuper @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper is never reset, so it survives a detach and is reused on the next attach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public Context getContext() {
    // With the fix enabled, a fragment without a host gets null as a plain Fragment would; with it
    // disabled the check is skipped and the wrapper from an earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) return null;
    initializeComponentContext();
    return componentContext;
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get a context that wraps this fragment, so views that need
    // fragment bindings can find them.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) componentManager = new FragmentComponentManager(this);
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConnectReaderBottomSheet_GeneratedInjector) generatedComponent()).injectConnectReaderBottomSheet(UnsafeCasts.<ConnectReaderBottomSheet>unsafeCast(this));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
