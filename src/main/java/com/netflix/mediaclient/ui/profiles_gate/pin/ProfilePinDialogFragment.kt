/*
 * Shows a PIN entry dialog for one profile and hands the typed PIN to a ProfilePinViewModel taken
 * from the activity scope. Submission is driven by typing: the text watcher submits as soon as the
 * field holds four or more characters, and the IME done action does the same. The
 * isShowingProgress flag is shared state that stops the watcher from resetting or resubmitting.
 * handlePinError and showProgress set the error and progress states, and dismissing the dialog
 * hides the keyboard and cancels the selection.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ClErrorReporter
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.PinDialogBinding

/**
 * A [AppCompatDialogFragment] that shows a Profile Pin
 */
class ProfilePinDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null assertions in onCreateView
     * rely on it being assigned first.
     */
    private var binding: PinDialogBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so other users of the same activity see the
     * same instance; it stays null if no activity is attached, and then submissions do nothing.
     */
    var viewModel: ProfilePinViewModel? = null
    var pinInput: EditText? = null
        get() = field
    var errorIcon: ImageView ?= null
        get() = field
    private var errorText: NetflixTextView ?= null
    private var progressBar: ProgressBar ?= null
    /**
     * True while the progress bar replaces the PIN field; the text watcher ignores every edit
     * while it is set.
     */
    var isShowingProgress = false
        get() = field
    /**
     * Set by handlePinError and cleared by the watcher once the input is shorter than four
     * characters.
     */
    var hasError = false
        get() = field
    /**
     * Reports PIN failures under ErrorType.identity.
     */
    private val errorLogger = ClErrorReporter(DefaultClLogger())

    var profileId: String ?= null
        get() = field

    /**
     * If the field already has focus, the keyboard is shown at once. Otherwise a focus listener is
     * installed, replacing any earlier one, and focus is requested so that the listener shows the
     * keyboard.
     */
    private fun setupPinFocus() {
        pinInput?.let { pin ->
            if (pin.isFocused) {
                val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
                inputManager.showSoftInput(pin, InputMethodManager.SHOW_IMPLICIT)
            } else {
                pin.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    onPinFocusChanged(pin, this, view, hasFocus)
                }
                pin.requestFocus()
            }
        }


    }

    // A PIN has four digits before it can be submitted.
    private fun longEnoughToManuallySubmit(length: Int): Boolean = length >= 4

    /**
     * Does nothing when profileId or viewModel is null; the PIN is passed on exactly as typed,
     * with no digit check here.
     */
    private fun processUserInputPin(pin: String) {
        profileId?.let {
            viewModel?.selectProfile(it, pin)
        }
    }

    /**
     * Clearing the text runs the watcher synchronously, so anything it resets happens before the
     * lines below set the error label, flag and icon, and the error stays visible.
     */
    fun handlePinError(status: Status) {
        pinInput?.text?.clear()
        pinInput?.isEnabled = true
        errorText?.setText(com.netflix.nfgsdk.R.string.label_pin_error)
        hasError = true
        errorIcon?.visibility = View.VISIBLE
        // The field is made visible again before setupPinFocus requests focus on it.
        showProgress(false)
        setupPinFocus()
        errorLogger.reportStatus(
            ErrorType.identity,
            status,
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinDialogBinding.getMetric(inflater, container)
        // The key must match the one written by newInstance.
        profileId = arguments?.getString("profileId")

        activity?.let {
            viewModel = ViewModelProvider(it, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        }

        pinInput = binding!!.CompositeMetrics
        progressBar = binding!!.putMetric
        errorIcon = binding!!.getMetric
        errorText = binding!!.set
        binding!!.diff.setOnClickListener { view ->
            openLockPage(this, view)
        }

        pinInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val input = v?.text?.toString().orEmpty()
                // Input shorter than four characters returns false, so the editor handles the
                // action in its usual way.
                if (actionId == EditorInfo.IME_ACTION_DONE && longEnoughToManuallySubmit(input.length)) {
                    processUserInputPin(input)
                    return true
                }
                return false
            }
        })
        pinInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()

                // Skipped while progress is showing, so text changes during a request neither
                // clear the error nor submit again.
                if (!isShowingProgress) {
                    // Example: "123" re-enables the field and hides the error icon, while "1234"
                    // falls through, disables the field and submits.
                    if (input.length < 4) {
                        pinInput?.isEnabled = true
                        pinInput?.error = null
                        hasError = false
                        errorIcon?.visibility = View.GONE
                        return
                    }

                    // Typing stays blocked until handlePinError enables the field again.
                    pinInput?.isEnabled = false

                    activity?.let {
                        processUserInputPin(input)
                    }
                }
            }
        })
        setupPinFocus()

        return binding!!.putMetric()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * When no activity is attached, return@let skips only the keyboard step, and the selection is
     * still cancelled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        pinInput?.let {
            val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return@let
            inputManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    fun showProgress(show: Boolean) {
        isShowingProgress = show
        progressBar?.visibility = if (show) { View.VISIBLE } else { View.GONE }
        // INVISIBLE keeps the field's space in the layout, so the dialog does not change size
        // while the bar shows.
        pinInput?.visibility = if (show) { View.INVISIBLE } else { View.VISIBLE }
    }

    companion object {
        const val TAG="ProfilePinDialogFragment_TAG"
        private const val PROFILE_LOCK_URL = "http://www.netflix.com/profiles/lock/"

        fun newInstance(profileId: String): ProfilePinDialogFragment {

            val args = Bundle()
            // The id travels in the fragment arguments, so it is still available when the fragment
            // is recreated.
            args.putString("profileId", profileId)

            val fragment = ProfilePinDialogFragment()
            fragment.arguments = args
            return fragment
        }

        private fun openLockPage(
            fragment: ProfilePinDialogFragment,
            view: View,
        ) {
            // The profile id is appended directly to PROFILE_LOCK_URL.
            val lockPageIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(PROFILE_LOCK_URL + fragment.profileId),
            )
            // The activity is started only when some app resolves the intent, which avoids
            // ActivityNotFoundException when nothing can open it.
            if (fragment.activity?.let {
                    lockPageIntent.resolveActivity(it.packageManager)
                } != null
            ) {
                fragment.startActivity(lockPageIntent)
            }
        }

        private fun showKeyboard(
            show: Boolean,
            fragment: ProfilePinDialogFragment,
            text: EditText,
        ) {
            // Only showing is handled; losing focus leaves the keyboard as it is.
            if (show) {
                val inputManager = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
                inputManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
            }
        }


        private fun onPinFocusChanged(
            text: EditText,
            fragment: ProfilePinDialogFragment,
            view: View,
            hasFocus: Boolean,
        ) {
            // The keyboard is shown 100 ms after the focus change.
            text.postDelayed({
                showKeyboard(hasFocus, fragment, text)
            }, 100)
        }
    }
}
