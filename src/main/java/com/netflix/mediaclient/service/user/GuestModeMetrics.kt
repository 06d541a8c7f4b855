/*
 * Groups static helpers for guest mode: switches read from string preferences, shortcuts into the
 * shared GuestAccountManager record, and builders that send guest transfer and setup events
 * through Logger. The transfer events share sessionMetric. logTransfer sets a fresh UUID, and
 * logTransferEnd and logTransferError reuse it, so calling logTransfer first ties one transfer's
 * start, end and error events together. Without that call, the end and error events each get an
 * unrelated random UUID, and logSetupEnd always uses its own new one.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.GuestModeSetupEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransfer
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferError
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import java.util.UUID

class GuestModeMetrics {

    companion object {
        /**
         * Each switch is on only when the stored string is exactly "true"; an absent preference
         * takes the "false" default, and any other text such as "TRUE" or "1" also reads as off.
         */
        fun isFailTransferCall(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_transfer_call", "false") == "true"
        }

        /**
         * Unlike the other switches this one has three values: null when the preference is absent,
         * true for "true", and false for any other stored string.
         */
        fun isMemberPlayedBefore(context: Context): Boolean? {
            val value = PreferenceUtils.getStringPref(context, "automation_guest_mode_member_played_before", null)
            return value?.let { it == "true" }
        }

        fun isPuzzledGuestModeEnabled(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_puzzled_guest_mode_enable", "false") == "true"
        }

        fun isFailTransferCallGuestRegistered(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_transfer_call_guest_is_registered", "false") == "true"
        }

        fun isFailTransferCallCurrentPlayerGuest(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_transfer_call_current_player_is_guest", "false") == "true"
        }

        fun isKrakenGuestModeEnabled(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_kraken_guest_mode_enable", "false") == "true"
        }

        fun isFailRegistration(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_registration", "false") == "true"
        }

        fun isFailCreate(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_create", "false") == "true"
        }

        fun isTransferTypeMerge(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_transfer_type_merge", "false") == "true"
        }

        fun isFailTransferCallGuestNotFound(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_transfer_call_guest_not_found", "false") == "true"
        }

        fun isFailTransferCallServerClaimError(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_transfer_call_server_claim_error", "false") == "true"
        }

        fun isFailProfileSelection(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_profile_selection", "false") == "true"
        }

        fun isFailHandleSelection(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_handle_selection", "false") == "true"
        }

        /**
         * Reads only GuestAccountManager's in-memory cache, so the answer depends on that
         * singleton having been initialized or updated first.
         */
        fun isGuestAccountStored(): Boolean {
            return GuestAccountManager.instance.hasGuestAccountData()
        }

        fun hasValidGuestAccount(): Boolean {
            // Returns the cached record's transfer-in-progress flag, or false when no record is
            // cached.
            return GuestAccountManager.instance.getGuestAccountData()?.isTransferInProcess ?: false
        }

        /**
         * Set by logTransfer and kept until the next logTransfer; nothing here resets it to null,
         * so events after a finished transfer still reuse its ID.
         */
        var sessionMetric: String? = null

        fun logTransferEnd(type: String, code: String, transferType: TransferType, status: Status) {
            // The status fills two fields: its code's numeric value as a string and the code's
            // enum name.
            Logger.logEvent(PlayerAccessGuestTransferEnd(type, code, transferType, null, false, 1, status.statusCode.value.toString(), status.statusCode.name, 0, sessionMetric ?: UUID.randomUUID().toString(), NetflixPlatformProvider.getGamePlaySessionId(), null))
        }

        fun logTransferError(transferType: TransferType, errorCode: Int, errorMessage: String) {
            // The error code travels as text inside ErrorDetails, so 12 becomes "12", and the
            // error type is always identity.
            Logger.logEvent(PlayerAccessGuestTransferError(transferType, 1, null, null, sessionMetric ?: UUID.randomUUID().toString(), ErrorType.identity, ErrorDetails(errorMessage, errorCode.toString(), true, null, arrayOf("An error occurred during guest mode transfer")), NetflixPlatformProvider.getGamePlaySessionId(), null))
        }

        fun logSetupEnd(isGuest: Boolean, shownFtue: Boolean, ngpCompleted: Boolean, status: Status) {
            Logger.logEvent(GuestModeSetupEnd(shownFtue, ngpCompleted, isGuest, null, false, 1, status.statusCode.value.toString(), status.statusCode.name, 0, UUID.randomUUID().toString(), NetflixPlatformProvider.getGamePlaySessionId(), null))
        }

        fun logTransfer(transferType: TransferType) {
            // The new ID is stored before the event is built, so this event and the later end or
            // error events carry the same value.
            sessionMetric = UUID.randomUUID().toString()
            Logger.logEvent(PlayerAccessGuestTransfer(transferType, sessionMetric, NetflixPlatformProvider.getGamePlaySessionId(), null))
        }

        fun hasSignupMetrics(steps: SignupFlowState?): Boolean {
            // True only when every link down to the account-confirm mode is present; a null steps,
            // mode or modeFields gives false.
            return steps?.mode?.modeFields?.onNGPSignupAccountConfirmMode != null;
        }

        fun transferTypeOf(isGuest: Boolean): TransferType {
            // Maps true to the guest transfer type and false to member.
            return if (isGuest) TransferType.guest else TransferType.member
        }
    }
}
