/*
 * Empty abstract base class that result intent types extend, with no members.
 */
package com.fenlebex.core.voucher.mvi

abstract class ResultIntent
