package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

// Contiene el estado ( lo que se mostrara en la vista).
data class ConnectReaderViewState(
    val dataBinding: ConnectReaderDataBinding = ConnectReaderDataBinding(),
    val intent: ConnectReaderIntent = ConnectReaderIntent.InitView,
    val effect: ConnectReaderEffect = ConnectReaderEffect.DoNotEffect
)
