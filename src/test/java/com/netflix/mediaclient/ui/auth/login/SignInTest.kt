/*
 * Opens SdkAuthActivity through its upsell and default entry points against a user agent that
 * answers only the calls each test names, then works the login, registration and trial-over
 * dialogs through their views. Every answer that is hit records its arguments in calls, and the
 * tests read them after AuthPlatform.idle has let queued work run. The login test checks inline
 * email validation and the profile gate launch. The registration test builds a registration-mode
 * server configuration and checks consent gating and the submitted fields. The trial test checks
 * that the end-of-trial flag is cleared before the login appears.
 */
package com.netflix.mediaclient.ui.auth.login

import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.AuthPlatform
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SignupStates
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.auth.register.TrialOverDialogFragment
import com.netflix.mediaclient.util.PreferenceUtils
import org.robolectric.RuntimeEnvironment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.TextInputConfig
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.ConsentAcceptance
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in screens' login and registration, opened as the upsells open them. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /** Written on the IO dispatcher's threads. */
    private val calls = CopyOnWriteArrayList<Any?>()

    /** The platform's user agent answering as [answers] says, beside a config agent of an account without a trial. */
    private fun userAgent(vararg answers: Pair<String, (Array<out Any?>) -> Any?>) = AuthPlatform.install(
        AuthPlatform.agent(UserAgent::class.java, "UserAgent", mapOf(*answers)),
        AuthPlatform.agent(ConfigAgent::class.java, "ConfigAgent", emptyMap()),
    )

    /**
     * Finds a shown dialog by its fragment tag. The non-null cast fails the test if the tag is
     * missing or the fragment is not a DialogFragment.
     */
    private fun dialog(activity: SdkAuthActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    @After
    fun noPlatform() = AuthPlatform.remove()

    @Test
    fun aSignInSendsTheTypedAccountAndASignedInMemberGoesToTheProfileGate() {
        // args[0] is the LoginParams the screen built. It is recorded, and the login answers OK
        // with a profile guid and name.
        userAgent("loginUser" to { args ->
            calls += args[0]
            UserAgent.LoginResult(CommonStatus.OK, "guid", "Ann", null)
        })
        val activity = AuthPlatform.open(SdkAuthActivity::class.java) {
            // Opened the way the menu upsell's sign-in opens it, with the login dialog in front.
            SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(it, "upsellSignIn", SdkAuthActivity.Companion.UpsellSourceType.MENU)
        }
        val form = dialog(activity, LoginFragment.TAG).requireView()

        // A value that is not an email is stopped on the screen: the inline error shows and
        // loginUser is never reached, so calls stays empty.
        form.requireViewById<TextView>(R.id.login_email).text = "not an email"
        form.requireViewById<TextView>(R.id.login_password).text = "secret12"
        form.requireViewById<Button>(R.id.login_action_btn).performClick()
        assertTrue(form.requireViewById<TextView>(R.id.email_inline_error).isShown)
        assertTrue(calls.isEmpty())

        // Only the email changes; the password typed earlier stays in its field.
        form.requireViewById<TextView>(R.id.login_email).text = "ann@example.com"
        form.requireViewById<Button>(R.id.login_action_btn).performClick()
        AuthPlatform.idle()

        val login = calls.single() as LoginParams.Full
        // The typed email and password are expected in profileName and profileId, in that order.
        assertEquals("ann@example.com" to "secret12", login.profileName to login.profileId)
        // A successful sign-in goes on to ProfilesGateActivity, started for a result with its
        // REQUEST_CODE.
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProfilesGateActivity::class.java.name, next.intent.component?.className)
        assertEquals(ProfilesGateActivity.REQUEST_CODE, next.requestCode)
    }

    @Test
    fun registrationNeedsTheRequiredConsentAndSubmitsTheFormToTheSignupStep() {
        // Built positionally. The header text, the submit text, the one required consent "terms"
        // and the inputs labelled Email and Password are what the form is checked for below.
        val registration = ModeFields.OnNGPSignupRegistrationMode(
            ModeFields.RegistrationNextSignupModes("Title", SignupStates.text("Create your account")),
            null,
            ModeFields.RegistrationSignupErrors("Email", TextInputConfig(TextInputConfig.Label("Email"), null, null, null, null, null)),
            ModeFields.RegistrationCountryList("Password", TextInputConfig(TextInputConfig.Label("Password"), null, true, null, null, null)),
            listOf(ModeFields.RegistrationSupportedWindowStyle("Consent", SignupStates.consent("terms", true, "I agree to the terms"))),
            ModeFields.CreatedMetricsHolder(ModeFields.RegistrationMembershipAddress("Submit", SignupStates.text("Start your trial"))),
            "https://privacy.example/register",
            null,
        )
        // Wraps the mode in a signup state whose flow id "flow-7" must come back as the first
        // argument of signupRegistrationSubmit.
        val config = NgpRegistrationConfigurationMutation.Data(NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration(
            "NGPRegistrationConfiguration",
            SignupStates.state("flow-7", "NGPSignupRegistrationMode",
                ModeFields("NGPSignupRegistrationMode", registration, null, null, null, null)),
        ))
        // The configuration is answered at once through its callback. The submit records its flow
        // id and then its input fields.
        userAgent(
            "getNgpRegistrationConfiguration" to { args -> (args[0] as UserAgent.NgpRegistrationConfigCallback).onSuccess(config) },
            "signupRegistrationSubmit" to { args -> calls += args[0]; calls += args[1] },
        )
        val activity = AuthPlatform.open(SdkAuthActivity::class.java) {
            SdkAuthActivity.startSdkAuthActivityForUpsellRegister(it, "upsellRegister")
        }
        val form = dialog(activity, RegisterFragment.TAG).requireView()
        val submit = form.requireViewById<Button>(R.id.login_action_btn)
        assertEquals("Create your account", form.requireViewById<TextView>(R.id.header).text.toString())
        assertEquals("Start your trial", submit.text.toString())

        form.requireViewById<TextView>(R.id.login_email).text = "ann@example.com"
        form.requireViewById<TextView>(R.id.login_password).text = "secret12"
        // Filled fields alone leave submit disabled while the required consent is unchecked.
        assertFalse(submit.isEnabled)
        val consent = form.requireViewById<CompoundButton>(R.id.consent_checkbox)
        assertEquals("I agree to the terms", form.requireViewById<TextView>(R.id.consent_text).text.toString())
        consent.performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        AuthPlatform.idle()

        // From the single submit: the flow id first, then the input fields.
        assertEquals("flow-7", calls[0])
        val fields = calls[1] as NGPSignupRegistrationInputFields
        // metric, secondMetric and thirdMetric carry the email, the password and the accepted
        // consent list.
        assertEquals(Optional.present("ann@example.com"), fields.metric)
        assertEquals(Optional.present("secret12"), fields.secondMetric)
        assertEquals(Optional.present(listOf(ConsentAcceptance("terms", true))), fields.thirdMetric)
    }

    /** An ended trial is told once, and the sign-in follows. */
    @Test
    fun anEndedTrialIsToldOnceAndThenTheSignInOpens() {
        userAgent()
        val app = RuntimeEnvironment.getApplication()
        // Setting this preference makes the default entry show the trial-over dialog before the
        // sign-in.
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", true)
        val activity = AuthPlatform.open(SdkAuthActivity::class.java) { SdkAuthActivity.startSdkAuthActivity(it, "auth") }
        val trialOver = dialog(activity, TrialOverDialogFragment.TAG)
        assertTrue(trialOver is TrialOverDialogFragment)

        // The primary button acknowledges the notice.
        trialOver.requireView().requireViewById<Button>(R.id.primary_button).performClick()
        AuthPlatform.idle()

        // The flag is cleared, so the notice is not shown again, and the login dialog takes its
        // place.
        assertFalse(PreferenceUtils.getBooleanPref(app, "nf_user_end_of_trial"))
        assertTrue(activity.supportFragmentManager.findFragmentByTag(LoginFragment.TAG) is LoginFragment)
    }
}
