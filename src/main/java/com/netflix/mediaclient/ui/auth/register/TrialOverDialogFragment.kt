/*
 * Shows a dialog saying a trial has ended, with one button. That button logs a navigation event,
 * passes the click to the activity-scoped SdkAuthViewModel and closes the dialog. The view model
 * is fetched in onCreateView and the button listener is set in onViewCreated. Both rely on the
 * binding, which exists only until onDestroyView clears it.
 */
package com.netflix.mediaclient.ui.auth.register

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.databinding.TrialOverLayoutBinding as DialogTrialOverBinding

class TrialOverDialogFragment : NetflixDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and the !! reads in those callbacks
     * depend on that window.
     */
    private var binding: DialogTrialOverBinding? = null
    private lateinit var viewModel: SdkAuthViewModel

    private fun onContinueClick(fragment: TrialOverDialogFragment, view: View) {
        // Starting a session and ending it at once records a single Navigate event from the
        // confirm button on the limited-access-end view.
        Logger.INSTANCE.endSession(Logger.INSTANCE.startSession(Navigate(AppView.confirmButton, AppView.limitedAccessEnd, null, null)))
        val context: Context = fragment.requireContext()
        fragment.viewModel.handleTrialOverContinue(context)
        fragment.dismiss()
    }

    companion object {
        val TAG: String = "AccountFoundDialogFragment_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTrialOverBinding.inflate(inflater, container)
        // Transparent dialog window background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        val activity: FragmentActivity = requireActivity()
        // Scoped to the activity, so this dialog shares one SdkAuthViewModel instance with
        // anything else that asks the same activity for it.
        viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        val view: NestedScrollView = binding!!.scrollView
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.primaryButton.setOnClickListener { onContinueClick(this, it) }
    }
}
