/*
 * Drives a voucher screen through a one-way loop: the view sends VoucherIntent values to onIntent,
 * each handler posts an Lce-wrapped VoucherResultIntent into resultIntent, and the reducer folds
 * it into a VoucherViewState exposed as viewState. Every produced state names a follow-up intent,
 * so a full load runs InitView, GetVoucher, ConfigVoucher and then RenderVoucher. Sharing runs
 * RequestShareTicket, ShareTicket, the email and then cellphone contact lookups, and finally a
 * bottom sheet. Handlers that call network services first read the stored user synchronously, pass
 * its JWT and store ids, and report back through listener callbacks. InitView must come first
 * because it stores the transaction id, voucher type and origin that later handlers read.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fenlebex.android.repository.AccessPermission
import com.fenlebex.android.repository.data.repository.AccessControlRepository
import com.fenlebex.android.repository.data.repository.RefundRepository
import com.fenlebex.android.repository.data.repository.RoleRepository
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.database.repository.LoginDataRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.android.repository.domain.StoreData
import com.fenlebex.android.repository.framework.transaction.TransactionRemoteDataSource
import com.fenlebex.commons.repository.preference.Preference
import com.fenlebex.commons.ui.popups.TicketSelection
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.mvi.Lce
import com.fenlebex.core.voucher.ui.voucher.VoucherEffect.DoNothingEffect
import com.fenlebex.core.voucher.ui.voucher.VoucherIntent.NoIntent
import com.fenlebex.core.voucher.utils.DeviceType
import com.fenlebex.core.voucher.utils.VoucherButtonsType
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.core.voucher.utils.VoucherType
import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.AddCustomerContactRequest
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact
import com.fenlebex.repository.io.ErrorResponse
import com.fenlebex.repository.io.Message
import com.fenlebex.repository.io.MessageEmpty
import com.fenlebex.repository.io.ShareTicketRequest
import com.fenlebex.repository.io.session.refresh_token.RefreshTokenResponse
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.Total
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.refund.RefundReason
import com.fenlebex.repository.io.transaction.refund.RefundType
import com.fenlebex.repository.servicies.customer.contacts.CustomerContactsService
import com.fenlebex.repository.servicies.customer.contacts.CustomerContactsServiceImpl
import com.fenlebex.repository.servicies.customer.contacts.TicketService
import com.fenlebex.repository.servicies.customer.contacts.TicketServiceImpl
import com.fenlebex.repository.servicies.session.SessionService
import com.fenlebex.repository.servicies.session.SessionServiceImpl
import com.fenlebex.repository.servicies.transactions.TransactionsService
import com.fenlebex.repository.servicies.transactions.TransactionsServiceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Response

/**
 * Hilt-injected. The repositories supply the stored user session, permission checks, user roles
 * and refund reasons. Voucher, contact, ticket and session calls go through service singletons
 * rather than constructor parameters.
 */
