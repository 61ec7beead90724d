/*
 * Shows the receipt for one transaction and drives the actions that start from it: printing,
 * sharing, cancelling and requesting a refund. The creation arguments are copied into fields in
 * onCreate. onViewCreated observes VoucherViewModel's viewState: each emission either sends a
 * `nextIntent` back to the view model or runs a view-side step here (render, share, bottom sheet),
 * and each `voucherEffect` becomes a toast, a print or a screen close. Cancel and refund both wait
 * for a location permission first. The refund path runs through a refund-type sheet, then a reason
 * sheet, then a request that carries the best known coordinates, then RefundCalculatorFragment.
 * The `latitude`/`longitude` fields are shared by the location listener, the preload step and the
 * refund builder. `setOnVoucherActionsListener` must be called before any click or back press
 * reaches the fragment.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import com.stella.design.support.DesignSupportActivity
import com.fenlebex.commons.compose.components.BottomSheetOption
import com.fenlebex.commons.compose.components.FenlebexBottomSheetFragment
import com.fenlebex.commons.extensions.onDebounce
import com.fenlebex.commons.repository.preference.Preference
import com.fenlebex.commons.ui.popups.TicketSelection
import com.fenlebex.commons.ui.popups.TicketSelectionBottomSheet
import com.fenlebex.commons.ui.popups.FenlebexAlert
import com.fenlebex.commons.ui.refunds.RefundCalculatorFragment
import com.fenlebex.commons.ui.refunds.RefundTransactionCallbackResult
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.FragmentVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewCancelSimpleButtonsVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewCardNipVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewCardVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewCashVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewGenericVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewGenericVoucherPrinterBinding
import com.fenlebex.core.voucher.databinding.ViewOnlyShareVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewRefundButtonsVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewRefundResultButtonsVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewRefundVoucherPrinterBinding
import com.fenlebex.core.voucher.databinding.ViewReportButtonsVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewSaleSimpleButtonsVoucherBinding
import com.fenlebex.core.voucher.databinding.ViewSendAndCancelBinding
import com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetFragment
import com.fenlebex.core.voucher.ui.share.new_view.ShareTicketBottomSheet
import com.fenlebex.core.voucher.utils.DeviceType
import com.fenlebex.core.voucher.utils.VoucherButtonsType
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.core.voucher.utils.VoucherType
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.Total
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.Transaction
import com.fenlebex.repository.io.transaction.refund.RefundReason
import com.fenlebex.repository.io.transaction.refund.RefundType
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Hilt injects the view model through the generated base class. Every layout binding gets this
 * instance as `viewEvents`, so button taps in the XML arrive at the VoucherViewEvents overrides
 * below.
 */
