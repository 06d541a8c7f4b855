/*
 * Runs the screen where a player creates or edits a public handle. Each edit is checked on the
 * device first, and only valid text goes to the view model for an availability check. Text changes
 * flow through onHandleInputChanged. It either shows a client-side error at once or starts a
 * server check, whose result returns as a UI event to handleEvent. Saves return through
 * handleSetResult, which closes the activity on success or shows a dialog otherwise. The view
 * model is scoped to the activity, so profile, suggestion and tooltip state outlive this
 * fragment's view.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ClErrorReporter
import com.netflix.hawkins.consumer.component.text.HawkinsText as NetflixGamesText
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.TypeRole as NetflixTextStyle
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.IdentityViewModel.Event
import com.netflix.mediaclient.ui.identity.IdentityViewModel.HandleCheckError
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.addMetricsCollector
import com.netflix.mediaclient.util.StringHelper
import com.netflix.mediaclient.util.PaddingAndMargins
import com.netflix.mediaclient.util.applyWindowInsets
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.ModerationError
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.NetworkError
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.Ok
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.ServerInternalError
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.ServerUnavailableError
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.UnavailableError
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.Unknown
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus.ValidationError
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.endRenderSession
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The main fragment for handle creation/modification
 */
class IdentityFragment : NetflixFragment() {
    /**
     * Inflated in onCreateView; because it is lateinit, any callback that reads a view before then
     * throws.
     */
    internal lateinit var binding: IdentityFragmentBinding
    private val logger = DefaultClLogger()
    /**
     * Error reports go through this wrapper around logger; the diff and getMetric extensions at
     * the end of the file forward to its report and reportMessage calls.
     */
    private val errorLogger = ClErrorReporter(logger)
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and survives recreation of this fragment.
     */
    private lateinit var viewModel: IdentityViewModel
    /**
     * Latest profile from the view model; its full handle is compared case-insensitively with
     * typed text, so re-entering the current handle skips the server check.
     */
    private var userProfile: UserProfile? = null
    private lateinit var tooltipOverlayManager: ComposeViewOverlayManager
    /**
     * False when the fragment is restored from saved state or once the handle has been prefilled,
     * so a later profile update does not overwrite the text the user had typed.
     */
    private var shouldPrefillHandle = true // Assume screen is being created from scratch
    /**
     * One-shot timer for the current availability check: it sets pendingHandleCheck after timeout
     * unless a result arrives first and cancels it.
     */
    private var handleCheckJob: Job? = null
    /**
     * Kept so that a new profile emission can remove the old watcher before adding another;
     * otherwise each emission would stack one more watcher and run each edit several times.
     */
    private var handleTextWatcher: TextWatcher? = null
    /**
     * True when the profile had no handle on first load; passed to setHandle and suggestHandle,
     * and picks the create or edit view in the learn-more log event.
     */
    private var suggestingHandle = false
    /**
     * How long a server check may run without a result before it is marked for retry.
     */
    private val timeout = 1.seconds
    /**
     * Set only by the timer after timeout with no result; onNetworkChange then reruns the check on
     * the current text, and every pass through onHandleInputChanged clears it again.
     */
    var pendingHandleCheck = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IdentityFragmentBinding.CompositeMetrics(inflater, container)

