/*
 * Runs one card payment on a QPOS reader for the hosting activity. It reads transaction and device
 * data from the fragment arguments and sends InitView to CardTransactionViewModel. From then on it
 * carries out each effect the view model's state emits: initializing the reader SDK, opening UART
 * or Bluetooth communication, checking permissions, starting the read, showing dialogs, writing
 * issuer data to the chip and finishing the activity with a result code. The `pos` service exists
 * only after the InitSDK effect, and wasPortClosed is shared state that stops cancels and closes
 * once the port is closed. Results leave through the activity result, the signature and voucher
 * flows, or a local "pinpadEvent" broadcast for the KIOSK integrator.
 */
package com.fenlebex.core.dspos.transaction

import android.animation.ValueAnimator
import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dspread.xpos.QPOSService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenlebex.commons.contract.transactional.TerminalTransactionType
import com.fenlebex.commons.ui.msi.MsiBottomSheet
import com.fenlebex.commons.ui.msi.MsiModel
import com.fenlebex.commons.ui.popups.FenlebexAlert
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.commons.utils.PermissionChecker
import com.fenlebex.commons.utils.SnackBarFenlebex
import com.fenlebex.core.dspos.R
import com.fenlebex.core.dspos.bluetooth.BluetoothConfigActivity
import com.fenlebex.core.dspos.bluetooth.bottomSheetConect.ConnectReaderBottomSheet
import com.fenlebex.core.dspos.bottomsheets.multiapplication.MultiApplicationBottomSheet
import com.fenlebex.core.dspos.data.EMVConfigLocalDataSource
import com.fenlebex.core.dspos.databinding.DialogCvvBinding
import com.fenlebex.core.dspos.databinding.DialogValerasBinding
import com.fenlebex.core.dspos.databinding.FragmentCardTransactionBinding
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.domain.transaction.EntryMode
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.core.dspos.pinpad.PinPadDialog
import com.fenlebex.core.dspos.repository.EmvConfigRepository
import com.fenlebex.core.dspos.utils.getPermissions
import com.fenlebex.core.dspos.utils.getSerialNumber
import com.fenlebex.core.dspos.utils.isEnableBluetooth
import com.fenlebex.core.dspos.utils.isLocationEnable
import com.fenlebex.core.dspos.utils.launchIO
import com.fenlebex.core.voucher.ui.signature.SignatureFragment
import com.fenlebex.repository.io.IntegratorType
import com.fenlebex.repository.io.transaction.Promotion
import com.fenlebex.repository.io.transaction.ReverseType
import com.fenlebex.repository.io.transaction.TransactionResponse
import dagger.hilt.android.AndroidEntryPoint
import java.util.Hashtable
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each instance handles a single attempt; retryTransaction does not reset fields but swaps in a
 * new instance built from the same arguments.
 */
@AndroidEntryPoint
class CardTransactionFragment : Hilt_CardTransactionFragment() {

    /**
     * Runs on every resume, so the navigation bar is hidden again each time the fragment returns
     * to the foreground; a swipe brings the bars back only for a moment.
     */
    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        val windowInsetsController =
            WindowInsetsControllerCompat(window, (window.decorView))
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

