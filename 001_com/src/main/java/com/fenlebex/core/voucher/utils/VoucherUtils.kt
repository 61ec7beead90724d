/*
 * Data-binding adapters and helpers that turn a transaction's payment method, status, type, EMV
 * ticket fields and card brand into visibility, text, colors, icons and sizes on voucher screens,
 * plus small validators for contact input. Layout XML sets attributes such as app:transStatus or
 * app:bgStatusColor, and data binding calls the matching static adapter each time the bound value
 * changes, so each adapter sets its view's state completely on every call. Most Transaction-based
 * adapters share one rule: statuses A, NC and C form an approved group unless transType equals
 * TransType.Reverse.value, D, R and F form a declined group, and anything else gets a neutral
 * fallback. The adapters keep no state between calls.
 */
package com.fenlebex.core.voucher.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.fenlebex.core.voucher.R
import com.fenlebex.repository.io.CustomerContact
import com.fenlebex.repository.io.transaction.EntryMode
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.Transaction
import com.fenlebex.repository.io.transaction.TransactionResponse
import java.util.Locale

class VoucherUtils {
    companion object {
        @JvmStatic
        @BindingAdapter("app:isVisibleRow")
        fun bindArrowRight(view: ConstraintLayout, data: PaymentMethod?) {
            // Compares enum names, so a null payment method compares unequal to CASH and the row
            // stays visible; only CASH hides it.
            view.visibility = if (data?.name == PaymentMethod.CASH.name) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter("isCashier","isAdmin","userRoles","wasTrxPerformedByAdminOrManager", requireAll = true)
        fun bindIsVisibleStoreType(view: ConstraintLayout,isCashier:Boolean,isAdmin:Boolean, userRoles:MutableList<String>? ,wasTrxPerformedByAdminOrManager:Boolean) {
               // With no roles, an admin sees the view only when wasTrxPerformedByAdminOrManager
               // is false, and a non-admin always sees it. With roles, a cashier always sees it
               // and everyone else follows the same flag. Example: roles present, isCashier false,
               // flag true gives GONE. requireAll = true means binding calls this only when all
               // four attributes are set in the layout.
               if(userRoles.isNullOrEmpty()) {
                    if(isAdmin) {
                        if(!wasTrxPerformedByAdminOrManager) {
                            view.visibility = View.VISIBLE
                        }else {
                            view.visibility = View.GONE
                        }
                    }else {
                        view.visibility = View.VISIBLE
                    }
               }else {
                   if(isCashier) {
                       view.visibility = View.VISIBLE
                   }else {
                       if(!wasTrxPerformedByAdminOrManager) {
                           view.visibility = View.VISIBLE
                       }else {
                           view.visibility = View.GONE
                       }
                   }
               }
        }

        @JvmStatic
        @BindingAdapter("app:isVisiblePadding")
        fun bindArrowRight(view: LinearLayoutCompat, data: PaymentMethod?) {
            // The inverse of the other bindArrowRight overloads: this layout shows only for CASH,
            // so a null method hides it.
            view.visibility = if (data?.name == PaymentMethod.CASH.name) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleDivider")
        fun bindArrowRight(view: View, data: PaymentMethod?) {
            // Same rule as the ConstraintLayout overload: hidden only for CASH. Data binding tells
            // these overloads apart by the attribute name and the view type.
            view.visibility = if (data?.name == PaymentMethod.CASH.name) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleTextView")
        fun bindArrowRight(view: TextView, data: PaymentMethod?) {
            view.visibility = if (data?.name == PaymentMethod.CASH.name) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter("app:transStatus","app:transType")
        fun bindconfigTitleTransStatus(view: TextView, transStatus:String?,transType:String?) {
            Log.e("VoucherUtils", "string1: $transStatus       string2: $transType" )
            // A null status becomes an empty string before lookup. A, C and NC show APROBADA; D,
            // R, L and F show DECLINADA; PR shows PROCESADA; any other result leaves the text
            // blank.
            val transactionStatusTiltle = when (TransStatus.fromString(transStatus ?: "")) {
                TransStatus.A -> "APROBADA"
                TransStatus.D -> "DECLINADA"
                TransStatus.R -> "DECLINADA"
                TransStatus.C -> "APROBADA"
                TransStatus.L -> "DECLINADA"
                TransStatus.F -> "DECLINADA"
                TransStatus.NC -> "APROBADA"
                TransStatus.PR -> "PROCESADA"
                else -> ""
            }

            view.text = transactionStatusTiltle

            // Runs after the status text is set and overrides it, so status D with type RV still
            // ends up showing PROCESADA.
            if(transType == "RV") {
                view.text = "PROCESADA"
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisible")
        fun bindIsVisible(view: View, isVisible: Boolean) {
            // GONE, not INVISIBLE, so a hidden view gives up its layout space.
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleCVR",  requireAll = false)
        fun bindArrowRight(view: LinearLayout, transactionResponse: TransactionResponse?) {
            // Hidden only when the entry mode equals EntryMode.MSR.value. A null response,
            // transaction or entry mode keeps the container visible.
            view.visibility = if (transactionResponse?.transaction?.entryMode != null && transactionResponse?.transaction?.entryMode!! == EntryMode.MSR.value) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleAID")
        fun bindArrowAID(view: ConstraintLayout, transactionResponse: TransactionResponse?) {
            // Shown only when ticket.aid has text. A null anywhere in the chain yields null, which
            // isNullOrEmpty treats as empty, so the row hides.
            view.visibility = if (!transactionResponse?.transaction?.ticket?.aid.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleTVR")
        fun bindArrowTVR(view: ConstraintLayout, transactionResponse: TransactionResponse?) {
            // Same rule as the AID row, applied to ticket.tvr.
            view.visibility = if (!transactionResponse?.transaction?.ticket?.tvr.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleTSI")
        fun bindArrowTSI(view: ConstraintLayout, transactionResponse: TransactionResponse?) {
            // Same rule, applied to ticket.tsi.
            view.visibility = if (!transactionResponse?.transaction?.ticket?.tsi.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleAPN")
        fun bindArrowAPN(view: ConstraintLayout, transactionResponse: TransactionResponse?) {
            // Same rule, applied to ticket.apn.
            view.visibility = if (!transactionResponse?.transaction?.ticket?.apn.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleARQC")
        fun bindArrowARQC(view: ConstraintLayout, transactionResponse: TransactionResponse?) {
            // Same rule, applied to ticket.arqc.
            view.visibility = if (!transactionResponse?.transaction?.ticket?.arqc.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * Returns the first element of the list, not the last one; an empty list gives null.
         */
        fun getLastContact(contacts: ArrayList<CustomerContact>): CustomerContact? {
            var lastContact: CustomerContact?= null
            if(contacts.isEmpty()) {
            } else {
                lastContact = contacts.first()
            }
            return lastContact
        }

        fun onlyNumbers(text: String): Boolean {
            // Regex.matches requires the whole string to match, and the + rejects an empty string.
            // Only ASCII digits pass, so "12a" and "" both fail.
            val regex = "[0-9]+".toRegex()
            return regex.matches(text)
        }

        fun isValidCellphone(text:String):Boolean {
          // Checks length alone: any ten characters pass, including letters, and digits are not
          // checked here.
          return  text.length == 10
        }

        fun isValidEmail(email: String): Boolean {
            // The emptiness check short-circuits before the matcher runs. The whole address must
            // match Patterns.EMAIL_ADDRESS, not just part of it.
            return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        @JvmStatic
        @BindingAdapter("app:textStatusColor")
        fun bindTextStatusColor(view: TextView, transaction: Transaction) {
            // colorRes holds a resolved color int from ContextCompat.getColor, not a resource id,
            // which is what setTextColor expects. An approved-group status that is a reversal gets
            // orange instead of green.
            val colorRes = when (transaction.transStatus) {
                TransStatus.A.name,
                TransStatus.NC.name,
                TransStatus.C.name,
                -> {
                    if(transaction.transType == TransType.Reverse.value) {
                        ContextCompat.getColor(view.context,R.color.orangeDotStatus)
                    }else {
                        ContextCompat.getColor(view.context,R.color.greenApprovedTrans)
                    }
                }
                TransStatus.D.name,
                TransStatus.R.name,
                TransStatus.F.name,
                -> ContextCompat.getColor(view.context,R.color.declinedTransApproved)
                else -> ContextCompat.getColor(view.context,R.color.default_trans)
            }
            view.setTextColor(colorRes)
        }

        @JvmStatic
        @BindingAdapter("app:dotStatusColor")
        fun bindDotStatusColor(view: ImageView, transaction: Transaction) {

            // Same grouping as the text color, but the approved case uses greenDotApprovedTrans
            // rather than the text green.
            val colorRes = when (transaction.transStatus) {
                TransStatus.A.name,
                TransStatus.NC.name,
                TransStatus.C.name,
                -> {
                    if(transaction.transType == TransType.Reverse.value) {
                        ContextCompat.getColor(view.context,R.color.orangeDotStatus)
                    }else {
                        ContextCompat.getColor(view.context,R.color.greenDotApprovedTrans)
                    }
                }
                TransStatus.D.name,
                TransStatus.R.name,
                TransStatus.F.name,
                -> ContextCompat.getColor(view.context,R.color.declinedTransApproved)
                else -> ContextCompat.getColor(view.context,R.color.default_trans)
            }

            // The dot drawable is set again on every bind and then tinted. SRC_IN keeps the dot's
            // shape and alpha and fills it with the status color.
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_dot))
            view.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN)
        }

        @JvmStatic
        @BindingAdapter("app:bgStatusColor")
        fun bindBgStatusColor(view: View, transaction: Transaction) {
            // Uses the background variants of the same color groups, with default_bg_trans for
            // statuses outside both groups.
            val colorRes = when (transaction.transStatus) {
                TransStatus.A.name,
                TransStatus.NC.name,
                TransStatus.C.name,
                -> {
                    if (transaction.transType == TransType.Reverse.value) {
                        ContextCompat.getColor(view.context, R.color.orangeBgStatus)
                    } else {
                        ContextCompat.getColor(view.context, R.color.greenBgApprovedTrans)
                    }
                }
                TransStatus.D.name,
                TransStatus.R.name,
                TransStatus.F.name,
                -> ContextCompat.getColor(view.context, R.color.declinedTransBg)
                else -> ContextCompat.getColor(view.context, R.color.default_bg_trans)
            }

            // Tints the background the view already has, so the shape from the layout is kept. The
            // view needs a background set before this adapter runs.
            val drawable = view.background.mutate()

            // DrawableCompat.wrap returns a drawable that accepts setTint, and the wrapped copy is
            // put back as the background.
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrappedDrawable, colorRes)
            view.background = wrappedDrawable
        }

        @JvmStatic
        @BindingAdapter("app:backgroundShareBtn")
        fun backgroundShareBtn(textView: TextView, isEnabled:Boolean) {
               // Only the background drawable changes here; the view's own isEnabled state is left
               // as it is.
               if(isEnabled) {
                   Log.i("shareBtn", "isEnable: $isEnabled" )
                   textView.setBackgroundResource(com.fenlebex.commons.R.drawable.bg_fenlebex_accept_button_selector)
               }else {
                   Log.i("shareBtn", "isEnable: $isEnabled" )
                   textView.setBackgroundResource(com.fenlebex.commons.R.drawable.bg_fenlebex_button_disable)
               }
        }

        @JvmStatic
        @BindingAdapter("app:bgCancelSale")
        fun bgCancelSale(textView: TextView, isEnabled:Boolean) {
            // isEnabled is set before the selector background so the selector draws the matching
            // state. Visibility follows the flag: enabled shows the button and disabled removes it
            // with GONE.
            textView.isEnabled = isEnabled
            if(isEnabled) {
                val colorRes = ContextCompat.getColor(textView.context,com.fenlebex.commons.R.color.color_text_title)
                textView.setTextColor(colorRes)
                textView.setBackgroundResource(com.fenlebex.commons.R.drawable.bg_fenlebex_cancel_button_selector)
                textView.visibility = View.VISIBLE
            }else {
                textView.setBackgroundResource(com.fenlebex.commons.R.drawable.bg_fenlebex_button_disable)
               val colorRes = ContextCompat.getColor(textView.context,com.fenlebex.commons.R.color.colorWhite)
               textView.setTextColor(colorRes)
              textView.visibility = View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("app:statusTransaction")
        fun statusTransaction(view: TextView, transaction: Transaction) {
            // Approved-group reversals show transStatusFail, and the declined group shows
            // transStatusDeclined. L and PR fall to the blank else here, unlike
            // bindconfigTitleTransStatus.
            val transactionStatusTiltle = when (transaction.transStatus) {
               TransStatus.A.name,
               TransStatus.NC.name,
               TransStatus.C.name -> {
                   if (transaction.transType == TransType.Reverse.value) {
                       view.context.getString(R.string.transStatusFail)
                   }else {
                       view.context.getString(R.string.transStatusApproved)
                   }
               }
               TransStatus.D.name,
               TransStatus.R.name,
               TransStatus.F.name,
                    -> view.context.getString(R.string.transStatusDeclined)
                else -> ""
            }
            view.text = transactionStatusTiltle
        }

        /**
         * True only when all of these hold: the device is SMARTPOST, the origin is SALE, the
         * status is in the approved group and the type is not a reversal. Example: SMARTPOST with
         * SALE and status D gives false. A null transaction makes transStatus null, which reaches
         * else and gives false. Inside the approved branch, the transaction is known to be
         * non-null.
         */
        fun autoPrint(transaction: Transaction?, voucherOrigin: VoucherOrigin, deviceType: DeviceType): Boolean {
            return if (deviceType == DeviceType.SMARTPOST) {
                if(voucherOrigin == VoucherOrigin.SALE) {
                    when(transaction?.transStatus) {
                        TransStatus.A.name,
                        TransStatus.NC.name,
                        TransStatus.C.name -> {
                            if(transaction.transType == TransType.Reverse.value) {
                                false
                            }else {
                                true
                            }
                        }
                        else -> false
                    }
                }else false
            }else false
        }

        @JvmStatic
        @BindingAdapter("app:isVisibleTransType")
        fun isVisibleTransType(view: TextView, transaction: Transaction) {
            // A reversed approved transaction uses INVISIBLE, which hides the text but keeps its
            // space so neighbouring views don't shift. Every other status shows it.
            val isVisible = when (transaction.transStatus) {
                TransStatus.A.name,
                TransStatus.NC.name,
                TransStatus.C.name-> {
                    if (transaction.transType == TransType.Reverse.value) {
                       View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
                TransStatus.D.name,
                TransStatus.R.name,
                TransStatus.F.name -> View.VISIBLE
                else -> View.VISIBLE
            }

            view.visibility = isVisible
        }

        @JvmStatic
        @BindingAdapter("app:getImageCard")
        fun getImageCard(view: ImageView, transaction: Transaction) {
            val context = view.context
            // Calls the private overload that takes a Context; Kotlin picks it by its parameter
            // list.
            val imageCard = getImageCard(context,transaction)
            view.setImageDrawable(imageCard)
        }

        @JvmStatic
        @BindingAdapter("dynamicSize")
        fun setDynamicSize(view: View, isSaleTicket: Boolean) {
            // The same dimension sets both width and height, making the view square. The existing
            // layoutParams are changed in place, so the view must already have them.
            val dimenRes = if (isSaleTicket) {
                 com.fenlebex.commons.R.dimen.dim_ds_48
            } else {
                com.fenlebex.commons.R.dimen.dim_ds_40
            }
            val pixelSize = view.context.resources.getDimensionPixelSize(dimenRes)
            val params = view.layoutParams
            params.width = pixelSize
            params.height = pixelSize
            // Assigning layoutParams back is what makes the view lay out again with the new size.
            view.layoutParams = params
        }

        @JvmStatic
        @BindingAdapter("dynamicPadding")
        fun setDynamicPadding(view: View, isSaleTicket: Boolean) {
            // The same padding is applied to all four sides.
            val dimenRes = if (isSaleTicket) {
                com.fenlebex.commons.R.dimen.dim_ds_12
            } else {
                com.fenlebex.commons.R.dimen.dim_ds_8
            }
            val pixelSize = view.context.resources.getDimensionPixelSize(dimenRes)
            view.setPadding(pixelSize, pixelSize, pixelSize, pixelSize)
        }

        @JvmStatic
        @BindingAdapter("dynamicMarginEnd")
        fun setDynamicMarginEnd(view: View, isSaleTicket: Boolean?) {
            // A null flag counts as false and gives the zero margin.
            val isSale = isSaleTicket == true
            val dimenRes = if (isSale) {
                com.fenlebex.commons.R.dimen.dim_ds_2
            } else {
                com.fenlebex.commons.R.dimen.dim_ds_0
            }

            val marginPx = view.context.resources.getDimensionPixelSize(dimenRes)
            val lp = view.layoutParams

            // Views whose parent gives no MarginLayoutParams are left unchanged.
            if (lp is ViewGroup.MarginLayoutParams) {
                // If the marginEnd setter is missing at runtime, the NoSuchMethodError is caught
                // and rightMargin is set instead.
                try {
                    lp.marginEnd = marginPx
                } catch (e: NoSuchMethodError) {
                    lp.rightMargin = marginPx
                }
                view.layoutParams = lp
                view.requestLayout()
            }
        }

        private fun getImageCard(context: Context,transaction: Transaction): Drawable? {
            var cardLogo: Drawable? = null

            // The brand is lowercased with the default locale and then checked with contains
            // against string resources. Visa is tested first, then Mastercard, and anything else
            // gets the default card icon. The let block ends in an assignment and returns Unit, so
            // the run branch executes only when cardBrand is null.
            transaction.cardBrand?.let { cardBrand ->
                val cardBrandLower = cardBrand.lowercase(Locale.getDefault())

                cardLogo = if (cardBrandLower.contains(context.getString(R.string.visa))) {
                    ContextCompat.getDrawable(context,R.drawable.ic_visa)
                } else if (cardBrandLower.contains(context.getString(R.string.mastercard))) {
                    ContextCompat.getDrawable(context,R.drawable.ic_mastercard)
                } else {
                    Log.e("IMAGE_TAG","Es DESCONOCIDO 2")
                    ContextCompat.getDrawable(context,R.drawable.ic_card_default)
                }
            } ?: run {
                // With no brand, a paymentMethodId of 4 selects ic_cash_report_transactions; any
                // other id gets the default card icon.
                cardLogo =  if(transaction.paymentMethodId == 4L) {
                    ContextCompat.getDrawable(context,R.drawable.ic_cash_report_transactions)
                } else{
                    ContextCompat.getDrawable(context,R.drawable.ic_card_default)
                }
            }

            // An exact, case-sensitive match of the issuing bank overrides the brand icon.
            // Example: brand "Visa" with the issuer equal to the AMEX string ends up with ic_amex.
            // Other issuers keep the brand result.
            transaction.cardIssuingBank?.let { cardIssuingBank ->
                if(cardIssuingBank == context.getString(R.string.EDENRED_PR)) {
                    cardLogo = ContextCompat.getDrawable(context,R.drawable.ic_edenred)
                }else if(cardIssuingBank == context.getString(R.string.AMEX)) {
                    cardLogo = ContextCompat.getDrawable(context,R.drawable.ic_amex)
                }
            }

            return cardLogo
        }

        // Replaces the first eight characters with asterisks; shorter input is returned unchanged
        fun maskedData(input: String): String {
            // Example: "ABCDEFGHIJ" becomes "********IJ". Input of exactly eight characters
            // becomes all asterisks.
            return if (input.length >= 8) {
                "*".repeat(8) + input.substring(8)
            } else input
        }
    }
}
