/*
 * Shows an error screen for a failed Status and lets the user respond through the hosting
 * component. newInstance stores the Status in the arguments. onViewCreated reads it back and maps
 * its status code to one of the shared, lazily built Props presets. It then fills the title,
 * message and buttons, and wires each button to a Listener method. Last, it logs an ErrorOccurred
 * event and ends the render session. The Listener is captured in onAttach, and the binding is
 * created in onCreateView; both lateinit fields must be set before onViewCreated runs or a button
 * is clicked.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager as DeviceAuthUtil
import com.netflix.mediaclient.util.applyWindowInsets
import com.netflix.mediaclient.util.PaddingAndMargins as LayoutInsets
import com.netflix.mediaclient.util.StringHelper as MessageSeparators
import com.netflix.mediaclient.util.StatusBundles as StatusArgs
import com.netflix.mediaclient.util.addMetricsCollector as StatusCodeFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SdkErrorFragmentBinding as FragmentSdkErrorBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endRenderSession

class SdkErrorFragment : Fragment() {
    private lateinit var binding: FragmentSdkErrorBinding
    /**
     * Set in onAttach and read only when a button is clicked, so every action reaches the host
     * that the fragment is attached to.
     */
    private lateinit var callbacks: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement Listener makes error() throw IllegalStateException, so
        // attaching fails at once instead of a later click failing.
        callbacks = (context as? Listener) ?: error("$context must be an instance of Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSdkErrorBinding.getMetric(inflater, container)
        val viewGroup = binding.set()
        // The lambda gives the layout's current padding and margins as a starting point; its
        // margins fall back to 0 when the layout params are not MarginLayoutParams.
        applyWindowInsets(viewGroup, true, true, true, true, false, false, false) {
            viewGroup.layoutInsets()
        }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The code read from SdkErrorActivity is passed to fromBundle along with the arguments;
        // requireArguments throws if the fragment was not built with newInstance.
        val statusCode = SdkErrorActivity.getLastErrorCodeValue(view.context)
        val status =
            StatusArgs.fromBundle(requireArguments(), statusCode)

        // The first matching branch wins, so "network unavailable" must be checked before the
        // broader network-error test. It ends with finish instead of killing the app. Exact codes
        // are compared only when none of the three predicates matched; for example,
        // NGP_OFFLINE_TOKEN_EXPIRED reuses networkProps.
        val props = when {
            status.statusCode.isNetworkUnavailable() -> noNetworkProps
            status.statusCode.isNetworkError() -> networkProps
            // A DRM error that DeviceAuthUtil reports as recent gets the device-restart screen;
            // any other DRM error gets the game-restart screen.
            status.statusCode.isDrmError() -> if (DeviceAuthUtil.isRecentDrmError(
                    context, status.statusCode
                )
            ) drmRestartProps else gameRestartProps

            else -> when (status.statusCode) {
                StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> gameUpdateProps
                StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> sdkInitProps
                StatusCode.NGP_LIMIT_TOKENS_EXCEEDED, StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED -> tokensExceededProps
                StatusCode.NGP_ACCESS_GAME_SUNSET -> gameNoLongerAvailableProps
                StatusCode.NGP_OFFLINE_TOKEN_EXPIRED -> networkProps
                else -> loginFailureProps.copy(showStatusMessage = status.shouldShowMessage)
            }
        }

        binding.putMetric.setText(props.titleResId)

        // The body is either the status's displayMessage or the preset message, then a line
        // separator, then the error_code string. For example, NGP_ACCESS_GAME_SUNSET gives the "no
        // longer available" description followed by the formatted code line.
        val message = StringBuilder()
        if (props.showStatusMessage) {
            message.append(status.displayMessage)
        } else {
            message.append(getString(props.messageResId))
        }
        message.append(MessageSeparators.LINE_SEPARATOR)
            .append(getString(R.string.error_code, StatusCodeFormatter.describeStatusCode(status.statusCode)))
        binding.diff.text = message.toString()

        binding.CompositeMetrics.setText(props.primaryAction.labelResId)
        binding.CompositeMetrics.setOnClickListener {
            // The action is an extension lambda on Listener; invoking it with callbacks as its
            // receiver makes a click end in one host callback.
            with(props) { primaryAction.action(callbacks) }
        }

        // Of the presets, only tokensExceededProps has a secondary action. Every other screen
        // hides the second button with GONE, so it takes up no layout space.
        if (props.secondaryAction != null) {
            binding.set.visibility = View.VISIBLE
            binding.set.setText(props.secondaryAction.labelResId)
            binding.set.setOnClickListener {
                with(props) { secondaryAction?.action?.invoke(callbacks) }
            }
        } else {
            binding.set.visibility = View.GONE
        }

        // The event takes its error category from the preset's errorType. The status message and
        // the numeric code, as a string, go into ErrorDetails along with the current game-play
        // session id.
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                props.errorType,
                ErrorDetails(
                    status.message,
                    status.statusCode.value.toString(),
                    true,
                    null,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
                null
            )
        )

        // activity is null once the fragment is detached, and then no render session is ended.
        // Otherwise the session is closed with Success because the error screen has rendered.
        activity?.let {
            endRenderSession(it, RenderCompletionReason.Success)
        }
    }

    /**
     * Host callbacks for the error buttons; each preset action calls exactly one of these methods.
     */
    interface Listener {
        fun onLogout()
        fun onKillApp(reason: String)
        fun onGoPlayStoreAndRetry()
        fun onFindMoreNetflixGames(reason: String)
        fun onRetry()
        fun onFinish()
    }

    /**
     * One error screen's content: the title and message resources, up to two buttons and the
     * logging category. When showStatusMessage is true, the status's own text replaces
     * messageResId.
     */
    private data class Props(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType,
    ) {
        /**
         * Pairs a button label with the Listener call it triggers.
         */
        data class Action(@StringRes val labelResId: Int, val action: Listener.() -> Unit)
    }

    companion object {
        const val TAG = "SdkErrorFragment"

        /**
         * Used for general network errors and for NGP_OFFLINE_TOKEN_EXPIRED; OK kills the app with
         * a no-network reason.
         */
        private val networkProps by lazy {
            Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok
                ) { killAppNoNetworkAction() },
                errorType = ErrorType.network
            )
        }

        /**
         * Has the same text as networkProps, but OK calls onFinish instead of killing the app.
         */
        private val noNetworkProps by lazy {
            Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok
                ) { finishAction() },
                errorType = ErrorType.network
            )
        }

        /**
         * Used for NGP_ACCESS_APP_UPDATE_REQUIRED; the button sends the user to the Play Store and
         * retries.
         */
        private val gameUpdateProps by lazy {
            Props(
                titleResId = R.string.error_game_update_title,
                messageResId = R.string.error_game_update_message,
                primaryAction = Props.Action(
                    labelResId = R.string.error_game_update_cta
                ) { goPlayStoreAction() },
                errorType = ErrorType.appStore
            )
        }

        private val sdkInitProps by lazy {
            Props(
                titleResId = R.string.sdk_init_failed_title,
                messageResId = R.string.sdk_init_failed_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok
                ) { killAppInitAction() },
                errorType = ErrorType.config
            )
        }

        /**
         * Used for DRM errors that are not reported as recent.
         */
        private val gameRestartProps by lazy {
            Props(
                titleResId = R.string.error_game_restart_recommended_title,
                messageResId = R.string.error_game_restart_recommended_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok
                ) { killAppDrmRestartAction() },
                errorType = ErrorType.drm
            )
        }

        /**
         * Used for recent DRM errors; its action sends the same reason string as the game-restart
         * action.
         */
        private val drmRestartProps by lazy {
            Props(
                titleResId = R.string.error_device_restart_recommended_title,
                messageResId = R.string.error_device_restart_recommended_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok
                ) { killAppDrmAction() },
                errorType = ErrorType.drm
            )
        }

        /**
         * Used for both token-limit and online-slot-limit codes. It is the only preset that offers
         * a retry and a logout button.
         */
        private val tokensExceededProps by lazy {
            Props(
                titleResId = R.string.error_tokens_exceeded_title,
                messageResId = R.string.error_tokens_exceeded_message,
                primaryAction = Props.Action(
                    labelResId = R.string.error_try_again
                ) { retryAction() },
                secondaryAction = Props.Action(
                    labelResId = R.string.error_log_out
                ) { logoutAction() },
                errorType = ErrorType.identity
            )
        }

        /**
         * Used for NGP_ACCESS_GAME_SUNSET; the button points the user to other games.
         */
        private val gameNoLongerAvailableProps by lazy {
            Props(
                titleResId = R.string.error_game_no_longer_available,
                messageResId = R.string.error_game_no_longer_available_description,
                primaryAction = Props.Action(
                    labelResId = R.string.error_cta_find_more_games_on_netflix
                ) { findMoreGamesAction() },
                errorType = ErrorType.config
            )
        }

        /**
         * Fallback for any status code not matched above. It is copied per status so the status
         * text can replace the preset message.
         */
        private val loginFailureProps by lazy {
            Props(
                titleResId = R.string.error_login_failure_unknown_title,
                messageResId = R.string.error_login_failure_unknown_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok
                ) { killAppGenericAction() },
                errorType = ErrorType.config
            )
        }

        /**
         * The Bundle written by toBundle is read back by fromBundle in onViewCreated, so fragments
         * built any other way have no Status to show.
         */
        fun newInstance(status: Status): SdkErrorFragment {
            return SdkErrorFragment().apply { arguments = StatusArgs.toBundle(status) }
        }

        /**
         * Packs padding and then margins in the order top, bottom, left, right. The !! throws
         * NullPointerException if the layout has no layout params when the lambda runs.
         */
        private fun ConstraintLayout.layoutInsets(): LayoutInsets {
            val layoutParams = layoutParams!!
            return LayoutInsets(
                paddingTop,
                paddingBottom,
                paddingLeft,
                paddingRight,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            )
        }

        /**
         * These wrappers are the only place where reason strings are chosen; onKillApp and
         * onFindMoreNetflixGames receive them as passed.
         */
        private fun Listener.logoutAction() {
            onLogout()
        }

        private fun Listener.finishAction() {
            onFinish()
        }

        private fun Listener.killAppGenericAction() {
            onKillApp("Something went wrong")
        }

        private fun Listener.killAppInitAction() {
            onKillApp("Initialization error")
        }

        private fun Listener.killAppDrmAction() {
            onKillApp("DRM error")
        }

        /**
         * Sends the same "DRM error" reason as killAppDrmAction, so the reason string alone does
         * not tell the two screens apart.
         */
        private fun Listener.killAppDrmRestartAction() {
            onKillApp("DRM error")
        }

        private fun Listener.killAppNoNetworkAction() {
            onKillApp("No network connectivity")
        }

        private fun Listener.goPlayStoreAction() {
            onGoPlayStoreAndRetry()
        }

        private fun Listener.findMoreGamesAction() {
            onFindMoreNetflixGames("Game sunset")
        }

        private fun Listener.retryAction() {
            onRetry()
        }
    }
}
