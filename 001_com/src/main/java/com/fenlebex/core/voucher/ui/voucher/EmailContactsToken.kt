/*
 * Gson type token that keeps the ArrayList<CustomerContact> type at runtime.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.google.gson.reflect.TypeToken
import com.fenlebex.repository.io.CustomerContact
import java.util.ArrayList

class EmailContactsToken : TypeToken<ArrayList<CustomerContact>>()
