/*
 * Lists every country of the login configuration full screen and reports the tapped one to the
 * activity-scoped SdkAuthViewModel. The list is refilled whenever viewModel.countries emits, and
 * the row whose code matches the id given to newInstance is flagged as the current location.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

/**
 * The full-screen list of countries of the sign-in screens, from the login configuration: the
 * selected (or the device's) country first. Picking one tells the view model and closes the list.
 */
class CountrySelectorTakeoverDialogFragment : DialogFragment() {

    fun interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A title-less full-screen theme makes the dialog cover the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity(), SdkAuthViewModelFactory(requireActivity()))[SdkAuthViewModel::class.java]
        val binding = DialogCountrySelectorTakeoverBinding.set(inflater, container)
        binding.diff.setNavigationOnClickListener { dismiss() }
        // The choice is recorded in the shared view model before the list closes, so the sign-in
        // form reads it from there.
        val adapter = CountryAdapter({ phoneCode ->
            viewModel.handleCountryCodeSelected(phoneCode)
            dismiss()
        }, null)
        binding.getMetric.layoutManager = LinearLayoutManager(requireContext())
        binding.getMetric.adapter = adapter
        val selectedId = arguments?.getString(ARG_SELECTED_COUNTRY_ID)
        // Observing with the view lifecycle stops updates once the view is gone; countries without
        // a code are skipped, a missing dial code becomes an empty string and a missing name falls
        // back to the code, so a country with code "US" and no name is listed as "US".
        viewModel.countries.observe(viewLifecycleOwner) { result ->
            adapter.swapData(result.config?.countries?.mapNotNull { country ->
                country?.code?.let { id ->
                    PhoneCodeListWrapper(
                        PhoneCode(id, country.phoneCodePrefix ?: "", country.name?.value ?: id),
                        id.equals(selectedId, ignoreCase = true),
                    )
                }
            })
        }
        return binding.getRoot()
    }

    companion object {
        private const val ARG_SELECTED_COUNTRY_ID = "selectedCountryId"

        fun newInstance(selectedCountryId: String?): CountrySelectorTakeoverDialogFragment =
            CountrySelectorTakeoverDialogFragment().apply {
                // A null id is stored as is; then no code matches it and no row is flagged.
                arguments = Bundle().apply { putString(ARG_SELECTED_COUNTRY_ID, selectedCountryId) }
            }
    }
}