@AndroidEntryPoint
class VoucherFragment : Hilt_VoucherFragment(), VoucherViewEvents {
    companion object {
        /**
         * Log tag shared by every location-diagnostic message in this class.
         */
        private const val VOUCHER_LOCATION_TAG = "VoucherLocation"
        /**
         * Passed to requestPermissions and compared in onRequestPermissionsResult, so results from
         * any other permission request are ignored there.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 2001
        /**
         * Fragment-manager tag for the refund-type sheet; dismissBottomSheetByTag and
         * isBottomSheetVisible find the sheet by this value.
         */
        private const val REFUND_TYPE_BOTTOM_SHEET_TAG = "refund_type_bottom_sheet"
        /**
         * Tag for the refund-reason sheet. It is used for lookup when locking, unlocking,
         * dismissing and checking whether the sheet is shown.
         */
        private const val REFUND_REASON_BOTTOM_SHEET_TAG = "refund_reason_bottom_sheet"
        /**
         * 2 * 60 * 1000 = 120000 ms. In getLastLocation, a last-known fix at most two minutes old
         * (either direction in time) counts as fresh.
         */
        private const val MAX_FRESH_LOCATION_AGE_MS = 2 * 60 * 1000L
        /**
         * Upper bound for each single-provider request in requestSingleUpdateLocation. Up to three
         * providers are tried in turn, so a fresh lookup can take about 4.5 s in total.
         */
        private const val CURRENT_LOCATION_TIMEOUT_MS = 1_500L

        /**
         * Builds the fragment without a signature. Keys come from string resources and must match
         * the ones onCreate reads. Because ARG_SIGNATURE is absent, onCreate falls back to an
         * empty byte array.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            transactionId: String,
            voucherType: VoucherType,
            voucherButtonsType: VoucherButtonsType,
            voucherOrigin: VoucherOrigin,
            deviceType: DeviceType,
            username: String
        ): VoucherFragment {
            return VoucherFragment().apply {
                arguments = Bundle().apply {
                    putString(context.getString(R.string.ARG_TRANSACTION_ID), transactionId)
                    putParcelable(context.getString(R.string.ARG_VOUCHER_TYPE), voucherType)
                    putParcelable(
                        context.getString(R.string.ARG_VOUCHER_BUTTONS_TYPE),
                        voucherButtonsType
                    )
                    putParcelable(context.getString(R.string.ARG_FROM_SCREEN), voucherOrigin)
                    putParcelable(context.getString(R.string.ARG_DEVICE_TYPE), deviceType)
                    putString(context.getString(R.string.ARG_USERNAME), username)
                }
            }
        }

        /**
         * Same as the other factory, but it also stores the signature bytes under ARG_SIGNATURE.
         * Those bytes are later passed unchanged to the view model in InitView.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            transactionId: String,
            signatureView: ByteArray,
            voucherType: VoucherType,
            voucherButtonsType: VoucherButtonsType,
            voucherOrigin: VoucherOrigin,
            deviceType: DeviceType,
            username: String
        ): VoucherFragment {
            return VoucherFragment().apply {
                arguments = Bundle().apply {
                    putString(context.getString(R.string.ARG_TRANSACTION_ID), transactionId)
                    putByteArray(context.getString(R.string.ARG_SIGNATURE), signatureView)
                    putParcelable(context.getString(R.string.ARG_VOUCHER_TYPE), voucherType)
                    putParcelable(
                        context.getString(R.string.ARG_VOUCHER_BUTTONS_TYPE),
                        voucherButtonsType
                    )
                    putParcelable(context.getString(R.string.ARG_FROM_SCREEN), voucherOrigin)
                    putParcelable(context.getString(R.string.ARG_DEVICE_TYPE), deviceType)
                    putString(context.getString(R.string.ARG_USERNAME), username)
                }
            }
        }
    }

    /**
     * Records which action was interrupted by the permission dialog, so onRequestPermissionsResult
     * can resume it once access is granted.
     */
    private enum class PendingLocationAction {
        CANCEL_TRANSACTION,
        REQUEST_REFUND
    }

    /**
     * Host callbacks for navigation, printing, cancel and refund results. Being lateinit, any use
     * before setOnVoucherActionsListener throws UninitializedPropertyAccessException.
     */
    internal lateinit var voucherActionsListener: VoucherActionsListener
    private lateinit var shareTicketBottomSheetFragment: ShareTicketBottomSheetFragment
    /**
     * Kept as a field so showShareTicketBottomSheet can refuse a second sheet while one is
     * resumed, and so configViewSuccessShareTicket can switch the open sheet to its success state.
     */
    private lateinit var shareTicketBottomSheet: ShareTicketBottomSheet
    private lateinit var viewBinding: FragmentVoucherBinding
    /**
     * Scoped to this fragment and kept across view recreation. This is why onViewCreated only
     * sends InitView when the state has no transaction response yet.
     */
    internal val viewModel: VoucherViewModel by viewModels()
    /**
     * This field and the ones below are assigned once in onCreate from the arguments. voucherType
     * can be changed later by renderGenericVoucher.
     */
    private lateinit var transactionId: String
    private lateinit var signatureByteArray: ByteArray
    private lateinit var voucherType: VoucherType
    private lateinit var voucherButtonsType: VoucherButtonsType
    private lateinit var voucherOrigin: VoucherOrigin
    private lateinit var deviceType: DeviceType
    private lateinit var username: String

    //COMMON
    private lateinit var viewCashVoucherBinding: ViewCashVoucherBinding


    //SALE
    private lateinit var viewCardVoucherBinding: ViewCardVoucherBinding
    private lateinit var viewGenericVoucherBinding: ViewGenericVoucherBinding
    private lateinit var viewCardNipVoucherBinding: ViewCardNipVoucherBinding


    //Buttons
    private lateinit var viewSimpleButtonsTypeVoucherBinding: ViewSaleSimpleButtonsVoucherBinding
    private lateinit var viewSimpleSendButtonsTypeVoucherBinding: ViewOnlyShareVoucherBinding
    private lateinit var viewReportButtonsVoucherBinding: ViewReportButtonsVoucherBinding
    private lateinit var viewCancelSimpleButtonsVoucherBinding: ViewCancelSimpleButtonsVoucherBinding
    private lateinit var viewRefundButtonsVoucherBinding: ViewRefundButtonsVoucherBinding
    private lateinit var sendAndCancelButtons: ViewSendAndCancelBinding

    /**
     * Printer-sized copies of the ticket are inflated into llVoucher. Their `llPrinterVoucher`
     * view is what is handed to onPrintVoucherClick for printing.
     */
    private lateinit var smallVoucherBinding: ViewGenericVoucherPrinterBinding
    private lateinit var smallRefundVoucherBinding: ViewRefundVoucherPrinterBinding

    private var emailList: ArrayList<CustomerContact>? = null
    private var cellphoneList: ArrayList<CustomerContact>? = null
    /**
     * Set just before the permission request, and cleared after the action resumes or the
     * permission is denied.
     */
    private var pendingLocationAction: PendingLocationAction? = null
    /**
     * True only while the refund-type sheet is being shown and committed, so
     * isRefundFlowModalActive can reject overlapping taps in that window.
     */
    private var isRefundTypeBottomSheetPending = false
    /**
     * Set before the suspend call that loads refund reasons and cleared after the reason sheet is
     * on screen. A second tap during the fetch therefore returns early.
     */
    internal var isRefundReasonBottomSheetPending = false
    /**
     * While true, the back-press callback does nothing. It is set by lockRefundReasonBottomSheet
     * and setRefundFlowUiBlocked(true), and cleared on unlock.
     */
    private var isRefundFlowLocked = false
    /**
     * Last valid coordinates, written by locationListener and updateLocationIfAvailable and read
     * by buildRefundRequest. They stay null until some valid fix arrives.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Fine and coarse are requested together; hasLocationPermissions accepts either one.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )


    // region Fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // setHasOptionsMenu opts the fragment into options-menu callbacks. The action bar is
        // hidden because the layout draws its own toolbar.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        (activity as DesignSupportActivity).supportActionBar?.hide()

        // Each missing key falls back to a default: REPORT type, SIMPLE_FROM_SALE buttons, SALE
        // origin, MOBILE_PHONE device, empty strings and an empty signature. If `arguments` itself
        // is null, none of these lateinit fields is assigned.
        arguments?.let {
            transactionId = it.getString(getString(R.string.ARG_TRANSACTION_ID)) ?: ""
            signatureByteArray = it.getByteArray(getString(R.string.ARG_SIGNATURE)) ?: byteArrayOf()
            voucherType = it.getParcelable(getString(R.string.ARG_VOUCHER_TYPE))
                ?: VoucherType.REPORT
            voucherButtonsType =
                it.getParcelable(getString(R.string.ARG_VOUCHER_BUTTONS_TYPE))
                    ?: VoucherButtonsType.SIMPLE_FROM_SALE
            voucherOrigin =
                it.getParcelable(getString(R.string.ARG_FROM_SCREEN)) ?: VoucherOrigin.SALE
            deviceType = it.getParcelable(getString(R.string.ARG_DEVICE_TYPE))
                ?: DeviceType.MOBILE_PHONE
            username = it.getString(getString(R.string.ARG_USERNAME)) ?: ""
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment returns the root itself.
        viewBinding = FragmentVoucherBinding.inflate(inflater, container, false)

        viewBinding.viewModel = viewModel
        viewBinding.viewEvents = this

        // Gives the binding a lifecycle owner so LiveData expressions in the layout refresh while
        // the view is alive.
        viewBinding.lifecycleOwner = viewLifecycleOwner

        // Refund vouchers get a fixed toolbar title; every other type keeps the title from the
        // layout.
        when (voucherType) {
            VoucherType.REFUND, VoucherType.REFUND_RESULT -> viewBinding.titleToolbar.text =
                "Ticket de devolución"

            else -> {}
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is recoloured on every view creation. The location preload starts only if
        // a permission is already granted; it never prompts.
        setPurpleStatusColor()
        preloadLocationIfAvailable()

        // LiveData hands the latest state to a new observer, so after view recreation the current
        // intent and effect are processed again. Intents that need view-model work go back to
        // onIntent; those that need views are handled here.
        viewModel.viewState.observe(viewLifecycleOwner) {
            // The loading dialog follows the isLoading flag on every emission.
            showLoadingDialog(it.voucherDataBinding.isLoading)

            when (it.nextIntent) {
                is VoucherIntent.GetVoucher -> {
                    viewModel.onIntent(it.nextIntent)
                }

                is VoucherIntent.GetStoreBranch -> {
                    viewModel.onIntent(it.nextIntent)
                }

                is VoucherIntent.ConfigVoucher -> {
                    viewModel.onIntent(it.nextIntent)
                }

                is VoucherIntent.RenderVoucher -> {
                    renderVoucher(it.nextIntent.autoPrint)
                }

                is VoucherIntent.ShareTicket -> {
                    shareTicket()
                }

                is VoucherIntent.ShowShareTicketBottomsheet -> {
                    showShareTicketBottomsheet()
                }

                is VoucherIntent.GetContacts -> {
                    viewModel.onIntent(it.nextIntent)
                }

                is VoucherIntent.SendTicket -> {
                    viewModel.onIntent(it.nextIntent)
                }

                is VoucherIntent.ConfigViewSuccessShareTicket -> {
                    configViewSuccessShareTicket()
                }

                is VoucherIntent.NotifySessionExpired -> {
                    notifySessionExpiredVoucher()
                }

                else -> {}
            }

            // Effects run on the same emission after the intent. The toast effects check
            // `isVisible`, so a fragment that is hidden or detached shows no toast.
            when (it.voucherEffect) {
                is VoucherEffect.ShowToastCloseScreen -> {
                    if (isVisible) {
                        // Shows the message, then finishes the host activity.
                        showToastMessageCloseScreen(it.voucherEffect.message)
                    }
                }

                is VoucherEffect.PrintDirectly -> {
                    printDirectly()
                }

                is VoucherEffect.ShowTicketSelectionBottomSheet -> {
                    showTicketSelectionBottomSheet()
                }

                is VoucherEffect.ShowToast -> if (isVisible) {
                    Toast.makeText(
                        requireContext(),
                        it.voucherEffect.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }

        }
        // Skips initialisation when the retained view model already holds a response, so returning
        // to this view does not reload the transaction.
        if (viewModel.viewState.value?.transactionResponse == null)
            viewModel.onIntent(
                VoucherIntent.InitView(
                    transactionId,
                    signatureByteArray,
                    voucherType,
                    voucherButtonsType,
                    deviceType,
                    username,
                    voucherOrigin
                )
            )
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect. Setting
     * isAppearanceLightStatusBars to false keeps the status-bar icons in their light style over
     * the primary colour.
     */
    fun setPurpleStatusColor() {
        val window = requireActivity().window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            com.stella.design.support.R.color.designCoreColorPrimary
        )
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false
    }


