/*
 * Puts a birth-year parental gate in front of a caller's action as a dialog fragment that hosts a
 * Compose UI. When there is no fragment manager or the location is not enabled, it skips the gate
 * and reports birth year 0 straight away. Otherwise showIfConfigured packs the app view and
 * location into the arguments, wraps the two callbacks in a listener and shows the dialog.
 * onCreateView passes those arguments, the config and the listener to a view model. It then
 * dismisses the dialog on the view model's OnDismiss event. The navigation level started there is
 * ended in onDestroyView.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.util.withTestTag

class PlayerGateDialog : DialogFragment() {
    private lateinit var viewModel: PlayerGateViewModel

    private var listener: PlayerGateViewModel.Listener? = null

    companion object {
        private const val PlayerGateDialog_app_view = "PlayerGateDialog_app_view"
        private const val PlayerGateDialog_player_gate_location = "PlayerGateDialog_player_gate_location"
        fun showIfConfigured(
            manager: FragmentManager?,
            location: PlayerGateLocation,
            appView: AppView? = AppView.parentalControlsModal,
            tag: String = "ParentalGateDialog",
            onDialogCancelled: () -> Unit = {},
            onBirthYearValidated: (Int) -> Unit
        ) {
            // With no manager to host the dialog, the gate is treated as passed and 0 stands in
            // for a birth year.
            if (manager == null) {
                onBirthYearValidated(0)
                return
            }

            if (!PlayerGateConfigProvider.playerGateConfigProvider.isLocationEnabled(location)) {
                onBirthYearValidated(0)
                return
            }

            // Any dialog already shown under the same tag is dismissed first, so only one gate is
            // on screen; a fragment under that tag that is not a DialogFragment is left alone.
            manager.findFragmentByTag(tag)?.let {
                if (it is DialogFragment) {
                    it.dismissAllowingStateLoss()
                }
            }

            PlayerGateDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(PlayerGateDialog_app_view, appView)
                    putSerializable(PlayerGateDialog_player_gate_location, location)
                }
                // The listener is kept only in this instance's field, not in the arguments bundle,
                // so a fragment the framework rebuilds from arguments does not get it back.
                setListener(object : PlayerGateViewModel.Listener {
                    override fun onBirthYearValidated(birthYear: Int) {
                        onBirthYearValidated.invoke(birthYear)
                    }

                    override fun onDialogCancelled() {
                        onDialogCancelled.invoke()
                    }
                })
                show(manager, tag)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ngpPlayerGateConfig = PlayerGateConfigProvider.playerGateConfigProvider.getNgpPlayerGateConfig()
        // onCreateView must still return a View, so an empty ComposeView is returned after
        // dismissing and reporting 0.
        if (ngpPlayerGateConfig == null) {
            dismiss()
            listener?.onBirthYearValidated(0)
            return ComposeView(requireContext())
        }
        val playerGateCl = PlayerGateClImpl()
        // The provider is scoped to this fragment, so the Factory, and with it the listener, is
        // used only when no view model exists yet.
        viewModel =
            ViewModelProvider(
                this,
                PlayerGateViewModel.Factory(
                    cl = playerGateCl,
                    argument = arguments,
                    config = ngpPlayerGateConfig,
                    listener = listener
                )
            ).get(PlayerGateViewModel::class.java)
        viewModel.startNavigationLevel(requireActivity())
        viewModel.uiEvent.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // The config is read again on each composition; if it has since gone away, the
                // gate resolves as validated with 0 rather than drawing the UI.
                val ngpPlayerGateConfig = PlayerGateConfigProvider.playerGateConfigProvider.getNgpPlayerGateConfig()
                if (ngpPlayerGateConfig != null) {
                    PlayerGateUi(
                        model = viewModel,
                        modifier = Modifier.withTestTag("player_gate_dialog")
                    )
                } else {
                    viewModel.onBirthYearValidated(0)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check is needed because the early-return path in onCreateView never assigns
        // viewModel.
        if (::viewModel.isInitialized) viewModel.endNavigationLevel(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A tap outside the dialog does not close it, so the gate can only be left through its
            // own UI.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                val orientation = this@PlayerGateDialog.resources.configuration.orientation
                // The width is 90% of the screen, so a screen 1080 px wide gives a 972 px dialog,
                // and the height wraps the content.
                setLayout((this@PlayerGateDialog.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    fun setListener(listener: PlayerGateViewModel.Listener) {
        this.listener = listener
    }

    private fun handleEvent(event: PlayerGateViewModel.Event) {
        when (event) {
            is PlayerGateViewModel.Event.OnDismiss -> dismiss()
        }
    }
}