        val activity = requireActivity()
        viewModel = ViewModelProvider(activity, IdentityViewModelFactory()).get(IdentityViewModel::class.java)
        tooltipOverlayManager = ComposeViewOverlayManager(activity)
        // A null bundle means a fresh screen, so the profile's handle is prefilled; after a
        // restore the profile's handle is not written into the field.
        shouldPrefillHandle = savedInstanceState == null
        viewModel.uiEvents.observe(viewLifecycleOwner, ::handleEvent)
        viewModel.profile.observe(viewLifecycleOwner, ::onUserProfileChanged)
        // The profile request starts only after the profile observer above is registered.
        viewModel.fetchProfilesList()
        // Non-empty suggestions from the view model are written straight into the text field.
        viewModel.suggestedHandle.observe(viewLifecycleOwner, ::onHandleTextChanged)
        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner, ::showSuggestHandleTooltip)

        binding.toolbar.setNavigationOnClickListener(::onNavigateUp)
        binding.saveButton.setOnClickListener(::onSaveClicked)

        val inputLayout = binding.handleInputLayout
        // The counter's maximum is the same limit that the too-long check in onHandleInputChanged
        // uses.
        inputLayout.setCounterMaxLength(viewModel.maxLength)
        val suggestButton = binding.suggestButton
        viewModel.suggestHandleState.observe(viewLifecycleOwner) { state ->
            updateSuggestButton(suggestButton, state)
        }
        suggestButton.setOnClickListener { suggestHandle() }

        val root = binding.root
        // captureInsets is passed as the lambda that records the root's padding and margins.
        applyWindowInsets(root, true, true, true, true, false, false, false) { captureInsets(root) }

        return binding.root
    }

    /**
     * Called from outside the fragment when connectivity changes; it reruns validation and the
     * check only if the last check timed out without a result.
     */
    fun onNetworkChange() {
        if (pendingHandleCheck) {
            onHandleInputChanged(binding.handleEditText.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The typed text is stored in the activity-scoped view model before state is saved, so it
        // outlives the view.
        viewModel.updateEditTextFieldForStateRestore(binding.handleEditText.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Ends the render session as successful once the view exists; skipped when the
            // fragment has no context.
            endRenderSession(it, RenderCompletionReason.Success)
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.HandleAvailabilityResult -> {
                // Stops the timeout timer, so a check whose result did arrive is never later
                // flagged as pending.
                handleCheckJob?.cancel()

                val status = event.status
                // A null status leaves the UI unchanged, though the timer is still cancelled.
                if (status != null) {
                    when (status.set()) {
                        Ok -> showHandleAvailable()
                        else -> {
                            when (status.set()) {
                                Ok -> showHandleAvailable()
                                ValidationError -> showHandleError(
                                    status,
                                    HandleCheckError.INVALID_CHAR
                                )

                                // Network and server failures use HIDE_ERROR. The field is not
                                // styled as an error and save stays enabled, so a failed check
                                // never blocks saving. A server message, if present, is still
                                // shown.
                                NetworkError, ServerInternalError, ServerUnavailableError -> {
                                    showHandleError(status, HandleCheckError.HIDE_ERROR)
                                }

                                // These rejections show the not-available text unless the result
                                // carries its own message.
                                Unknown, ModerationError, UnavailableError -> {
                                    showHandleError(status, HandleCheckError.NOT_AVAILABLE)
                                }
                            }
                        }
                    }
                }
            }

            is Event.SetHandleResult -> {
                handleSetResult(event.status)
            }
            else -> Unit
        }
    }

    private fun onHandleTextChanged(suggestedHandle: String) {
        // Empty suggestions are ignored, so a cleared suggestion never wipes what the user typed.
        if (suggestedHandle.isNotEmpty()) {
            val editText = binding.handleEditText
            editText.setText(suggestedHandle)
            val isTextEmpty = suggestedHandle.isEmpty()
            updateLabelPadding(isTextEmpty, binding.handleEditText.hasFocus())
        }
    }

    private fun showSuggestHandleTooltip(show: Boolean?) {
        if (show == true) {
            try {
                val view: View = binding.suggestButton
                // The tooltip needs the anchor's position; if the button is not laid out yet,
                // showing waits for the next global layout.
                if (view.isLaidOut) {
                    showTooltip(view)
                } else {
                    view.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself first, so the tooltip shows once rather
                            // than on every later layout pass.
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTooltip(view)
                        }
                    })
                }
            } catch (e: Exception) {
                // A failure to show the tooltip is reported as a non-internal identity error
                // instead of propagating.
                errorLogger.diff(
                    ErrorType.identity,
                    "error_show_suggest_handle_tooltip ${e.message}", CommonStatus.UNKNOWN_ERROR, false
                )
            }
        }
    }

    private fun onFocusChanged(view: View, focused: Boolean) {
        // A null text counts as not empty, which gives the label the focused-style padding.
        val isTextEmpty = binding.handleEditText.text?.isEmpty() ?: false
        updateLabelPadding(isTextEmpty, focused)
    }

    /**
     * Shifts the label. When empty and unfocused, top padding is 2dp and bottom 8dp; otherwise top
     * is 8dp and bottom 2dp, with 16dp at left and right in both cases. Units convert with the
     * system display metrics; at density 2.0, 16dp is 32px, 8dp is 16px and 2dp is 4px.
     */
    private fun updateLabelPadding(isTextEmpty: Boolean, focused: Boolean) {
        if (isTextEmpty && !focused) {
            binding.handleInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        } else {
            binding.handleInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        }
    }

    private fun resetHandleState() {
        // Clears both helper and error text and restores the neutral colour and background.
        setHelperText("", false)
        binding.titleText.setTextColor(resources.getColor(R.color.primary_text_color, null))
        binding.inputBackground.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.helperView?.visibility = View.GONE
        // Save stays disabled until a check succeeds or ends with HIDE_ERROR.
        binding.saveButton.isEnabled = false
    }

    private fun setHelperText(helperText: String, isError: Boolean) {
        // The title line mirrors whatever helper or error text is set.
        binding.titleText.text = helperText
        // Helper text and error are exclusive: setting one clears the other, so the layout shows a
        // single line.
        if (isError) {
            binding.handleInputLayout.helperText = null
            binding.handleInputLayout.error = helperText
        } else {
            binding.handleInputLayout.helperText = helperText
            binding.handleInputLayout.error = null
        }
    }

    private fun onSaveClicked(view: View) {
        // Without the required network capabilities, no request is sent; a synthetic NetworkError
        // result drives the same dialog and report as a real one.
        if (ConnectivityUtils.hasRequiredCapabilities(requireActivity())) {
            viewModel.setHandle(
                binding.handleEditText.text.toString(),
                suggestingHandle
            )
            // While saving, the button is disabled and its label is squashed to zero width behind
            // the progress view; handleSetResult undoes all three changes.
            binding.saveButton.isEnabled = false
            binding.progressView.visibility = View.VISIBLE
            binding.saveButton.textScaleX = 0F
        } else {
            handleSetResult(SetHandleRequest.Result(NetworkError, null, null))
        }
    }

    private fun suggestHandle() {
        // A tapped suggestion passes true as the first argument, unlike the automatic request made
        // for a profile without a handle.
        viewModel.suggestHandle(true, suggestingHandle)
    }

    private fun showHandleAvailable() {
        setHelperText(getString(R.string.handle_available_text), false)
        binding.inputBackground.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.titleText.setTextColor(
            resources.getColor(
                R.color.handle_input_text_border_available, null
            )
        )
        binding.helperView?.visibility = View.GONE
        // Besides HIDE_ERROR, this is the one place a check result enables saving.
        binding.saveButton.isEnabled = true
    }

    private fun showHandleError(
        checkHandleStatus: CheckHandleAvailabilityRequest.Result?,
        viewModelError: HandleCheckError
    ) {
        // A message from the result's alert (fields, then info, then fields, then value) takes
        // precedence. If any link in that chain is null, local text by error kind is used instead;
        // TOO_SHORT_COUNT, for example, formats its string with viewModel.minLength.
        val message = checkHandleStatus?.diff()?.set()?.getMetric()?.set() ?: when (viewModelError) {
            HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
            HandleCheckError.TOO_SHORT_COUNT -> getString(
                R.string.handle_error_dialog_message_short, viewModel.minLength
            )

            HandleCheckError.MAX_COUNT_EXCEEDED -> getString(
                R.string.handle_error_dialog_message_long, viewModel.maxLength
            )

            // HIDE_ERROR yields an empty message, so only a server-provided message appears.
            HandleCheckError.HIDE_ERROR -> ""
            else -> getString(R.string.handle_error_not_available)
        }
        setHelperText(message, true)

        if (viewModelError != HandleCheckError.HIDE_ERROR) {
            binding.inputBackground.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.titleText.setTextColor(
                resources.getColor(
                    R.color.handle_input_text_border_error, null
                )
            )
            binding.saveButton.isEnabled = false
        } else {
            binding.saveButton.isEnabled = true
        }
        binding.helperView?.visibility = View.GONE
    }

    private fun handleSetResult(status: SetHandleRequest.Result?) {
        // Every result, including a null one, restores the save button and hides progress before
        // any branch runs.
        binding.saveButton.isEnabled = true
        binding.progressView.visibility = View.GONE
        binding.saveButton.textScaleX = 1F
        status?.let {
            when (status.set()) {
                Ok -> {
                    val intent = Intent()
                    // Success returns RESULT_OK with an empty intent and closes the activity.
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }

                NetworkError -> {
                    val title = getString(R.string.error_no_network_title)
                    val message = getString(R.string.error_no_network_message)
                    showErrorDialog(title, message)
                    // Reported as an internal network error with NO_CONNECTIVITY.
                    errorLogger.diff(
                        ErrorType.network,
                        "error_set_handle_no_network", CommonStatus.NO_CONNECTIVITY, true
                    )
                }

                ServerInternalError, ServerUnavailableError -> {
                    val title = getString(R.string.error_login_failure_unknown_title)
                    val message = getString(R.string.error_login_failure_unknown_message)
                    showErrorDialog(title, message)
                    // Both server failures share one generic dialog and one REQUEST_FAILED report.
                    errorLogger.diff(
                        ErrorType.network,
                        "error_set_handle_server_unavailable", CommonStatus.REQUEST_FAILED, true
                    )
                }

                else -> {
                    // The moderation alert supplies the dialog title, message and close-button
                    // label. Each falls back to a local string when missing.
                    val messages = status.putMetric()
                    // The dialog appears only when the host is a NetflixActivity; the report after
                    // this block is sent either way.
                    if (activity is NetflixActivity) {
                        val title = messages?.putMetric()
                            ?.getMetric()
                            ?.set()
                            ?: getString(R.string.handle_error_dialog_title)
                        var message = messages?.set()
                            ?.getMetric()
                            ?.set()
                            ?: getString(R.string.handle_error_dialog_message_generic)

                        // A code is appended only when the alert's code parses to one of the three
                        // handle status values; any other value adds nothing.
                        val code = messages?.diff()?.let {
                            when (it.toInt()) {
                                StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric() -> {
                                    StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR
                                }

                                StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.putMetric() -> {
                                    StatusCode.PUBLIC_HANDLE_MODERATION_ERROR
                                }

                                StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.putMetric() -> {
                                    StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR
                                }

                                else -> null
                            }
                        }

                        // With a code present, the message becomes the alert text, a line
                        // separator, then the formatted error-code string.
                        if (code != null) {
                            message += "${StringHelper.LINE_SEPARATOR}${
                                getString(R.string.error_code, addMetricsCollector.describeStatusCode(code))
                            }"
                        }

                        val closeButton = messages?.CompositeMetrics()
                            ?.CompositeMetrics()
                            ?.getMetric()
                            ?.set()
                            ?: getString(R.string.label_ok)

                        (activity as NetflixActivity).displayServiceAgentDialog(
                            title, message, closeButton, ::onDialogRetry, true
                        )
                    }
                    // Reports the alert's raw code, or UNKNOWN's numeric value as text when there
                    // is no alert or code.
                    val code = status.putMetric()?.diff() ?: StatusCode.UNKNOWN.putMetric().toString()
                    errorLogger.getMetric(
                        ErrorType.network,
                        "error_set_handle_server_other", code
                    )
                }
            }
        }
    }

    private fun onDialogRetry() {
    }

    private fun showErrorDialog(title: String?, message: String) {
        val activity = activity as NetflixActivity
        // The title falls back to the generic handle error title when null.
        activity.displayServiceAgentDialog(
            title ?: getString(R.string.handle_error_dialog_title),
            message,
            ::dismissDialog,
            true
        )
    }

    private fun dismissDialog() {
    }

    private fun onUserProfileChanged(userProfile: UserProfile?) {
        // Stored even when null, so later comparisons see no current handle.
        this.userProfile = userProfile
        userProfile?.let {
            // Prefill happens once per fresh screen; the flag is cleared first, so later emissions
            // leave the field alone.
            if (shouldPrefillHandle) {
                shouldPrefillHandle = false
                // When no watcher has been attached yet, this setText runs before the watcher
                // exists, so the prefilled handle does not start a check from this call.
                binding.handleEditText.setText(it.getFullHandle())
                val isTextEmpty = it.getFullHandle().isNullOrEmpty()
                updateLabelPadding(isTextEmpty, false)
                // An empty handle means creation: the screen is marked as suggesting and asks for
                // an automatic suggestion. Otherwise the suggest button is enabled for editing.
                if (it.getFullHandle().isNullOrEmpty()) {
                    suggestingHandle = true
                    viewModel.suggestHandle(false, true)
                } else {
                    suggestingHandle = false
                    viewModel.enableSuggestHandle()
                }
            }

            // The button text and header switch between create and manage wording, depending on
            // whether the profile has a handle.
            val buttonTextRes = if (it.getFullHandle().isNullOrEmpty()) {
                R.string.handle_creation_button_text
            } else R.string.manage_handle_save_button
            binding.saveButton.setText(buttonTextRes)

            val headerText = if (it.getFullHandle().isNullOrEmpty()) {
                getText(R.string.create_game_handle_title)
            } else getText(R.string.manage_game_handle_title)
            binding.header.contentDescription = headerText
            binding.header.text = headerText
        }
        // The description is filled with the profile name, or an empty string without a profile,
        // and parsed as legacy HTML.
        val description = getString(
            if (userProfile?.getFullHandle().isNullOrEmpty()) R.string.handle_creation_description_text
            else R.string.handle_management_description_text,
            userProfile?.getProfileName() ?: ""
        )
        binding.descriptionText.text = Html.fromHtml(
            description,
            Html.FROM_HTML_MODE_LEGACY
        )

        handleTextWatcher?.let { binding.handleEditText.removeTextChangedListener(it) }
        handleTextWatcher = binding.handleEditText.doAfterTextChanged { text ->
            val handle = text?.toString() ?: return@doAfterTextChanged
            onHandleInputChanged(handle)
        }
        binding.handleEditText.setOnFocusChangeListener(::onFocusChanged)

        // Avatar and name are captured now, so learn more always shows the values from this
        // emission.
        val avatarUri = userProfile?.getAvatarUrl()
        val profileName = userProfile?.getProfileName()
        binding.learnMoreButton.setOnClickListener { view ->
            onLearnMoreClicked(avatarUri, profileName, view)
        }
    }

    private fun onLearnMoreClicked(
        avatarUri: String?,
        profileName: String?,
        view: View
    ) {
        // Logs the tap as coming from the create or the edit view, depending on suggestingHandle.
        Logger.logEvent(
            Selected(
                AppView.learnMoreButton,
                if (suggestingHandle) AppView.createPublicHandle else AppView.editPublicHandle,
                CommandValue.LearnMoreCommand,
                null
            )
        )
        activity?.let {
            // Shown through the activity's fragment manager; nothing is shown when the fragment is
            // detached.
            InterstitialDialogFragment.newInstance(avatarUri, profileName)
                .show(
                    it.supportFragmentManager,
                    "nf_InterstitialDialogFragment_TAG"
                )
        }
    }

    private fun onNavigateUp(view: View) {
        activity?.onBackPressed()
    }

    companion object {
        const val TAG = "nf_IdentityFragment"

        fun newInstance() = IdentityFragment()
    }

    /**
     * Validates each edit in order: empty, too short, too long, bad characters, same as the
     * current handle, then the server check. Only the last step reaches the network. For example,
     * with minLength 3, "ab" stops at the too-short branch.
     */
    private fun onHandleInputChanged(handle: String) {
        // The counter shows the raw text length.
        binding.counterText.text = getString(R.string.handle_character_counter, handle.length.toString())
        // Any running suggestion and availability check are cancelled, so a stale result cannot
        // overwrite feedback for the new text.
        viewModel.cancelSuggestHandleJob()
        viewModel.cancelHandleAvailabilityCheck()

        when (handle.length) {
            // nothing entered
            0 -> {
                viewModel.cancelHandleAvailabilityCheck()
                // An empty field returns to neutral styling with save disabled.
                resetHandleState()
            }

            // When 1 or more characters have been entered
            in 1..Int.MAX_VALUE -> {
                // The too-short branch returns early, so it clears pendingHandleCheck itself,
                // since the final line is skipped.
                if (handle.length < viewModel.minLength) {
                    // Handle min length Client Side Validation
                    viewModel.startValidateInputCLSession()
                    val baseStatus = ValidationError
                    // The client-side result is built like a server ValidationError carrying the
                    // regex validation code, and the client logging session records it that way.
                    val extraAlertDetailFields = viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric().toString())
                    val handleAvailabilityResult = CheckHandleAvailabilityRequest.Result(
                        baseStatus,
                        extraAlertDetailFields
                    )

                    showHandleError(handleAvailabilityResult, HandleCheckError.TOO_SHORT_COUNT)
                    viewModel.endValidateInputCLSession(handleAvailabilityResult)

                    pendingHandleCheck = false
                    return
                }

                // Same as length greater than maxLength; text exactly maxLength long passes.
                if (handle.length >= viewModel.maxLength + 1) {
                    val baseStatus = ValidationError
                    val extraAlertDetailFields = viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric().toString())
                    val handleAvailabilityResult = CheckHandleAvailabilityRequest.Result(
                        baseStatus,
                        extraAlertDetailFields
                    )

                    // Handle max length Client Side Validation
                    viewModel.startValidateInputCLSession()
                    showHandleError(handleAvailabilityResult, HandleCheckError.MAX_COUNT_EXCEEDED)
                    viewModel.endValidateInputCLSession(handleAvailabilityResult)
                } else if (!viewModel.regex.matches(handle)) {
                    val baseStatus = ValidationError
                    val extraAlertDetailFields = viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric().toString())
                    val handleAvailabilityResult = CheckHandleAvailabilityRequest.Result(
                        baseStatus,
                        extraAlertDetailFields
                    )

                    // Handle invalid characters Client Side Validation
                    viewModel.startValidateInputCLSession()
                    showHandleError(handleAvailabilityResult, HandleCheckError.INVALID_CHAR)
                    viewModel.endValidateInputCLSession(handleAvailabilityResult)
                } else if (handle.equals(userProfile?.getFullHandle(), true)) {
                    // No need to check if the entered handle is the user's current handle
                    showHandleAvailable()
                } else {
                    // The field goes neutral, with save disabled, while the server check runs.
                    handleCheckJob?.cancel()
                    resetHandleState()

                    // Marks the check for a retry on network change if no result arrives in time
                    handleCheckJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(timeout)
                        pendingHandleCheck = true
                    }
                    // The result comes back as a HandleAvailabilityResult in handleEvent, which
                    // cancels the timer.
                    viewModel.checkHandleAvailability(handle)
                }
            }
        }
        // Cleared on every path that reaches here, including the start of a new check; only the
        // timer sets it again.
        pendingHandleCheck = false
    }

    private fun updateSuggestButton(
        button: AppCompatImageButton,
        suggestHandleState: IdentityViewModel.SuggestHandleState?
    ) {
        // Null is treated like NOT_AVAILABLE, so the button is hidden and disabled; DISABLED keeps
        // it visible but not clickable.
        when (suggestHandleState) {
            IdentityViewModel.SuggestHandleState.ENABLED -> {
                button.isEnabled = true
                button.visibility = View.VISIBLE
            }

            IdentityViewModel.SuggestHandleState.DISABLED -> {
                button.isEnabled = false
                button.visibility = View.VISIBLE
            }

            IdentityViewModel.SuggestHandleState.NOT_AVAILABLE, null -> {
                button.isEnabled = false
                button.visibility = View.GONE
            }
        }
    }

    private fun showTooltip(view: View) {
        // Draws a light-theme inverse-surface bubble above the anchor, with a 4dp gap and no
        // content padding.
        tooltipOverlayManager.showTooltip(
            anchor = view,
            style = HawkinsTooltip.Style(
                color = Theme.Light.color(ColorRole.SurfaceInverse),
                position = HawkinsTooltip.Position.Top,
                tipMargin = 4f.dp,
                contentHorizontalPadding = 0f.dp,
                contentVerticalPadding = 0f.dp,
            ),
            onDismissRequest = ::onTooltipShown,
            content = {
                NetflixGamesText(
                    text = stringResource(
                        id = R.string.txt_suggest_handle_tooltip
                    ),
                    style = NetflixTextStyle.BodySmall
                )
            }
        )
    }

    private fun onTooltipShown(shown: Boolean) {
        // Runs on the tooltip's dismiss request and tells the view model the tooltip has been
        // shown.
        viewModel.suggestHandleTooltipShown()
    }

    private fun captureInsets(view: View) =
        view.run {
            // Throws if the root has no layout params; margins default to 0 when the params are
            // not MarginLayoutParams.
            val params = layoutParams!!
            PaddingAndMargins(
                paddingTop,
                paddingBottom,
                paddingLeft,
                paddingRight,
                (params as? ViewGroup.MarginLayoutParams)?.topMargin
                    ?: 0,
                (params as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0,
                (params as? ViewGroup.MarginLayoutParams)?.leftMargin
                    ?: 0,
                (params as? ViewGroup.MarginLayoutParams)?.rightMargin
                    ?: 0,
            )
        }
}