    /**
     * The back callback is registered here with viewLifecycleOwner as its owner, so it is removed
     * when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registration needs both the activity's dispatcher and a created view; both exist at this
        // point.
        setUpOnBackPressed()
    }

    override fun onDestroy() {
        context?.let { ctx ->
            runCatching {
                (ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                    .removeUpdates(locationListener)
            }
        }
        super.onDestroy()
    }

    private fun setUpOnBackPressed() {
        this.requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The first press is consumed here and then disables the callback, so later
                // presses fall through to the activity's default handling. SALE starts a new sale,
                // the report-like origins finish the activity, and any other origin only disables
                // the callback.
                override fun handleOnBackPressed() {
                    if (isRefundFlowLocked) {
                        return
                    }
                    if (isEnabled) {
                        isEnabled = false
                        when (voucherOrigin) {
                            VoucherOrigin.REPORT,
                            VoucherOrigin.PAYMENTLINKS,
                            VoucherOrigin.REFUND,
                            VoucherOrigin.REPORT_FROM_HISTORY -> requireActivity().finish()
                            VoucherOrigin.SALE -> voucherActionsListener.onNewSaleClick()

                            else -> {

                            }
                        }
                    }
                }
            })
    }

    /**
     * Renders in a fixed order: ticket body into llVoucher, history for report views, the button
     * row, then the toolbar print and share icons. With autoPrint, the ticket's printer layout (the
     * refund one for a refund) is sent to the printer right away.
     */
    private fun renderVoucher(autoPrint: Boolean) {
        renderGenericVoucher()

        renderHistorySection()

        renderButtons()

        renderOption()

        if (autoPrint)
            printDirectly()
    }

    /**
     * The print icon exists only on SMARTPOST. Report vouchers and refund vouchers opened from
     * REFUND require the reprint permission; otherwise the icon shows only for SALE origin or a
     * REFUND_RESULT voucher. For example, a SALE origin on SMARTPOST shows it, while a REPORT
     * origin without the permission hides it.
     */
    private fun renderOption() {
        if (deviceType == DeviceType.SMARTPOST) {
            // Lógica para imprimir texto
            if (voucherOrigin == VoucherOrigin.REPORT || (voucherOrigin == VoucherOrigin.REFUND && voucherType == VoucherType.REFUND)) {
                val hasReprint = viewModel.hasReprintPermission()
                viewBinding.ivPrint.visibility = if (hasReprint) View.VISIBLE else View.GONE
            } else {
                val canPrint =
                    voucherOrigin == VoucherOrigin.SALE || voucherType == VoucherType.REFUND_RESULT
                viewBinding.ivPrint.visibility = if (canPrint) View.VISIBLE else View.GONE
            }
            // Debounce de 1 segundo
            viewBinding.ivPrint.onDebounce {
                // A REPORT voucher offers the client-copy / merchant-original choice when the user
                // may select the copy; any other prints at once.
                viewModel.onIntent(VoucherIntent.IsTicketCopySelectionEnabled)
            }
        }

        // Lógica para compartir texto
        viewBinding.ivShare.visibility = View.VISIBLE
        // Debounce de 1 segundo
        viewBinding.ivShare.onDebounce {
            shareTicket()
        }
    }

    /**
     * Picks the printer layout by the transaction's type: Refund uses the refund layout, anything
     * else the sale layout. The 100 ms wait runs after any intent sent just before the call, such
     * as the legend update from the ticket selection.
     */
    private fun printDirectly() {
        lifecycleScope.launch {
            delay(100)
            if (TransType.Refund.value == viewModel.viewState.value?.transactionResponse?.transaction?.transType) {
                voucherActionsListener.onPrintVoucherClick(smallRefundVoucherBinding.llPrinterVoucher)
            } else {
                voucherActionsListener.onPrintVoucherClick(smallVoucherBinding.llPrinterVoucher)
            }
        }
    }


    /**
     * Both choices first send UpdateCopyOriginalLegend with the selection, then print. Any other
     * selection value does nothing. The sheet is shown on the activity's fragment manager.
     */
    private fun showTicketSelectionBottomSheet() {
        TicketSelectionBottomSheet { ticketSelection ->
            when (ticketSelection) {
                TicketSelection.CLIENT_COPY -> {
                    viewModel.onIntent(VoucherIntent.UpdateCopyOriginalLegend(TicketSelection.CLIENT_COPY))
                    printDirectly()
                }

                TicketSelection.MERCHANT_ORIGINAL -> {
                    viewModel.onIntent(VoucherIntent.UpdateCopyOriginalLegend(TicketSelection.MERCHANT_ORIGINAL))
                    printDirectly()

                }

                else -> {}
            }

        }
            .show(
                requireActivity().supportFragmentManager,
                TicketSelectionBottomSheet::class.java.name,
            )
    }

    //region Render

    private fun renderCardVoucher() {
        viewCardVoucherBinding = ViewCardVoucherBinding.inflate(
            layoutInflater,
            viewBinding.llVoucher, true
        )
        viewCardVoucherBinding.viewModel = viewModel
        viewCardVoucherBinding.lifecycleOwner = viewLifecycleOwner

        when (viewModel.viewState.value?.CVR) {
            CVR.OFFLINE_PIN -> {
                viewCardNipVoucherBinding = ViewCardNipVoucherBinding.inflate(
                    layoutInflater,
                    viewBinding.llVoucher, true
                )
                viewCardNipVoucherBinding.viewModel = viewModel
                viewCardNipVoucherBinding.lifecycleOwner = viewLifecycleOwner
            }
            else -> {}
        }
    }

