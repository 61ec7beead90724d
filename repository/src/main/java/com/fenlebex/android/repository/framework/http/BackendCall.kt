package com.fenlebex.android.repository.framework.http

import com.fenlebex.repository.io.ErrorResponse
import com.fenlebex.repository.io.Message
import com.fenlebex.repository.servicies.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * A backend answer outside 2xx, or a 2xx answer without the expected data.
 */
class BackendException(val error: ErrorResponse) : Exception(error.message)

/**
 * Runs the call off the main thread. The data of a 2xx answer is the success value; any other
 * answer fails with BackendException, and a failed exchange with its own exception
 * (SocketTimeoutException, ConnectException, SSLException...).
 */
internal suspend fun <T> Call<Message<T>>.dataResult(): Result<T?> = withContext(Dispatchers.IO) {
    runCatching {
        val response = execute()
        if (!response.isSuccessful) throw BackendException(ServiceFactory.errorOf(response))
        response.body()?.data
    }
}

/** Same as dataResult, but an answer without data fails. */
internal suspend fun <T> Call<Message<T>>.requiredDataResult(): Result<T> = dataResult().mapCatching {
    it ?: throw BackendException(ErrorResponse(200, "Answer without data"))
}
