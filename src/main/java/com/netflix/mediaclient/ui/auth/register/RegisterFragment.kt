/*
 * Shows a dialog that collects an email, a password and consent checkboxes for a signup step, then
 * submits them through the activity-scoped SdkAuthViewModel. The view model's registrationConfig
 * feeds setupViews, which binds labels, hints, button text and checkboxes from the NGP
 * registration mutation data and wires the listeners. Each text change or checkbox toggle calls
 * updateSubmitState, which enables submit only when both fields are non-blank and every required
 * consent is ticked. submit validates locally, switches the dialog to its loading overlay and
 * calls register; ShowError events collected from navigateTo are then shown inline under the
 * matching field. The X button always calls handleRegisterBack with the flow read from the
 * arguments, and a back press does the same except while loading.
 */
package com.netflix.mediaclient.ui.auth.register

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus as KnownStatus
import com.netflix.mediaclient.extensions.hideKeyboard
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.RegisterBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StringHelper as TextConstants
import com.netflix.mediaclient.util.UiUtils as TouchTargetUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ConsentViewBinding as AgreementCheckboxBinding
import com.netflix.nfgsdk.databinding.LoginFormBinding
import com.netflix.nfgsdk.databinding.RegisterLayoutBinding as FragmentRegisterBinding
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.ConsentAcceptance as AgreementInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.qoe.api.QoeManager as QoeApi
import kotlinx.coroutines.launch

/**
 * Create instances through newInstance, because onCreateView reads the arguments with a non-null
 * assertion and throws if none were set.
 */
