package com.netflix.mediaclient.ui.auth.accounttransfer.model

/** The guest account that is transferred. */
data class GuestData(
    val guestPlayerId: String,
    val guestProfileName: String?,
    val guestAvatarUrl: String?,
)

/** The member profile that receives it. */
data class MemberData(
    val memberProfileName: String?,
    val memberProfileAvatarUrl: String?,
    val memberProfileHasProgress: Boolean,
)

/** What the transfer screen shows: both sides and the kind of transfer. */
data class TransferInfoData(
    val guestData: GuestData,
    val memberData: MemberData,
    val transferType: TransferType,
)

/** A guest moved to a member profile, or merged into it. */
enum class TransferType {
    GUEST_TO_MEMBER,
    MERGE,
}

/** The merge in flight and its end; the merge screen reads them as in progress and confirmed. */
data class MergeState(
    val isMerging: Boolean = false,
    val hasMerged: Boolean = false,
) {
    val isInProgress: Boolean get() = isMerging
    val isConfirmed: Boolean get() = hasMerged
}