/** The handle screen's views under the names it gives them. */
private val IdentityFragmentBinding.toolbar get() = setIsValid
private val IdentityFragmentBinding.saveButton get() = this.set
private val IdentityFragmentBinding.descriptionText get() = getMetric
private val IdentityFragmentBinding.inputBackground get() = putMetric
private val IdentityFragmentBinding.titleText get() = diff
private val IdentityFragmentBinding.handleEditText get() = CompositeMetrics
private val IdentityFragmentBinding.counterText get() = isValid
private val IdentityFragmentBinding.handleInputLayout get() = getMetrics
private val IdentityFragmentBinding.header get() = toString
private val IdentityFragmentBinding.learnMoreButton get() = equals
private val IdentityFragmentBinding.progressView get() = createMetrics
private val IdentityFragmentBinding.helperView get() = CompositeMetricsCollector
private val IdentityFragmentBinding.suggestButton get() = hashCode

/** The handle results and their alert, under the names this screen reads them by. */
private fun CheckHandleAvailabilityRequest.Result.set() = status
/**
 * These fields hold the alert whose message showHandleError prefers over local text.
 */
private fun CheckHandleAvailabilityRequest.Result.diff() = fields
private fun SetHandleRequest.Result.set() = metric
/**
 * The moderation alert supplies the title, message, code and close label read in handleSetResult.
 */
