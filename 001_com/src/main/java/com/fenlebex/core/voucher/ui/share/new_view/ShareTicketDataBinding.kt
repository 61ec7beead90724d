/*
 * Holds the share form's inputs and works out from the chosen ContactSelected option whether the
 * form can be submitted.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.CustomerContact

data class ShareTicketDataBinding(
    val isLoading : Boolean = false,
    val contactSelected: ContactSelected = ContactSelected.NONE,
    val emailContact : CustomerContact? = null,
    val phoneContact : CustomerContact? = null,
    val emailNewContact : String = ""
) {
    fun isSelectedEmail() : Boolean{
        return contactSelected == ContactSelected.EMAIL
    }

    fun isSelectedPhone() : Boolean{
        return contactSelected == ContactSelected.PHONE
    }

    fun isSelectedNewContact() : Boolean{
        return contactSelected == ContactSelected.NEW_CONTACT
    }

    /**
     * A saved email or phone choice counts as valid without checking that emailContact or
     * phoneContact is set; NONE is never valid.
     */
    val isValidForm : Boolean
        get() = when(contactSelected){
            ContactSelected.NONE -> false
            ContactSelected.EMAIL -> true
            ContactSelected.PHONE -> true
            ContactSelected.NEW_CONTACT -> validNewContact()
        }

    private fun validNewContact() : Boolean{
        // A digits-only entry is checked only as a cellphone and never falls back to the email
        // check, unlike ContactSelected.getNewContact.
        return if(VoucherUtils.onlyNumbers(emailNewContact)){
            VoucherUtils.isValidCellphone(emailNewContact)
        }else{
            VoucherUtils.isValidEmail(emailNewContact)
        }
    }
}
