/*
 * Shows a dialog with a title, an accept button and a cancel button that the user cannot dismiss
 * any other way. newInstance stores the title and accept label in the arguments, and onViewCreated
 * binds them to the views. setListener supplies the two callbacks, which run just before the
 * dialog dismisses itself. The callbacks are held only in fields, not in the arguments.
 */
package com.fenlebex.core.dspos.utils

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenlebex.commons.utils.DebouncedOnClickListener
import com.fenlebex.core.dspos.databinding.AcceptCancelDialogBinding

class AcceptCancelDialog: DialogFragment() {

    private var _binding: AcceptCancelDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span _binding is null and
     * this throws.
     */
    private val binding get() = _binding!!

    /**
     * Internal, so module code can set the accept callback alone; onCancel is set only through
     * setListener.
     */
    internal var onAccept: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_ACCEPT = "ARG_ACCEPT"
        fun newInstance(title: String, acceptText: String): AcceptCancelDialog {
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_ACCEPT, acceptText)
            val fragment = AcceptCancelDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Back presses and outside touches do not close the dialog, so only the two buttons do.
        isCancelable = false
        _binding = AcceptCancelDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireArguments().getString(ARG_TITLE).orEmpty()
        val textBtnAccept = requireArguments().getString(ARG_ACCEPT).orEmpty()
        binding.tvTitle.text = title
        binding.btnAccept.text = textBtnAccept
        binding.btnAccept.setOnClickListener(object : DebouncedOnClickListener(1000L) {
            override fun onDebouncedClick(v: View) {
                // If no callback was set, this is skipped, but the dialog still dismisses.
                onAccept?.invoke()
                dismiss()
            }
        })

        binding.btnCancel.setOnClickListener(object : DebouncedOnClickListener(1000L) {
            override fun onDebouncedClick(v: View) {
                onCancel?.invoke()
                dismiss()
            }
        })
    }

    override fun onDestroyView() {
        // Cleared so the binding does not hold views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    fun setListener(acceptClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        this.onAccept = acceptClickListener
        this.onCancel = cancelClickListener
    }
}
