/*
 * Maps a set account record into the app's profile and account models. Each profile's fields are
 * paired with one membership status shared by all profiles, and an account counts as complete only
 * when every profile carries a name.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as set
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

object AccountHelper {

    /**
     * Keeps the input order and size; an empty list gives back an empty mutable list.
     */
    @JvmStatic
    fun toProfiles(metrics: List<set.Profile>, status: MembershipStatus?): List<UserProfile> = mutableListOf<UserProfile>()
        .also { it.addAll(metrics.map { profile -> UserProfileImpl(profile.profileFields, status) }) }

    /**
     * Returns true for an account with no profiles, because all() holds on empty input.
     */
    fun isComplete(account: set): Boolean =
        account.profiles.all { profile -> profile.profileFields.name != null }

    fun toAccountData(account: set): AccountData = AccountData(
        account.ownerGuid,
        account.profiles,
        account.isNonMember,
        account.membershipStatus
    ).also { Log.d("AccountHelper", "toAccountData:: $it") }
}