@HiltViewModel
class VoucherViewModel @Inject constructor(
    application: Application,
    val storeUserRepository: StoreUserRepository,
    val loginDataRepository: LoginDataRepository,
    val accessControlRepository: AccessControlRepository,
    val roleRepository: RoleRepository,
    val refundRepository: RefundRepository
) : AndroidViewModel(application) {

    /**
     * Raw signature image bytes, replaced by InitView before anything decodes them.
     */
    private var signatureByteArray = ByteArray(1)
    /**
     * These screen settings are copied from the InitView intent by initViewEvent; the defaults
     * apply only until that intent arrives.
     */
    private var voucherType: VoucherType = VoucherType.SALE
    private var voucherButtonsType: VoucherButtonsType = VoucherButtonsType.PRINTER_FROM_SALE
    private var deviceType: DeviceType = DeviceType.MOBILE_PHONE
    private var username: String = ""
    /**
     * Nullable; every reader substitutes SALE when it is null.
     */
    private var voucherOrigin: VoucherOrigin? = VoucherOrigin.SALE
    /**
     * Id sent to the voucher service by getVoucher; empty until InitView.
     */
    private var transactionId: String = ""
    /**
     * Accumulator for the reducer. Every branch builds the next state by copying this one, so
     * fields a branch doesn't name, such as the transaction, store branch or contact lists,
     * persist across results.
     */
    private var currentViewState: VoucherViewState = VoucherViewState()

    /**
     * Single input to the reducer. Handlers only set values here and never change currentViewState
     * directly.
     */
    private val resultIntent = MutableLiveData<Lce<VoucherResultIntent>>()
    /**
     * LiveData.map runs its function only while viewState has an active observer. currentViewState
     * is therefore updated only while the screen observes it, and configVoucher,
     * requestShareTicket and the contact handlers read whatever was last reduced.
     */
    val viewState: LiveData<VoucherViewState> = resultIntent.map { resultIntent(it) }

    /**
     * Counts ValidTextCopy intents since the last InitView; initViewEvent resets it to 0.
     */
    private var countPrint = 0

    /**
     * Public entry point. Each branch delegates to a private handler that posts its outcome
     * through resultIntent instead of returning it.
     */
    fun onIntent(intent: VoucherIntent) {
        // Intents not listed here fall into the empty else branch and do nothing. This includes
        // RenderVoucher, ShareTicket, RenderTextCopyTicket and NotifySessionExpired, which the
        // reducer only hands back to the view.
        when (intent) {
            is VoucherIntent.InitView -> {
                // Inside with(intent), the named arguments read the intent's properties, not this
                // view model's fields of the same names.
                with(intent) {
                    initViewEvent(
                        transactionId = transactionId,
                        signatureByteArray = signatureByteArray,
                        voucherType = voucherType,
                        voucherButtonsType = voucherButtonsType,
                        deviceType = deviceType,
                        username = username,
                        voucherOrigin = voucherOrigin,
                    )
                }
            }

            is VoucherIntent.GetVoucher -> getVoucher(intent.validTextCopy)
            is VoucherIntent.GetStoreBranch -> getStoreBranch()
            is VoucherIntent.ConfigVoucher -> configVoucher()
            is VoucherIntent.RequestShareTicket -> requestShareTicket()
            is VoucherIntent.GetContacts -> getContacts(
                loyaltyId = intent.loyaltyId,
                contactType = intent.type
            )

            is VoucherIntent.SendTicket -> sendTicket(
                id = intent.id,
                contact = intent.contact,
                contactType = intent.contactType
            )

            is VoucherIntent.RegisterContact -> registerNewContact(
                contact = intent.contact,
                contactType = intent.contactType
            )

            is VoucherIntent.ValidTextCopy -> validTextCopy()
            is VoucherIntent.IsTicketCopySelectionEnabled -> isTicketCopySelectionEnabled()
            is VoucherIntent.UpdateCopyOriginalLegend -> updateCopyOriginalLegend(
                ticketSelection = intent.ticketSelection
            )

            is VoucherIntent.PrintTicket -> printTicket()
            else -> {}
        }
    }

    /**
     * Reducer: turns one result into the next state, stores it in currentViewState and returns it.
     * Loading only raises isLoading and clears intent and effect, so a re-delivered state doesn't
     * repeat an earlier action.
     */
    private fun resultIntent(resultIntent: Lce<VoucherResultIntent>): VoucherViewState {
        // Most branches reset intent and effect so the view acts on each once. A branch that
        // doesn't name effect keeps the previous effect, because copy leaves it unchanged.
        this.currentViewState = when (resultIntent) {
            is Lce.Loading -> currentViewState.copy(
                voucherDataBinding = currentViewState.voucherDataBinding.copy(
                    isLoading = true,
                ),
                nextIntent = NoIntent,
                voucherEffect = DoNothingEffect
            )

            is Lce.Content -> {
                // isLoading stays true where another step follows at once: a loaded voucher leads
                // to ConfigVoucher, email contacts lead to the cellphone lookup, and a registered
                // contact leads to SendTicket. It turns false where the chain ends. The voucher
                // result stores transactionResponse at state level, and the ConfigVoucher result
                // later copies it and storeBranch into voucherDataBinding.
                when (val packet = resultIntent.packet) {
                    is VoucherResultIntent.InitViewResultIntent -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false,
                            signatureDrawable = packet.signatureDrawable,
                            voucherType = voucherType,
                            userName = username,
                            reprintPermission = packet.reprintPermission,
                            voucherOrigin = packet.voucherOrigin
                        ),
                        nextIntent = VoucherIntent.GetVoucher(packet.isVisibleTextCopy),
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.TextCopyResultIntent -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false,
                            isVisibleLegendCopyText = packet.isVisibleTextCopy,
                        ),
                        nextIntent = VoucherIntent.RenderTextCopyTicket(packet.isVisibleTextCopy),
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.GetVoucherServicesSuccess -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = true,
                            signatureDrawable = packet.digitalSignature?.let {
                                // The decoded service signature replaces the drawable from
                                // InitView. Without a service signature, signatureDrawable becomes
                                // null.
                                BitmapDrawable(getApplication<Application>().resources, it)
                            },
                            isVisibleLegendCopyText = packet.validTextCopy,
                            isAdmin = packet.isAdmin,
                            isCashier = packet.isCashier,
                            roles = packet.userRoles,
                            wasTrxPerformedByAdminOrManager = packet.wasTrxPerformedByAdminOrManager
                        ),
                        nextIntent = VoucherIntent.ConfigVoucher,
                        voucherEffect = VoucherEffect.RenderTextCopy(packet.validTextCopy),
                        transactionResponse = packet.transactionResponse,
                        storeBranch = packet.transactionResponse?.storeBranch
                    )
                    is VoucherResultIntent.GetStoreBranchServicesSuccess -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        storeBranch = packet.storeBranch,
                        nextIntent = VoucherIntent.ConfigVoucher,
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.ConfigVoucher -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false,
                            transactionResponse = currentViewState.transactionResponse,
                            storeBranch = currentViewState.storeBranch,
                            paymentMethod = packet.paymentMethod,
                            cvr = packet.CVR
                        ),
                        paymentMethod = packet.paymentMethod,
                        CVR = packet.CVR,
                        mapsLocationUrl = packet.mapsLocationUrl,
                        nextIntent = VoucherIntent.RenderVoucher(packet.autoPrint),
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.RequestShareTicket -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = packet.nextIntent,
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.EmailContactSuccessResultIntent -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = true
                        ),
                        emailList = packet.emailList,
                        nextIntent = VoucherIntent.GetContacts(packet.loyaltyId, packet.contactType),
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.CellphoneContactSuccessResultIntent -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        cellphoneList = packet.cellphoneList,
                        nextIntent = VoucherIntent.ShowShareTicketBottomsheet,
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.SuccessShareTicket -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = VoucherIntent.ConfigViewSuccessShareTicket,
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.SuccessRegisterContact -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = true
                        ),
                        nextIntent = VoucherIntent.SendTicket(id = packet.id, null, null),
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.PrintDirectly -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = VoucherIntent.NoIntent,
                        voucherEffect = VoucherEffect.PrintDirectly
                    )

                    is VoucherResultIntent.ShowTicketSelectionBottomSheet -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false,
                            isActiveSelectTicketCopyOnPrint = true,
                        ),
                        nextIntent = VoucherIntent.NoIntent,
                        voucherEffect = VoucherEffect.ShowTicketSelectionBottomSheet,
                    )

                    is VoucherResultIntent.UpdateTicketSelection -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false,
                            ticketSelection = packet.ticketSelection,
                        ),
                        nextIntent = VoucherIntent.NoIntent,
                        voucherEffect = DoNothingEffect
                    )

                    else -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = DoNothingEffect
                    )
                }
            }
            is Lce.Error -> {
                // Connection and token-refresh messages arrive as ShowToastMessage and become
                // ShowToastCloseScreen. A store-branch error still moves on to ConfigVoucher, so
                // the voucher is configured without branch data. Contact and ticket errors become
                // short toasts. The session-expired branch and else keep the previous effect.
                when (val packet = resultIntent.packet) {
                    is VoucherResultIntent.GetVoucherServicesError -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.GetVoucherServicesFailure -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.ShowToastMessage -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = VoucherEffect.ShowToastCloseScreen(packet.message)
                    )
                    is VoucherResultIntent.GetVoucherSessionExpiredVoucher -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = VoucherIntent.NotifySessionExpired
                    )
                    is VoucherResultIntent.GetStoreBranchServicesError -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = VoucherIntent.ConfigVoucher,
                    )
                    is VoucherResultIntent.GetStoreBranchServicesFailure -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = DoNothingEffect
                    )
                    is VoucherResultIntent.ErrorSendTicket -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = VoucherEffect.ShowToast("Error al enviar ticket.")
                    )
                    is VoucherResultIntent.ErrorRegisterContact -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = VoucherEffect.ShowToast("Error al registrar contacto.")
                    )
                    is VoucherResultIntent.ErrorGetContacts -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent,
                        voucherEffect = VoucherEffect.ShowToast("Error al obtener contactos.")
                    )
                    else -> currentViewState.copy(
                        voucherDataBinding = currentViewState.voucherDataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = NoIntent
                    )
                }
            }
            else -> {
                // Any other Lce case only clears loading and the pending intent.
                currentViewState.copy(
                    voucherDataBinding = currentViewState.voucherDataBinding.copy(
                        isLoading = false
                    ),
                    nextIntent = NoIntent
                )
            }
        }

        // Returning the stored value means the view receives the same object that later handlers
        // read through currentViewState or viewState.value.
        return currentViewState
    }

    /**
     * Stores the screen configuration and posts the first result, whose state asks the view for
     * GetVoucher.
     */
    private fun initViewEvent(
        transactionId: String,
        signatureByteArray: ByteArray,
        voucherType: VoucherType,
        voucherButtonsType: VoucherButtonsType,
        deviceType: DeviceType,
        username: String,
        voucherOrigin: VoucherOrigin?
    ) {
        // Fields are set before the coroutine below is launched, so getVoucher, configVoucher and
        // the copy checks already see this configuration.
        this.transactionId = transactionId
        this.signatureByteArray = signatureByteArray
        this.voucherType = voucherType
        this.voucherButtonsType = voucherButtonsType
        this.deviceType = deviceType
        this.username = username
        this.voucherOrigin = voucherOrigin

        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image, for
        // example the one-byte default array.
        val signatureDrawable = BitmapDrawable(
            getApplication<Application>().resources,
            BitmapFactory.decodeByteArray(
                this.signatureByteArray,
                0,
                this.signatureByteArray.size
            )
        )

        // The permission check is a suspend call, so the result is posted from viewModelScope.
        viewModelScope.launch {
            val reprintPermission = accessControlRepository.hasPermission(AccessPermission.REPRINT)
            // True for every voucher type except SALE; for example, REFUND_RESULT starts with the
            // copy legend visible.
            val isVisibleTextCopy = this@VoucherViewModel.voucherType != VoucherType.SALE
            // Reset here so each screen setup counts prints from zero.
            countPrint = 0
            resultIntent.value = Lce.Content(
                VoucherResultIntent.InitViewResultIntent(
                    signatureDrawable = signatureDrawable,
                    isVisibleTextCopy = isVisibleTextCopy,
                    reprintPermission = reprintPermission,
                    voucherOrigin = this@VoucherViewModel.voucherOrigin ?: VoucherOrigin.SALE
                )
            )
        }
    }

    /**
     * Only SALE and REFUND_RESULT vouchers react; other types post nothing and the state stays as
     * it is. The counter is incremented before the test, so the first call after InitView sees
     * countPrint 1 and posts isVisibleTextCopy true.
     */
    private fun validTextCopy(){
        countPrint++
        if (voucherType == VoucherType.SALE || voucherType == VoucherType.REFUND_RESULT){
            if ( countPrint >= 1 ) {
                resultIntent.value = Lce.Content(
                    VoucherResultIntent.TextCopyResultIntent(
                        isVisibleTextCopy = true
                    )
                )
            } else {
                resultIntent.value = Lce.Content(
                    VoucherResultIntent.TextCopyResultIntent(
                        isVisibleTextCopy = false
                    )
                )
            }
        }
    }

    /**
     * Loads the transaction for transactionId. validTextCopy passes unchanged into the success
     * result and into a token-refresh retry.
     */
    private fun getVoucher(validTextCopy: Boolean) {
        // Loading is posted first so the view shows progress while the request runs.
        resultIntent.value = Lce.Loading()

        // Blocks until the repository returns the stored user. A missing user yields an empty
        // token and store and branch ids of 0.
        val storeUser = runBlocking { storeUserRepository.getStoreUser() }
        TransactionsServiceImpl.INSTANCE.getVoucher(
            authorization = "${storeUser?.jwt ?: ""}",
            storeId = storeUser?.storeId ?: 0L,
            storeBranchId = storeUser?.storeBranchId ?: 0L,
            transactionId = transactionId,
            listener = object : TransactionsService.TransactionsGetVoucherServiceListener {
                // The response body may be null; then transactionResponse is null and no signature
                // is decoded.
                override fun onSuccess(response: Response<Message<TransactionResponse?>?>) {
                    var bitmap: Bitmap? = null
                    // The signature image is decoded only when the ticket's cvr text equals the
                    // SIGNATURE enum name and a Base64 string is present. Any other CVR leaves
                    // bitmap null.
                    response.body()?.data?.transaction?.let {
                        if (it.cvr.equals(CVR.SIGNATURE.name) && !it.digitalSignature.isNullOrEmpty()) {
                            // Base64.DEFAULT also accepts line breaks inside the encoded text.
                            val imageByteArray = Base64.decode(it.digitalSignature, Base64.DEFAULT)
                            bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
                        }
                    }
                    // Roles are fetched inside a coroutine. The same list feeds userRoles and
                    // wasTrxPerformedByAdminOrManager, while isAdmin and isCashier are asked
                    // separately.
                    viewModelScope.launch {
                        val userRoles = roleRepository.getUserRoles()
                        resultIntent.value = Lce.Content(
                            VoucherResultIntent.GetVoucherServicesSuccess(
                                transactionResponse = response.body()?.data,
                                validTextCopy = validTextCopy,
                                digitalSignature = bitmap,
                                isAdmin = roleRepository.isAdmin(),
                                isCashier = roleRepository.isCashier(),
                                userRoles = userRoles,
                                wasTrxPerformedByAdminOrManager = wasTrxPerformedByAdminOrManager(userRoles)
                            )
                        )
                    }
                }

                override fun onError(error: ErrorResponse) {
                    // A 401 starts a token refresh, which saves the new JWT and repeats getVoucher
                    // with the same validTextCopy. Any other status ends loading without a
                    // message.
                    if (error.statusCode == 401) refreshToken(typeRequest = TypeRequest.VOUCHER, validTextCopy)
                    else {
                        resultIntent.value =
                            Lce.Error(VoucherResultIntent.GetVoucherServicesError)
                    }
                }

                override fun onFailure(t: Throwable) {
                    // An IOException, such as no network or a socket timeout, shows the localized
                    // connection message. The reducer turns it into a toast that closes the
                    // screen.
                    if (t is IOException) {
                        val errorMessage = getApplication<Application>().resources.getString(
                            R.string.voucher_conection_error
                        )
                        resultIntent.value =
                            Lce.Error(VoucherResultIntent.ShowToastMessage(errorMessage))
                    } else resultIntent.value =
                        Lce.Error(VoucherResultIntent.GetVoucherServicesFailure)
                }
            }
        )
    }

    /**
     * True when any role starts with ROLE_BRANCH_MANAGER or ROLE_ADMIN. Because this is a prefix
     * match, ["ROLE_CASHIER", "ROLE_ADMIN_STORE"] gives true and an empty list gives false.
     * getVoucher passes the roles from roleRepository.getUserRoles().
     */
    fun wasTrxPerformedByAdminOrManager(userRoles: List<String>): Boolean {
        return userRoles.any { role ->
            role.startsWith("ROLE_BRANCH_MANAGER") || role.startsWith("ROLE_ADMIN")
        }
    }

    /**
     * Reached from GetStoreBranch intents and from a STORE token refresh; it posts no result.
     */
    private fun getStoreBranch() {

    }

    /**
     * Derives display data from the transaction held in currentViewState, so it must run after the
     * GetVoucherServicesSuccess state has been reduced, which is when the reducer asks for it.
     */
    private fun configVoucher() {
        // A missing ticket or payment method passes an empty string to PaymentMethod.fromString.
        val paymentMethod = PaymentMethod.fromString(
            currentViewState.transactionResponse?.transaction?.ticket?.paymentMethod ?: ""
        )

        // A ticket without a CVR is treated as CVR.UNKNOWN.
        val cvr = currentViewState.transactionResponse?.transaction?.ticket?.cvr ?: CVR.UNKNOWN
        // A transaction coordinate of exactly 0.0 counts as no location and is replaced by the
        // store branch address. For example, transaction 0.0 and branch 19.4326 give 19.4326. Any
        // other transaction value is kept.
        val lat =
            if (currentViewState.transactionResponse?.transaction?.locationLatitude == 0.0) currentViewState.storeBranch?.address?.locationLatitude
            else currentViewState.transactionResponse?.transaction?.locationLatitude

        val lng =
            if (currentViewState.transactionResponse?.transaction?.locationLongitude == 0.0) currentViewState.storeBranch?.address?.locationLongitude
            else currentViewState.transactionResponse?.transaction?.locationLongitude

        // Seven decimal places, so 19.4326 becomes 19.4326000 in the URL.
        val latitude = String.format("%.7f", lat)
        val longitude = String.format("%.7f", lng)
        // Requests a static map image centred on the point, with a marker at the same point, zoom
        // 15 and a 1000x500 size.
        val mapsLocationUrl =
            "https://maps.google.com/maps/api/staticmap?center=$latitude,$longitude&zoom=15&size=1000x500&sensor=false&markers=color:green|$latitude,$longitude&key=GOOGLE_MAPS_API_KEY_PLACEHOLDER"

        // VoucherUtils decides whether to print without user action, with a null origin treated as
        // SALE. The reducer passes the result on as RenderVoucher(autoPrint).
        val autoPrint = VoucherUtils.autoPrint(
            transaction = currentViewState.transactionResponse?.transaction,
            voucherOrigin ?: VoucherOrigin.SALE,
            deviceType
        )

        resultIntent.value = Lce.Content(
            VoucherResultIntent.ConfigVoucher(
                paymentMethod = paymentMethod,
                CVR = cvr,
                mapsLocationUrl = mapsLocationUrl,
                autoPrint = autoPrint
            )
        )

    }

    private fun requestShareTicket() {
        // Only card payments on SALE vouchers continue to ShareTicket; every other payment method
        // or voucher type ends with NoIntent. paymentMethod comes from the state set by the
        // ConfigVoucher result.
        val nextIntent =
            if (currentViewState.paymentMethod == PaymentMethod.CARD && voucherType == VoucherType.SALE)
                VoucherIntent.ShareTicket
            else NoIntent
        resultIntent.value = Lce.Content(VoucherResultIntent.RequestShareTicket(nextIntent))
    }

    /**
     * Fetches one type of contact for the loyalty id. The share flow calls it first for EMAIL, and
     * that result requests the CELLPHONE call.
     */
    private fun getContacts(
        loyaltyId: String,
        contactType: ContactType,
    ) {
        // Loading stays on between the email and cellphone lookups, because the reducer keeps it
        // true after the email result.
        resultIntent.value = Lce.Loading()

        // Same blocking user read as getVoucher; missing values become an empty token and ids of
        // 0.
        val storeUser = runBlocking { storeUserRepository.getStoreUser() }
        CustomerContactsServiceImpl.INSTANCE.getCustomerContacts(
            authorization = "${storeUser?.jwt ?: ""}",
            storeId = storeUser?.storeId ?: 0L,
            storeBranchId = storeUser?.storeBranchId ?: 0L,
            loyaltyId = loyaltyId,
            contactType = contactType,
            listener = object : CustomerContactsService.GetCustomerContactsServiceListener {
                override fun onSuccess(response: Response<Message<ArrayList<CustomerContact>?>?>) {
                    // Null and empty data both become an empty list, so the reducer always stores
                    // a list.
                    val contacts = response.body()?.data?.takeIf { it.isNotEmpty() }
                        ?: arrayListOf()
                    // Contact types other than EMAIL and CELLPHONE return without posting, so the
                    // Loading state stays.
                    when (contactType) {
                        // The CELLPHONE type here names the next lookup to run, not the type of
                        // emailList.
                        ContactType.EMAIL -> resultIntent.value = Lce.Content(
                            VoucherResultIntent.EmailContactSuccessResultIntent(
                                emailList = contacts,
                                loyaltyId = loyaltyId,
                                contactType = ContactType.CELLPHONE
                            )
                        )
                        // The last lookup; its state asks the view to show the share bottom sheet
                        // with both lists.
                        ContactType.CELLPHONE -> resultIntent.value = Lce.Content(
                            VoucherResultIntent.CellphoneContactSuccessResultIntent(
                                cellphoneList = contacts,
                                loyaltyId = loyaltyId
                            )
                        )
                        else -> return
                    }
                }

                override fun onError(error: ErrorResponse) {
                    // Errors and failures both end in the same contacts toast.
                    resultIntent.value = Lce.Error(VoucherResultIntent.ErrorGetContacts)
                }

                override fun onFailure(t: Throwable) {
                    resultIntent.value = Lce.Error(VoucherResultIntent.ErrorGetContacts)
                }
            }
        )
    }

    /**
     * Shares the ticket with one contact. The id is set with a null contact and type after
     * registerNewContact; otherwise the raw contact and type are sent.
     */
    private fun sendTicket(id: Long?, contact: String?, contactType: ContactType?) {
        resultIntent.value = Lce.Loading()

        // Ticket id comes from the latest reduced state, so the transaction must already be
        // loaded.
        val ticketId = viewState.value?.transactionResponse?.transaction?.ticket?.ticketId

        // Same blocking user read as the other service calls.
        val storeUser = runBlocking { storeUserRepository.getStoreUser() }
        TicketServiceImpl.INSTANCE.shareTicket(
            authorization = "${storeUser?.jwt ?: ""}",
            storeId = storeUser?.storeId ?: 0L,
            storeBranchId = storeUser?.storeBranchId ?: 0L,
            ticketId = ticketId!!,
            request = ShareTicketRequest(
                CustomerContact(
                    id = id,
                    contactType = contactType,
                    contact = contact
                )
            ),
            listener = object : TicketService.PostShareTicketServiceListener {
                override fun onSuccess(response: Response<MessageEmpty>) {
                    // Its state asks the view for ConfigViewSuccessShareTicket.
                    resultIntent.value = Lce.Content(VoucherResultIntent.SuccessShareTicket)
                }

                override fun onError(error: ErrorResponse) {
                    // Any server error shows the send-ticket toast.
                    resultIntent.value = Lce.Error(VoucherResultIntent.ErrorSendTicket)
                }

                override fun onFailure(t: Throwable) {
                    // Network and other failures show the same toast as server errors.
                    resultIntent.value = Lce.Error(VoucherResultIntent.ErrorSendTicket)
                }
            }
        )
    }

    /**
     * Saves a new contact against the transaction's loyalty id. On success, the reducer issues
     * SendTicket with the returned id.
     */
    private fun registerNewContact(contact: String, contactType: ContactType) {
        resultIntent.value = Lce.Loading()

        // The request takes a list, but exactly one contact is added, with no id yet.
        val contacts = arrayListOf<CustomerContact>()
        contacts.add(CustomerContact(contactType = contactType, contact = contact))

        val storeUser = runBlocking { storeUserRepository.getStoreUser() }
        // Read from the latest reduced state, like the ticket id in sendTicket.
        val transType = viewState.value?.transactionResponse?.transaction?.transType
        var loyaltyId = viewState.value?.transactionResponse?.transaction?.ticket?.loyaltyId ?: ""
        // Refunds without a loyalty id use the one from the original transaction
        if (transType == TransType.Refund.value && loyaltyId.isEmpty()){
            // If the original transaction has no loyalty id either, an empty id is sent.
            loyaltyId = viewState.value?.transactionResponse?.transaction?.originalTransaction?.loyaltyId ?: ""
        }

        CustomerContactsServiceImpl.INSTANCE.addCustomerContact(
            authorization = "${storeUser?.jwt ?: ""}",
            storeId = storeUser?.storeId ?: 0L,
            storeBranchId = storeUser?.storeBranchId ?: 0L,
            addCustomerContactRequest = AddCustomerContactRequest(
                loyaltyId = loyaltyId,
                contacts = contacts
            ),
            listener = object : CustomerContactsService.AddCustomerContactsServiceListener {
                override fun onSuccess(response: Response<Message<ArrayList<CustomerContact>?>?>) {
                    // Only the first returned contact's id is used; a null body or data gives 0.
                    resultIntent.value = Lce.Content(
                        VoucherResultIntent.SuccessRegisterContact(
                            id = response.body()?.data?.get(0)?.id ?: 0L
                        )
                    )
                }

                override fun onError(error: ErrorResponse) {
                    // Server errors and failures post the same register-contact toast.
                    resultIntent.value = Lce.Error(VoucherResultIntent.ErrorRegisterContact)
                }

                override fun onFailure(t: Throwable) {
                    resultIntent.value = Lce.Error(VoucherResultIntent.ErrorRegisterContact)
                }

            }
        )
    }

    /**
     * Exchanges the stored refresh token for a new access token, saves it, then repeats the
     * request named by typeRequest. validTextCopy is used only for the VOUCHER retry.
     */
    private fun refreshToken(
        typeRequest: TypeRequest,
        validTextCopy: Boolean
    ) {
        // The current JWT is sent together with the refresh token.
        val storeUser = runBlocking { storeUserRepository.getStoreUser() }
        SessionServiceImpl.INSTANCE.refreshToken(
            authorization = "${storeUser?.jwt ?: ""}",
            refreshToken = "${storeUser?.refreshToken ?: ""}",
            listener = object : SessionService.RefreshTokenListener {
                override fun onSuccess(response: Response<Message<RefreshTokenResponse>>) {
                    val newToken = response.body()?.data?.accessToken ?: ""
                    // Saved before the retry because the retried call reads the JWT from the
                    // repository again. A missing access token is saved as empty text.
                    runBlocking { storeUserRepository.updateJwt(newToken) }
                    when (typeRequest) {
                        TypeRequest.VOUCHER -> getVoucher(validTextCopy)
                        TypeRequest.STORE -> getStoreBranch()
                    }
                }

                override fun onError(error: ErrorResponse) {
                    // Shows the server's message, and the reducer closes the screen through
                    // ShowToastCloseScreen.
                    resultIntent.value =
                        Lce.Error(VoucherResultIntent.ShowToastMessage(error.message))
                }

                override fun onFailure(t: Throwable) {
                    // Same connection message as getVoucher; other throwables show their own
                    // message text.
                    if (t is IOException) {
                        val errorMessage = getApplication<Application>().resources.getString(
                            R.string.voucher_conection_error
                        )
                        resultIntent.value =
                            Lce.Error(VoucherResultIntent.ShowToastMessage(errorMessage))
                    } else resultIntent.value =
                        Lce.Error(VoucherResultIntent.ShowToastMessage(t.message ?: t.toString()))
                }
            }
        )
    }

    /**
     * Reads the last reduced state; false before InitView's result has been reduced.
     */
    fun hasReprintPermission() = viewState.value?.voucherDataBinding?.reprintPermission ?: false

    /**
     * Chooses between letting the user pick which ticket copy to print and printing at once.
     */
    private fun isTicketCopySelectionEnabled() {
        // Check if voucher is from report and has permission
        viewModelScope.launch {
            val isEnabled = accessControlRepository.isPermissionGranted(AccessPermission.SELECT_TICKET_COPY_ON_PRINT)
            // A REPORT origin with the permission granted opens the selection sheet. Any other
            // origin prints directly, even when the permission is granted.
            if (voucherOrigin == VoucherOrigin.REPORT && isEnabled) {
                resultIntent.value = Lce.Content(VoucherResultIntent.ShowTicketSelectionBottomSheet)
            } else {
                resultIntent.value = Lce.Content(VoucherResultIntent.PrintDirectly)
            }
        }
    }

    /**
     * Passes the chosen selection into voucherDataBinding.ticketSelection without further checks.
     */
    private fun updateCopyOriginalLegend(ticketSelection: TicketSelection) {
        resultIntent.value = Lce.Content(VoucherResultIntent.UpdateTicketSelection(ticketSelection))
    }

    /**
     * Posts the same result as the non-selection path of isTicketCopySelectionEnabled, giving the
     * PrintDirectly effect.
     */
    private fun printTicket() {
        resultIntent.value = Lce.Content(VoucherResultIntent.PrintDirectly)
    }

    /**
     * Suspend helper used outside the intent loop. It builds StoreData from the stored user, with
     * empty strings when the user is absent, and turns a failed lookup into an empty list.
     */
    suspend fun getRefundableReasons(): List<RefundReason> {
        val user = storeUserRepository.getStoreUser()
        val storeData = StoreData(user?.jwt ?: "", user?.storeId?.toString() ?: "", user?.storeBranchId?.toString() ?: "")
        return refundRepository.getRemoteRefundReasons(storeData).getOrElse { emptyList() }
    }

    /**
     * The amount a refund request carries: the transaction total for TOTAL (through its string
     * form, as loadRefundReasonsBottomSheet builds it), none for PARTIAL.
     */
    fun getRefundTotal(refundType: RefundType): Total = when (refundType) {
        RefundType.TOTAL -> Total(currentViewState.transactionResponse?.transaction?.total?.let { BigDecimal(it.toString()) }, null, null)
        else -> Total(null, null, null)
    }

    /**
     * Starts a refund as a new transaction and returns the repository's Result unchanged, so
     * callers handle failure. Store and branch ids are converted from Long with toInt(), and a
     * missing user sends an empty token and ids of 0.
     */
    suspend fun refundTransactionService(refundRequest: FinancialTransaction): Result<TransactionResponse> {
        val user = storeUserRepository.getStoreUser()
        val storeData = StoreData(user?.jwt ?: "", user?.storeId?.toString() ?: "", user?.storeBranchId?.toString() ?: "")
        // The terminal id comes from the shared Preference singleton, not from the stored user.
        val terminalId = Preference.getInstance().getTerminalId()
        return transactionRepository.startTransaction(
            storeUserRepository.getStoreUser()?.jwt ?: "",
            storeUserRepository.getStoreUser()?.storeId?.toInt() ?: 0,
            storeUserRepository.getStoreUser()?.storeBranchId?.toInt() ?: 0,
            terminalId,
            refundRequest
        )
    }

    /**
     * Built directly rather than injected. Property initialisers run during construction, so it
     * exists before any method can be called.
     */
    private val transactionRepository = TransactionRepository(TransactionRemoteDataSource())

    /**
     * Names which request refreshToken repeats after it saves a new token.
     */
    enum class TypeRequest {
        VOUCHER, STORE
    }
}
