/*
 * Captures a handwritten signature for a transaction, saves it as a PNG and uploads it through the
 * view model, then passes the transaction to a callback set by the caller once the view model
 * reports success. newInstance stores the transaction and terminal id in the arguments, and
 * onCreate reads them back before any view exists. Touching the gesture view enables the continue
 * button. A click on that button snapshots the view into digitalSignature, writes it to app
 * storage and sends it as a multipart part. The success branch reads digitalSignature, so it
 * depends on that click having run first.
 */
package com.fenlebex.core.voucher.ui.signature

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.fenlebex.commons.utils.DebouncedOnClickListener
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.FragmentSignatureBinding
import com.fenlebex.repository.io.transaction.TransactionResponse
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class SignatureFragment : Hilt_SignatureFragment() {
    companion object {
        const val REQUEST_CODE_SIGNATURE = "requestCodeSignature"

        private val TAG = SignatureFragment::class.java.name
        const val ARG_TRANSACTION_RESPONSE = "transactionResponse"
        private const val ARG_TERMINAL_ID = "arg.terminalId"
        const val ARG_SIGNATURE = "arg.signature"

        /**
         * Values go into the arguments Bundle rather than constructor fields, so they survive when
         * the fragment is recreated.
         */
        fun newInstance(transactionResponse: TransactionResponse, terminalId:String) =
            SignatureFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TRANSACTION_RESPONSE, transactionResponse)
                    putString(ARG_TERMINAL_ID, terminalId)
                }
            }
    }

    private var _binding: FragmentSignatureBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the null assertion.
     */
    internal val binding get() = _binding!!

    private lateinit var transactionResponse: TransactionResponse
    private lateinit var terminalId: String
    /**
     * Assigned only by the continue click; sendSignatureImage and the success branch both read it
     * afterwards.
     */
    private lateinit var digitalSignature: Bitmap
    private val viewModel: SignatureViewModel by viewModels()
    /**
     * Defaults to a no-op, so a success that arrives before setListener is called reaches no one.
     */
    private var finishSignature:(transactionResponse:TransactionResponse?)-> Unit = {}

    fun setListener(block:(transactionResponse:TransactionResponse?)-> Unit){
        finishSignature = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, the non-null cast throws, so the fragment must be created
        // through newInstance.
        transactionResponse = arguments?.getSerializable(ARG_TRANSACTION_RESPONSE) as TransactionResponse
        terminalId = arguments?.getString(ARG_TERMINAL_ID, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSignatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRepeatSignature.setOnClickListener(object :
            DebouncedOnClickListener(1 * 1000L) {
            override fun onDebouncedClick(v: View) {
                // Stops any running clear animation before wiping the strokes, then keeps continue
                // disabled until new strokes exist.
                binding.signatureGesture.cancelClearAnimation()
                binding.signatureGesture.clear(true)
                binding.buttonContinueSignature.isEnabled = false
            }
        })

        // Runs on every touch event, so the button follows whether any stroke length exists;
        // returning true marks the event as handled.
        binding.signatureGesture.setOnTouchListener { _, _ ->
            binding.buttonContinueSignature.isEnabled = binding.signatureGesture.gesture.length != 0f
            true
        }

        binding.buttonContinueSignature.setOnClickListener(object :
            DebouncedOnClickListener(1 * 1000L) {
            override fun onDebouncedClick(v: View) {
                val gesture = binding.signatureGesture.gesture
                // Both a null gesture and a zero-length one show the same empty-signature message
                // and send nothing.
                if (gesture == null) {
                    Snackbar.make(
                        v, resources.getText(R.string.empty_signature), Snackbar.LENGTH_LONG
                    ).show()
                } else if (binding.signatureGesture.gesture.length == 0f) {
                    Snackbar.make(
                        v, resources.getText(R.string.empty_signature), Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    digitalSignature = setViewToBitmapImage(binding.signatureGesture)
                    // Uploads only when a transaction id exists. The button is made non-clickable
                    // to block repeated sends while the request is in flight.
                    transactionResponse.transaction?.transactionId?.let { _ ->
                        binding.buttonContinueSignature.isClickable = false
                        sendSignatureImage(transactionResponse.transaction?.transactionId ?: "")
                    }
                }
            }
        })

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            with(binding) {
                // Continue is disabled for as long as the view model reports loading, and takes
                // clicks again once it ends (a failed voucher fetch can then be retried).
                buttonContinueSignature.isEnabled = !viewState.dataBinding.isLoading
                buttonContinueSignature.isClickable = !viewState.dataBinding.isLoading
            }
            val effect = viewState.effect
            // Only SuccessSignature is handled; every other effect is ignored.
            when (effect) {
                is SignatureEffect.SuccessSignature -> {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    digitalSignature.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray = stream.toByteArray()
                    val bundle = Bundle().apply {
                        putByteArray(ARG_SIGNATURE, byteArray)
                        putSerializable("transactionResponse", effect.response)
                    }
                    parentFragmentManager.setFragmentResult(REQUEST_CODE_SIGNATURE, bundle)
                    // The callback gets the response carried by the effect, not the
                    // transactionResponse read from the arguments.
                    finishSignature(effect.response)
                }

                else -> Unit
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    internal fun setViewToBitmapImage(view: View): Bitmap {
        // Uses the view's current laid-out size, so it must run after layout; Bitmap.createBitmap
        // throws when either size is zero.
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }

    internal fun sendSignatureImage(transactionID: String) {
        // Writes the bitmap to disk and then reads the same file back as the request body.
        val externalUri: Uri = saveImageExternal(digitalSignature)
        val path = externalUri.path
        if (path.isNullOrEmpty()) {
            Log.d(TAG, "Signature file could not be written")
            binding.buttonContinueSignature.isClickable = true
            return
        }
        val file = File(path)
        val requestBody = file.asRequestBody("image/png".toMediaTypeOrNull())

        // The server receives the part under the form field "signature", with the file name
        // "signature.png".
        val part = MultipartBody.Part
            .createFormData("signature", file.name, requestBody)
        Log.d(TAG, " path ${externalUri.path} part $part")

        // The upload result comes back asynchronously through viewState rather than from this
        // call.
        viewModel.onEvent(
            SignatureIntent.SendSignature(
                transactionId = transactionID,
                digitalSignature = part
            )
        )
    }

    private fun saveImageExternal(image: Bitmap): Uri {
        // This value is returned unchanged when writing throws an IOException.
        var uri: Uri = Uri.parse("")
        try {
            // This is an app-specific external directory, so writing to it needs no storage
            // permission.
            val subfolder =
                requireActivity().getExternalFilesDir("Signatures")
            val stream: OutputStream

            // The file name is fixed, so each save overwrites the previous signature.
            val file = File(subfolder, "signature.png")
            stream = FileOutputStream(file)

            image.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
            uri = Uri.fromFile(file)
        } catch (e: IOException) {
            Log.d(TAG, "IOException while trying to write file for sharing: " + e.message)
        }
        return uri
    }
}
