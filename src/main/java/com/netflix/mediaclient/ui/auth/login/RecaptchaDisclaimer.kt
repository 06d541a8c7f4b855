/*
 * Shows a reCAPTCHA notice that starts collapsed as one tappable button and expands into the full
 * disclosure text. The constructor fills both children and hides the text. setupLearnMore resets
 * the collapsed state and, through setupRecaptchaListener, arms the button. A tap goes through
 * PlayerGateDialog.showIfConfigured, and only the block passed to it swaps the button for the text
 * and reports the expansion.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.netflix.mediaclient.spans.SpannableTextSetter
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.SpannedUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.RecaptchaDisclaimerBinding

class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var binding: RecaptchaDisclaimerBinding = RecaptchaDisclaimerBinding.putMetric(LayoutInflater.from(context), this)
    private val button: NetflixTextButton = binding.CompositeMetrics
    private val textView: NetflixTextView = binding.getMetric

    init {
        orientation = VERTICAL

        // In a layout editor preview none of this runs, so both children keep what the inflated
        // layout gives them.
        if (!isInEditMode) {
            // Collapses the view at construction with no fragment manager and an empty callback; a
            // host that needs these calls setupLearnMore again, which replaces this click
            // listener.
            setupLearnMore(null) { }
            val disclosure =
                SpannedUtils.toSpanned(context.getString(R.string.tou_recaptcha_disclosure_v2))
            // The cast throws ClassCastException if toSpanned returns a value that is not
            // Spannable; LinkMovementMethod then makes link spans in the text respond to taps.
            SpannableTextSetter.setText(textView, disclosure as Spannable)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setupLearnMore(fragmentManager: FragmentManager?, onExpandListener: () -> Unit) {
        val firstPart =
            context.getString(R.string.tou_recaptcha_notbot_v2)
        val secondPart =
            context.getString(R.string.tou_recaptcha_learnmore)
        val notBot = SpannedUtils.toSpanned("$firstPart $secondPart")

        button.text = notBot
        textView.visibility = View.GONE
        button.visibility = View.VISIBLE
        setupRecaptchaListener(fragmentManager, onExpandListener)
    }

    fun setupRecaptchaListener(fragmentManager: FragmentManager?, onExpandListener: () -> Unit) {
        button.setOnClickListener {
            PlayerGateDialog.showIfConfigured(
                fragmentManager,
                PlayerGateLocation.LEARN_MORE_PAGE
            ) {
                textView.visibility = View.VISIBLE
                button.visibility = View.GONE
                onExpandListener()
                // Drops the listener so the hidden button can't rerun the gate or call
                // onExpandListener a second time.
                button.setOnClickListener(null)
            }
        }
    }
}
