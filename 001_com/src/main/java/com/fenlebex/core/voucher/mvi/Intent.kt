/*
 * Empty abstract base class that intent types extend; declares no members.
 */
package com.fenlebex.core.voucher.mvi

abstract class Intent
