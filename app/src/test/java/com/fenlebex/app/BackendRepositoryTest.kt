/*
 * Runs TransactionRepository against the BackendServer stub over a real connection, started fresh
 * in @Before and stopped in @After for each test. One test sends the same partial refund twice:
 * first while the stub answers, to check the reply's type and remaining refundable amount, then
 * after stopping the stub, to check that the Result carries the connection failure itself. The
 * server is configured by start(0) and then useAsBackend().
 */
package com.fenlebex.app

import android.app.Application
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.framework.transaction.TransactionRemoteDataSource
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.Total
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.refund.RefundType
import com.fenlebex.stubs.server.BackendServer
import java.math.BigDecimal
import java.net.ConnectException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendRepositoryTest {
    private val server = BackendServer()
    private val repository = TransactionRepository(TransactionRemoteDataSource())
    /**
     * A partial refund of 100.00 against the transaction TRX000101, without coordinates. Both
     * calls in the test reuse this request.
     */
    private val partialRefund = FinancialTransaction(
        transType = TransType.Refund.toString(), originalTransactionId = "TRX000101", latitud = null, longitud = null,
        terminalId = "D60-0001", total = Total(BigDecimal("100.00"), null, null), controlNumber = null,
        devolucionRazonId = 1L, hostReferenceNumber = "700000000101", refundType = RefundType.PARTIAL
    )

    @Before
    fun startBackend() {
        server.start(0)
        server.useAsBackend()
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun refundLowersTheRefundableAmountAndAFailedExchangeKeepsItsException() = runBlocking {
        // getOrThrow makes a failed first exchange fail the test with its own exception.
        val refund = repository.startTransaction("jwt-cajero", 1, 10, "D60-0001", partialRefund).getOrThrow()

        assertEquals(TransType.Refund.value, refund.transaction?.transType)
        // The stub reports this remaining amount for the original transaction after the refund.
        assertEquals(250.0, refund.transaction?.originalTransaction?.remainingRefundableAmount)

        // Nothing answers after this, so the identical second request fails. The @After method
        // then calls stop a second time.
        server.stop()
        val failure = repository.startTransaction("jwt-cajero", 1, 10, "D60-0001", partialRefund).exceptionOrNull()
        // The exception must be the ConnectException itself, not one wrapped by the repository.
        assertTrue("raw exception expected, got $failure", failure is ConnectException)
    }
}