class RegisterFragment : NetflixDialogFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with anything
     * else in that activity that asks for SdkAuthViewModel; assigned in onCreateView before any
     * observer uses it.
     */
    private lateinit var viewModel : SdkAuthViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; updateSubmitState, showEmailError and
     * setupViews dereference it with !!, so they must only run while the view exists.
     */
    private var binding: FragmentRegisterBinding? = null
    private var dialogLayout: View? = null
    private var emailField: EditText? = null
    private var emailUnderline: View? = null
    private var passwordField: EditText? = null
    private var passwordUnderline: View? = null
    private var loadingContainer: View? = null
    private var loadingView: ProgressBar? = null

    /**
     * Written by onCountrySelected and stays null whenever the selected code has no match in the
     * loaded country list.
     */
    private var countryCodeText: String? = null

    /**
     * Set only by setLoading; while true the back-press callback swallows the press so the dialog
     * stays open during a pending register call.
     */
    private var isLoading = false
    /**
     * Flipped by onPause and onResume; within this class it is only read for the log line in
     * onPause.
     */
    private var isPaused = false
    /**
     * Captures the email text at each submit call, before validation, so it holds the last attempt
     * even when that attempt was invalid.
     */
    private var submittedEmail: String? = null

    // NGP signup fields, bound straight off the live mutation items.
    private var registrationConfig: NgpRegistrationConfigurationMutation.Data? = null
    /**
     * Mirrors the id of the last non-null PhoneCode delivered by currentCountryCode.
     */
    private var countryId: String? = null

    /**
     * The subset of consents flagged required; recomputed only when setupViews receives a
     * non-empty consent list, so an empty list leaves the previous value in place.
     */
    private var requiredCheckboxes: List<ModeFields.RegistrationSupportedWindowStyle> = emptyList()
    /**
     * Keyed by consentKey and holding every rendered checkbox, not just required ones; submit
     * turns all entries into AgreementInput values, so optional consents are sent with their
     * current state too.
     */
    private val checkboxStates: MutableMap<String, Boolean> = mutableMapOf()

    // Where Register's back press/X returns
    private var backPressFlow = REGISTER_BACK_PRESS_FLOW_DEFAULT

    private var passwordHint: TextView? = null
    private var emailError: TextView? = null
    private var passwordError: TextView? = null
    private var showHideButton: NetflixTextButton? = null
    private var countryFlagPicker: CountryFlagPicker? = null
    private var recaptchaManager: RecaptchaManager? = null

    /**
     * Set in setupViews from whether the config carries a value for the matching hint; they drive
     * the visibility of the two hint texts.
     */
    private var hasEmailHint: Boolean = false
    private var hasPasswordHint: Boolean = false
    private var passwordVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero theme argument keeps the default dialog theme while STYLE_NO_TITLE removes the
        // title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // RegisterBackPressFlow.valueOf throws IllegalArgumentException if the stored name is not
        // a constant; newInstance always stores a valid name, and a missing key falls back to
        // BACK_TO_LOGIN.
        backPressFlow = readBackPressFlow(arguments!!)

        // Registers the registration screen with the QoE navigation tracker; onDestroyView removes
        // the level again, and submit removes it as well.
        QoeApi.manager?.navigation?.let {
            it.addNavigationLevel(requireActivity() as NetflixActivity, AppView.registration)
        }
        endNavigateSession()

        binding = FragmentRegisterBinding.getMetric(inflater, container)

        // Clears the window background so only the layout's own drawing shows; onResume repeats
        // this because the window can be reattached.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        viewModel = ViewModelProvider(requireActivity(), SdkAuthViewModelFactory(
            requireActivity() )
        ).get(SdkAuthViewModel::class.java)

        // repeatOnLifecycle restarts the collection each time the fragment reaches STARTED and
        // cancels it below that state, so errors emitted while stopped are not shown by this
        // collector.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateTo.collect {
                    // Only ShowError is handled here; every other navigation event is ignored by
                    // this screen.
                    when (it) {
                        is SdkAuthViewModel.Event.ShowError -> handleInlineErrors(it)
                        else -> Unit
                    }
                }
            }
        }

        // Observed with the fragment as owner rather than viewLifecycleOwner, so updates keep
        // arriving while the fragment exists even if its view is gone.
        viewModel.currentCountryCode.observe(this) { code ->
            onCountrySelected(code)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        QoeApi.manager?.navigation?.let {
            it.removeNavigationLevel(requireActivity() as NetflixActivity, AppView.registration)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        Log.i(TAG,"Login is paused$isPaused")
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        emailField?.requestFocus()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Recomputes the submit button state on return, since field text or checkbox state may
        // have changed while paused.
        updateSubmitState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses viewLifecycleOwner so the observer goes away with the view; each emission with a
        // non-null config rebinds the whole form through setupViews.
        viewModel.registrationConfig.observe(viewLifecycleOwner) { regConfig ->
            regConfig.config?.let { setupViews(it) }
        }


        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.i(DiscoveryClImpl.getLogTag()," BackPressedCallback ")
                // While a registration request is loading, the press is consumed and dropped, so
                // the user cannot leave mid-request.
                if(isLoading) {
                    // discard back press
                } else {
                    viewModel.handleRegisterBack(backPressFlow)
                    dismiss()
                }
            }
        })

        // Same width arguments as setLoading(false) uses, so the dialog returns to this size after
        // a load ends.
        setWidthPercent(this,90, 740)
    }

    /**
     * Replaces the field's announced text and hint so screen readers read the error message with
     * the field's label instead of the typed value.
     */
    class LoginErrorAccessibilityDelegate(private val errorText: String,
                                          private val hintText: String) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.text = errorText
            info.hintText = hintText
        }
    }

    /**
     * Hides the progress text and leaves the loading state, bringing the form back for another
     * attempt.
     */
    fun reset() {
        passwordHint?.visibility = View.GONE
        setLoading(false)
    }

    private fun handleInlineErrors(e: SdkAuthViewModel.Event.ShowError) {
        // A null status falls back to OK, which matches no branch below, so no inline error is
        // shown but the error event is still logged.
        val status = e.status ?: KnownStatus.OK
        when (status) {
            KnownStatus.INCORRECT_USER_LOGIN_ID -> showStatusError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
            KnownStatus.INCORRECT_PASSWORD -> showStatusError(StatusCode.ERROR_INCORRECT_PASSWORD)
            KnownStatus.INCORRECT_PHONE_NUMBER -> showStatusError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
        }

        // Logs each ShowError as an identity ErrorOccurred event, using the status code's numeric
        // value and name as the error details.
        Logger.logEvent(ErrorOccurred(
            null,
            null,
            ErrorType.identity,
            ErrorDetails(
                status.statusCode.value.toString(),
                status.statusCode.name,
                null,
                null,
                null
            ),
            NetflixPlatformProvider.getGamePlaySessionId(),
            null
        ))
    }

    private fun showStatusError(status: StatusCode) {
        when (status) {
            // All three unrecognized-account codes show the same email-not-found message and move
            // focus to the email field.
            StatusCode.ERROR_UNRECOGNIZED_EMAIL, StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION, StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                showEmailError(getString(R.string.error_account_not_found_email_inline))
                emailField?.requestFocus()
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
                showEmailError(getString(R.string.error_account_not_found_phone_inline))
                emailField?.requestFocus()
            }
            // A wrong password and a password that is not set share one inline message under the
            // password field.
            StatusCode.ERROR_INCORRECT_PASSWORD, StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                showPasswordError(getString(R.string.error_incorrect_password_inline))
                passwordField?.requestFocus()
            }
            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                showEmailError(getString(R.string.error_account_not_found_phone_inline))
                emailField?.requestFocus()
            }
            else -> Log.i(TAG, "Unhanlded Status code: ${status.name}")
        }
    }

    private fun onCheckboxChanged(button: CompoundButton, checked: Boolean) {
        // The checkbox tag was set to its consentKey in setupViews, so the cast holds for the
        // checkboxes created there.
        checkboxStates[button.tag as String] = checked
        updateSubmitState()
    }

    fun updateSubmitState() {
        val isValid = emailField?.text?.isNotBlank() == true && passwordField?.text?.isNotBlank() == true
            && requiredCheckboxes.all { checkboxStates[it.checkboxFields.consentKey] == true }

        binding!!.views.submitButton.isEnabled = isValid
    }

    private fun openHelp() {
        val helpIntent = Intent(Intent.ACTION_VIEW, helpUri)
        // resolveActivity returning null means no installed app can open the link, and then
        // nothing is started.
        if (activity != null && helpIntent.resolveActivity(activity!!.getPackageManager()) != null) {
            startActivity(helpIntent)
        }
    }

    private fun openUrl(url: String, view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (activity != null && intent.resolveActivity(activity!!.getPackageManager()) != null) {
            startActivity(intent)
        }
    }

    private fun showCountrySelector() {
        // Reading activity into a local avoids repeated property reads; the tag lookup prevents
        // stacking a second country selector if one is already showing.
        val activity = activity
        if (activity != null &&
            activity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment") == null) {
            // Prefers the currently selected country id and falls back to the region of the app
            // locale.
            val selectedCountryId = viewModel.currentCountryCode?.value?.id
                ?: viewModel.getCurrentAppLocale(activity)?.region
            CountrySelectorTakeoverDialogFragment.newInstance(selectedCountryId)
                .show(activity.supportFragmentManager, "CountrySelectorTakeoverDialogFragment")
        }
    }

    private fun onBackClicked() {
        // Starts a Navigate session from the back button before handing the flow to the view model
        // and closing the dialog.
        Logger.startSession(Navigate(AppView.backButton, AppView.registration, null, null))
        viewModel.handleRegisterBack(backPressFlow)
        dismiss()
    }

    private fun showPasswordError(message: String) {
        val passwordLabel = getString(R.string.login_password_label)
        passwordError?.let {
            it.text = message
            it.visibility = View.VISIBLE
        }
        // Swaps the underline to the error background; the password text watcher restores
        // login_input_background once the text becomes valid.
        passwordUnderline?.setBackgroundResource(R.drawable.login_input_error_background)
        passwordField?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(message, passwordLabel))
    }

    private fun showEmailError(message: String) {
        // Reuses the layout's current hint as the accessibility hint, or an empty string when
        // there is none.
        val hint = binding!!.views.emailInputLayout.getHint()?.toString() ?: ""
        emailError?.let {
            it.text = message
            it.visibility = View.VISIBLE
        }
        emailUnderline?.setBackgroundResource(R.drawable.login_input_error_background)
        emailField?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(message, hint))
    }

    private fun togglePasswordVisibility() {
        if (!passwordVisible) {
            // Changing the transformation method moves the cursor, so the selection is put back at
            // the end; for "secret" the cursor returns to 6.
            passwordField?.transformationMethod  = null
            passwordField?.text?.length?.let { passwordField?.setSelection(it) }
            showHideButton?.text = getString(R.string.login_password_hide_label)
            passwordVisible = true
        } else {
            passwordField?.transformationMethod = PasswordTransformationMethod()
            passwordField?.text?.length?.let { passwordField?.setSelection(it) }
            showHideButton?.text = getString(R.string.login_password_show_label)
            passwordVisible = false
        }
    }

    private fun isSubmitAction(actionId: Int) : Boolean {
        // Treats the done action, IME_NULL (such as a hardware enter key) and the ime_action_login
        // value as a request to submit.
        return (actionId == R.integer.ime_action_login || actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_DONE)
    }

    fun submit() {
        emailField?.error = null
        passwordField?.error = null
        // text.toString() on a null field gives the string "null", which the validators reject.
        val t = emailField?.text.toString().also { submittedEmail = it }
        val t2 = passwordField?.text.toString()

        var focusView : View? = null
        var hasException = false

        // The password is checked before the email, so when both fail focusView ends up on the
        // email field, the topmost one.
        if (!isValidPassword(t2)) {
            val passwordErrTxt = resources.getString(R.string.label_password_inline_error_2)
            showPasswordError(passwordErrTxt)
            hasException = true
            focusView = passwordField
        }

        if (!isValidEmail(t)) {
            val emailErrTxt = getString(R.string.invalid_email_2)
            showEmailError(emailErrTxt)
            hasException = true
            focusView = emailField
        }

        // If NOT valid, stay on Register and show an error
        if (hasException) {
            Log.e(TAG,"There was an error - skipping registration and showing error msg")
            focusView?.requestFocus()
        }
        else {
            // The progress text is the view bound as passwordHint, shown inside the loading
            // overlay that setLoading reveals next.
            passwordHint?.text = resources.getString(R.string.login_progress_signing_in)
            passwordHint?.visibility = View.VISIBLE

            passwordField?.hideKeyboard()
            setLoading(true)

            // Submit the NGP signup fields directly on SdkAuthViewModel.
            val config = registrationConfig ?: return
            // The signup flow state's typename is passed to register as the identifier for this
            // step.
            val signupId = config.ngpRegistrationConfiguration?.signupFlowState?.typename ?: return
            // Starts and immediately ends a Navigate session to record the next-button tap as a
            // single event.
            Logger.endSession(Logger.startSession(Navigate(AppView.nextButton, AppView.registration, null, null)))
            // Email, password and every consent entry are sent as present Optionals; each map
            // entry becomes one AgreementInput of key and checked state.
            val fields = NGPSignupRegistrationInputFields(
                Optional.present(t),
                Optional.present(t2),
                Optional.present(
                    checkboxStates.map { (key, value) ->
                        AgreementInput(key, value)
                    }
                )
            )

            viewModel.register(
                signupId,
                fields
            )

            // The registration level is removed once the request is sent; onDestroyView removes it
            // again when the view goes away.
            QoeApi.manager?.navigation?.let {
                it.removeNavigationLevel(requireActivity() as NetflixActivity, AppView.registration)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading

        if (loading) {
            // While loading, the window shrinks to the size of the loading overlay instead of the
            // form width.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            setWidthPercent(this, 90, 740)
        }

        loadingContainer?.visibility = if (loading) View.VISIBLE else View.GONE
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
        // The form and the loading overlay are shown alternately, never both at once.
        dialogLayout?.visibility = if (loading) View.GONE else View.VISIBLE
    }

    // Binds email/password/checkboxes/buttons from the NGP registration config
    private fun setupViews(regConfig: NgpRegistrationConfigurationMutation.Data) {
        // Kept for submit, which reads the signup flow state from it.
        registrationConfig = regConfig
        val flowFields = regConfig.ngpRegistrationConfiguration
            ?.signupFlowState
            ?.mode
            ?.modeFields
            ?.onNGPSignupRegistrationMode

        binding!!.run {
            emailField = views.emailInput
            passwordField = views.passwordInput
            emailUnderline = views.emailUnderline
            passwordUnderline = views.passwordUnderline
            // Enlarges the tap area of each input to at least the accessibility minimum button
            // size.
            val minVisual = resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
            TouchTargetUtils.expandTouchArea(views.emailInputLayout, views.emailInput, minVisual)
            TouchTargetUtils.expandTouchArea(views.passwordInputLayout, views.passwordInput, minVisual)
            dialogLayout = views.diff().also {
                // Sets a minimum width from welcome_login_dialog_width so the form does not
                // collapse under WRAP_CONTENT sizing.
                it.minWidth = it.resources.getDimensionPixelOffset(R.dimen.welcome_login_dialog_width)
            }
            loadingContainer = loadingOverlay
            loadingView = root.findViewById<ProgressBar>(R.id.loading_view)

            passwordHint = progressText
            showHideButton = views.showHideButton
            passwordError = views.passwordError
            emailError = views.emailError

            countryFlagPicker = views.countryFlagPicker.also {
                // The picker may be absent, so the click handler is attached only when it exists.
                it?.setOnClickListener { showCountrySelector() }
            }

            // Focus is requested first so the underline selected state below matches the real
            // focus at setup time.
            emailField?.requestFocus()
            // initial focus color selected state
            emailUnderline?.isSelected = emailField?.hasFocus() == true
            emailField?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                emailUnderline?.isSelected = hasFocus
            }
            // Hints on both input layouts come from the config labels; a missing label keeps the
            // layout's own hint.
            flowFields?.signupErrors?.onNGPVideo?.label?.text?.let {
                views.emailInputLayout.hint = it
            }
            flowFields?.countryList?.onNGPTextListInputField?.label?.text?.let {
                views.passwordInputLayout.hint = it
            }
            passwordUnderline?.isSelected = passwordField?.hasFocus() == true
            // The listener reads the field's current focus instead of the callback flag, which
            // gives the same result for this view.
            passwordField?.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                passwordUnderline?.isSelected = passwordField?.hasFocus() == true
            }

            emailField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                }
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    // Only clears the error once the text becomes a valid email; an invalid edit
                    // leaves any shown error in place until submit.
                    if (isValidEmail(emailField?.text.toString())) {
                        emailError?.visibility = View.GONE
                        emailUnderline?.setBackgroundResource(R.drawable.login_input_background)
                    }
                    updateSubmitState()
                }
                override fun afterTextChanged(editable: Editable) {
                }
            })

            passwordField?.setOnEditorActionListener { _, actionId, keyEvent ->
                Log.d(TAG,"Editor action: $actionId, keyEvent: $keyEvent")
                // Returning true consumes the action so the keyboard does not apply its default
                // behaviour after submit.
                if (isSubmitAction(actionId)) {
                    submit()
                    true
                }
                else {
                    false
                }
            }

            // Password validation
            passwordField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    // Example: typing the sixth character of a password makes it valid and clears
                    // its error; deleting back to five keeps the error hidden until the next
                    // submit.
                    if (isValidPassword(passwordField?.text?.toString())) {
                        passwordError?.visibility = View.GONE
                        passwordUnderline?.setBackgroundResource(R.drawable.login_input_background)
                    }

                    val passwordText = passwordField?.text?.toString()
                    // The show/hide button is visible only while the password has non-blank text.
                    if (passwordText.isNullOrBlank()) {
                        showHideButton?.visibility = View.GONE
                    } else {
                        showHideButton?.visibility = View.VISIBLE
                    }
                    updateSubmitState()
                }
                override fun afterTextChanged(editable: Editable) {}
            })

            // Show/Hide password button
            showHideButton?.setOnClickListener { togglePasswordVisibility() }

            // Submit Button
            views.submitButton.setOnClickListener { this@RegisterFragment.submit() }

            // Help Button
            views.helpButton.setOnClickListener { openHelp() }

            // Back / X Button
            views.backButton.setOnClickListener { onBackClicked() }

            // Created only when the fragment is attached to an activity; otherwise it stays null.
            recaptchaManager = activity?.let { RecaptchaManager(it) }

            // Each hint flag is true when the config carries a value for that hint, and that value
            // also becomes the hint text.
            hasEmailHint = flowFields?.nextSignupModes?.onNGPVideo?.value != null
            hasPasswordHint = flowFields?.inputFields?.onNGPSelectField?.value != null

            views.emailHint.visibility = if (hasEmailHint) View.VISIBLE else View.GONE
            flowFields?.nextSignupModes?.onNGPVideo?.value?.let { views.emailHint.text = it }
            views.passwordHint.visibility = if (hasPasswordHint) View.VISIBLE else View.GONE
            flowFields?.inputFields?.onNGPSelectField?.value?.let { views.passwordHint.text = it }

            // The submit label is taken from the config when present, otherwise the layout's
            // default text stays.
            flowFields?.supportedLazyLoadComponents?.onNGPMembershipAddress?.formattedName?.value?.let { views.submitButton.text = it }

            // Bind requiredAgreements
            val requiredAgreements = flowFields?.components
            // Multiple required-agreement texts are joined with the line separator into one text
            // view, one per line.
            views.requiredAgreementsText.visibility = if (!requiredAgreements.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (requiredAgreements != null) {
                val requiredAgreementText=
                    requiredAgreements.map { it.onNGPAttributedTextField.value }.joinToString(TextConstants.LINE_SEPARATOR)
                views.requiredAgreementsText.text = requiredAgreementText
            }

            // bind terms link
            val termsOfUse = flowFields?.title
            // The link is shown only when the config supplies a terms URL, and tapping it opens
            // that URL in a viewing app.
            if (termsOfUse != null) {
                views.termsOfUseLink.visibility = View.VISIBLE
                views.termsOfUseLink.setOnClickListener { openUrl(termsOfUse, it) }
            } else {
                views.termsOfUseLink.visibility = View.GONE
            }
            // Render the agreement checkboxes
            val legalList = flowFields?.supportedWindowStyles
            // An empty or missing consent list hides the container and leaves checkboxes and
            // required state untouched.
            if (!legalList.isNullOrEmpty()) {
                views.agreementsContainer.visibility = View.VISIBLE

                // Checkboxes that must be ticked before submit is enabled
                requiredCheckboxes = legalList.filter { it.checkboxFields.required }

                // Build all agreement checkboxes
                views.agreementsContainer.removeAllViews()
                // Clearing views and states before rebuilding lets setupViews run on every config
                // emission without duplicate checkboxes or stale keys.
                checkboxStates.clear()
                for (agreement in legalList) {
                    // Each consent row is inflated without a parent and added to the container at
                    // the end of the loop.
                    val binding = AgreementCheckboxBinding.inflate(layoutInflater)

                    binding.consentCheckbox.run {
                        // isChecked is set before the listener is attached, so the pre-checked
                        // state does not fire onCheckboxChanged; the map entry below records it
                        // instead.
                        isChecked = agreement.checkboxFields.isPreChecked
                        tag = agreement.checkboxFields.consentKey
                        setOnCheckedChangeListener { button, checked ->
                            onCheckboxChanged(button, checked)
                        }
                    }

                    checkboxStates[agreement.checkboxFields.consentKey] =
                        agreement.checkboxFields.isPreChecked

                    binding.consentText.run {
                        text =
                            agreement.checkboxFields.label?.labelText?.value
                    }
                    views.agreementsContainer.addView(binding.root)
                }

                // Runs once after all rows exist so pre-checked required consents are counted
                // immediately.
                updateSubmitState()
            } else {
                views.agreementsContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the selected dial code and flag.
     */
    private fun onCountrySelected(phoneCode: PhoneCode?) {
        // A null code changes nothing, so the previous country, flag and text stay in place.
        phoneCode?.let { code ->
            countryId = code.id
            // firstOrNull{} gives null when no country id matches the selected code,
            // compared case-insensitively. A null country list leaves country, and so
            // countryCodeText, null.
            val country = viewModel.countries.value?.config?.countries?.firstOrNull {
                code.id.equals(it?.code, ignoreCase = true)
            }
            // Example: a country with code "US", no phone prefix and no name builds
            // PhoneCode("US", "", "") and stores its formattedCountryCode.
            countryCodeText = country?.code?.let {
                PhoneCode(it,
                    country.phoneCodePrefix ?: "", country.name?.value ?: "").formattedCountryCode
            }
            // The flag follows the selected code even when no matching country was found.
            countryFlagPicker?.updateFlag(code.id)
        }
    }

    companion object {
        const val TAG = "RegisterFragment_TAG"

        /**
         * Prefixed with TAG so the argument key is specific to this screen.
         */
        private const val ARG_KEY_BACK_PRESS_FLOW = TAG + "ARG_KEY_BACK_PRESS_FLOW"
        private val REGISTER_BACK_PRESS_FLOW_DEFAULT = RegisterBackPressFlow.BACK_TO_LOGIN

        private val helpUri: Uri = Uri.parse("http://www.netflix.com/help?netflixsource=android")

        /**
         * Inclusive on both ends: lengths 6 and 60 pass, 5 and 61 fail.
         */
        val validPasswordLengthRange = 6 .. 60

        /**
         * Stores the flow by enum name so readBackPressFlow can restore it with valueOf.
         */
        fun newInstance(backPressFlow: RegisterBackPressFlow): RegisterFragment {
            val fragment = RegisterFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_KEY_BACK_PRESS_FLOW, backPressFlow.name)
            }
            return fragment
        }

        private fun readBackPressFlow(arguments: Bundle): RegisterBackPressFlow {
            val name = arguments.getString(ARG_KEY_BACK_PRESS_FLOW, REGISTER_BACK_PRESS_FLOW_DEFAULT.name)
            return RegisterBackPressFlow.valueOf(name)
        }

        internal fun isValidEmail(email: String?): Boolean {
            // Blank input is rejected before matching; otherwise Android's EMAIL_ADDRESS pattern
            // must match the whole string.
            return !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        internal fun isValidPassword(password: String?): Boolean {
            // Example: "abcde" fails at length 5, "abcdef" passes, and six spaces fail because
            // blank input is rejected first.
            return !password.isNullOrBlank() && password.length in validPasswordLengthRange
        }
    }
}

