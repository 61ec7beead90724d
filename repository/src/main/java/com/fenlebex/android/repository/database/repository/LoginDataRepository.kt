package com.fenlebex.android.repository.database.repository

import javax.inject.Inject

/**
 * Login data of the session; the voucher screen takes it without reading it.
 */
class LoginDataRepository @Inject constructor()
