package com.fenlebex.repository.io

/**
 * Who started a card sale: the app itself, a kiosk, or an outside integrator.
 */
enum class IntegratorType {
    FENLEBEX, KIOSK, EXTERNAL
}
