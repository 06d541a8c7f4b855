/*
 * Shows a dialog for a returning account. It fills the header, sub-header and primary button text
 * from the returning account data held by SdkAuthViewModel. The view model is taken from the
 * activity scope, so the dialog shares auth state with other screens of the same activity.
 * onCreateView must run before onViewCreated, because onViewCreated reads both binding and
 * viewModel. A QoE navigation level for the returning-account view is added when the view is
 * created and removed when it is destroyed.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.databinding.AccountFoundLayoutBinding
import com.netflix.nfgsdk.internal.qoe.api.QoeManager

class AccountFoundDialogFragment : NetflixDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated depend
     * on that window.
     */
    private var binding: AccountFoundLayoutBinding? = null

    private lateinit var viewModel: SdkAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog title bar; theme 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // If manager or navigation is null, no level is recorded. The cast assumes the host
        // activity is a NetflixActivity.
        QoeManager
            .manager
            ?.navigation
            ?.let {
                it.addNavigationLevel(
                    activity as NetflixActivity,
                    AppView.returningAccount,
                )
            }

        binding = AccountFoundLayoutBinding.inflate(inflater, container)
        // Clears the window background so that only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        val factory = SdkAuthViewModelFactory(requireActivity())
        // Scoped to the activity rather than the fragment, so this instance outlives the dialog.
        viewModel = ViewModelProvider(
            requireActivity(),
            factory,
        )
            .get(SdkAuthViewModel::class.java)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        QoeManager
            .manager
            ?.navigation
            ?.let {
                it.removeNavigationLevel(
                    activity as NetflixActivity,
                    AppView.returningAccount,
                )
            }
    }

    override fun onResume() {
        super.onResume()

        // Applied again on each resume, so the window keeps its transparent background after
        // onCreateView.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.primaryButton.setOnClickListener {
            onContinueClicked(it)
        }
        binding!!.signOut.setOnClickListener {
            onSignOutClicked(it)
        }

        // Each text is set only when its whole chain is non-null; otherwise the layout's default
        // text stays.
        viewModel
            .getReturningAccount()
            ?.let { returningAccount ->
                returningAccount
                    .container
                    ?.onNGPContainerComponent
                    ?.value
                    ?.let { title ->
                        binding!!.header.text = title
                    }

                // The body is parsed as HTML in compact mode before display.
                returningAccount
                    .signupProperties
                    ?.signupPropertyList
                    ?.onNGPSelectField?.value
                    ?.let { body ->
                        binding!!.subHeader.text =
                            Html
                                .fromHtml(
                                    body,
                                    Html.FROM_HTML_MODE_COMPACT,
                                )
                    }

                returningAccount
                    .nextSignupModes
                    ?.onNGPTextListInputField
                    ?.value
                    ?.let { btnLabel ->
                        binding!!.primaryButton.text = btnLabel
                    }
            }
    }

    private fun onContinueClicked(view: View) {
        // Starts and at once ends a session to log a single Navigate event from the continue
        // button in the returning-account view.
        Logger.endSession(
            Logger.startSession(
                Navigate(
                    AppView.continueButton,
                    AppView.returningAccount,
                    null,
                    null,
                )
            )
        )

        // Without a flow key the confirm step is skipped, but the dialog is still dismissed.
        viewModel
            .flowKey
            ?.let { flowKey ->
                viewModel.handleConfirmAccountFound(flowKey)
            }

        dismiss()
    }

    private fun onSignOutClicked(view: View) {
        viewModel.handleSignOut()
    }

    companion object {
        val TAG = "AccountFoundDialogFragment_TAG"
    }
}