    private fun renderCashVoucher() {
        viewCashVoucherBinding = ViewCashVoucherBinding.inflate(
            layoutInflater,
            viewBinding.llVoucher, true
        )
        viewCashVoucherBinding.viewModel = viewModel
        viewCashVoucherBinding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * A REFUND or REFUND_RESULT type renders the Compose refund ticket. Otherwise, a transaction
     * whose type is Refund has voucherType switched to REFUND and renders the refund ticket too,
     * and all remaining cases inflate the sale layouts.
     */
    private fun renderGenericVoucher() {
        if (voucherType == VoucherType.REFUND || voucherType == VoucherType.REFUND_RESULT) {
            renderRefundResultVoucher()
        } else {
            if (TransType.Refund.value == viewModel.viewState.value?.transactionResponse?.transaction?.transType) {
                voucherType = VoucherType.REFUND
                renderRefundResultVoucher()
            } else
                renderSaleVoucher()
        }
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, which ties it to
     * this fragment's view. The refund printer layout is appended after it in the same container.
     */
    private fun renderRefundResultVoucher() {
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RefundResultVoucherContent(this@VoucherFragment)
            }
        }
        viewBinding.llVoucher.addView(composeView)


        smallRefundVoucherBinding = ViewRefundVoucherPrinterBinding.inflate(
            layoutInflater,
            viewBinding.llVoucher, true
        )
        smallRefundVoucherBinding.viewModel = viewModel
        smallRefundVoucherBinding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Adds the on-screen sale ticket, loads its map image when the state holds a non-blank URL,
     * then appends the printer-sized copy used by printing.
     */
    private fun renderSaleVoucher() {
        viewGenericVoucherBinding = ViewGenericVoucherBinding.inflate(
            layoutInflater,
            viewBinding.llVoucher, true
        )
        viewGenericVoucherBinding.viewModel = viewModel
        viewGenericVoucherBinding.lifecycleOwner = viewLifecycleOwner
        showLocationMap(viewModel.viewState.value?.mapsLocationUrl ?: "")

        smallVoucherBinding = ViewGenericVoucherPrinterBinding.inflate(
            layoutInflater,
            viewBinding.llVoucher, true
        )
        smallVoucherBinding.viewModel = viewModel
        smallVoucherBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun showLocationMapCash(mapUrlLocation: String) {
        if (mapUrlLocation.isNotBlank())
            Picasso
                .get()
                .load(mapUrlLocation)
                .into(viewCashVoucherBinding.imvVoucherMapLocation)
    }

    /**
     * History appears only when the voucher was opened from REPORT and the transaction type is
     * Auth, Refund, Reverse or Credit. For any other type or origin, the container is left
     * untouched.
     */
    private fun renderHistorySection() {
        if (voucherOrigin != VoucherOrigin.REPORT) return
        when (viewModel.viewState.value?.transactionResponse?.transaction?.transType) {
            TransType.Auth.value,
            TransType.Refund.value,
            TransType.Reverse.value,
            TransType.Credit.value,
            -> {
                renderHistorySectionForSale()
            }

            else -> {}
        }
    }

    /**
     * Clearing the container first means a repeated RenderVoucher replaces the section instead of
     * stacking a second copy.
     */
    private fun renderHistorySectionForSale() {
        viewBinding.llTransactionsHistory.removeAllViews()
        val historyComposeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HistorySectionSaleContent(this@VoucherFragment)
            }
        }
        viewBinding.llTransactionsHistory.addView(historyComposeView)
    }

