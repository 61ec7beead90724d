/*
 * Runs a cancellation of a card payment and exposes its progress as view state. The cancellation
 * is sent either as a "Credit" financial transaction or as a payment-link refund. onEvent sends a
 * Cancellation intent to one of three suspend requests, chosen by cancellationType. Each request
 * reports back through service listener callbacks that post Lce values into resultIntent.
 * viewState maps every posted Lce through resultIntent(), which copies currentState into a new
 * state and stores it, so each state builds on the one before it. The default cancellation path
 * also attaches device coordinates, taken from the most accurate last-known fix or from a short
 * single location request.
 */
package com.fenlebex.core.voucher.ui.cancellation

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.voucher.mvi.Lce
import com.fenlebex.repository.io.ErrorResponse
import com.fenlebex.repository.io.Message
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.servicies.paymentlinks.PaymentLinksService
import com.fenlebex.repository.servicies.paymentlinks.PaymentLinksServiceImpl
import com.fenlebex.repository.servicies.transactions.TransactionsService
import com.fenlebex.repository.servicies.transactions.TransactionsServiceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response

/**
 * Uses the injected Application only for its context in location lookups. The repository's store
 * user supplies the jwt, store key and branch key for every request.
 */
@HiltViewModel
class CancellationViewModel @Inject constructor(
    val application: Application,
    private val storeUserRepository: StoreUserRepository
) : ViewModel() {

    /**
     * Last state produced by resultIntent(), and only that method writes it. Each new state is a
     * copy of this one, so fields a branch does not touch, such as an earlier transactionResponse,
     * carry over.
     */
    private var currentState = CancellationViewState()

    /**
     * Input side of the state pipeline. All request paths and their callbacks feed it through
     * postValue, so values may be posted from any thread and are delivered on the main thread.
     */
    private val resultIntent =
        MutableLiveData<Lce<CancellationResultIntent>>()

    /**
     * resultIntent() runs only while viewState has an active observer, and LiveData map calls it
     * on the main thread, so currentState is only changed from that thread.
     */
    val viewState: LiveData<CancellationViewState> = resultIntent.map {
        resultIntent(it)
    }

    private var cancellationSent = false

    /**
     * Only CancellationIntent.Cancellation starts work; every other intent is ignored.
     */
    fun onEvent(intent: CancellationIntent) {
        when (intent) {
            is CancellationIntent.Cancellation -> {
                // Sent once per view model: a recreated view asks again, but the request went already.
                if (cancellationSent) return
                cancellationSent = true
                val transactionId = intent.transactionId
                // A missing terminal id becomes an empty string. The default path then sends it
                // both as the transaction's terminal field and as hashAppId.
                val terminalId = intent.terminalId ?: ""
                cancellation(transactionId, terminalId, intent.cancellationType)
            }

            else -> {}
        }
    }

    /**
     * Reduces one Lce into the next view state. Every branch resets nextIntent to
     * NoIntent. Only the success branch sets a real effect, OnSuccessFinancialTransaction carrying
     * the response data, so the screen gets a one-shot signal only when the server status was
     * accepted.
     */
    private fun resultIntent(resultIntent: Lce<CancellationResultIntent>): CancellationViewState {
        val state = when (resultIntent) {
            is Lce.Loading -> {
                // Loading shows the spinner and clears any earlier effect, so a previous success
                // effect is not replayed while a new request runs.
                currentState.copy(
                    dataBinding = currentState.dataBinding.copy(
                        isLoading = true,
                        status = CancellationStatus.LOADING,
                    ), nextIntent = CancellationIntent.NoIntent,
                    effect = CancellationEffect.DoNotEffect
                )
            }

            is Lce.Content -> {
                // Content carrying any packet other than the two handled ones is treated as an
                // ERROR status, the same as OnCancellationError.
                when (resultIntent.packet) {
                    is CancellationResultIntent.OnCancellationSuccess -> {
                        currentState.copy(
                            dataBinding = currentState.dataBinding.copy(
                                isLoading = false,
                                status = CancellationStatus.SUCCESS,
                                transaction = resultIntent.packet.transaction
                            ), nextIntent = CancellationIntent.NoIntent,
                            effect = CancellationEffect.OnSuccessFinancialTransaction(
                                resultIntent.packet.transaction
                            )
                        )
                    }

                    is CancellationResultIntent.OnCancellationError -> {
                        // Reached when the server answered but the returned transaction status was
                        // not one of the accepted ones.
                        currentState.copy(
                            dataBinding = currentState.dataBinding.copy(
                                isLoading = false,
                                status = CancellationStatus.ERROR,
                            ), nextIntent = CancellationIntent.NoIntent,
                            effect = CancellationEffect.DoNotEffect
                        )
                    }

                    else -> {
                        currentState.copy(
                            dataBinding = currentState.dataBinding.copy(
                                isLoading = false,
                                status = CancellationStatus.ERROR
                            ), nextIntent = CancellationIntent.NoIntent,
                            effect = CancellationEffect.DoNotEffect
                        )
                    }
                }
            }

            is Lce.Error -> {
                // Lce.Error comes from a listener's onFailure or onError. The OnCancellationFail
                // packet and its message are not read here, so both callbacks show the same ERROR
                // status.
                currentState.copy(
                    dataBinding = currentState.dataBinding.copy(
                        isLoading = false,
                        status = CancellationStatus.ERROR
                    ), nextIntent = CancellationIntent.NoIntent,
                    effect = CancellationEffect.DoNotEffect
                )
            }
        }

        // Must be stored before returning, because the next Lce is reduced from a copy of this
        // state.
        currentState = state

        return currentState
    }

    /**
     * LINK_V1 and LINK_V2 go to the payment-link flows. UNKNOWN starts no request and posts an
     * error. Any other type falls to the plain financial-transaction cancellation, using the given
     * terminal id.
     */
    private fun cancellation(
        transactionId: String,
        terminalId: String,
        cancellationType: CancellationType
    ) {
        when (cancellationType) {
            CancellationType.LINK_V1 -> executeSuspendFunction {
                cancelTransactionLinksV1(transactionId)
            }
            CancellationType.LINK_V2 -> executeSuspendFunction {
                cancelTransactionLinksV2(transactionId)
            }
            CancellationType.UNKNOWN -> resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail("Cancellation unknown")))
            else -> executeSuspendFunction { cancelTransaction(transactionId, terminalId) }
        }
    }

    /**
     * Cancels a payment-link transaction by posting a "Credit" financial transaction for it under
     * the fixed terminal id "eCommerce", with no coordinates. Of the three paths, only this one
     * posts Loading before its request.
     */
    private suspend fun cancelTransactionLinksV1(transactionId: String) {
        // postValue keeps only the latest pending value. A callback that arrives before the main
        // thread dispatches can therefore replace Loading, and observers may never see it.
        resultIntent.postValue(Lce.Loading())
        val terminalId = "eCommerce"

        val financialTransaction = FinancialTransaction(
            null,
            "Credit",
            transactionId,
            null,
            null,
            null,
            null,
            PaymentMethod.CARD.value,
            false,
            null,
            terminalId,
            null,
            null,
            null
        )

        // The store user is read three times. When it is null, the request goes out with an empty
        // jwt and keys of 0. Store and branch ids are narrowed to Int here, while the V2 path
        // passes them as Long.
        TransactionsServiceImpl.INSTANCE
            .postFinancialTransaction(
                jwt = storeUserRepository.getStoreUser()?.jwt ?: "",
                storeKey = storeUserRepository.getStoreUser()?.storeId?.toInt() ?: 0,
                branchKey = storeUserRepository.getStoreUser()?.storeBranchId?.toInt() ?: 0,
                hashAppId = terminalId,
                financialTransaction,
                object :
                    TransactionsService.TransactionsPostServiceListener {
                    // A transport failure becomes Lce.Error with a message-less fail packet, which
                    // the reducer shows as ERROR.
                    override fun onFailure(t: Throwable) {
                        resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail()))

                    }

                    override fun onSuccess(response: Response<Message<TransactionResponse>>) {

                        // If the body, data or transaction is null, a fail packet is posted, so
                        // the state leaves Loading and shows ERROR. Only the
                        // statuses C, NC and A, compared by enum name, are accepted; any other
                        // value, including null, posts OnCancellationError. Example: transStatus
                        // "NC" posts Content(OnCancellationSuccess(data)), which becomes SUCCESS
                        // with the success effect.
                        response.body()?.data?.transaction?.let { transaction ->
                            if (transaction.transStatus != TransStatus.C.name &&
                                transaction.transStatus != TransStatus.NC.name &&
                                transaction.transStatus != TransStatus.A.name
                            ) {
                                resultIntent.postValue(Lce.Content(CancellationResultIntent.OnCancellationError))
                            } else {
                                resultIntent.postValue(
                                    Lce.Content(
                                        CancellationResultIntent.OnCancellationSuccess(
                                            response.body()?.data
                                        )
                                    )
                                )
                            }
                        } ?: resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail()))
                    }

                    // A server-side error posts a fail packet with a fixed message. The reducer
                    // only looks at the Lce.Error type, so this also shows as ERROR.
                    override fun onError(error: ErrorResponse) {
                        resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail("Ocurrió un error desconocido")))

                    }
                }
            )
    }

    /**
     * Cancels through the payment-links refund call instead of a financial transaction. Unlike V1,
     * it posts no Loading first, so the view goes straight from its previous state to the result.
     * Keys are passed as Long, defaulting to 0L.
     */
    private suspend fun cancelTransactionLinksV2(transactionId: String) {

        PaymentLinksServiceImpl.INSTANCE
            .cancelPaymentLinksRefound(
                jwt = storeUserRepository.getStoreUser()?.jwt ?: "",
                storeKey = storeUserRepository.getStoreUser()?.storeId ?: 0L,
                branchKey = storeUserRepository.getStoreUser()?.storeBranchId ?: 0L,
                transactionId = transactionId,
                paymentLinkRefundPost = object :
                    PaymentLinksService.CancelPaymentLinksRefoundListener {
                    override fun onFailure(t: Throwable) {
                        resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail()))
                    }

                    override fun onSuccess(response: Response<Message<TransactionResponse>>) {
                        // Uses the same acceptance rule as V1: status C, NC or A means success,
                        // any other status means OnCancellationError, and a null transaction posts
                        // a fail packet.
                        response.body()?.data?.transaction?.let { transaction ->
                            if (transaction.transStatus != TransStatus.C.name &&
                                transaction.transStatus != TransStatus.NC.name &&
                                transaction.transStatus != TransStatus.A.name
                            ) {
                                resultIntent.postValue(Lce.Content(CancellationResultIntent.OnCancellationError))
                            } else {
                                resultIntent.postValue(
                                    Lce.Content(
                                        CancellationResultIntent.OnCancellationSuccess(
                                            response.body()?.data
                                        )
                                    )
                                )
                            }
                        } ?: resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail()))
                    }

                    override fun onError(error: ErrorResponse) {
                        resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail("Ocurrió un error desconocido")))

                    }
                }
            )
    }

    /**
     * Default cancellation. It builds a "Credit" financial transaction for the original
     * transaction id, using the caller's terminal id, which is also sent as hashAppId, and
     * attaches latitude and longitude. This path posts no Loading.
     */
    private suspend fun cancelTransaction(transactionId: String, terminalId: String) {
        val transType = "Credit"
        // The location lookup finishes before the request is built. When no last-known fix exists,
        // it can wait up to CURRENT_LOCATION_TIMEOUT_MS for each enabled provider, and either
        // coordinate may end up null.
        val (latitude, longitude) = getLastKnownCoordinates(application.applicationContext)

        val financialTransaction = FinancialTransaction(
            null,
            transType,
            transactionId,
            null,
            null,
            latitude,
            longitude,
            PaymentMethod.CARD.value,
            false,
            null,
            terminalId,
            null,
            null,
            null
        )

        TransactionsServiceImpl.INSTANCE
            .postFinancialTransaction(
                jwt = storeUserRepository.getStoreUser()?.jwt ?: "",
                storeKey = storeUserRepository.getStoreUser()?.storeId?.toInt() ?: 0,
                branchKey = storeUserRepository.getStoreUser()?.storeBranchId?.toInt() ?: 0,
                hashAppId = terminalId,
                financialTransaction,
                object :
                    TransactionsService.TransactionsPostServiceListener {
                    override fun onFailure(t: Throwable) {
                        resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail()))

                    }

                    override fun onSuccess(response: Response<Message<TransactionResponse>>) {

                        // Uses the same status rule as the other paths; a missing body or
                        // transaction posts a fail packet.
                        response.body()?.data?.transaction?.let { transaction ->
                            if (transaction.transStatus != TransStatus.C.name &&
                                transaction.transStatus != TransStatus.NC.name &&
                                transaction.transStatus != TransStatus.A.name
                            ) {
                                resultIntent.postValue(Lce.Content(CancellationResultIntent.OnCancellationError))
                            } else {
                                resultIntent.postValue(
                                    Lce.Content(
                                        CancellationResultIntent.OnCancellationSuccess(
                                            response.body()?.data
                                        )
                                    )
                                )
                            }
                        } ?: resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail()))
                    }

                    override fun onError(error: ErrorResponse) {
                        resultIntent.postValue(Lce.Error(CancellationResultIntent.OnCancellationFail("Ocurrió un error desconocido")))

                    }
                }
            )
    }

    /**
     * Prefers a cached fix. Only when none exists does it wait for a fresh one, blocking the
     * calling thread through runBlocking. Returns (null, null) when neither source gives a
     * location.
     */
    private fun getLastKnownCoordinates(context: Context): Pair<Double?, Double?> {
        val lastKnownLocation =
            getLastLocation(context)
                ?: runBlocking { requestFreshLocation(context) }
        return Pair(lastKnownLocation?.latitude, lastKnownLocation?.longitude)
    }

    /**
     * Returns the last-known fix with the smallest accuracy radius among enabled providers.
     * Returns null when no location service is available or neither location permission is
     * granted. Example: a gps fix at 12 m and a network fix at 40 m gives the gps fix.
     */
    private fun getLastLocation(context: Context): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        // Passing true limits the list to enabled providers.
        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        val hasFine = ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Either permission is enough; checking before the loop avoids getLastKnownLocation being
        // called without any location permission.
        if (!hasFine && !hasCoarse) return null
        for (provider in providers) {
            val l = locationManager.getLastKnownLocation(provider) ?: continue
            // Accuracy is a radius in metres, so a lower value is better. The first non-null fix
            // seeds the comparison.
            if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }
        return bestLocation
    }

    /**
     * Si no hay lastKnownLocation, solicitar ubicación actual con timeout corto.
     */
    private suspend fun requestFreshLocation(context: Context): Location? {
        // Returns null at once without a location permission, instead of spending the timeout on
        // each provider.
        if (!hasLocationPermissions(context)) return null
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // Tries GPS, then network, then passive, in that fixed order, skipping disabled providers,
        // and returns the first fix that arrives. Each attempt waits at most 1500 ms, so three
        // enabled providers that never answer take about 4.5 s in total.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .filter { lm.isProviderEnabled(it) }
        for (provider in providers) {
            val loc = requestSingleUpdateLocation(lm, provider)
            if (loc != null) return loc
        }
        return null
    }

    /**
     * Turns the one-shot listener callback into a suspend call. The result is the location, or
     * null when the provider is disabled during the wait, the request is rejected, or the timeout
     * cancels the coroutine.
     */
    private suspend fun requestSingleUpdateLocation(locationManager: LocationManager, provider: String): Location? =
        withTimeoutOrNull(CURRENT_LOCATION_TIMEOUT_MS) {
            suspendCancellableCoroutine<Location?> { cont ->
                val listener = object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        try {
                            // The listener is removed before resuming. The isActive check is there
                            // because the continuation may already have been resumed or cancelled
                            // by the timeout, and resuming it twice would throw.
                            locationManager.removeUpdates(this)
                        } catch (_: Throwable) {}
                        if (cont.isActive) cont.resume(location)
                    }

                    override fun onProviderEnabled(provider: String) {}
                    // A provider turned off while waiting ends the attempt with null, so the
                    // caller can move on to the next provider.
                    override fun onProviderDisabled(provider: String) {
                        try {
                            locationManager.removeUpdates(this)
                        } catch (_: Throwable) {}
                        if (cont.isActive) cont.resume(null)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                }
                // When the timeout cancels the coroutine, the listener is unregistered so it does
                // not stay attached after withTimeoutOrNull gives up.
                cont.invokeOnCancellation {
                    try {
                        locationManager.removeUpdates(listener)
                    } catch (_: Throwable) {}
                }
                try {
                    // Listener callbacks are delivered on the main looper's thread.
                    locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
                } catch (_: SecurityException) {
                    // A SecurityException, such as when permission is revoked between the check
                    // and the request, ends the attempt with null immediately instead of waiting
                    // for the timeout.
                    if (cont.isActive) cont.resume(null)
                } catch (_: IllegalArgumentException) {
                    // An IllegalArgumentException for a provider name the manager rejects is
                    // handled the same way, returning null.
                    if (cont.isActive) cont.resume(null)
                }
            }
        }

    /**
     * True when either the fine or the coarse location permission is granted.
     */
    private fun hasLocationPermissions(context: Context): Boolean {
        val fine = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return fine || coarse
    }

    companion object {
        /**
         * Wait per provider in requestSingleUpdateLocation, in milliseconds.
         */
        private const val CURRENT_LOCATION_TIMEOUT_MS = 1500L
    }

}