private fun SetHandleRequest.Result.putMetric() = moderation
private fun AlertFields.putMetric() = entry // title
private fun AlertFields.set() = info // message
private fun AlertFields.diff() = text // error code
private fun AlertFields.CompositeMetrics() = owner // dismiss action
/**
 * Each part exposes its localized string here. Together with LocalizedStringFields.set(), the
 * title is read as moderation, entry, fields, then value.
 */
private fun AlertFields.Entry.getMetric() = fields
private fun AlertFields.Info.getMetric() = fields
/**
 * The close label goes one step deeper: owner, summary, fields, then value.
 */
private fun AlertFields.Owner.CompositeMetrics() = summary
private fun AlertFields.Summary.getMetric() = fields
private fun LocalizedStringFields.set() = value
/**
 * This numeric value is compared with the alert's parsed code in handleSetResult.
 */
private fun StatusCode.putMetric() = value

/** The error reporter's calls under the names this screen makes them by. */
private fun ClErrorReporter.diff(type: ErrorType, link: String, status: Status, isInternal: Boolean) =
    report(type, link, status, isInternal)
/**
 * The message variant is used for other save errors; it carries the code as a string instead of a
 * Status.
 */
private fun ClErrorReporter.getMetric(type: ErrorType, link: String, message: String) = reportMessage(type, link, message)
