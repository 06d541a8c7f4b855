package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper
import com.netflix.mediaclient.service.webclient.model.leafs.UserModel
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

class AccountData(
    /**
     * @return owner account GUID.
     */
    private val ownerGuid: String,
    private val profileFragments: List<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile>,
    /**
     * Whether this is the primary user account's data; null if unknown, which is treated as primary.
     */
    private val isPrimary: Boolean?,
    /**
     * @return Account holder membership status.
     */
    private val membershipStatus: MembershipStatus?
) {
    /**
     * @return full list of user profiles registered with account.
     */
    val userProfiles: List<UserProfile>? = AccountHelper.toProfiles(profileFragments, membershipStatus)

    /**
     * This must stay below userProfiles, because property initializers run in order. It is null
     * when there are no profiles or none is primary. A null isPrimary counts as primary, and a
     * null status becomes UNKNOWN__.
     */
    private val user: UserModel? = primaryProfile()?.let { UserModel(it.profileGuid, it.profileName, isPrimary ?: true, membershipStatus ?: MembershipStatus.UNKNOWN__) }

    /**
     * Returns the first profile flagged primary, or null.
     */
    fun primaryProfile(): UserProfile? = userProfiles?.find { it.isPrimaryProfile }

    /**
     * @return user of account that is primary profile.
     */
    fun user(): UserModel? {
        return user
    }

    /**
     * @return owner account GUID.
     */
    fun ownerGuid(): String {
        return ownerGuid
    }

    override fun toString(): String {
        val sb = java.lang.StringBuilder()
        sb.append(
            "AccountData{" +
                    "ownerGuid='" + ownerGuid + '\'' +
                    ", user=" + user +
                    ", userProfiles=[\n"
        )
        // Throws NullPointerException when userProfiles is null.
        for (profile in userProfiles!!) {
            sb.append("$profile,\n")
        }
        sb.append("]}")
        return sb.toString()
    }
}
