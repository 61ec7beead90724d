/*
 * Hilt entry point, installed in the fragment component, through which generated code injects the
 * fields of a SignatureFragment.
 */
package com.fenlebex.core.voucher.ui.signature;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SignatureFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignatureFragment_GeneratedInjector {
  void injectSignatureFragment(SignatureFragment signatureFragment);
}
