/*
 * Drives the reader-connection bottom sheet as a one-way loop. The view sends ConnectReaderIntent
 * values to onIntent. Handlers and repository collectors push Lce-wrapped
 * ConnectReaderResultIntent values into one LiveData, and viewState maps each into a new
 * ConnectReaderViewState. The reducer keeps the last state in currentViewState, so every result is
 * applied on top of the previous one, and later decisions such as the search phase and the loading
 * guard read it. Scanning runs in one cancellable job whose batches build up in a StateFlow keyed
 * by MAC address.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.core.dspos.repository.ManagerDeviceRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectReaderViewModel @Inject constructor(
    private val managerDeviceRepository: ManagerDeviceRepository
) : ViewModel() {
    /**
     * Last reduced state, written only inside resultIntent. LiveData.map runs that only while
     * viewState has an active observer, so searchDevices and saveDevice read a state that lags any
     * results nobody has observed.
     */
    internal var currentViewState = ConnectReaderViewState()

    /**
     * Single channel for every result: set through value from main-thread coroutines, or through
     * postValue from any thread.
     */
    private val _resultIntent = MutableLiveData<Lce<ConnectReaderResultIntent>>()
    internal val resultIntent get() = _resultIntent

    /**
     * Each emitted result is reduced against currentViewState, so the order in which results
     * arrive decides the final state.
     */
    val viewState: LiveData<ConnectReaderViewState> = _resultIntent.map { resultIntent(it) }

    // Search devices
    private var scanJob: Job? = null // Job para la recolección de dispositivos
    /**
     * Discovered devices gathered across batches, deduplicated by macAddress; this class never
     * resets it, so devices from earlier scans stay in it.
     */
    private val _discoveredDevices = MutableStateFlow<List<DevicesInfo>>(emptyList())
    internal val discoveredDevices get() = _discoveredDevices

    init {
        viewModelScope.launch {
            // Each emission of the saved list replaces devicesSavedList in the state.
            managerDeviceRepository.devicesSaved.collect {
                _resultIntent.value = Lce.Content(
                    ConnectReaderResultIntent.DevicesSavedList(
                        devicesSavedList = it
                    )
                )
            }
        }

        // Re-emits whenever either source changes and drops discovered devices whose macAddress is
        // already saved; for example, discovered [A, B] with saved [B] yields DevicesFound [A].
        // Because the StateFlow starts empty, the first saved-list emission also produces a
        // DevicesFound with an empty list.
        viewModelScope.launch {
            // Combinar _discoveredDevices con getDevicesSaved, filtrando aquellos que ya están guardados
            combine(
                _discoveredDevices, // Los dispositivos descubiertos
                managerDeviceRepository.devicesSaved // Los dispositivos guardados
            ) { discoveredDevices, savedDevices ->
                // Filtrar los dispositivos descubiertos para eliminar aquellos que ya están guardados
                discoveredDevices.filterNot { discoveredDevice ->
                    savedDevices.any { savedDevice -> savedDevice.macAddress == discoveredDevice.macAddress }
                }
            }.collect { currentDiscoveredDevices ->
                _resultIntent.value = Lce.Content(
                    ConnectReaderResultIntent.DevicesFound(
                        devicesFoundList = currentDiscoveredDevices
                    )
                )
            }
        }
    }

    /**
     * Entry point for the view; every intent is handled synchronously except StartSearch, which
     * launches a collector.
     */
    fun onIntent(intent: ConnectReaderIntent) {
        when (intent) {
            ConnectReaderIntent.NoIntent -> {}
            ConnectReaderIntent.InitView -> initView()
            // Search devices
            ConnectReaderIntent.StartSearch -> searchDevices()
            ConnectReaderIntent.CancelSearch -> cancelScan()
        }
    }

    /**
     * Reducer that copies currentViewState with the change each result implies. Every result
     * except Loading clears isLoading, and singleEvent is always reset. eventConnectReader is set
     * either to a one-shot effect or to DoNotEffect, so an effect appears only in the one state
     * that carries it.
     */
    private fun resultIntent(resultIntent: Lce<ConnectReaderResultIntent>): ConnectReaderViewState {
        currentViewState = when (resultIntent) {
            is Lce.Content -> {
                when (val result = resultIntent.packet) {
                    ConnectReaderResultIntent.InitViewResult -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(isLoading = false),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.CheckPermission
                    )
                    // Marks the search phase and empties the found list in the view state; the
                    // discovered-devices StateFlow is untouched, so the next DevicesFound brings
                    // earlier entries back.
                    ConnectReaderResultIntent.StartedSearch -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                            searchState = SearchState.SEARCH,
                            devicesFound = listOf()
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.DoNotEffect
                    )
                    is ConnectReaderResultIntent.DevicesFound -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                            devicesFound = result.devicesFoundList,
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.DoNotEffect
                    )
                    is ConnectReaderResultIntent.DevicesSavedList -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                            devicesSavedList = result.devicesSavedList
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.DoNotEffect
                    )
                    ConnectReaderResultIntent.OpenBluetoothConfig -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.OpenBluetoothConfig
                    )
                    ConnectReaderResultIntent.CancelSearch -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.CancelSearch
                    )
                    // Moves the phase away from SEARCH, so a later non-empty batch is handled
                    // again as the first of a search.
                    ConnectReaderResultIntent.DevicesNotFound -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                            searchState = SearchState.NOT_FOUND
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.DoNotEffect
                    )
                    ConnectReaderResultIntent.RegisterTerminalSuccess -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.SuccessRegisterTerminal
                    )
                    else -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.DoNotEffect
                    )
                }
            }
            is Lce.Error -> {
                // Only a RegisterTerminalError packet carries an effect; any other error just ends
                // loading.
                when (resultIntent.packet) {
                    ConnectReaderResultIntent.RegisterTerminalError -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.ErrorRegisterTerminal
                    )
                    else -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false
                        ),
                        intent = ConnectReaderIntent.NoIntent,
                        effect = ConnectReaderEffect.DoNotEffect
                    )
                }
            }
            is Lce.Loading -> {
                // Loading keeps the previous data and only raises isLoading, which saveDevice uses
                // as its re-entry guard.
                currentViewState.copy(
                    dataBinding = currentViewState.dataBinding.copy(
                        isLoading = true
                    ),
                    intent = ConnectReaderIntent.NoIntent,
                    effect = ConnectReaderEffect.DoNotEffect
                )
            }
        }

        return currentViewState
    }

    /**
     * The reducer turns InitViewResult into the CheckPermission effect.
     */
    private fun initView() {
        _resultIntent.value = Lce.Content(ConnectReaderResultIntent.InitViewResult)
    }

    //Search Devices Bluetooth
    private fun searchDevices() {
        // Verifica si hay un trabajo activo
        if (scanJob?.isActive == true) {
            return // Sale de la función si hay un trabajo en curso
        }
        // Holds the job so cancelScan can stop collection; a second StartSearch while it is active
        // returns at the check above.
        scanJob = viewModelScope.launch {
            // Each discovery event goes through DiscoveryEventCollector, which also registers a
            // single device found.
            managerDeviceRepository.searchDevice().collect(DiscoveryEventCollector(this@ConnectReaderViewModel))
        }
    }

    /**
     * Cancelling the collector stops further batches; devices already discovered stay in the
     * StateFlow.
     */
    private fun cancelScan() {
        scanJob?.cancel() // Detiene la búsqueda
        scanJob = null
        // postValue delivers on the main thread later, so the CancelSearch effect arrives after
        // any value set synchronously before it.
        _resultIntent.postValue(Lce.Content(ConnectReaderResultIntent.CancelSearch))
    }

    /**
     * Provisions the terminal through the repository and stores the device only if that succeeds,
     * reporting progress as Loading, Error or Content results.
     */
    internal fun saveDevice(deviceInfo: DevicesInfo) {
        // Re-entry guard: isLoading is raised here at once, so a second tap returns until a
        // later result clears it.
        if (currentViewState.dataBinding.isLoading) {
            return
        }
        currentViewState = currentViewState.copy(
            dataBinding = currentViewState.dataBinding.copy(isLoading = true)
        )
        executeSuspendFunction {
            _resultIntent.postValue(Lce.Loading())
            val result = managerDeviceRepository.approvision(deviceInfo.terminalId ?: "")
            // On failure the device is not saved, and the early return keeps the success event
            // from following the error.
            if (result.isFailure) {
                _resultIntent.postValue(Lce.Error(ConnectReaderResultIntent.RegisterTerminalError))
                return@executeSuspendFunction
            }
            // Reached only after approvision succeeded; the device is saved and connected, so the
            // sale finds it, and the success effect is posted after that.
            managerDeviceRepository.saveDevice(deviceInfo)
            managerDeviceRepository.connectDevice(deviceInfo)
            _resultIntent.postValue(Lce.Content(ConnectReaderResultIntent.RegisterTerminalSuccess))
        }
    }
}
