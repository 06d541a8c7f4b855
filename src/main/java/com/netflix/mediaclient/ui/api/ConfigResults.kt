package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

/** The login configuration as the user manager hands it to the screens: status, the game's trial status, the configuration (null on failure). */
data class LoginConfigResult(val status: Status, val gameTrialStatus: NGP_GameTrialStatus, val config: NgpLoginConfigurationQuery.Data?)

/** The registration configuration, as [LoginConfigResult]. */
data class RegistrationConfigResult(val status: Status, val gameTrialStatus: NGP_GameTrialStatus, val config: NgpRegistrationConfigurationMutation.Data?)

/** The account-upgrade configuration, as [LoginConfigResult]. */
data class AccountUpgradeConfigResult(val status: Status, val gameTrialStatus: NGP_GameTrialStatus, val config: NgpAccountUpgradeMutation.Data?)
