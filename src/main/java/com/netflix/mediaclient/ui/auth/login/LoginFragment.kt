/*
 * Checks email and password locally and only then hands them to the activity-scoped
 * SdkAuthViewModel. The register and back buttons each tell the view model first and then dismiss
 * the dialog, so the view model decides what comes next. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.auth.login

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.LoginBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginLayoutBinding

/**
 * The sign-in form of the sign-in screens, on the login layout: email and password go
 * to [SdkAuthViewModel.login]; "register" opens the registration when the trial allows it; back
 * follows the [LoginBackPressFlow] it was opened with.
 */
class LoginFragment : NetflixDialogFragment() {
    private lateinit var viewModel: SdkAuthViewModel
    private var binding: LoginLayoutBinding? = null
    /**
     * Whether the password shows as clear text; it starts hidden whenever the fragment is created.
     */
    private var passwordVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, not the fragment, so this dialog shares its view model with the
        // other sign-in screens.
        viewModel = ViewModelProvider(requireActivity(), SdkAuthViewModelFactory(requireActivity()))[SdkAuthViewModel::class.java]
        val layout = LoginLayoutBinding.inflate(inflater, container)
        binding = layout
        val form = layout.loginForm
        // A fragment built without newInstance falls back to NONE; a stored name that matches no
        // LoginBackPressFlow constant makes valueOf throw.
        val backPressFlow = LoginBackPressFlow.valueOf(requireArguments().getString(ARG_BACK_PRESS_FLOW, LoginBackPressFlow.NONE.name))

        form.registerActionBtn.visibility = if (viewModel.getEnableRegistrationInLoginFlow()) View.VISIBLE else View.GONE
        form.registerActionBtn.setOnClickListener {
            viewModel.handleTrial()
            dismiss()
        }
        form.backButton.setOnClickListener {
            viewModel.handleLoginBack(backPressFlow)
            dismiss()
        }
        form.showPassword.setOnClickListener {
            passwordVisible = !passwordVisible
            // A null transformation method shows the typed characters; the label then switches to
            // offer the opposite action.
            form.loginPassword.transformationMethod = if (passwordVisible) null else PasswordTransformationMethod.getInstance()
            form.showPassword.setText(if (passwordVisible) R.string.login_password_hide_label else R.string.login_password_show_label)
        }
        form.loginActionBtn.setOnClickListener {
            // The email is trimmed before it is checked and sent; the password is taken as typed,
            // so its spaces count.
            val email = form.loginEmail.text?.toString().orEmpty().trim()
            val password = form.loginPassword.text?.toString().orEmpty()
            val emailValid = RegisterFragment.isValidEmail(email)
            val passwordValid = RegisterFragment.isValidPassword(password)
            // Each field's inline error is set again on every tap, so an error fixed since the
            // last tap disappears.
            form.emailInlineError.visibility = if (emailValid) View.GONE else View.VISIBLE
            form.passwordInlineError.visibility = if (passwordValid) View.GONE else View.VISIBLE
            if (emailValid && passwordValid) {
                // Nothing is sent unless both checks pass; the status line stays visible while the
                // view model signs in.
                layout.loginStatusGroup.visibility = View.VISIBLE
                layout.loginStatusMessage.setText(R.string.login_progress_signing_in)
                viewModel.login(LoginParams.Full(email, password))
            }
        }
        return layout.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "LoginFragment_TAG"
        private const val ARG_BACK_PRESS_FLOW = TAG + "ARG_BACK_PRESS_FLOW"

        fun newInstance(backPressFlow: LoginBackPressFlow): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putString(ARG_BACK_PRESS_FLOW, backPressFlow.name) }
        }
    }
}
