/*
 * Empty abstract base class that effect types extend; declares no members.
 */
package com.fenlebex.core.voucher.mvi

abstract class Effect
