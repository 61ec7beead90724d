/*
 * Injects Cancellation2Fragment from its fragment component and hands out a context and inflater
 * bound to that component. Both onAttach overloads build the wrapped context and then inject, and
 * a lazily built component manager backs the injection. getContext returns the wrapper while
 * attached, and view model creation goes through Hilt.
 */
package com.fenlebex.core.voucher.ui.cancellation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** What Hilt generates for the @AndroidEntryPoint fragment Cancellation2Fragment, written by hand: no Gradle plugin runs here. */
public abstract class Hilt_Cancellation2Fragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * super.onAttach comes first, since initializeComponentContext wraps the host context that this
   * call makes available.
   */
  @CallSuper @Override public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Both overloads may run for one attach; the null check and the injected flag keep the work to a
   * single pass.
   */
  @SuppressWarnings("deprecation") @CallSuper @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built once per fragment instance; the fix flag is read at the same moment and then kept.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public Context getContext() {
    // A detached fragment reports null like a plain Fragment, unless the fix is disabled, in which
    // case the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) return null;
    initializeComponentContext();
    return componentContext;
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrapping the inflater gives views inflated for this fragment a context tied to its
    // component.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
    // Injects at most once; the cast assumes this object is a Cancellation2Fragment.
    if (!injected) {
      injected = true;
      ((Cancellation2Fragment_GeneratedInjector) generatedComponent()).injectCancellation2Fragment(UnsafeCasts.<Cancellation2Fragment>unsafeCast(this));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
