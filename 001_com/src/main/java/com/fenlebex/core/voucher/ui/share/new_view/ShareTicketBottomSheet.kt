/*
 * Shows a bottom sheet where the user shares a ticket with a saved phone or email contact, or with
 * a newly typed one. Both contact lists arrive as JSON strings in the arguments, which configView
 * decodes and passes to two adapters. Clicks and text changes from the data-bound layout come in
 * through the ShareTicketEvents methods and become ShareTicketIntent values for the view model.
 * Effects from the view model's viewState go to the ShareTicketListener set by the host, and
 * successShareTicket switches the sheet to a success state that closes itself.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.ShareTicketBottomsheetBinding
import com.fenlebex.core.voucher.utils.hideKeyboard
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShareTicketBottomSheet: BottomSheetDialogFragment(), ShareTicketEvents {

    /**
     * Assigned in onCreateView, so it can only be used from that point on.
     */
    private lateinit var binding: ShareTicketBottomsheetBinding
    /**
     * Holds a JSON array of CustomerContact read from the arguments in onCreate and decoded in
     * configView; cellphoneListString works the same way.
     */
    private var emailListString: String = ""
    private var cellphoneListString: String = ""
    private lateinit var viewModel: ShareTicketViewModel
    /**
     * Both effect handlers use safe calls, so effects are dropped until setShareTicketListener has
     * been called.
     */
    private var listener: ShareTicketListener? = null
    /**
     * Created in onViewCreated. Each adapter's click lambda refers to the other adapter, which
     * works because both are assigned before any click can happen.
     */
    private lateinit var phonesAdapter: ShareContactAdapter
    private lateinit var emailsAdapter: ShareContactAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            emailListString = it.getString(ARG_EMAIL_LIST, "")
            cellphoneListString = it.getString(ARG_TELEPHONE_LIST, "")
        }

        // Scoped to the fragment rather than the view, so the view model outlives a recreated
        // view.
        viewModel = ViewModelProvider(this)[ShareTicketViewModel::class.java]

    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShareTicketBottomsheetBinding.inflate(layoutInflater, container,false)
        // The lifecycle owner lets LiveData bindings in the layout update. viewEvents sends the
        // layout's handlers to the ShareTicketEvents overrides below.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewEvents = this
        binding.viewModels = this.viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap in one list clears the selection in the other, so at most one registered contact
        // is highlighted across both lists.
        phonesAdapter = ShareContactAdapter(R.drawable.ic_phone_contact_share){ contact : CustomerContact ->
            hideKeyboard()
            viewModel.onIntent(ShareTicketIntent.SelectRegisteredContact(contact))
            emailsAdapter.setSelected(null)
        }
        emailsAdapter = ShareContactAdapter(R.drawable.ic_email_contact_share){ contact : CustomerContact ->
            hideKeyboard()
            viewModel.onIntent(ShareTicketIntent.SelectRegisteredContact(contact))
            phonesAdapter.setSelected(null)
        }
        binding.rvCellphones.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCellphones.adapter = phonesAdapter
        binding.rvEmails.layoutManager = LinearLayoutManager(requireContext())
        binding.rvEmails.adapter = emailsAdapter

        // Must run after both adapters exist, because it submits lists to them.
        configView()
        Log.i("ShareTicketBottomSheet", "share")
        // Clearing focus matters because onContactTextChanged forwards text only while this field
        // has focus.
        binding.edtNewContact.clearFocus()

        // DoNothingEffect means there is no one-off action to run. The observer stops with the
        // view's lifecycle.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            when(it.effect){
                ShareTicketEffect.NotSelectOptionEffect -> {
                    Toast.makeText(requireContext(), "Agrega contacto", Toast.LENGTH_SHORT).show()
                }
                is ShareTicketEffect.ShareByNewContact -> listener?.registerNewContact(it.effect.newContact, it.effect.contactType)
                is ShareTicketEffect.ShareByRegisteredContact -> listener?.shareTicket(it.effect.idContact)
                else -> {}
            }

        })
    }

    /**
     * Clears both list selections before focusing the field, so a typed contact replaces any
     * registered choice and its text reaches the view model.
     */
    override fun registerContact(v: View) {
        phonesAdapter.setSelected(null)
        emailsAdapter.setSelected(null)
        viewModel.onIntent(ShareTicketIntent.OnClickNewContact)
        binding.edtNewContact.requestFocus()
    }

    override fun selectedEmail(v: View) {
        hideKeyboard()
        viewModel.onIntent(ShareTicketIntent.OnClickEmail)
    }

    override fun selectedCellphone(v: View) {
        hideKeyboard()
        viewModel.onIntent(ShareTicketIntent.OnClickPhone)
    }

    override fun shareTicket(v: View) {
        Log.e("REGISTER_TAG", "*****     shareTicket     *****")
        hideKeyboard()
        viewModel.onIntent(ShareTicketIntent.OnClickShareTicket)
    }

    override fun continueCloseBottomsheet(v: View) {
        dismiss()
    }

    override fun onContactTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

        // Text changes made while the field is not focused, such as by binding, are not sent to
        // the view model.
        if(binding.edtNewContact.hasFocus()){
            viewModel.onIntent(ShareTicketIntent.OnContactTextChanged(s.toString()))
        }
    }


    private fun configView(){
        // Both lists decode with the same ArrayList<CustomerContact> type token. A separate Gson
        // instance is built for each.
        val emailType = object : TypeToken<ArrayList<CustomerContact>>() {}.type
        val emailList  = Gson().fromJson<ArrayList<CustomerContact>>(emailListString, emailType)

        val cellphoneType = object : TypeToken<ArrayList<CustomerContact>>() {}.type
        val cellphoneList  = Gson().fromJson<ArrayList<CustomerContact>>(cellphoneListString, cellphoneType)


        emailsAdapter.submitList(emailList)
        phonesAdapter.submitList(cellphoneList)

        // A list with no contacts hides its RecyclerView entirely.
        binding.rvEmails.visibility = if(emailList.isEmpty()) GONE else VISIBLE
        binding.rvCellphones.visibility = if(cellphoneList.isEmpty()) GONE else VISIBLE
        emailsAdapter.setSelected(null)
        phonesAdapter.setSelected(null)
        // Runs after both lists are loaded and their selections cleared, so the view model starts
        // from an unselected state.
        viewModel.onIntent(ShareTicketIntent.InitView(null, null))
    }

    /**
     * Hides every form view, then shows the success title and plays the Lottie animation once.
     */
    fun successShareTicket(){
        binding.txvShareTicketTitleVoucher.visibility = GONE
        binding.rvCellphones.visibility = GONE
        binding.rvEmails.visibility = GONE
        binding.clNewContactVoucher.visibility = GONE
        binding.btnShareTicketSend.visibility = GONE
        binding.txvShareTicketSuccessTitleVoucher.visibility = View.VISIBLE
        binding.lottieResultVoucher.visibility = View.VISIBLE
        binding.lottieResultVoucher.playAnimation()
        binding.lottieResultVoucher.loop(false)
        // Close the sheet on the main thread a few seconds after showing the success state
        CoroutineScope(Dispatchers.IO).launch {
            // Waits 5000 ms off the main thread. dismiss is then posted to Dispatchers.Main
            // because fragment transactions must run there.
            delay(5000)
            CoroutineScope(Dispatchers.Main).launch {
                dismiss()
            }
        }

    }

    fun errorShareTicket(){

    }

    fun setShareTicketListener(listener: ShareTicketListener){
        this.listener = listener
    }

    companion object {
        val  TAG = ShareTicketBottomSheet::class.java.name

        private const val ARG_EMAIL_LIST = "ARG_EMAIL_LIST"
        private const val ARG_TELEPHONE_LIST = "ARG_TELEPHONE_LIST"

        /**
         * Stores both JSON strings in the arguments, which the framework restores when it
         * recreates the fragment, unlike constructor parameters.
         */
        @JvmStatic
        fun newInstance(emailList: String, cellphoneList: String) =
            ShareTicketBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL_LIST, emailList)
                    putString(ARG_TELEPHONE_LIST, cellphoneList)
                }
            }
    }

    /**
     * Implemented by the host. shareTicket receives the id of the chosen registered contact, and
     * registerNewContact receives the typed text with its ContactType.
     */
    interface ShareTicketListener{
        fun  shareTicket(id : Long)
        fun registerNewContact(contact: String, contactType: ContactType)
    }
}
