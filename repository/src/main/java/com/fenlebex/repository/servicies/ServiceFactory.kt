package com.fenlebex.repository.servicies

import android.os.Handler
import android.os.Looper
import com.fenlebex.repository.io.ErrorResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the payments backend. The backend's base URL is the setting
 * fenlebex.backend.url (Java system property), read on every service creation; the read time-out
 * in seconds is the setting fenlebex.backend.readTimeoutSeconds.
 */
object ServiceFactory {
    const val BASE_URL_PROPERTY = "fenlebex.backend.url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8089/"
    const val READ_TIMEOUT_PROPERTY = "fenlebex.backend.readTimeoutSeconds"
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    val gson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()

    private val retrofits = ConcurrentHashMap<String, Retrofit>()


    /** Callbacks of the listener services run on the main thread. */
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!

    fun <S> create(service: Class<S>): S = retrofits.computeIfAbsent(baseUrl()) { url ->
        Retrofit.Builder()
            .baseUrl(url)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(System.getProperty(READ_TIMEOUT_PROPERTY, "30").toLong(), TimeUnit.SECONDS)
                    .build()
            )
            .callbackExecutor(mainThread)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }.create(service)

    /** The Authorization header value for a session token. */
    fun bearer(jwt: String?): String = "Bearer ${jwt.orEmpty()}"

    /** The error body of a failed answer, with its HTTP status. */
    fun errorOf(response: Response<*>): ErrorResponse {
        val body = try {
            response.errorBody()?.string()?.let { gson.fromJson(it, ErrorResponse::class.java) }
        } catch (e: Exception) {
            null
        }
        return ErrorResponse(
            statusCode = response.code(),
            message = body?.message?.takeIf { it.isNotEmpty() } ?: response.message(),
            exception = body?.exception
        )
    }
}

/**
 * Runs the call and reports a 2xx answer to onSuccess, any other answer to onError and a failed
 * exchange to onFailure, on the main thread.
 */
internal fun <T> Call<T>.enqueue(
    onSuccess: (Response<T>) -> Unit,
    onError: (ErrorResponse) -> Unit,
    onFailure: (Throwable) -> Unit
) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) onSuccess(response) else onError(ServiceFactory.errorOf(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure(t)
        }
    })
}
