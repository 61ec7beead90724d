/*
 * Tracks which sharing target the user picked, and turns typed new-contact text into a normalized
 * value and a contact type.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.ContactType

enum class ContactSelected {
    NONE,
    EMAIL,
    PHONE,
    NEW_CONTACT;

    /**
     * Only NEW_CONTACT yields a value: every other option returns an empty string, and so does
     * text that is neither a valid digits-only cellphone nor a valid email.
     */
    fun getNewContact(contact : String) : String {
        return if(this == NEW_CONTACT){
            when {
                VoucherUtils.onlyNumbers(contact) && VoucherUtils.isValidCellphone(contact) -> "+52$contact"
                VoucherUtils.isValidEmail(contact) -> contact
                else -> ""
            }
        }else{
            ""
        }

    }

    /**
     * Ignores the enum value; anything that is not a valid digits-only cellphone, including
     * invalid text, counts as EMAIL.
     */
    fun getNewContactType(contact : String) : ContactType{
        return when {
            VoucherUtils.onlyNumbers(contact) && VoucherUtils.isValidCellphone(contact) -> ContactType.CELLPHONE
            else -> ContactType.EMAIL
        }
    }
}
