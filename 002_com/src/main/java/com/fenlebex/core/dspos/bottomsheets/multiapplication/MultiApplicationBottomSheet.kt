/*
 * Lets the user pick one entry from a list of application names passed in through the arguments,
 * then reports the chosen name and its index to a callback set by the host. newInstance stores the
 * list in the arguments, and onViewCreated reads it back, hands it to ApplicationAdapter and wires
 * the continue button. The adapter keeps the selected index, which both the rows and the continue
 * button read. The host must call setContinueActionButton before the button can report, because
 * the callback is lateinit.
 */
package com.fenlebex.core.dspos.bottomsheets.multiapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlebex.commons.utils.DebouncedOnClickListener
import com.fenlebex.core.dspos.databinding.BottomSheetMultiApplicationBinding
import com.fenlebex.core.dspos.databinding.ItemApplicationBinding
import java.util.Locale

class MultiApplicationBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetMultiApplicationBinding? = null
    /**
     * Valid only while _binding is set, from onCreateView on; reading it while null throws.
     */
    private val binding get() = _binding!!

    private lateinit var appDataList: ArrayList<String>
    private var multiAdapter: ApplicationAdapter? = null
    private lateinit var continueActionButton: (String, Int) -> Unit

    fun setContinueActionButton(f: (String, Int) -> Unit) {
        continueActionButton = f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turn of the device), the sheet has no continue action, so it
        // closes instead of showing a choice that nothing takes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMultiApplicationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Make the BottomSheet non-cancelable
        setCancelable(false)

        // With dragging turned off and setCancelable(false), neither a swipe, a back press nor an
        // outside tap closes the sheet, so closing is left to code that calls dismiss.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false
        }

        // Expects arguments built by newInstance; without the list, the cast of null fails.
        appDataList = arguments?.getStringArrayList(ARG_APP_DATA_LIST) as ArrayList<String>

        multiAdapter = ApplicationAdapter(appDataList)

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = multiAdapter
        }


        // Passes 1 * 1000 = 1000 ms to DebouncedOnClickListener.
        val actionDebounceTime = 1
        // Report the selected application
        binding.btnContinue.setOnClickListener(object :
            DebouncedOnClickListener(actionDebounceTime * 1000L) {
            override fun onDebouncedClick(v: View) {
                // A value of -1 means no row has been chosen, so a press then reports nothing. The
                // sheet is not dismissed here either, so the callback's owner decides when it
                // closes.
                if (multiAdapter?.selectedPosition != -1) {
                    val selectedItem = appDataList[multiAdapter!!.selectedPosition]
                    continueActionButton(selectedItem, multiAdapter!!.selectedPosition)
                }
            }
        })
    }

    inner class ApplicationAdapter(private val candidateAppDataTlvList: List<String>) :
        RecyclerView.Adapter<ApplicationAdapter.ViewHolder>() {

        /**
         * Index of the chosen row, or -1 before any tap; read by every row's bind and by the
         * continue button.
         */
        var selectedPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemApplicationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return candidateAppDataTlvList.size
        }

        inner class ViewHolder(val binding: ItemApplicationBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                val isSelected = position == selectedPosition

                val originalString = candidateAppDataTlvList[position]
                val lowercaseString = originalString.lowercase(Locale.ROOT)

                // Title-cases each word, so "VISA CREDIT" becomes "visa credit" and then "Visa
                // Credit". A double space yields an empty word, which is kept, so the spacing
                // survives.
                val uppercaseFirstLetterString = lowercaseString.split(" ")
                    .joinToString(" ") { word ->
                        if (word.isNotEmpty()) {
                            word.substring(0, 1).uppercase(Locale.ROOT) + word.substring(1)
                        } else {
                            word
                        }
                    }

                binding.text.text = uppercaseFirstLetterString
                // The card outline and the radio button both follow isSelected.
                binding.cv.strokeColor = ContextCompat.getColor(
                    requireContext(),
                    if (isSelected) com.fenlebex.commons.R.color.fenlebex_purple_light
                    else com.fenlebex.commons.R.color.outline_view_card
                )
                binding.radioButton.isChecked = isSelected

                val actionDebounceTime = 1
                // Set click listener on the entire item view
                binding.cv.setOnClickListener(object :
                    DebouncedOnClickListener(actionDebounceTime * 1000L) {
                    override fun onDebouncedClick(v: View) {
                        // Tapping the row that is already chosen does nothing, and no tap clears a
                        // choice.
                        if (selectedPosition != position) {
                            selectedPosition = position
                            // Rebinding every row is what unmarks the previously chosen row, since
                            // only selectedPosition changed.
                            notifyDataSetChanged()  // Refresh the entire list to update the selection state
                            binding.run {
                                // Inside run, _binding still names the fragment's binding rather
                                // than this row's, so this enables the sheet's continue button.
                                _binding?.btnContinue?.isEnabled = true
                            }
                        }
                    }
                })
            }
        }
    }

    companion object {
        private const val ARG_APP_DATA_LIST = "AppDataTlvList"

        fun newInstance(
            candidateAppDataTlvList: ArrayList<String>,
        ): MultiApplicationBottomSheet {
            val fragment = MultiApplicationBottomSheet()
            val args = Bundle()
            // The list is copied, so later changes to the caller's list do not reach the stored
            // arguments.
            args.putStringArrayList(ARG_APP_DATA_LIST, ArrayList(candidateAppDataTlvList))
            fragment.arguments = args
            return fragment
        }
    }
}
