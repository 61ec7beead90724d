/*
 * Runs a transaction cancellation and shows its outcome. The fragment reads the transaction id,
 * terminal id and cancellation type from its arguments, sends them to CancellationViewModel as a
 * Cancellation intent, and renders each view state it observes. While the status is LOADING the
 * message is hidden; SUCCESS or ERROR shows the matching string. The finish button first just
 * closes the activity. Once a state carries an OnSuccessFinancialTransaction effect, the button's
 * listener is replaced, so closing also hands the transaction back to the caller.
 */
package com.fenlebex.core.voucher.ui.cancellation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.fenlebex.commons.utils.DebouncedOnClickListener
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.FragmentCancellation2Binding
import com.fenlebex.repository.io.transaction.TransactionResponse

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Cancellation2Fragment : Hilt_Cancellation2Fragment() {

    private var _viewBinding: FragmentCancellation2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val viewBinding get() = _viewBinding!!
    private val viewModel: CancellationViewModel by viewModels()

    companion object {

        // Result code passed to the hosting activity's setResult together with the cancelled
        // transaction extra.
        const val RESULT_CODE_SIMPLE_CANCELLATION_SUCCESS = 4562

        private const val ARG_TRANSACTION_ID = "ARG_TRANSACTION_ID"
        private const val ARG_TERMINAL_ID = "ARG_TERMINAL_ID"
        private const val ARG_CANCELLATION_TYPE = "ARG_CANCELLATION_TYPE"

        fun newInstance(
            context: Context,
            transactionId: String,
            terminalId: String,
            cancellationType: CancellationType
        ): Cancellation2Fragment {

            // The values go into the arguments Bundle, which the framework keeps when it recreates
            // the fragment.
            return Cancellation2Fragment().apply {
                @Suppress("DEPRECATION")
                arguments = Bundle().apply {
                    putString(ARG_TRANSACTION_ID, transactionId)
                    putString(ARG_TERMINAL_ID, terminalId)
                    putSerializable(ARG_CANCELLATION_TYPE, cancellationType)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _viewBinding = FragmentCancellation2Binding.inflate(
            inflater,
            container,
            false
        )

        viewBinding.viewmodel = viewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer runs on every emitted state and again when a new view lifecycle starts, so
        // the text and the button listener are rebuilt from the latest state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->

            viewBinding.txvSuccesCancelationMessage.isVisible = viewState.dataBinding.status != CancellationStatus.LOADING

            viewBinding.txvSuccesCancelationMessage.text = when(viewState.dataBinding.status) {
                CancellationStatus.LOADING -> {
                    ""
                }
                CancellationStatus.SUCCESS -> {
                    getString(R.string.voucherCancelTransactionSuccess)
                }
                CancellationStatus.ERROR -> {
                    getString(R.string.voucherCancelTransactionError)
                }
            }

            // Every state that still carries the success effect reinstalls the returning listener,
            // replacing the plain finish listener set below.
            viewState.takeIf {
                it.effect is CancellationEffect.OnSuccessFinancialTransaction
            }?.let { onSuccessFinancialTransaction((it.effect as CancellationEffect.OnSuccessFinancialTransaction).transaction) }
        }

        //Iniciar la cancelación
        val transactionId = arguments?.getString(ARG_TRANSACTION_ID) ?: ""
        // Missing arguments fall back to empty ids and the UNKNOWN type, so the view model still
        // receives an event.
        val terminalId = arguments?.getString(ARG_TERMINAL_ID) ?: ""
        @Suppress("DEPRECATION")
        val cancellationType = arguments?.getSerializable(ARG_CANCELLATION_TYPE) as? CancellationType ?: CancellationType.UNKNOWN

        // This runs on each onViewCreated; the view model sends the cancellation only once.
        viewModel.onEvent(CancellationIntent.Cancellation(transactionId, terminalId, cancellationType))

        // Initial listener, used until a success effect arrives. The 1000 value passed to
        // DebouncedOnClickListener limits repeated taps.
        viewBinding.btnFinishCancelTransaction.setOnClickListener(
            object: DebouncedOnClickListener(1000){
                override fun onDebouncedClick(v: View) {
                    requireActivity().finish()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _viewBinding = null;
    }

    private fun onSuccessFinancialTransaction(transaction: TransactionResponse?) {

        Log.e("Entor", "onSuccessFinancialTransaction")
        viewBinding.btnFinishCancelTransaction.setOnClickListener(
            object : DebouncedOnClickListener(1000) {
                override fun onDebouncedClick(v: View) {
                    val bundle = Bundle()
                    // The caller reads the transaction under this key from the result intent's
                    // extras.
                    bundle.putSerializable("transactionResponse", transaction)

                    val intent = Intent()
                    intent.putExtras(bundle)

                    requireActivity().setResult(RESULT_CODE_SIMPLE_CANCELLATION_SUCCESS, intent)

                    requireActivity().finish()
                    return
                }
            }
        )
    }
}