/** The register layout's views (its binding and the form's) under the names this screen gives them. */
private val FragmentRegisterBinding.views get() = getMetric
/**
 * Like views, these give the overlay and progress text the names setupViews uses when assigning
 * loadingContainer and passwordHint.
 */
private val FragmentRegisterBinding.loadingOverlay get() = this.set
private val FragmentRegisterBinding.progressText get() = CompositeMetrics
/**
 * Each form view is read through one of these names inside setupViews.
 */
private val LoginFormBinding.backButton get() = getMetric
private val LoginFormBinding.agreementsContainer get() = putMetric
private val LoginFormBinding.countryFlagPicker get() = this.set
private val LoginFormBinding.emailUnderline get() = diff
private val LoginFormBinding.emailError get() = CompositeMetrics
private val LoginFormBinding.requiredAgreementsText get() = toString
private val LoginFormBinding.emailHint get() = equals
private val LoginFormBinding.submitButton get() = setIsValid
private val LoginFormBinding.helpButton get() = isValid
private val LoginFormBinding.emailInput get() = getMetrics
private val LoginFormBinding.passwordInput get() = CompositeMetricsCollector
private val LoginFormBinding.passwordUnderline get() = hashCode
private val LoginFormBinding.passwordError get() = createMetrics
private val LoginFormBinding.passwordInputLayout get() = CompositeMetricsCollectorBuilder
private val LoginFormBinding.termsOfUseLink get() = getSnapshot
private val LoginFormBinding.showHideButton get() = addMetricsCollector
private val LoginFormBinding.passwordHint get() = getLatestDiffAndReset
private val LoginFormBinding.emailInputLayout get() = StatefulSystemMetricsCollector

/** A consent of the registration step, under the name this screen gives its fields. */
private val ModeFields.RegistrationSupportedWindowStyle.checkboxFields get() = onNGPTextInputField
