/*
 * Drives a Bluetooth device setup screen in an MVI style. UI intents enter through onIntent,
 * actions post Lce-wrapped result intents into a LiveData, and a map reduces each result into a
 * new view state by copying the previous one. Saved devices come from a repository flow, while
 * scan results go into a state flow that is combined with the saved list. Scanning runs as a
 * cancellable coroutine job. Saving a device first calls approvision and stores the device only if
 * that call succeeds.
 */
package com.fenlebex.core.dspos.bluetooth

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
import kotlinx.coroutines.launch

@HiltViewModel
class BluetoothConfigViewModel @Inject constructor(private val managerDeviceRepository: ManagerDeviceRepository) :
    ViewModel() {

    /**
     * Single input of the reducer. The list collectors in init and initView set it synchronously
     * (postValue would keep only the last of two values posted together); other coroutines post.
     */
    internal val resultIntent: MutableLiveData<Lce<BluetoothConfigResultIntent>> = MutableLiveData()
    /**
     * LiveData.map runs on the main thread and only while viewState has an active observer. Each
     * value passes through resultIntent(), which also updates currentViewState.
     */
    val viewState: LiveData<BluetoothConfigViewState> = resultIntent.map { resultIntent(it) }
    /**
     * Last reduced state. Every branch copies from it, so fields a result does not touch carry
     * over, e.g. devicesSavedList stays as it was when DevicesFound arrives.
     */
    internal var currentViewState: BluetoothConfigViewState = BluetoothConfigViewState()
    /**
     * Latest scan result. It starts empty, so the combine in init emits as soon as the saved list
     * emits once.
     */
    internal val discoveredDevices = MutableStateFlow<List<DevicesInfo>>(emptyList())
    /**
     * Running scan, kept so searchDevices does not start a second collector.
     */
    private var scanJob: Job? = null

    init {
        // Each saved-list emission replaces devicesSavedList in the state.
        viewModelScope.launch {
            managerDeviceRepository.devicesSaved.collect {
                resultIntent.value = Lce.Content(BluetoothConfigResultIntent.DevicesSavedList(it))
            }
        }

        viewModelScope.launch {
            // combine waits until both flows have emitted, then re-emits whenever either one
            // changes. For example, a scan returning 3 devices while 1 is saved posts the 1-item
            // saved list, then the 3-item found list.
            discoveredDevices.combine(managerDeviceRepository.devicesSaved) { nearby, saved ->
                nearby to saved
            }.collect { (nearby, saved) ->
                resultIntent.value = Lce.Content(BluetoothConfigResultIntent.DevicesSavedList(saved))
                resultIntent.value = Lce.Content(BluetoothConfigResultIntent.DevicesFound(nearby))
            }
        }

    }

    /**
     * Entry point for all UI intents. Each branch hands off to one private action.
     */
    fun onIntent(intent: BluetoothConfigIntent) {
        when (intent) {
            BluetoothConfigIntent.NoIntent -> Unit
            BluetoothConfigIntent.InitView -> initView()
            BluetoothConfigIntent.StartSearch -> searchDevices()
            BluetoothConfigIntent.CancelSearch -> cancelScan()
            is BluetoothConfigIntent.SaveDevice -> saveDevice(intent.deviceInfo)
            is BluetoothConfigIntent.ConnectDevice -> connectDevice(intent.deviceInfo)
            is BluetoothConfigIntent.DisconnectAndForget -> disconnectAndForget(intent.deviceInfo)
            is BluetoothConfigIntent.DisconnectDevice -> disconnectDevice()
        }
    }

    private fun resultIntent(
        resultIntent: Lce<BluetoothConfigResultIntent>,
    ): BluetoothConfigViewState {
        // Every branch resets intent to NoIntent and effect to DoNotEffect unless it sets its own
        // value. A one-shot effect therefore appears only in the state produced by its own result.
        currentViewState = when (resultIntent) {
            is Lce.Loading -> currentViewState.copy(
                dataBinding = currentViewState.dataBinding.copy(
                    isLoading = true,
                ),
                intent = BluetoothConfigIntent.NoIntent,
                effect = BluetoothConfigEffect.DoNotEffect,
            )

            is Lce.Content -> {
                when (val content = resultIntent.packet) {

                    BluetoothConfigResultIntent.InitViewResult -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                        ),
                        intent = BluetoothConfigIntent.NoIntent,
                        effect = BluetoothConfigEffect.CheckPermission,
                    )

                    BluetoothConfigResultIntent.StartedSearch -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                            devicesFound = emptyList()
                        ),
                        intent = BluetoothConfigIntent.NoIntent,
                        effect = BluetoothConfigEffect.SearchView(true),
                    )

                    is BluetoothConfigResultIntent.DevicesFound -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                            devicesFound = content.devicesFoundList,
                        ),
                        intent = BluetoothConfigIntent.NoIntent,
                        effect = BluetoothConfigEffect.DoNotEffect,
                    )

                    BluetoothConfigResultIntent.DevicesNotFound -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                        ),
                        intent = BluetoothConfigIntent.NoIntent,
                        effect = BluetoothConfigEffect.DevicesNotFound,
                    )

                    BluetoothConfigResultIntent.FinishSearch -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                        ),
                        intent = BluetoothConfigIntent.NoIntent,
                        effect = BluetoothConfigEffect.SearchView(false),
                    )

                    is BluetoothConfigResultIntent.DevicesSavedList -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                            devicesSavedList = content.devicesSavedList,
                        ),
                        intent = BluetoothConfigIntent.NoIntent,
                        effect = BluetoothConfigEffect.DoNotEffect,
                    )

                    else -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false,
                        ),
                        intent = BluetoothConfigIntent.NoIntent,
                        effect = BluetoothConfigEffect.DoNotEffect,
                    )
                }
            }

            is Lce.Error -> {
                // Only RegisterTerminalError maps to a visible effect. Every error clears
                // isLoading.
                currentViewState.copy(
                    dataBinding = currentViewState.dataBinding.copy(
                        isLoading = false,
                    ),
                    intent = BluetoothConfigIntent.NoIntent,
                    effect = when (resultIntent.packet) {
                        BluetoothConfigResultIntent.RegisterTerminalError -> BluetoothConfigEffect.ErrorRegisterTerminal
                        else -> BluetoothConfigEffect.DoNotEffect
                    },
                )
            }
        }

        // The same object is stored and returned, so the next result builds on it.
        return currentViewState
    }

    private fun initView() {
        // Uses value, not postValue, so it must run on the main thread. The result produces the
        // CheckPermission effect.
        resultIntent.value = Lce.Content(BluetoothConfigResultIntent.InitViewResult)
    }

    private fun searchDevices() {
        // A repeated StartSearch is ignored while the job is active. Once cancelScan nulls the
        // job, or it completes, a new scan can start.
        if (scanJob?.isActive == true) return
        scanJob = viewModelScope.launch {
            // Each discovery event goes through DiscoveryEventCollector. A found device reaches
            // the view only through the combine in init.
            managerDeviceRepository.searchDevice().collect(DiscoveryEventCollector(this@BluetoothConfigViewModel))
        }
    }

    private fun cancelScan() {
        // Stops the collection. discoveredDevices keeps its last list, so the found devices stay
        // on screen.
        scanJob?.cancel()
        scanJob = null
        // FinishSearch reduces to the SearchView(false) effect.
        resultIntent.postValue(Lce.Content(BluetoothConfigResultIntent.FinishSearch))
    }

    private fun saveDevice(deviceInfo: DevicesInfo) {
        // Blocks duplicate saves while one is in flight. isLoading turns true with the Loading
        // posted below and turns false with the next non-Loading result, such as the error or a
        // saved-list emission.
        if (currentViewState.dataBinding.isLoading) return
        executeSuspendFunction {
            resultIntent.postValue(Lce.Loading())

            // A null terminalId is sent as an empty string.
            val resultApi = managerDeviceRepository.approvision(deviceInfo.terminalId.orEmpty())

            // A failure posts RegisterTerminalError, which shows ErrorRegisterTerminal and clears
            // isLoading.
            resultApi.exceptionOrNull()?.let {
                resultIntent.postValue(Lce.Error(BluetoothConfigResultIntent.RegisterTerminalError))
            }

            // On success, no result is posted here. Only a new devicesSaved emission clears
            // isLoading.
            if (resultApi.isSuccess) {
                managerDeviceRepository.saveDevice(deviceInfo)
            }
        }
    }

    private fun connectDevice(deviceInfo: DevicesInfo) {
        executeSuspendFunction {
            // Posts no result. The view state changes only if a repository flow emits.
            managerDeviceRepository.connectDevice(deviceInfo)
        }
    }

    private fun disconnectAndForget(deviceInfo: DevicesInfo) {
        executeSuspendFunction {
            // Posts no result. Any change to the saved list arrives through devicesSaved.
            managerDeviceRepository.disconnectAndForget(deviceInfo)
        }
    }

    private fun disconnectDevice() {
        executeSuspendFunction {
            // Posts no result and takes no device argument.
            managerDeviceRepository.disconnectDevice()
        }
    }
}
