/*
 * Shows the account-confirm step of sign-up as a dialog. It reads the step from the activity's
 * SdkAuthViewModel and fills in the header, the agreement HTML, the sub-header, the footer lines
 * and the button label. It adds one checkbox row for a primary consent and one row for each listed
 * consent. Every checkbox writes its state into checkedStates under its consent key, and each
 * change runs updateConfirmEnabled, which may tick all rows and then decides whether confirm is
 * enabled. Confirming logs a navigation, sends every key and state through the view model, and
 * closes the dialog.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo3.api.e0_2
import com.netflix.nfgsdk.databinding.ConfirmTrialLayoutBinding
import com.netflix.nfgsdk.databinding.ConsentViewBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.ComponentFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ListInputFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.NextModeFields
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.util.StringHelper
import com.netflix.nfgsdk.databinding.ConfirmTrialLayoutBinding as CompositeMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.ConsentAcceptance
import com.netflix.nfgsdk.internal.qoe.api.QoeManager

class ConfirmTrialDialogFragment : NetflixDialogFragment() {

    /**
     * Fetched with the activity as owner, so the step data and flow key come from the
     * activity-scoped instance.
     */
    private lateinit var viewModel: SdkAuthViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the code below dereferences it with
     * !!.
     */
    private var binding: CompositeMetrics? = null
    /**
     * Set only when the step has a primary consent; updateConfirmEnabled treats null as having no
     * primary.
     */
    private var primaryOption: ModeFields.AccountConfirmSignupErrors? = null
    /**
     * Maps each consent key to its current checked state, for the primary and every listed
     * consent. It is seeded from isPreChecked and sent whole on confirm; a duplicate key keeps
     * only the last value written.
     */
    private val checkedStates = mutableMapOf<String, Boolean>()
    /**
     * Options that must all be checked before confirm is enabled; null or empty means no such
     * gate.
     */
    private var optionItems: List<ModeFields.AccountConfirmSupportedWindowStyle>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Paired with removeNavigationLevel in onDestroyView, so the level stays pushed only while
        // the view exists.
        QoeManager.manager?.navigation?.let {
            it.addNavigationLevel(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
        }
        binding = CompositeMetrics.inflate(inflater, container)

        // Make the window's background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val activity = requireActivity()
        viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        return binding!!.getMetric()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        QoeManager.manager?.navigation?.let {
            it.removeNavigationLevel(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderConfirm = viewModel.orderConfirm
        setWidthPercent(this, 90, 740)

        binding!!.diff.setOnClickListener { onConfirmClicked(it) }

        // Bind title, hidden when missing or blank
        val titleText = orderConfirm?.getMetric()?.diff()?.diff()?.takeUnless { it.isBlank() }
        if (titleText != null) {
            binding!!.getMetric.text = titleText
            binding!!.getMetric.visibility = View.VISIBLE
        } else {
            binding!!.getMetric.visibility = View.GONE
        }

        // Bind html formatted agreement text
        val legalNoticeText = orderConfirm?.CompositeMetrics()?.set()?.CompositeMetrics()
        binding!!.getMetrics.visibility =
            if (legalNoticeText != null) View.VISIBLE else View.GONE
        legalNoticeText?.let {
            binding!!.getMetrics.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }

        // Bind secondary text
        val privacyPolicyText = orderConfirm?.set()?.putMetric()?.diff()
        binding!!.putMetric.apply {
            visibility = if (privacyPolicyText != null) View.VISIBLE else View.GONE
            orderConfirm?.set()?.putMetric()?.diff()?.let { text = it }
        }

        // Bind confirm button label
        val confirmText = orderConfirm?.getMetrics()?.getMetric()?.putMetric()?.diff()
        binding!!.diff.apply {
            visibility = if (confirmText != null) View.VISIBLE else View.GONE
            orderConfirm?.getMetrics()?.getMetric()?.putMetric()?.diff()?.let { text = it }
        }

        // Bind joined detail lines
        binding!!.set.apply {
            // Shown when the footer list has at least one entry; the entries are joined one per
            // line, so entries "a" and "b" give "a", LINE_SEPARATOR, "b".
            visibility = if (!orderConfirm?.isValid().isNullOrEmpty()) View.VISIBLE else View.GONE
            orderConfirm?.isValid()?.map { it.putMetric().diff() }?.joinToString(separator = StringHelper.LINE_SEPARATOR)?.apply {
                visibility = View.VISIBLE
                binding!!.set.text = this
            }
        }

        // Link and sign-out handlers
        binding!!.setIsValid.setOnClickListener { onPrivacyClicked(orderConfirm, it) }
        binding!!.toString.setOnClickListener { onTermsClicked(orderConfirm, it) }
        binding!!.equals.setOnClickListener { onSignOutClicked(it) }

        val radio = orderConfirm?.putMetric()
        if (radio != null) {
            // Stored before the row is built, so the listener's call to updateConfirmEnabled can
            // find the primary.
            primaryOption = radio
            val itemBinding = com.netflix.nfgsdk.databinding.PrimaryConsentViewBinding.set(layoutInflater)
            val row = itemBinding.CompositeMetrics()

            itemBinding.putMetric.isChecked = radio.diff().putMetric()
            // The tag carries the consent key, so the shared listeners can find the checkedStates
            // entry from the button alone.
            itemBinding.putMetric.tag = radio.diff().set()
            itemBinding.putMetric.setOnCheckedChangeListener { b, isChecked ->
                onPrimaryChecked(b, isChecked)
            }

            // Seeds the map with the pre-checked value, so the first updateConfirmEnabled call
            // sees the starting state before any click.
            checkedStates[radio.diff().set()] = radio.diff().putMetric()
            itemBinding.getMetric.text = radio.diff().CompositeMetrics()?.set()?.diff()
            binding!!.CompositeMetrics.addView(row)

            // Only a non-null, empty consents list leads here; a null list leaves optionItems
            // null. The primary is wrapped as the sole gated option without filtering on its
            // required flag, so confirm stays disabled until the primary is ticked.
            if (orderConfirm?.diff()?.isEmpty() == true) {
                optionItems = listOf(
                    ModeFields.AccountConfirmSupportedWindowStyle(
                        "",
                        com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentOption(
                            radio.diff().set(),
                            radio.diff().getMetric(),
                            radio.diff().CompositeMetrics(),
                            radio.diff().putMetric(),
                        ),
                    ),
                )
            }
            updateConfirmEnabled()
        }

        // Bind checkboxes
        val checkboxes = orderConfirm?.diff()
        if (!checkboxes.isNullOrEmpty()) {
            // Reached only with a non-empty list, so it never replaces the single-item list built
            // above. Only required consents gate the button: keys A (required) and B (optional)
            // give optionItems [A].
            optionItems = checkboxes.filter { it.diff().getMetric() }
            for (checkbox in checkboxes) {
                val itemBinding = ConsentViewBinding.inflate(layoutInflater)
                val row = itemBinding.set()
                itemBinding.set.isChecked = checkbox.diff().putMetric()
                itemBinding.set.tag = checkbox.diff().set()
                itemBinding.set.setOnCheckedChangeListener { v, isChecked ->
                    onOptionChecked(v, isChecked)
                }

                checkedStates[checkbox.diff().set()] = checkbox.diff().putMetric()
                itemBinding.putMetric.text = checkbox.diff().CompositeMetrics()?.set()?.diff()
                binding!!.CompositeMetrics.addView(row)
            }
            updateConfirmEnabled()
        }
    }

    private fun onOptionChecked(v: CompoundButton, isChecked: Boolean) {
        // The cast holds for these rows because each button's tag was set to its String consent
        // key when the row was built.
        checkedStates[v.tag as String] = isChecked
        updateConfirmEnabled()
    }

    private fun onPrimaryChecked(v: CompoundButton, isChecked: Boolean) {
        checkedStates[v.tag as String] = isChecked
        updateConfirmEnabled()
    }

    /**
     * Runs once after seeding and again after every checkbox change. The primary cascade runs
     * first, so the checks below see the states it has just forced to true. Example: primary
     * ticked, required A unticked gives A's box and map entry true, the optionItems check passes,
     * and the button is enabled.
     */
    private fun updateConfirmEnabled() {
        // When the primary option is checked, every option row gets checked as well
        val primary = primaryOption
        if (primary != null &&
            checkedStates.containsKey(primary.diff().set()) &&
            checkedStates[primary.diff().set()] == true
        ) {
            // marks all option rows as selected in the UI
            binding!!.CompositeMetrics.children.forEach { view ->
                try {
                    // Rows built from PrimaryConsentViewBinding are children here too; a row for
                    // which bind throws is skipped. Ticking a box that was unticked fires
                    // onOptionChecked, which re-enters this method; the re-entry ends because the
                    // boxes are then already ticked and fire no further change.
                    ConsentViewBinding.bind(view).set.isChecked = true
                } catch (e: Exception) {
                    return@forEach
                }
            }
            // Forces every map entry to true, including keys whose rows were skipped above. While
            // the primary stays ticked, unticking consent A sets A to false, and the next call
            // sets it back to true, both in the map and on A's box.
            checkedStates.keys.forEach { key ->
                checkedStates[key] = true
            }
        }

        // If any listed option is unchecked, disable confirm button
        if (!optionItems.isNullOrEmpty() &&
            optionItems!!.any { checkedStates[it.diff().set()] != true }
        ) {
            // The early return skips the primary test below once the button is already disabled.
            binding!!.diff.setEnabled(false)
            return
        }

        // A flagged primary option must be checked
        if (primary != null && primary.diff().getMetric() &&
            !checkedStates[primary.diff().set()]!!
        ) {
            // A required primary also gates the button when optionItems came from the consents
            // list and does not contain it. The !! relies on the primary's key having been seeded
            // when its row was built.
            binding!!.diff.setEnabled(false)
            return
        }

        // Otherwise enable confirm button
        binding!!.diff.setEnabled(true)
    }

    private fun onSignOutClicked(it: View) {
        viewModel.handleSignOut()
    }

    private fun onPrivacyClicked(orderConfirm: ModeFields.OnNGPSignupAccountConfirmMode?, it: View) {
        // Passes the step's equals() value to handlePrivacy, or null when there is no step.
        viewModel.handlePrivacy(orderConfirm?.equals())
    }

    private fun onTermsClicked(orderConfirm: ModeFields.OnNGPSignupAccountConfirmMode?, it: View) {
        // Passes the step's setIsValid() value to handleTerms, or null when there is no step.
        viewModel.handleTerms(orderConfirm?.setIsValid())
    }

    private fun onConfirmClicked(it: View) {
        // Without a flow key nothing is logged or sent, but the dialog still closes.
        val flowKey = viewModel.flowKey
        if (flowKey != null) {
            // A navigate session is opened and closed at once, recording the accept-button tap on
            // this view.
            val sessionId = Logger.startSession(Navigate(AppView.acceptButton, AppView.agreeTrialTermsOfUse, null, null))
            Logger.endSession(sessionId)
            // Every map entry is sent, including optional and unticked ones, as one
            // ConsentAcceptance per key with its state, wrapped by e0_2.a.
            viewModel.handleConfirmTrial(
                flowKey,
                NGPSignupAccountConfirmInputFields(
                    e0_2.a(
                        checkedStates.map { (key, value) ->
                            ConsentAcceptance(
                                key,
                                value,
                            )
                        },
                    ),
                ),
            )
        }
        // Runs on both branches, so every tap on confirm closes the dialog.
        dismiss()
    }

    companion object {
        val TAG = "ConfirmTrialDialogFragment_TAG"
    }
}

/** The trial layout's views under the names this screen gives them. */
private fun ConfirmTrialLayoutBinding.getMetric() = root
/**
 * getMetric is both a function returning the root view and a property returning the header; Kotlin
 * tells them apart by the call parentheses.
 */
private val ConfirmTrialLayoutBinding.getMetric get() = header
private val ConfirmTrialLayoutBinding.putMetric get() = subHeader
private val ConfirmTrialLayoutBinding.getMetrics get() = agree
private val ConfirmTrialLayoutBinding.set get() = footer
private val ConfirmTrialLayoutBinding.diff get() = primaryButton
private val ConfirmTrialLayoutBinding.setIsValid get() = privacy
private val ConfirmTrialLayoutBinding.toString get() = terms
private val ConfirmTrialLayoutBinding.equals get() = signOut
private val ConfirmTrialLayoutBinding.CompositeMetrics get() = consents

/** A consent row's views. */
private fun ConsentViewBinding.set() = root
/**
 * As above, set() returns the row's root view, while the set property returns its checkbox.
 */
private val ConsentViewBinding.set get() = consentCheckbox
private val ConsentViewBinding.putMetric get() = consentText

/** The account-confirm step's parts, under the names this screen reads them by (their JSON names in the comments). */
private fun ModeFields.OnNGPSignupAccountConfirmMode.getMetric() = countryList // title
private fun ModeFields.OnNGPSignupAccountConfirmMode.set() = nextSignupModes // description
private fun ModeFields.OnNGPSignupAccountConfirmMode.CompositeMetrics() = inputFields // disclaimer
private fun ModeFields.OnNGPSignupAccountConfirmMode.putMetric() = signupErrors // primaryConsent
private fun ModeFields.OnNGPSignupAccountConfirmMode.diff() = supportedWindowStyles // consents
private fun ModeFields.OnNGPSignupAccountConfirmMode.setIsValid() = title // termsOfUseURL
private fun ModeFields.OnNGPSignupAccountConfirmMode.equals() = subtitle // privacyStatementURL
private fun ModeFields.OnNGPSignupAccountConfirmMode.isValid() = supportedLazyLoadComponents // footerLines
private fun ModeFields.OnNGPSignupAccountConfirmMode.getMetrics() = signupProperties // accept
private fun ModeFields.AccountConfirmCountryList.diff() = onNGPContainerComponent
private fun ModeFields.AccountConfirmNextSignupModes.putMetric() = onNGPSignupNextMode
private fun ModeFields.AccountConfirmInputFields.set() = fieldDisplayValue
/**
 * Primary and listed consent rows are both read through fieldDisplayValue, which is why the same
 * key, flag and label accessors serve both.
 */
private fun ModeFields.AccountConfirmSignupErrors.diff() = fieldDisplayValue
private fun ModeFields.AccountConfirmSupportedWindowStyle.diff() = fieldDisplayValue
private fun ModeFields.AccountConfirmSupportedLazyLoadComponent.putMetric() = fieldDisplayValue
private fun ModeFields.AccountConfirmSignupProperties.getMetric() = signupPropertyList
private fun ModeFields.AccountConfirmSignupPropertyList.putMetric() = onNGPAttributedTextField
private fun ComponentFields.diff() = value
/**
 * Returns the same value as diff(); the code above uses both names for this field.
 */
private fun ComponentFields.CompositeMetrics() = value
private fun NextModeFields.diff() = value
/**
 * Read as the required flag: it decides which consents go into optionItems and whether a primary
 * gates confirm.
 */
private fun ListInputFields.getMetric() = required
/**
 * Seeds both the initial box state and the checkedStates entry.
 */
private fun ListInputFields.putMetric() = isPreChecked
/**
 * The consent key, used as the map key, the checkbox tag and the ConsentAcceptance key.
 */
private fun ListInputFields.set() = consentKey
private fun ListInputFields.CompositeMetrics() = label
private fun com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentOption.Label.set() = labelText