        // Configure the behavior of the hidden system bars.
        windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }


    /**
     * Read from the arguments and passed on in InitView; REFUND makes startReading ask for the
     * chip card number instead of starting a full card check.
     */
    private var terminalTransactionType: TerminalTransactionType? = null
    /**
     * Reset to true in onCreate, so every new instance, including one created by retryTransaction,
     * starts on its first PIN attempt.
     */
    internal var isFirstPinAttempt: Boolean = true

    /**
     * Null until showPaymentMethodSelector runs; kept so the CancelTrade and finish effects can
     * dismiss the application selector before the trade ends.
     */
    private var appSelector: MultiApplicationBottomSheet? = null

    /**
     * Set to true inside closePort's coroutine; after that, cancelTradeTrx and close make no more
     * reader calls.
     */
    private var wasPortClosed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wasPortClosed = false
        isFirstPinAttempt = true
    }

    /**
     * Assigned in onCreateView, so applyWindowInsets, the state observer and the animation code
     * may only run after the view exists.
     */
    private lateinit var binding: FragmentCardTransactionBinding

    /**
     * The binding gets the view model and the view lifecycle owner, so LiveData expressions in the
     * layout update only while the view is alive.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCardTransactionBinding.inflate(inflater)
        binding.viewModel = viewmodel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    internal val currencyCode = "484"
    /**
     * Assigned only in initSdk; reading it earlier throws UninitializedPropertyAccessException,
     * which is why cancelTradeTrx and close check ::pos.isInitialized first.
     */
    internal lateinit var pos: QPOSService

    /**
     * Scoped to this fragment, so the new instance created by retryTransaction gets its own view
     * model.
     */
    internal val viewmodel: CardTransactionViewModel by viewModels()
    /**
     * Stays null when the device argument is missing; StartReader then finishes with
     * ERR_INIT_DEVICE_DATA, and closePort does nothing.
     */
    internal var deviceData: TransactionDeviceData? = null
    internal lateinit var transactionData: TransactionData
    var pinPadDialog: PinPadDialog? = null
    /**
     * Kept so the state observer does not start a second animator while one runs, and so onDestroy
     * can end it.
     */
    private var recoveryTransactionAnimation: ValueAnimator? = null

    internal lateinit var emvRepository: EmvConfigRepository
    /**
     * The default is overwritten by the argument cast, which yields null when the argument is
     * absent; InitView then falls back to FENLEBEX, and only KIOSK turns on the pinpad broadcast.
     */
    private var integratorType: IntegratorType? = IntegratorType.FENLEBEX
    /**
     * Also overwritten from the arguments; null sends getEntryMode to its swipe, tap and insert
     * branch.
     */
    private var entryMode: EntryMode? = EntryMode.SWIPE_ICC_CONTACTLESS

    /**
     * The observer is registered before InitView is sent, so the first state the view model emits
     * in reply is already handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogCustom.e("onViewCreated")
        applyWindowInsets()
        // Built on every view creation from a local data source bound to this fragment's context.
        emvRepository = EmvConfigRepository(EMVConfigLocalDataSource(requireContext()))
        // The safe cast returns null instead of throwing when the argument is missing or of
        // another type.
        integratorType = arguments?.getSerializable("arg.integrator.type") as? IntegratorType
        val transactionData = arguments?.getParcelable<TransactionData>("arg.transaction.data")
        val transactionDeviceData = arguments?.getParcelable<TransactionDeviceData>("arg.transaction.device")
        entryMode = arguments?.getSerializable("arg.transaction.entry.mode") as? EntryMode
        terminalTransactionType = arguments?.getSerializable("arg.transaction.terminal.trans.type") as? TerminalTransactionType
        // With either parcelable missing, nothing is observed and InitView is never sent, so the
        // screen stays idle.
        if (transactionData == null) return
        if (transactionDeviceData == null) return

        this.transactionData = transactionData
        this.deviceData = transactionDeviceData
        // For each emission the effect is handled before nextIntent; for example, InitSDK has
        // already created `pos` by the time a following intent reaches the view model.
        viewmodel.viewState.observe(viewLifecycleOwner) { viewState ->
            updateSystemBars(viewState.dataBinding.statusView)
            // The observer runs on every state emission. The recovery animation starts from here
            // once the status is VALIDATE_TRANSACTION, unless it is already running.
            if (viewState.dataBinding.statusView == TransactionStatusView.VALIDATE_TRANSACTION &&
                recoveryTransactionAnimation?.isRunning != true) {
                showRecoveryTransactionLabels()
            }
            when (val effect = viewState.effect) {
                CardTransactionEffect.DoNothingEffect -> {}
                CardTransactionEffect.InitSDK -> {
                    // SMARTPOS and any unknown type use UART; only MPOS uses Bluetooth.
                    initSdk(getCommunicationMode(transactionDeviceData.deviceType))
                }
                CardTransactionEffect.OpenCommunication -> {
                    openCommunication(getCommunicationMode(transactionDeviceData.deviceType))
                }
                CardTransactionEffect.CheckPermission -> checkPermission()
                CardTransactionEffect.SearchMPos -> searchMPos()
                is CardTransactionEffect.OpenCommunicationBLUE -> {
                    // Connects straight to the reader address carried by the effect; `pos` must
                    // already exist from InitSDK.
                    pos.connectBluetoothDevice(true, 25, effect.addressMPos)
                }
                CardTransactionEffect.StartReader -> {
                    val deviceData = deviceData
                    if (deviceData != null) {
                        // Only UART readers get a card trade mode set here; Bluetooth readers go
                        // to startReading without one.
                        if (getCommunicationMode(deviceData.deviceType) == QPOSService.CommunicationMode.UART) {
                            pos.setCardTradeMode(getEntryMode((deviceData.deviceType)))
                        }
                        startReading()
                    } else {
                        // Without device data no reader can start, so the activity finishes with
                        // ERR_INIT_DEVICE_DATA.
                        Toast.makeText(requireActivity(), "Error al inicar la lectura", Toast.LENGTH_SHORT).show()
                        requireActivity().setResult(ErrorCode.ERR_INIT_DEVICE_DATA.value)
                        requireActivity().finish()
                    }
                }
                is CardTransactionEffect.ShowMSIBottomSheet -> {
                    showMsiDialog(effect.msiModel, effect.onConfirmAction)
                }
                is CardTransactionEffect.ShowValesBottomSheet -> showVales(effect.onConfirmAction, effect.onCancelAction)
                is CardTransactionEffect.ShowCvv2Dialog -> showCVV2(effect.onConfirmAction, effect.onCancelAction)
                is CardTransactionEffect.CancelTrade -> {
                    // The selector is dismissed first, so no application can be picked for a trade
                    // that is being cancelled.
                    appSelector?.dismiss()
                    cancelTradeTrx()
                }
                // Cancels the trade but does not close the port, then returns whatever errorCode
                // the view model holds.
                CardTransactionEffect.ChangePaymentMethod -> {
                    cancelTradeTrx()
                    requireActivity().setResult(viewmodel.errorCode)
                    requireActivity().finish()
                }
                CardTransactionEffect.RetryTransaction -> retryTransaction()
                is CardTransactionEffect.UpdateTLV -> {
                    // The TLV is built from the device-specific prefix and the terminal's serial
                    // number, then written to the reader's EMV application data.
                    val appTlvTAG9F1E = getUpdateTLV(effect.terminalId)
                    pos.updateEmvAPPByTlv(QPOSService.EMVDataOperation.update, appTlvTAG9F1E)
                }

                is CardTransactionEffect.WriteToCard -> writeToCard(effect.issuerAuthData, effect.isICC)
                CardTransactionEffect.FinishTransaction -> {
                    // The port is closed before finishing, so the reader is released even if later
                    // effects never arrive.
                    close()
                    appSelector?.dismiss()
                    requireActivity().setResult(viewmodel.errorCode)
                    requireActivity().finish()
                }
                is CardTransactionEffect.FinishTransactionWithError -> {
                    close()
                    appSelector?.dismiss()
                    // Declines finish with ERR_TRX_DECLINED and put the issuer's response code
                    // under the "issuer.error" extra.
                    requireActivity().setResult(
                        ErrorCode.ERR_TRX_DECLINED.value,
                        Intent().apply { putExtra("issuer.error", effect.authResponseCode) }
                    )
                    requireActivity().finish()
                }
                CardTransactionEffect.GoToReport -> {
                    // The activity result codes used here are: RESULT_OK_REPORT for the report,
                    // RESULT_OK_VOUCHER for a voucher, RESULT_OK_REFUND for refundable transactions
                    // and RESULT_EMPTY_REFUNDABLE_TRANSACTIONS for a refund search failure.
                    requireActivity().setResult(CardTransactionActivity.RESULT_OK_REPORT)
                    requireActivity().finish()
                }
                is CardTransactionEffect.GoToSignature -> goToSignature(effect.response, effect.terminalId)
                is CardTransactionEffect.GoToVoucher -> goToVoucher(effect.response)
                // Only a toast is shown; the activity stays open, so the user can use the screen
                // again.
                CardTransactionEffect.VoucherError -> Toast.makeText(requireContext(), "Error de conexión.", Toast.LENGTH_SHORT).show()
                is CardTransactionEffect.RefundableTransactionsSuccess -> {
                    // The found page of transactions and the criteria used to search for them are
                    // returned together, so the caller can show or repeat the search.
                    val intent = Intent().apply {
                        putExtra("refundable.transactions", effect.transactionPage)
                        putExtra("refund.transaction.search.criteria", effect.searchCriteria)
                    }
                    requireActivity().setResult(CardTransactionActivity.RESULT_OK_REFUND, intent)
                    requireActivity().finish()
                }
                is CardTransactionEffect.RefundableTransactionsFailure -> {
                    // The message is optional; the activity finishes with
                    // RESULT_EMPTY_REFUNDABLE_TRANSACTIONS either way.
                    effect.message?.let {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    }
                    requireActivity().setResult(CardTransactionActivity.RESULT_EMPTY_REFUNDABLE_TRANSACTIONS)
                    requireActivity().finish()
                }
                is CardTransactionEffect.UserICCInterface -> {
                    // The current trade is cancelled when the alert is confirmed and before
                    // effect.block runs, so the reader is free when the block continues.
                    FenlebexAlert(requireContext(), "Alerta de seguridad. Utilice el chip de la tarjeta.") {
                        cancelTradeTrx()
                        effect.block()
                    }.show()
                }
            }
            // Ready and OpenCommunication go straight back to the view model, the two pinpad
            // intents are handled here, and any other intent is ignored.
            when (val nextIntent = viewState.nextIntent) {
                is CardTransactionIntent.Ready -> viewmodel.onIntent(nextIntent)
                is CardTransactionIntent.OpenCommunication -> viewmodel.onIntent(nextIntent)
                is CardTransactionIntent.SetPinpadEvent -> setPinpadEvent()
                is CardTransactionIntent.SetPinpadEventAndCloseCore -> setPinpadEventAndCloseCore()
                else -> {}
            }
        }
        viewmodel.onIntent(
            CardTransactionIntent.InitView(
                transactionData,
                transactionDeviceData,
                integratorType ?: IntegratorType.FENLEBEX,
                terminalTransactionType
            )
        )

        // The delays are in milliseconds: 1 * 1000L gives 1000 ms for cancel and 3 * 1000L gives
        // 3000 ms for continue.
        binding.btnCancel.setOnClickListener(CancelClickListener(this, 1 * 1000L))
        binding.btnContinueTransactionSuccess.setOnClickListener(ContinueClickListener(this, 3 * 1000L))

        // Results from the signature screen arrive under "requestCodeSignature" while the view is
        // alive; a value that is not a TransactionResponse reaches goToVoucher as null.
        parentFragmentManager.setFragmentResultListener(
            "requestCodeSignature",
            viewLifecycleOwner
        ) { _, bundle ->
            val response = bundle.getSerializable("transactionResponse")
            goToVoucher(response as? TransactionResponse)
        }
    }

    /**
     * The original padding is read once, so each new inset dispatch adds bar sizes to the base
     * padding instead of stacking them: with top padding 16 and a 24 px status bar the result is
     * 40 on every pass, never 64.
     */
    private fun applyWindowInsets() {
        val initialTop = binding.clParent.paddingTop
        val initialBottom = binding.clParent.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(binding.clParent) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                initialTop + systemBars.top,
                view.paddingRight,
                initialBottom + systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Asks for a fresh dispatch, so the listener runs even if the insets were delivered before
        // it was set.
        ViewCompat.requestApplyInsets(binding.clParent)
    }

    /**
     * Called on every state emission. Both bars become transparent, and the statuses listed in
     * usesDarkSystemBarContent turn off the light-appearance flags, so those screens get light bar
     * icons and all other statuses get dark ones.
     */
    private fun updateSystemBars(statusView: TransactionStatusView) {
        val window = requireActivity().window
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        windowInsetsController.isAppearanceLightStatusBars = !usesDarkSystemBarContent(statusView)
        windowInsetsController.isAppearanceLightNavigationBars = !usesDarkSystemBarContent(statusView)
    }

    /**
     * Returns true for exactly five statuses: processing, NIP, validate, chip-only application
     * selector and writing to chip.
     */
    private fun usesDarkSystemBarContent(statusView: TransactionStatusView): Boolean =
        when (statusView) {
            TransactionStatusView.PROCESSING_TRANSACTION,
            TransactionStatusView.NIP,
            TransactionStatusView.VALIDATE_TRANSACTION,
            TransactionStatusView.APP_SELECTOR_ONLY_CHIP,
            TransactionStatusView.WRITING_TO_CHIP -> true
            else -> false
        }


    override fun onDestroy() {
        // The animator repeats forever; ending it stops the update listener from writing to the
        // binding after the fragment is gone.
        recoveryTransactionAnimation?.end()
        super.onDestroy()
    }

    private fun cancelTrade() {
    }

    internal fun cancelTradeTrx() {
        // Before InitSDK (e.g. while an MPOS reader is searched) there is no reader to cancel.
        if (wasPortClosed.not() && ::pos.isInitialized) {
            launchIO {
                Log.e("FLOW", "     SUCCESS CancelTrade!!!")
                pos.cancelTrade()
            }
        }
    }

    /**
     * Closes only once: it needs a created `pos` and a port that is not yet marked closed.
     */
    private fun close() {
        if (::pos.isInitialized && !wasPortClosed) closePort()
    }

    /**
     * The prefix depends on the device type: SMARTPOS uses APP_TLV and every other type uses
     * APP_TLV_MPOS. "9F1E08" and the serial derived from terminalId are then appended.
     */
    private fun getUpdateTLV(terminalId: String): String {
        return if (deviceData?.deviceType == DeviceType.SMARTPOS) {
            APP_TLV + "9F1E08" + terminalId.getSerialNumber()
        } else {
            APP_TLV_MPOS + "9F1E08" + terminalId.getSerialNumber()
        }
    }

    /**
     * A null response is still sent with RESULT_OK_VOUCHER, and the activity finishes in both
     * cases.
     */
    private fun goToVoucher(response: TransactionResponse?) {
        val intent = Intent().apply {
            putExtra("transactionResponse", response)
        }
        requireActivity().setResult(CardTransactionActivity.RESULT_OK_VOUCHER, intent)
        requireActivity().finish()
    }

    /**
     * Replaces this fragment in R.id.container with a new instance that uses the same arguments.
     * requireArguments throws IllegalStateException when there are none, and commitNow finishes
     * the swap before returning.
     */
    internal fun retryTransaction() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        transaction.replace(
            R.id.container,
            newInstance(requireArguments())
        ).commitNow()
    }

    /**
     * TIMEOUT_DO_TRADE is passed to doCheckCard and TIMEOUT_GET_ID to syncGetQposId; both are
     * plain integers handed to the reader service.
     */
    companion object {
        private const val APP_TLV = "DF7208F4F070FAAFEE8000DF13050040000000"
        private const val APP_TLV_MPOS = "9F3303E0B8C8DF7208F4F070FAAFFE8000"
        private const val TIMEOUT_DO_TRADE = 30
        private const val TIMEOUT_GET_ID = 5

        /**
         * A null bundle is allowed, but onViewCreated then finds no transaction data and returns
         * early.
         */
        fun newInstance(bundle: Bundle?) = CardTransactionFragment().apply {
            arguments = bundle
        }
    }
    /**
     * Null and any unlisted device type fall back to UART, the same as SMARTPOS.
     */
    private fun getCommunicationMode(type: DeviceType?): QPOSService.CommunicationMode{
        return when (type){
            DeviceType.SMARTPOS -> QPOSService.CommunicationMode.UART
            DeviceType.MPOS -> QPOSService.CommunicationMode.BLUETOOTH
            else -> QPOSService.CommunicationMode.UART
        }
    }
    /**
     * Order matters: the service is created, given the context and the listener with a main-looper
     * Handler, and only then is OpenCommunication sent, which leads to the OpenCommunication
     * effect using this `pos`.
     */
    private fun initSdk(communicationMode: QPOSService.CommunicationMode){
        LogCustom.e("initSdk")
        pos = QPOSService.getInstance(requireContext(), communicationMode)
        pos.setContext(requireContext())
        pos.initListener(Handler(Looper.getMainLooper()), listener)
        viewmodel.onIntent(CardTransactionIntent.OpenCommunication)
    }

    /**
     * For MPOS the plain modes are used, and for every other device type the NOTUP variants. A
     * null or unlisted entryMode allows swipe, tap and insert together.
     */
    private fun getEntryMode(deviceType: DeviceType): QPOSService.CardTradeMode{
        // For example, ICC_CONTACTLESS gives TAP_INSERT_CARD on MPOS and TAP_INSERT_CARD_NOTUP on
        // a SMARTPOS; the first four modes do not depend on the device type.
        return when (entryMode){
            EntryMode.ONLY_SWIPE -> QPOSService.CardTradeMode.ONLY_SWIPE_CARD
            EntryMode.ONLY_ICC -> QPOSService.CardTradeMode.ONLY_INSERT_CARD
            EntryMode.ONLY_CONTACTLESS -> QPOSService.CardTradeMode.ONLY_TAP_CARD
            EntryMode.SWIPE_ICC -> QPOSService.CardTradeMode.SWIPE_INSERT_CARD
            EntryMode.ICC_CONTACTLESS -> if(deviceType == DeviceType.MPOS) QPOSService.CardTradeMode.TAP_INSERT_CARD else QPOSService.CardTradeMode.TAP_INSERT_CARD_NOTUP
            else -> if(deviceType == DeviceType.MPOS) QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD else QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD_NOTUP
        }
    }
    /**
     * UART opens the port directly. For Bluetooth nothing is opened here; the view model receives
     * OpenCommunicationBLUE instead.
     */
    private fun openCommunication(communicationMode: QPOSService.CommunicationMode) {
        LogCustom.e("Open communicationMode = $communicationMode")
        when (communicationMode) {
            QPOSService.CommunicationMode.UART -> {pos.openUart() }
            QPOSService.CommunicationMode.BLUETOOTH ->{
                viewmodel.onIntent(CardTransactionIntent.OpenCommunicationBLUE)
            }
            else -> Throwable("No soporta este medio")
        }

    }
    /**
     * Refunds only read the chip card number through getIccCardNo, and every other transaction
     * type starts a card check limited by TIMEOUT_DO_TRADE.
     */
    private fun startReading() {
        Log.e("flow", "startReading...")
        if (terminalTransactionType ==  TerminalTransactionType.REFUND) {
            pos.getIccCardNo("30", 6, 4)
        } else {
            pos.doCheckCard(TIMEOUT_DO_TRADE)
        }
    }

    /**
     * The contactless TLV is not parsed here; it goes to the view model unchanged.
     */
    internal fun nfcRequest(tlv: String) {
        viewmodel.onIntent(CardTransactionIntent.ProcessNFC(tlv))
    }

    internal fun showError(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
    }

   /**
    * Created along with the fragment and handed to the reader in initSdk, so reader events reach
    * this fragment's internal methods.
    */
   private val listener = CardTransactionListener(this)

    /**
     * The status changes to APP_SELECTOR_ONLY_CHIP before the sheet appears. On continue, only the
     * chosen index goes to selectEmvApp; the aid argument is ignored.
     */
    internal fun showPaymentMethodSelector(appList: ArrayList<String>) {
        viewmodel.onIntent(CardTransactionIntent.SetStatusView(TransactionStatusView.APP_SELECTOR_ONLY_CHIP))
        appSelector = MultiApplicationBottomSheet.newInstance(appList)
        appSelector?.show(requireActivity().supportFragmentManager, MultiApplicationBottomSheet::class.java.name)
        appSelector?.setContinueActionButton { aid, index ->
            pos.selectEmvApp(index)
            appSelector?.dismiss()
        }
    }

    /**
     * A null decodeData is passed on unchanged for the view model to handle.
     */
    internal fun readMCR(decodeData: Hashtable<String, String>?) {
        viewmodel.onIntent(CardTransactionIntent.ProcessMCR(decodeData))
    }

    /**
     * The chosen promotion goes straight to the view model's callback; the fragment does not keep
     * it.
     */
    private fun showMsiDialog(msiModel: MsiModel, onConfirmAction: (Promotion) -> Unit) {
        val msiBottomSheet = MsiBottomSheet.newInstance(msiModel)
        msiBottomSheet.setListener { promo ->
            onConfirmAction(promo)
        }
        msiBottomSheet.show(
            requireActivity().supportFragmentManager,
            MsiBottomSheet::class.java.name
        )
    }

    /**
     * Not cancelable, so back and outside taps do nothing; each button runs its action first and
     * then dismisses the dialog.
     */
    private fun showVales(onConfirmAction: () -> Unit, onCancelAction: () -> Unit) {
        val view = DialogValerasBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(view.root)
        dialog.setCancelable(false)
        dialog.show()

        view.btnConfirmPurchase.setOnClickListener {
            onConfirmAction()
            dialog.dismiss()
        }
        view.btnCancel.setOnClickListener {
            onCancelAction()
            dialog.dismiss()
        }
    }

    /**
     * Confirm dismisses first and passes the trimmed text: " 123 " becomes "123", and an empty
     * field gives "".
     */
    private fun showCVV2(onConfirmAction: (String) -> Unit, onCancelAction: () -> Unit) {
        val view = DialogCvvBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(view.root)
        dialog.setCancelable(false)
        dialog.show()

        view.btnConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirmAction(view.edtCvv.text.toString().trim())
        }
        view.btnCancel.setOnClickListener {
            onCancelAction()
            dialog.dismiss()
        }
    }

    /**
     * Needs at least three labels in request_transaction_status, each at least three characters
     * long, or the index and span ranges fail.
     */
    private fun showRecoveryTransactionLabels() {
        val requestTransactionLabels = resources.getStringArray(R.array.request_transaction_status)
        var spannable = SpannableString(requestTransactionLabels[0])
        var textAlreadyShown = false
        var lastDotsCount = -1

        binding.llRecoverTransactionsStatus.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        )

        // Integer values run 0 to 6 over six seconds and repeat forever. The listener fires on
        // every frame, so the same value arrives many times, and textAlreadyShown and
        // lastDotsCount make each fade run once per cycle.
        recoveryTransactionAnimation = ValueAnimator.ofInt(0, 6).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 6.seconds.inWholeMilliseconds

            addUpdateListener { valueAnimator ->
                val dotsCount = valueAnimator.animatedValue as Int

                // A new cycle after a fade-out moves to the next label, from 0 to 1, then 2, then
                // back to 0. Any text that matches no label restarts at label 0.
                if (dotsCount == 0 && textAlreadyShown) {
                    binding.tvRecoverTransactionStatus.visibility = View.VISIBLE
                    textAlreadyShown = false

                    spannable = when {
                        spannable.toString() == requestTransactionLabels[0] -> SpannableString(requestTransactionLabels[1])
                        spannable.toString() == requestTransactionLabels[1] -> SpannableString(requestTransactionLabels[2])
                        spannable.toString() == requestTransactionLabels[2] -> SpannableString(requestTransactionLabels[0])
                        else -> SpannableString(requestTransactionLabels[0])
                    }
                }

                // At 0 the last three characters get the d60_transparent color; for a 20-character
                // label that is characters 17 to 19.
                if (dotsCount == 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.d60_transparent)),
                        spannable.length - 3,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvRecoverTransactionStatus.setText(spannable, TextView.BufferType.SPANNABLE)
                    binding.tvRecoverTransactionStatus.invalidate()
                }

                // Each step colors one more trailing character: with 20 characters, 1 covers 0–17,
                // 2 covers 0–18 and 3 covers 0–19. Spans pile up on the same SpannableString until
                // the label changes.
                if (dotsCount in 1..3) {
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireActivity(), com.fenlebex.commons.R.color.fenlebex_color_bg_screen)),
                        0,
                        spannable.length - 3 + dotsCount,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvRecoverTransactionStatus.setText(spannable, TextView.BufferType.SPANNABLE)
                    binding.tvRecoverTransactionStatus.invalidate()

                    if (dotsCount == 3 && !textAlreadyShown) {
                        binding.tvRecoverTransactionStatus.startAnimation(
                            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
                        )
                        textAlreadyShown = true
                    }
                }

                // lastDotsCount makes the fade-in start only on the first frame that reaches 5.
                if (dotsCount == 5 && lastDotsCount != 5) {
                    binding.tvRecoverTransactionStatus.startAnimation(
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                    )
                }
                lastDotsCount = dotsCount
            }
        }
        recoveryTransactionAnimation?.start()
    }

    /**
     * Chip writing needs the reader present and the card still inserted. A missing reader reverses
     * with ERR_COMMUNICATION, and a removed card cancels the trade and reverses with
     * ERR_CARD_REMOVED.
     */
    private fun writeToCard(
        issuerAuthData: String,
        isICC: Boolean
    ) {
        Log.e("fr", "Metodo writeToCard " + issuerAuthData + " isICC " + isICC)
        if (!pos.isQposPresent) {
            viewmodel.onIntent(CardTransactionIntent.SendReverseIntent(ReverseType.EMV_FAILED, ErrorCode.ERR_COMMUNICATION))
            return
        } else {
            launchIO {
                if (!pos.isCardExistInOnlineProcess(10)) {
                    LogCustom.e("fg coloca isSendReverse en true")
                    cancelTradeTrx()
                    viewmodel.onIntent(CardTransactionIntent.SendReverseIntent(ReverseType.CARD_REMOVED, ErrorCode.ERR_CARD_REMOVED))
                    return@launchIO
                }
                // For non-ICC reads only the card-presence check runs and nothing is written.
                if (isICC) {
                    viewmodel.onIntent(CardTransactionIntent.UpdateSuccessTrxView)
                    LogCustom.e("writeToCard sendOnlineProcessResult issuerAuthData = $issuerAuthData")
                    pos.sendOnlineProcessResult(issuerAuthData)
                }
            }
        }
    }

    /**
     * A null response does nothing. The signature screen is added on top of this fragment, not in
     * its place, so this fragment and its observer stay active; the signature listener then goes
     * to the voucher.
     */
    private fun goToSignature(response: TransactionResponse?, terminalId: String) {
        response?.let {
            val signature = SignatureFragment.newInstance(it, terminalId).apply {
                setListener { fragmentResponse -> goToVoucher(fragmentResponse) }
            }
            parentFragmentManager
                .beginTransaction()
                .add(
                    R.id.container,
                    signature
                )
                .addToBackStack(null).commit()
        }
    }

    /**
     * Runs on Dispatchers.IO so the blocking reader query stays off the main thread. A missing or
     * non-string "posId" entry gives null.
     */
    internal suspend fun getTerminalId(): String? = withContext(Dispatchers.IO) {
        val posId = pos.syncGetQposId(TIMEOUT_GET_ID)
        val terminalId = posId["posId"] as? String
        LogCustom.e("syncGetQposId $posId")

        terminalId
    }

    /**
     * Checks in order: permissions, location, Bluetooth on, and only then VerifyConnectionMPos. A
     * disabled check stops the chain, and denied permissions end the activity through the alert.
     */
    private fun checkPermission(){
        lifecycleScope.launch{
            val permissions = getPermissions()
            val checkResult = permissionChecker.request(permissions)
            if (checkResult) {
                LogCustom.e("Tiene permisos")
                if (!isLocationEnable(requireContext())) {
                    context?.let {
                        SnackBarFenlebex.build(binding.root, it).setTitle(SpannableStringBuilder("Es necesario activar la localizacion")).create()
                            .show()
                        return@launch
                    }
                }
                if (isEnableBluetooth().not()) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // The result comes back to launcherBluetooth, which sends CheckPermission
                    // again and so restarts this check chain.
                    launcherBluetooth.launch(enableBtIntent)
                    return@launch
                }

                viewmodel.onIntent(CardTransactionIntent.VerifyConnectionMPos)

            } else {
                context?.also { context ->
                    FenlebexAlert(context, "Requiere permisos de bluetooth y localizacion"){
                        requireActivity().finish()
                    }.show()
                }
            }
        }
    }

    /**
     * Cancelling the search finishes the activity, a connected device restarts connection
     * checking, and opening settings comes back through onActivityResult.
     */
    private fun searchMPos() {
        ConnectReaderBottomSheet().apply {
            setListener { listener ->
                when (listener) {
                    ConnectReaderBottomSheet.ConnectReaderListener.CancelDeviceSearch -> {
                        this@CardTransactionFragment.requireActivity().finish()
                    }
                    ConnectReaderBottomSheet.ConnectReaderListener.DeviceConnectedSuccessfully -> {
                        viewmodel.onIntent(CardTransactionIntent.VerifyConnectionMPos)
                    }
                    ConnectReaderBottomSheet.ConnectReaderListener.OpenDeviceSettings -> {
                        BluetoothConfigActivity.startActivityForResult(this@CardTransactionFragment.requireActivity())
                    }
                }
            }
        }.show(parentFragmentManager, ConnectReaderBottomSheet::class.java.name)
    }

    /**
     * Registered when the fragment is constructed, because the Activity Result API needs
     * registration before the fragment is started. A result other than RESULT_OK does nothing, so
     * the flow waits.
     */
    private val launcherBluetooth =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewmodel.onIntent(CardTransactionIntent.CheckPermission)
            }
        }


    /**
     * Runs in a new Main-dispatcher scope that is not tied to the fragment lifecycle, so the close
     * still happens after finish(). With null deviceData nothing closes and wasPortClosed stays
     * false.
     */
    internal fun closePort(){
        CoroutineScope(Dispatchers.Main).launch{
            deviceData?.also {
                if (getCommunicationMode(it.deviceType) == QPOSService.CommunicationMode.UART) {
                    Log.e("FLOW", "     SUCCESS Close UART!!!")
                    wasPortClosed = true
                    pos.closeUart()
                } else {
                    Log.e("FLOW", "     SUCCESS Close MPOS!!!")
                    wasPortClosed = true
                    pos.disconnectBT()
                }
            }
        }
    }

    private val permissionChecker = PermissionChecker(this)

    /**
     * Request code MPOS_CONNECTION_REQUEST resumes MPOS connection verification. Any other code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            BluetoothConfigActivity.MPOS_CONNECTION_REQUEST -> { viewmodel.onIntent(CardTransactionIntent.VerifyConnectionMPos) }
        }
    }

    /**
     * The broadcast, when there is one, is sent before the activity finishes.
     */
    private fun setPinpadEventAndCloseCore() {
        setPinpadEvent()
        requireActivity().finish()
    }
    /**
     * Only KIOSK integrators get the broadcast. Missing ids become "", and a missing result
     * becomes TransactionResult.UNKNOWN.value. The extra keys come from string resources, and
     * LocalBroadcastManager delivers only inside this app's process.
     */
    private fun setPinpadEvent() {
        if (integratorType == IntegratorType.KIOSK){
            val trxId = viewmodel.viewState.value?.dataBinding?.transactionResponse?.transaction?.transactionId ?: ""
            val externalId = viewmodel.viewState.value?.dataBinding?.transactionData?.externalId ?: ""
            val errorCode = viewmodel.errorCode
            val trxResult = viewmodel.viewState.value?.dataBinding?.transactionResult?.value ?: TransactionResult.UNKNOWN.value

            val intent = Intent("pinpadEvent").apply {
                putExtra(getString(R.string.argTrxIdPinpad), trxId)
                putExtra(getString(R.string.argReferencePinpad), externalId)
                putExtra(getString(R.string.argTransactionResultPinpad), trxResult)
                putExtra(getString(R.string.argTxrErrorPinpad), errorCode)
            }

            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }
}
