/*
 * Empty abstract base class that view-state types extend; it holds no state.
 */
package com.fenlebex.core.voucher.mvi

abstract class ViewState
