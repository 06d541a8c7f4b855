/*
 * Implements the suspend (FlowCollector, UserProfile?) transform shape: per incoming profile it
 * forwards one inner Int flow of incoming-request counts, read from the view model's socialRepo,
 * to the downstream collector.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// flatMapLatest transform: follows the invites count while a profile is selected, otherwise emits 0.
public class MenuSettingsViewModelInvitesCountFlatMapLatest(
    private val viewModel: MenuSettingsViewModel
) : suspend (FlowCollector<Int>, UserProfile?) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Int>, userProfile: UserProfile?) {
        // Without a profile, flowOf(0) emits exactly one 0 and then completes.
        val flow: Flow<Int> = if (userProfile != null) viewModel.socialRepo.observeIncomingRequestCount() else flowOf(0)
        // Every value of the chosen flow goes downstream until it ends or collection is cancelled.
        collector.emitAll(flow)
    }
}