    private fun renderHistorySectionForNoSales() {
        viewBinding.flOriginalTransactionContainer.removeAllViews()
        val historyComposeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HistorySectionNoSalesContent(this@VoucherFragment)
            }
        }
        viewBinding.flOriginalTransactionContainer.addView(historyComposeView)
    }

    /**
     * The container is cleared, then at most one button set is inflated, because each branch
     * matches different enum values. PRINTER_FROM_SALE shares the sale layout with
     * SIMPLE_FROM_SALE; a type no branch names leaves the row empty.
     */
    private fun renderButtons() {
        viewBinding.llVoucherButtons.removeAllViews()
        if (voucherButtonsType == VoucherButtonsType.SIMPLE_FROM_SEND) {
            viewSimpleSendButtonsTypeVoucherBinding = ViewOnlyShareVoucherBinding.inflate(
                layoutInflater,
                viewBinding.llVoucherButtons, true
            )
            viewSimpleSendButtonsTypeVoucherBinding.viewModel = viewModel
            viewSimpleSendButtonsTypeVoucherBinding.viewEvents = this
            viewSimpleSendButtonsTypeVoucherBinding.lifecycleOwner = viewLifecycleOwner
        }

        if (voucherButtonsType == VoucherButtonsType.SIMPLE_FROM_SALE
            || voucherButtonsType == VoucherButtonsType.PRINTER_FROM_SALE
        ) {
            viewSimpleButtonsTypeVoucherBinding = ViewSaleSimpleButtonsVoucherBinding.inflate(
                layoutInflater,
                viewBinding.llVoucherButtons, true
            )
            viewSimpleButtonsTypeVoucherBinding.viewModel = viewModel
            viewSimpleButtonsTypeVoucherBinding.viewEvents = this
            viewSimpleButtonsTypeVoucherBinding.lifecycleOwner = viewLifecycleOwner
        }

        if (voucherButtonsType == VoucherButtonsType.REPORT) {
            viewReportButtonsVoucherBinding = ViewReportButtonsVoucherBinding.inflate(
                layoutInflater,
                viewBinding.llVoucherButtons, true
            )
            viewReportButtonsVoucherBinding.viewModel = viewModel
            viewReportButtonsVoucherBinding.viewEvents = this
            viewReportButtonsVoucherBinding.lifecycleOwner = viewLifecycleOwner
        }

        if (voucherButtonsType == VoucherButtonsType.SIMPLE_FROM_CANCEL || voucherButtonsType == VoucherButtonsType.PRINTER_FROM_CANCEL) {
            viewCancelSimpleButtonsVoucherBinding =
                ViewCancelSimpleButtonsVoucherBinding.inflate(
                    layoutInflater,
                    viewBinding.llVoucherButtons, true
                )
            viewCancelSimpleButtonsVoucherBinding.viewModel = viewModel
            viewCancelSimpleButtonsVoucherBinding.viewEvents = this
            viewCancelSimpleButtonsVoucherBinding.lifecycleOwner = viewLifecycleOwner
        }

        if (voucherButtonsType == VoucherButtonsType.SEND_AND_CANCEL) {
            sendAndCancelButtons = ViewSendAndCancelBinding.inflate(
                layoutInflater, viewBinding.llVoucherButtons, true
            )
            sendAndCancelButtons.viewModel = viewModel
            sendAndCancelButtons.viewEvents = this
            sendAndCancelButtons.lifecycleOwner = viewLifecycleOwner
        }

        if (voucherButtonsType == VoucherButtonsType.REQUEST_REFUND) {
            viewRefundButtonsVoucherBinding = ViewRefundButtonsVoucherBinding.inflate(
                layoutInflater,
                viewBinding.llVoucherButtons, true
            )
            viewRefundButtonsVoucherBinding.viewModel = viewModel
            viewRefundButtonsVoucherBinding.viewEvents = this
            viewRefundButtonsVoucherBinding.lifecycleOwner = viewLifecycleOwner
        }

        if (voucherButtonsType == VoucherButtonsType.REFUND_RESULT) {
            ViewRefundResultButtonsVoucherBinding.inflate(
                layoutInflater,
                viewBinding.llVoucherButtons, true
            ).apply {
                viewModel = this@VoucherFragment.viewModel
                viewEvents = this@VoucherFragment
                lifecycleOwner = viewLifecycleOwner
            }
        }

        // REFUND reuses the refund-result buttons but also reveals the link to the original
        // ticket, which calls onShowOriginalTransaction.
        if (voucherButtonsType == VoucherButtonsType.REFUND) {
            ViewRefundResultButtonsVoucherBinding.inflate(
                layoutInflater,
                viewBinding.llVoucherButtons, true
            ).apply {
                viewModel = this@VoucherFragment.viewModel
                viewEvents = this@VoucherFragment
                lifecycleOwner = viewLifecycleOwner
                tvViewOriginalTicket.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A blank URL leaves the image view as inflated. Otherwise Picasso loads the URL
     * asynchronously into the sale layout's map view.
     */
    private fun showLocationMap(mapUrlLocation: String) {
        if (mapUrlLocation.isNotBlank())
            Picasso
                .get()
                .load(mapUrlLocation)
                .into(viewGenericVoucherBinding.imvVoucherMapLocation)
    }
    //endregion

    //region events
    override fun onShareTicketClick(v: View) {
        shareTicket()
    }

    override fun onNewSaleClick(v: View) {
        voucherActionsListener.onNewSaleClick()
    }

    /**
     * Unlike the back press, report-like origins ask the host to close through
     * onCloseVoucherActivity instead of finishing the activity here. SALE starts a new sale, and
     * any other origin is ignored.
     */
    override fun onFinishClick(v: View) {
        when (voucherOrigin) {
            VoucherOrigin.REPORT,
            VoucherOrigin.PAYMENTLINKS,
            VoucherOrigin.REFUND,
            VoucherOrigin.REPORT_FROM_HISTORY -> voucherActionsListener.onCloseVoucherActivity()

            VoucherOrigin.SALE -> voucherActionsListener.onNewSaleClick()

            else -> {

            }
        }
    }

    override fun onShowHomeActivity(v: View) {
        voucherActionsListener.onShowHomeActivity()
    }

    /**
     * Acts only for a transaction of type Refund that has an originalTransactionId. The original
     * then opens as a SALE voucher with REPORT buttons and origin REFUND, so its own back and
     * finish paths close that screen.
     */
    override fun onShowOriginalTransaction(v: View) {
        val ticket: Transaction? =
            viewModel.viewState.value?.transactionResponse?.transaction

        if (viewModel.viewState.value?.transactionResponse?.transaction?.transType == TransType.Refund.value && ticket != null) {
            ticket.originalTransactionId?.let { transactionId ->
                voucherActionsListener.onOpenOriginalTransaction(
                    transactionId,
                    VoucherType.SALE,
                    VoucherOrigin.REFUND,
                    VoucherButtonsType.REPORT
                )
            }
        }
    }

    override fun onPrintVoucherClick(v: View) {
        voucherActionsListener.onPrintVoucherClick(smallVoucherBinding.llPrinterVoucher)
    }

    /**
     * With any location permission granted, cancellation proceeds at once. Otherwise the action is
     * parked and resumed from onRequestPermissionsResult.
     */
    override fun onCancelTransactionClick(v: View) {
        if (hasLocationPermissions()) {
            continueCancelTransactionFlow()
            return
        }

        pendingLocationAction = PendingLocationAction.CANCEL_TRANSACTION
        requestLocationPermissions()
    }

    /**
     * Same permission gate as cancellation, parking REQUEST_REFUND instead.
     */
    override fun onRequestRefundClick(v: View) {
        if (hasLocationPermissions()) {
            showRefundBottomSheet()
            return
        }

        pendingLocationAction = PendingLocationAction.REQUEST_REFUND
        requestLocationPermissions()
    }

    /**
     * The ticket layout and terminal id go to the host. A missing terminal id becomes an empty
     * string.
     */
    private fun continueCancelTransactionFlow() {
        val terminalId = viewModel.viewState.value?.transactionResponse?.transaction?.terminalId
        voucherActionsListener.onCancelTransactionClick(
            viewBinding.llVoucher,
            terminalId ?: ""

        )
    }

    /**
     * Either permission is enough, so a user who grants only approximate location still continues.
     */
    private fun hasLocationPermissions(): Boolean {
        return hasFineLocationPermission() || hasCoarseLocationPermission()
    }

    private fun hasFineLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasCoarseLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestLocationPermissions() {
        requestPermissions(locationPermissions, LOCATION_PERMISSION_REQUEST_CODE)
    }

    /**
     * Runs the parked action once, then clears it, so a later permission result cannot repeat it.
     * If nothing was parked, only the clear happens.
     */
    private fun continuePendingLocationAction() {
        when (pendingLocationAction) {
            PendingLocationAction.CANCEL_TRANSACTION -> continueCancelTransactionFlow()
            PendingLocationAction.REQUEST_REFUND -> showRefundBottomSheet()
            null -> {}
        }
        pendingLocationAction = null
    }

    /**
     * When `shouldOpenSettings` is true, the alert's action opens this app's details page in
     * system settings, since the dialog will no longer appear. Otherwise the alert only explains
     * that the permission is required.
     */
    private fun showLocationPermissionDeniedAlert(shouldOpenSettings: Boolean) {
        val message =
            if (shouldOpenSettings) R.string.requestLocationPermissionsSettings else R.string.requestLocationPermissionsRequired
        if (shouldOpenSettings) {
            FenlebexAlert(
                requireActivity(),
                getString(message)
            ) {
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }.show()
        } else {
            FenlebexAlert(
                requireActivity(),
                getString(message)
            ) {}.show()
        }
    }

    /**
     * Results are judged by re-checking the actual grants, not by `grantResults`. If
     * shouldShowRequestPermissionRationale is false for both permissions after a denial, the
     * settings alert is offered; for example, a first plain denial yields true and a simple alert.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) return

        val permissionsGranted = hasLocationPermissions()
        if (permissionsGranted) {
            preloadLocationIfAvailable()
            continuePendingLocationAction()
        } else {
            pendingLocationAction = null
            val shouldShowRationale =
                locationPermissions.any { shouldShowRequestPermissionRationale(it) }
            showLocationPermissionDeniedAlert(!shouldShowRationale)
        }
    }

    // Expose the available options in a list.
    private fun showRefundBottomSheet() {
        // Returns while either refund sheet is being shown or is still visible, so fast repeated
        // taps open only one.
        if (isRefundFlowModalActive()) return

        val refundTypeOptions = listOf(
            BottomSheetOption(RefundType.TOTAL, "Monto total"),
            BottomSheetOption(RefundType.PARTIAL, "Monto parcial"),
        )

        // Choosing an option dismisses this sheet and opens the reason sheet with that type. The
        // cast holds because every option carries a RefundType.
        val fenlebexBottomSheet = FenlebexBottomSheetFragment(
            refundTypeOptions,
            null,
            {},
            { selectedRefundType ->
                dismissBottomSheetByTag(REFUND_TYPE_BOTTOM_SHEET_TAG)
                showRefundReasonsBottomSheet(selectedRefundType as RefundType)
            },
            getString(R.string.pick_a_refund_option)
        )

        // When the remaining refundable amount differs from the total, part has already been
        // refunded, so only PARTIAL is possible. For example, total 100.0 and remaining 60.0 skip
        // the type sheet. Equal values, including both null, show the choice.
        val totalAmountAuthorized =
            (viewModel.viewState.value?.transactionResponse?.transaction?.total)
        val remainingTotalAmountAuthorized =
            (viewModel.viewState.value?.transactionResponse?.transaction?.remainingRefundableAmount)

        if (remainingTotalAmountAuthorized != totalAmountAuthorized) {
            showRefundReasonsBottomSheet(RefundType.PARTIAL)
        } else {
            // executePendingTransactions commits the show synchronously, so the pending flag only
            // needs to cover this block. After it, isBottomSheetVisible takes over the guarding.
            isRefundTypeBottomSheetPending = true
            fenlebexBottomSheet.show(
                requireActivity().supportFragmentManager,
                REFUND_TYPE_BOTTOM_SHEET_TAG
            )
            requireActivity().supportFragmentManager.executePendingTransactions()
            isRefundTypeBottomSheetPending = false
        }

    }

    /**
     * Reasons come from the suspending getRefundReasons, so the pending flag is raised before
     * launching. After the sheet is shown and committed, it is configured unlocked and expanded.
     */
    internal fun showRefundReasonsBottomSheet(refundType: RefundType) {
        if (isBottomSheetVisible(REFUND_REASON_BOTTOM_SHEET_TAG) || isRefundReasonBottomSheetPending) {
            return
        }

        isRefundReasonBottomSheetPending = true
        viewLifecycleOwner.lifecycleScope.launch {
            val refundReasonOptions =
                viewModel.getRefundableReasons().map { BottomSheetOption(it, it.description) }
            val refundReasonBottomSheet = FenlebexBottomSheetFragment(
                refundReasonOptions,
                null,
                {},
                { selectedReason ->
                    lockRefundReasonBottomSheet()
                    // Picking a reason locks the sheet and blocks the activity's touches while
                    // buildRefundRequest suspends, which can include a location lookup of up to
                    // about 4.5 s. Unblocking also unlocks the sheet before the calculator opens.
                    viewLifecycleOwner.lifecycleScope.launch {
                        setRefundFlowUiBlocked(true)
                        val refundRequest = buildRefundRequest(
                            selectedReason as RefundReason,
                            refundType,
                            viewModel.getRefundTotal(refundType)
                        )
                        setRefundFlowUiBlocked(false)
                        showRefundCalculator(refundRequest)
                    }
                },
                getString(R.string.pick_a_refund_reason)
            )
            refundReasonBottomSheet.show(
                requireActivity().supportFragmentManager,
                REFUND_REASON_BOTTOM_SHEET_TAG
            )
            requireActivity().supportFragmentManager.executePendingTransactions()
            configureRefundReasonBottomSheet(lock = false)
            isRefundReasonBottomSheetPending = false
        }
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss throws after
     * state is saved. A missing fragment, or one that is not a DialogFragment, is ignored.
     */
    internal fun dismissBottomSheetByTag(tag: String) {
        (requireActivity().supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    private fun setBottomSheetInteractionEnabled(tag: String, isEnabled: Boolean) {
        val bottomSheet =
            requireActivity().supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
                ?: return
        val dialog = bottomSheet.dialog
            ?: return

        dialog.setCancelable(isEnabled)
        dialog.setCanceledOnTouchOutside(isEnabled)
        dialog.window?.decorView?.isEnabled = isEnabled
    }

    internal fun lockRefundReasonBottomSheet() {
        isRefundFlowLocked = true
        configureRefundReasonBottomSheet(lock = true)
    }

    private fun unlockRefundReasonBottomSheet() {
        isRefundFlowLocked = false
        configureRefundReasonBottomSheet(lock = false)
    }

    /**
     * When locked, the sheet ignores back, outside taps, drags and hiding, and its window stops
     * receiving touches. Both states force STATE_EXPANDED. The key listener consumes KEYCODE_BACK
     * only when locked.
     */
    internal fun configureRefundReasonBottomSheet(lock: Boolean) {
        val bottomSheet =
            requireActivity().supportFragmentManager.findFragmentByTag(REFUND_REASON_BOTTOM_SHEET_TAG) as? DialogFragment
                ?: return
        val dialog = bottomSheet.dialog ?: return

        dialog.setCancelable(!lock)
        dialog.setCanceledOnTouchOutside(!lock)
        dialog.setOnKeyListener { _, keyCode, _ ->
            lock && keyCode == KeyEvent.KEYCODE_BACK
        }

        val bottomSheetDialog = dialog as? BottomSheetDialog
        val behavior: BottomSheetBehavior<*>? = bottomSheetDialog?.behavior
        behavior?.apply {
            isDraggable = !lock
            isHideable = !lock
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        if (lock) {
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Blocks or restores touches on the whole activity window and mirrors the state in
     * isRefundFlowLocked for the back callback. Unblocking also unlocks the reason sheet.
     */
    internal fun setRefundFlowUiBlocked(block: Boolean) {
        val window = requireActivity().window
        isRefundFlowLocked = block
        if (block) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            unlockRefundReasonBottomSheet()
        }
    }

    /**
     * True while either refund sheet is mid-show or its dialog is showing. Both guard entry to
     * showRefundBottomSheet.
     */
    private fun isRefundFlowModalActive(): Boolean {
        return isRefundTypeBottomSheetPending ||
                isRefundReasonBottomSheetPending ||
                isBottomSheetVisible(REFUND_TYPE_BOTTOM_SHEET_TAG) ||
                isBottomSheetVisible(REFUND_REASON_BOTTOM_SHEET_TAG)
    }

    /**
     * True only if a DialogFragment with this tag exists and its dialog is currently showing. A
     * sheet that was added but has not created its dialog counts as not visible.
     */
    private fun isBottomSheetVisible(tag: String): Boolean {
        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(tag)
        return (fragment as? DialogFragment)?.dialog?.isShowing == true
    }

    /**
     * The amounts become cents through BigDecimal.valueOf, which uses the double's decimal string,
     * so 12.34 gives exactly 1234 and a null amount gives 0. A value with more than two decimals,
     * such as 12.345, leaves a fraction, and longValueExact throws ArithmeticException.
     */
    internal fun showRefundCalculator(refundRequest: FinancialTransaction) {

        // Converts the value of the Remaining Exchange Value data to cents
        val remainingRefundAmount = BigDecimal.valueOf(
            (viewModel.viewState.value?.transactionResponse?.transaction?.remainingRefundableAmount
                ?: 0.0)
        ).multiply(BigDecimal(100)).longValueExact()


        // Converts the total amount to cents
        val totalAmountAuthorized = BigDecimal.valueOf(
            (viewModel.viewState.value?.transactionResponse?.transaction?.total ?: 0.0)
        ).multiply(BigDecimal(100)).longValueExact()

        val refundCalculatorFragment =
            RefundCalculatorFragment.newInstance(
                remainingRefundAmount,
                totalAmountAuthorized,
                refundRequest
            )

        // A success forwards the transaction returned by the calculator; a failure forwards the
        // request built here.
        refundCalculatorFragment.registerDataCallback { result ->
            if (result is RefundTransactionCallbackResult.Success) {
                voucherActionsListener.onRequestRefundResult(
                    result.transaction!!
                )
            } else if (result is RefundTransactionCallbackResult.Failure) {
                voucherActionsListener.onRequestRefundError(refundRequest)
            }
        }

        // The calculator replaces R.id.container and is added to the back stack, so back returns
        // to this voucher. The reason sheet is dismissed after the transaction is committed.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                refundCalculatorFragment,
                RefundCalculatorFragment::class.java.name
            )
            .addToBackStack(
                RefundCalculatorFragment::class.java.name,
            )
            .commit()
        dismissBottomSheetByTag(REFUND_REASON_BOTTOM_SHEET_TAG)
    }

    /**
     * Refreshes coordinates when a permission is held. If no new fix arrives, whatever
     * `latitude`/`longitude` already hold is used, which may be null. Terminal id comes from
     * Preference, and the original id and host reference come from the displayed transaction.
     */
    internal suspend fun buildRefundRequest(
        reason: RefundReason,
        refundType: RefundType,
        editedTotal: Total,
    ): FinancialTransaction {
        val terminalId = Preference.getInstance().getTerminalId()
        val controlNumber = null

        if (hasLocationPermissions()) {
            updateLocationIfAvailable()
        }
        Log.d(
            VOUCHER_LOCATION_TAG,
            "Refund location selected lat=$latitude lon=$longitude fine=${hasFineLocationPermission()} coarse=${hasCoarseLocationPermission()}"
        )
        return FinancialTransaction(
            transType = TransType.Refund.toString(),
            originalTransactionId = viewModel.viewState.value?.transactionResponse?.transaction?.transactionId,
            latitud = latitude,
            longitud = longitude,
            terminalId = terminalId,
            total = editedTotal,
            controlNumber = controlNumber,
            devolucionRazonId = reason.id,
            hostReferenceNumber = viewModel.viewState.value?.transactionResponse?.transaction?.hostReferenceNumber,
            refundType = refundType
        )
    }

    /**
     * getLastLocation runs first because it also registers single updates for providers with no
     * stored fix. updateLocationIfAvailable then stores the best fix, or asks each provider for a
     * fresh one.
     */
    private fun preloadLocationIfAvailable() {
        if (!hasLocationPermissions()) return
        viewLifecycleOwner.lifecycleScope.launch {
            Log.d(
                VOUCHER_LOCATION_TAG,
                "Preloading location fine=${hasFineLocationPermission()} coarse=${hasCoarseLocationPermission()}"
            )
            getLastLocation()
            updateLocationIfAvailable()
        }
    }

    /**
     * A found fix overwrites both coordinates. With none, the previous values stay, possibly
     * filled earlier by locationListener, which the last log line reports.
     */
    private suspend fun updateLocationIfAvailable() {
        val location = getLastLocation() ?: requestFreshLocation()
        if (location != null) {
            longitude = location.longitude
            latitude = location.latitude
            Log.d(
                VOUCHER_LOCATION_TAG,
                "Location selected lat=$latitude lon=$longitude provider=${location.provider} accuracy=${location.accuracy} time=${location.time}"
            )
        } else {
            Log.d(
                VOUCHER_LOCATION_TAG,
                "Location unavailable. current lat=$latitude lon=$longitude fine=${hasFineLocationPermission()} coarse=${hasCoarseLocationPermission()}"
            )
        }

        if (location == null && latitude != null && longitude != null) {
            Log.d(
                VOUCHER_LOCATION_TAG,
                "Using cached coordinates from listener lat=$latitude lon=$longitude"
            )
        }
    }

    /**
     * Collects the last fix of every enabled provider. Providers with none get a single update
     * sent to locationListener on the main looper, and runCatching swallows any exception such as
     * a SecurityException. Invalid fixes are dropped.
     */
    private fun getLastLocation(): Location? {
        if (!hasLocationPermissions()) return null
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        val locations = providers.mapNotNull { provider ->
            val location = runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull()
            if (location == null) {
                runCatching {
                    locationManager.requestSingleUpdate(
                        provider,
                        locationListener,
                        Looper.getMainLooper()
                    )
                }
            }
            location
        }.filter(::isValidLocation)
        Log.d(VOUCHER_LOCATION_TAG, "Last location candidates=${locations.size} providers=$providers")
        // Fresh fixes are ranked by accuracy, then age, then provider. Stale ones are ranked by
        // age first. For example, GPS at 8 m and 30 s beats network at 20 m and 10 s, but stale
        // GPS at 5 min loses to network at 3 min.
        val freshLocations = locations.filter(::isFreshLocation)
        if (freshLocations.isNotEmpty()) {
            return freshLocations.minWithOrNull(
                compareBy<Location> { normalizedAccuracy(it) }
                    .thenBy { locationAgeMs(it) }
                    .thenBy { providerPriority(it.provider) }
            )
        }

        if (locations.isEmpty()) return null
        return locations
            .minWithOrNull(
                compareBy<Location> { locationAgeMs(it) }
                    .thenBy { normalizedAccuracy(it) }
                    .thenBy { providerPriority(it.provider) }
            )
    }

    /**
     * Tries GPS, then network, then passive, keeping only enabled providers. The first non-null
     * fix wins; each attempt can take up to CURRENT_LOCATION_TIMEOUT_MS.
     */
    private suspend fun requestFreshLocation(): Location? {
        if (!hasLocationPermissions()) return null
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        ).filter { locationManager.isProviderEnabled(it) }

        providers.forEach { provider ->
            val location = requestSingleUpdateLocation(locationManager, provider)
            if (location != null) {
                Log.d(
                    VOUCHER_LOCATION_TAG,
                    "Fresh location obtained provider=${location.provider} lat=${location.latitude} lon=${location.longitude} accuracy=${location.accuracy}"
                )
                return location
            }
        }
        Log.d(VOUCHER_LOCATION_TAG, "Fresh location unavailable from providers=$providers")
        return null
    }

    private suspend fun requestSingleUpdateLocation(
        locationManager: LocationManager,
        provider: String
    ): Location? {
        // Turns one callback into a suspension: a fix resumes with it, a disabled provider or any
        // exception resumes with null, and the `isActive` checks prevent a second resume. On
        // timeout, cancellation removes the listener and withTimeoutOrNull returns null.
        return withTimeoutOrNull(CURRENT_LOCATION_TIMEOUT_MS) {
            suspendCancellableCoroutine<Location?> { continuation ->
                try {
                    val singleUpdateListener = object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            if (continuation.isActive) {
                                continuation.resume(location)
                            }
                        }

                        override fun onProviderEnabled(provider: String) {}

                        override fun onProviderDisabled(provider: String) {
                            if (continuation.isActive) {
                                continuation.resume(null)
                            }
                        }
                    }
                    locationManager.requestSingleUpdate(
                        provider,
                        singleUpdateListener,
                        Looper.getMainLooper()
                    )
                    continuation.invokeOnCancellation {
                        locationManager.removeUpdates(singleUpdateListener)
                    }
                } catch (_: Throwable) {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
        }
    }

    /**
     * Receives the single updates registered by getLastLocation and writes the shared coordinates
     * only for valid fixes. It is a property, so it exists before any request uses it.
     */
    private val locationListener = LocationListener { location ->
        if (isValidLocation(location)) {
            latitude = location.latitude
            longitude = location.longitude
            Log.d(
                VOUCHER_LOCATION_TAG,
                "Location fetched lat=$latitude lon=$longitude provider=${location.provider} accuracy=${location.accuracy}"
            )
        } else {
            Log.d(VOUCHER_LOCATION_TAG, "Location fetched but ignored as invalid")
        }
    }

    /**
     * Rejects the exact 0,0 pair, out-of-range coordinates, and fixes with no or non-positive
     * accuracy. For example, accuracy 0f normalises to Float.MAX_VALUE and fails the last check.
     */
    private fun isValidLocation(location: Location): Boolean {
        if (location.latitude == 0.0 && location.longitude == 0.0) return false
        if (location.latitude !in -90.0..90.0) return false
        if (location.longitude !in -180.0..180.0) return false
        return normalizedAccuracy(location) < Float.MAX_VALUE
    }

    private fun isFreshLocation(location: Location): Boolean {
        return locationAgeMs(location) <= MAX_FRESH_LOCATION_AGE_MS
    }

    /**
     * Uses the absolute difference, so a timestamp in the future counts by its distance from now
     * rather than as negative age.
     */
    private fun locationAgeMs(location: Location): Long {
        return abs(System.currentTimeMillis() - location.time)
    }

    /**
     * Missing or non-positive accuracy sorts last in comparisons and fails isValidLocation.
     */
    private fun normalizedAccuracy(location: Location): Float {
        return if (location.hasAccuracy() && location.accuracy > 0f) location.accuracy else Float.MAX_VALUE
    }

    /**
     * Final tie-breaker in getLastLocation: GPS, then network, then passive, then any other
     * provider.
     */
    private fun providerPriority(provider: String?): Int {
        return when (provider) {
            LocationManager.GPS_PROVIDER -> 0
            LocationManager.NETWORK_PROVIDER -> 1
            LocationManager.PASSIVE_PROVIDER -> 2
            else -> 3
        }
    }

    private fun notifySessionExpiredVoucher() {
        voucherActionsListener.onSessionExpiredVoucher()
    }

    /**
     * Cash payments, or a missing payment type, which defaults to CASH, open the share sheet
     * directly. Otherwise the contacts of the ticket's loyaltyId are requested as emails. A Refund
     * with an empty loyaltyId uses the original transaction's id, or an empty string.
     */
    private fun shareTicket() {
        if ((viewModel.viewState.value?.voucherDataBinding?.paymentType ?: PaymentMethod.CASH) == PaymentMethod.CASH) {
            showShareTicketBottomsheet()
        } else {
            val transType = viewModel.viewState.value?.transactionResponse?.transaction?.transType
            var loyaltyId =
                viewModel.viewState.value?.transactionResponse?.transaction?.ticket?.loyaltyId ?: ""
            if (transType == TransType.Refund.value && loyaltyId.isEmpty()) {
                loyaltyId =
                    viewModel.viewState.value?.transactionResponse?.transaction?.originalTransaction?.loyaltyId
                        ?: ""
            }

            viewModel.onIntent(
                VoucherIntent.GetContacts(
                    loyaltyId = loyaltyId,
                    type = ContactType.EMAIL
                )
            )
        }
    }

    /**
     * The sheet receives the current email and cellphone lists as JSON strings, so it gets
     * serialised copies of whatever the state holds at this moment.
     */
    private fun showShareTicketBottomsheet() {
        val gson = Gson()
        val emailJsonString = gson.toJson(viewModel.viewState.value?.emailList)
        val emailType = object : TypeToken<ArrayList<CustomerContact>>() {}.type
        val emailArrayList: ArrayList<*>? = Gson().fromJson(emailJsonString, emailType)

        val cellphoneJsonString = gson.toJson(viewModel.viewState.value?.cellphoneList)
        val cellphoneType = object : TypeToken<ArrayList<CustomerContact>>() {}.type
        val cellphoneArrayList: ArrayList<*>? = Gson().fromJson(cellphoneJsonString, cellphoneType)

        if (::shareTicketBottomSheet.isInitialized && shareTicketBottomSheet.isResumed)
        // Avoids several BottomSheets appearing on the screen
            return

        shareTicketBottomSheet = ShareTicketBottomSheet.newInstance(
            emailJsonString,
            cellphoneJsonString,
        )



        shareTicketBottomSheet.show(
            requireActivity().supportFragmentManager,
            ShareTicketBottomSheet.TAG
        )

        // Choosing a saved contact sends the ticket by its id. A newly typed contact is sent
        // directly for cash payments, and registered through RegisterContact for other payment
        // types.
        shareTicketBottomSheet.setShareTicketListener(object : ShareTicketBottomSheet.ShareTicketListener {
            override fun shareTicket(contactId: Long) {
                viewModel.onIntent(
                    VoucherIntent.SendTicket(
                        id = contactId,
                        contact = null,
                        contactType = null
                    )
                )
            }

            override fun registerNewContact(
                contact: String,
                contactType: ContactType
            ) {
                if ((viewModel.viewState.value?.voucherDataBinding?.paymentType ?: PaymentMethod.CASH) == PaymentMethod.CASH)
                    viewModel.onIntent(
                        VoucherIntent.SendTicket(
                            id = null,
                            contact = contact,
                            contactType = contactType
                        )
                    )
                else
                    viewModel.onIntent(
                        VoucherIntent.RegisterContact(
                            contact,
                            contactType,
                        )
                    )
            }
        }
        )
    }

    /**
     * The success state is applied only while the sheet is visible; otherwise nothing changes.
     */
    private fun configViewSuccessShareTicket() {
        if (shareTicketBottomSheet.isVisible)
            shareTicketBottomSheet.successShareTicket()
    }

    /**
     * Public entry point that sends ValidTextCopy to the view model.
     */
    fun enableCopyText() {
        viewModel.onIntent(VoucherIntent.ValidTextCopy)
    }

    /**
     * The toast is created first, then the host activity is finished.
     */
    private fun showToastMessageCloseScreen(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        requireActivity().finish()
    }

    /**
     * Must be called by the host before the view can receive clicks or back presses, because every
     * navigation and print path goes through this listener.
     */
    fun setOnVoucherActionsListener(voucherActionsListener: VoucherActionsListener) {
        this.voucherActionsListener = voucherActionsListener
    }

    //endregion

}
