/*
 * Keeps the account's user, its list of profiles, the current profile and an activation flag in
 * memory, and saves user and profile data to app preferences so they survive restarts. On a cold
 * start restorePreviousUser reads the stored JSON back and reactivates the saved profile id only
 * when MslAgent holds credentials for it. Profile changes flow through addOrUpdateProfile,
 * updateProfiles, switchToProfile and onProfilesFetched, which write the list through
 * ProfileJsonStore and route selection through activateProfile. userState and profileGateReason
 * are derived from the current profile, the activation flag and the guest data. onLogout resets
 * the in-memory state, and coroutines launched on this scope drive SDK UI flows.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentHost as AgentManager
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils as SharedLogoutWriter
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserModel
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PreferenceStore as PrefsCleaner
import com.netflix.mediaclient.util.PreferenceUtils as StorageUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.netflix.mediaclient.service.user.CompositeMetricsCollectorBuilder as ProfileLockStore
import com.netflix.mediaclient.service.user.GuestAccountManager as GuestAccountRepository
import com.netflix.mediaclient.service.user.GuestModeMetrics as GuestTransferChecker
import com.netflix.mediaclient.service.user.ProfileAction as ProfileSwitchSource
import com.netflix.mediaclient.service.user.RegisteredGuestAccountDataManager as UserFlagsRepository
import com.netflix.mediaclient.service.user.UserPreferences as LanguagePrefs

/**
 * Manages user profiles and membership data.
 */
class UserManager(
    private val platformContext: PlatformClientContext,
    private val handler: Handler,
    private val agentManager: AgentManager,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("UserManager")
) : CoroutineScope {

    /**
     * Read once at construction; every repository and preference call below uses this context.
     */
    private val appContext: Context = platformContext.getAppContext()

    /**
     * Shared instance that is initialized with the app context each time a manager is built; the
     * guest setters below all pass appContext again.
     */
    private val guestAccountRepository: GuestAccountRepository =
        GuestAccountRepository.instance.also { it.initialize(appContext) }

    private val userFlags: UserFlagsRepository =
        UserFlagsRepository.getInstance().also { it.initialize(appContext) }

    // Repository for storing the profile pin against profile id
    private val profileLockStore: ProfileLockStore = ProfileLockStore(appContext)

    /** User profiles of the account. */
    var profiles: MutableList<UserProfile>? = null
        get() = field
        /**
         * Only this class replaces the list; callers can read it but must go through the update
         * methods below.
         */
        private set(value) {
            field = value
        }

    /**
     * Holds just the id of the current profile, apart from the currentProfile object;
     * restorePreviousUser, switchToProfile and onProfilesFetched update it before activating, and
     * onProfilesFetched matches fetched profiles against this id.
     */
    val currentProfileStore = CurrentProfileStore(appContext, agentManager)

    /** Current profile. */
    var currentProfile: UserProfile? = null
        get() = field
        /**
         * Set by activateProfile, switchToProfile and onProfilesFetched; cleared by
         * clearCurrentProfile, onLogout and by activateProfile when the id is not in the list.
         */
        private set(value) {
            field = value
        }

    /** Flag indicating if current profile has been activated. */
    var isProfileActivated = false
        get() = field
        /**
         * Becomes true only inside activateProfile for the activating sources and false only in
         * onLogout, so activating a profile from any other source keeps the previous value.
         */
        private set(value) {
            field = value
        }

    /** Details about user account. */
    var user: User? = null
        get() = field
        private set(value) {
            field = value
        }

    /** Profile ID that was stored when this manager was created. */
    val savedProfileId: String? = StorageUtils.getString(
        appContext, "useragent_current_profile_id", null
    )

    /**
     * Read from the repository on every access rather than cached here.
     */
    val guestAccountData: GuestAccountData?
        get() {
            return guestAccountRepository.getGuestAccountData()
        }

    /**
     * Looked up from agentManager on first use; the cast throws if the registered agent is missing
     * or of another type.
     */
    private val mslAgent: MslAgent by lazy {
        agentManager.getAgent(MslAgent::class.java) as MslAgent
    }

    companion object {
        private const val TAG = "nf_userAgent_manager"

        /**
         * False when the repository has no guest account data or its flag is null; JvmStatic makes
         * it callable as a static method from Java.
         */
        @JvmStatic
        fun isUserFlagSet(): Boolean =
            UserFlagsRepository.getInstance().getGuestAccountData()?.flag ?: false
    }

    /**
     * The first matching branch wins: a set user flag gives SignedInAwaitTos even with no profile,
     * and a pin-locked profile that is not activated forces selection even if its gamer fields are
     * present. The non-null assertion follows the branch that already matched a null profile.
     */
    val userState: UserAgent.UserState
        get() = when {
            isUserFlagSet() -> UserAgent.UserState.SignedInAwaitTos
            currentProfile == null -> UserAgent.UserState.NotSignedIn
            currentProfile!!.isProfilePinLocked && !isProfileActivated ->
                UserAgent.UserState.SignedInForceSelectProfile
            GuestTransferChecker.hasValidGuestAccount() ->
                UserAgent.UserState.SignedInForceSelectProfile
            // A profile missing either the gamer profile id or the gamer access token still counts
            // as signed in but forces profile selection.
            currentProfile?.gamerProfileId == null ||
                    currentProfile?.gamerAccessToken == null ->
                UserAgent.UserState.SignedInForceSelectProfile

            else -> UserAgent.UserState.SignedIn
        }

    val packageName: String
        get() = appContext.packageName

    /**
     * Removes the stored profiles, user and current profile id plus the logged-in boolean, so a
     * later restorePreviousUser finds no stored data and only logs that it is missing.
     */
    fun build() {
        val prefs = PrefsCleaner(appContext)
        prefs.remove("useragent_userprofiles_data")
        prefs.remove("useragent_user_data")
        prefs.remove("useragent_current_profile_id")
        prefs.removeBoolean("nf_user_status_loggedin")
        prefs.apply()
    }

    /**
     * With no user loaded the account is treated as a non-member.
     */
    val isNonMember: Boolean
        get() = user?.isNonMember ?: true

    /**
     * False when there is no current profile; otherwise MslAgent decides from the profile GUID.
     */
    val isCurrentProfileKnownToMsl: Boolean get() {
        val profile = currentProfile ?: return false
        return mslAgent.isKnownProfile(profile.profileGuid)
    }

    fun restorePreviousUser() {
        var str = StorageUtils.getString(
            appContext, "useragent_userprofiles_data", null
        )
        // A missing key leaves profiles as it was, which is null on a freshly built manager.
        if (str != null) {
            profiles = ProfileJsonStore.parse(str)
        } else {
            Log.info(TAG, "User profiles JSON not found!")
        }

        str = StorageUtils.getString(appContext, "useragent_user_data", null)
        if (str != null) {
            if (Log.isEnabled()) {
                Log.debug("nf_service_user_agent", "populateUser with json $str")
            }
            var userData: UserModel? = null
            // An empty stored string sets user to null, while a missing key leaves user untouched.
            if (!StringUtils.isEmpty(str)) {
                userData = UserModel(str)
                if (Log.isEnabled()) {
                    Log.debug("nf_service_user_agent", "has user $userData")
                }
            }
            user = userData
        } else {
            Log.info(TAG, "User JSON not found!")
        }
        Log.info(
            TAG,
            "restorePreviousUser? UserState: %s, user: %s, userProfiles: %s",
            userState, user, profiles
        )

        // Comes from storage as read when the manager was built, not from later calls to
        // currentProfileStore.update.
        val cpId = savedProfileId
        Log.info(TAG, "Current profile ID: %s, user is logged in.", cpId)

        // Re-activate the saved profile only if MSL knows it.
        val profileKnownToMsl = mslAgent.hasUserCredentials(cpId)
        // Only a profile id that MSL has credentials for is put back into currentProfileStore and
        // reactivated; otherwise the current profile stays null and userState reports NotSignedIn
        // unless the user flag is set.
        if (profileKnownToMsl) {
            Log.debug(TAG, "User is known to MSL, check restrictions....")
            currentProfileStore.update(cpId)
            // With restoreProfile, activateProfile marks the profile activated only when it is not
            // pin-locked.
            activateProfile(cpId, ProfileSwitchSource.restoreProfile)
        } else {
            // If user profile is not known to MSL do NOT auto activate.
            Log.debug(TAG, "User is NOT know to MSL! Do NOT activate profile!")
        }
    }

    /**
     * Null when there is no user or the user has no membership status.
     */
    val userType: UserType?
        get() =
            user?.membershipStatus?.let { UserType.fromMembershipStatus(it) }

    /**
     * Reason for forcing the profile selection screen, based on the current
     * profile's lock, its completeness and a pending guest to member transfer.
     */
    fun profileGateReason(): ProfileGateReason =
        when {
            // Checked in order, so a profile that is both pin-locked and incomplete gives
            // checkAccessProfileReselectionRequired.
            currentProfile?.isProfilePinLocked == true ->
                ProfileGateReason.checkAccessProfileReselectionRequired

            ProfileJsonStore.isIncomplete(currentProfile) ->
                ProfileGateReason.currentProfileIncomplete

            GuestTransferChecker.hasValidGuestAccount() ->
                ProfileGateReason.guest2MemberTransferRequired

            else -> ProfileGateReason.unknown
        }

    // Guest account data is stored only for the primary profile of a non-registered member
    // whose user GUID matches the profile GUID.
    private fun updateGuestAccountData(userProfile: UserProfile?) {
        // Any one failing condition skips the update; for example, a non-primary profile, or a
        // primary one whose GUID differs from the user GUID, is only logged.
        if (userProfile == null ||
            user == null ||
            userProfile.gamerProfileId == null ||
            user?.membershipStatus != MembershipStatus.NON_REGISTERED_MEMBER ||
            !userProfile.isPrimaryProfile ||
            user?.userGuid != userProfile.profileGuid) {
            Log.warn(TAG, "skipping guest account data update, userProfile: $userProfile, user: $user")
            return
        }
        guestAccountRepository.updateProfile(appContext, userProfile)
    }

    /**
     * The pin is stored under the profile GUID; lockedProfileGuid reads it back for locked
     * profiles.
     */
    fun storeProfileLock(profileGuid: String, pin: String?) {
        profileLockStore.put(profileGuid, pin)
    }

    fun setGuestFlag(value: Boolean) {
        guestAccountRepository.updateTransferProcess(appContext, value)
    }

    /**
     * Replaces the whole list with a mutable copy and saves it, leaving currentProfile and the
     * activation flag untouched.
     */
    fun updateProfiles(data: List<UserProfile>?) {
        if (data == null) {
            Log.warn(TAG, "new userProfiles data is null")
            return
        }

        profiles = data.toMutableList()
        Log.info(TAG, "UserId for current profile: %s", currentProfileStore.id)
        ProfileJsonStore.save(appContext, profiles)
    }

    fun setProfileFlag(value: Boolean) {
        userFlags.setRegistrationInProcess(appContext, value)
    }

    /**
     * A null user is ignored so stored data is not erased; otherwise the user's toString form is
     * stored, which restorePreviousUser later passes to UserModel.
     */
    fun updateUser(user: User?) {
        if (user == null) {
            Log.warn(TAG, "new user data is null")
            return
        }
        this.user = user
        val userAsString = user.toString()
        if (Log.isEnabled()) {
            Log.debug("nf_service_user_agent", "persistUser $userAsString")
        }
        StorageUtils.putString(appContext, "useragent_user_data", userAsString)
    }

    /**
     * When no list is in memory it is loaded from storage first, falling back to an empty list, so
     * the saved list keeps profiles already stored.
     */
    fun addOrUpdateProfile(profile: UserProfile) {
        if (profiles == null) {
            val userProfilesStr = StorageUtils.getString(
                appContext, "useragent_userprofiles_data", null
            )
            if (StringUtils.isNotEmpty(userProfilesStr)) {
                profiles = ProfileJsonStore.parse(userProfilesStr)
            }
            if (profiles == null) {
                profiles = mutableListOf()
            }
        }
        // Matching is by profile GUID: an existing entry is replaced in place, keeping its
        // position, and an unknown GUID is appended, so a list of three with a new GUID becomes
        // four.
        val idx = requireNotNull(profiles).indexOfFirst {
            StringUtils.isEqual(it.profileGuid, profile.profileGuid)
        }
        profiles?.let {
            if (idx != -1) {
                it[idx] = profile
            } else {
                it.add(profile)
            }
        }
        // Saved after every add or replace, so storage matches memory.
        ProfileJsonStore.save(appContext, profiles)
    }

    /** Drops the current profile (a failed profile refresh that was not asked to keep it); the profiles stay. */
    fun clearCurrentProfile() {
        // The activation flag is left as it was.
        currentProfile = null
    }

    /**
     * Returns null for a missing list, an empty id or no match; otherwise the first profile whose
     * GUID equals the id.
     */
    fun findProfile(profileId: String?): UserProfile? {
        profiles?.let {
            if (!StringUtils.isEmpty(profileId)) {
                for (userProfile in it) {
                    if (profileId == userProfile.profileGuid) {
                        return userProfile
                    }
                }
            }
        }
        return null
    }

    fun activateProfile(id: String?, source: ProfileSwitchSource) {
        // Without a loaded list no profile can be chosen, so the current one is cleared.
        if (profiles == null) {
            currentProfile = null
            Log.warn(TAG, "mListOfUserProfiles is null")
            return
        }

        // Kotlin equality here lets a null id match a profile whose GUID is null.
        val found = profiles!!.firstOrNull { it.profileGuid == id }
        if (found != null) {
            Log.info(TAG, "populateProfile:: current user profile set to: %s", id)
            currentProfile = found
            // switchProfile and currentProfileDeleted always activate, restoreProfile only for an
            // unlocked profile. Example: a cold start on a pin-locked profile sets currentProfile
            // but keeps isProfileActivated false, so userState returns SignedInForceSelectProfile.
            if (source == ProfileSwitchSource.switchProfile
                || (source == ProfileSwitchSource.restoreProfile && !found.isProfilePinLocked)
                || source == ProfileSwitchSource.currentProfileDeleted
            ) {
                Log.info(
                    TAG,
                    "populateProfile source is %s, mark current profile as activated",
                    source
                )
                isProfileActivated = true
                updateGuestAccountData(currentProfile)
                // A logging session is started for the activated profile's GUID.
                Logger.startSession(ProfileGuid(id))
            } else {
                // For any other source the profile is kept as "NOT active".
                Log.info(
                    TAG,
                    "%s, keep current profile as NOT activated. Current state: %b",
                    source.name,
                    isProfileActivated
                )
            }

            // Store the preferred language of the current profile.
            LanguagePrefs.from(appContext).setLanguage(found.primaryLanguage)
            // On restore this branch only logs whether the profile is locked.
            if (source == ProfileSwitchSource.restoreProfile) {
                Log.debug(TAG, "Re-init existing user on cold start, send check in.")
                if (found.isProfilePinLocked) {
                    Log.debug(
                        TAG,
                        "Re-init existing user on cold start, profile is locked."
                    )
                } else {
                    Log.debug(
                        TAG,
                        "Re-init existing user on cold start, profile is NOT locked."
                    )
                }
            }
        } else {
            // An unknown id clears the current profile instead of keeping the previous one.
            currentProfile = null
            Log.warn(TAG, "Activated ProfileId not found in list of user profiles: ")
        }
    }

    /**
     * The id is stored first and the fetched profile merged into the list before activation,
     * because activateProfile looks the GUID up in profiles and would clear currentProfile if it
     * were absent. Activation uses the response's GUID, not the profileId argument.
     */
    fun switchToProfile(profileId: String?, response: UserProfile) {
        // Update current profile ID value
        currentProfileStore.update(profileId);
        Log.info(
            TAG, "handleProfileDataFetched:: new profile %s, update...",
            profileId
        )
        addOrUpdateProfile(response)
        Log.info(
            TAG, "handleProfileDataFetched:: set language to %s ",
            response.primaryLanguage
        )
        LanguagePrefs
            .from(appContext)
            .setLanguage(response.primaryLanguage)
        currentProfile = response
        Log.info(TAG, "Set new profile %s", currentProfile)

        activateProfile(response.profileGuid, ProfileSwitchSource.switchProfile);
    }

    /**
     * Returns the stored pin only for a pin-locked profile, and null for an unlocked one even if a
     * pin was stored.
     */
    fun lockedProfileGuid(profile: UserProfile): String? =
        if (profile.isProfilePinLocked) {
            profileLockStore.get(profile.profileGuid)
        } else {
            null
        }

    /**
     * A null id is ignored rather than stored.
     */
    fun setGuestProfileId(profileId: String?) {
        if (profileId != null) {
            guestAccountRepository.updateHandle(appContext, profileId)
        }
    }

    /**
     * Records the user's choice and always ends the transfer process by setting it to false.
     */
    fun setGuestAccountFlag(value: Boolean) {
        guestAccountRepository.updateUserChoice(appContext, value)
        guestAccountRepository.updateTransferProcess(appContext, false)
    }

    /**
     * A null response is ignored. Otherwise the list is replaced and the fetched entry with the
     * current profile id becomes the current profile; when none matches, the current profile is
     * treated as deleted from the account.
     */
    fun onProfilesFetched(response: List<UserProfile>?) {
        if (response == null) {
            Log.warn(TAG, "new userProfiles data is null")
            return
        }

        profiles = response.toMutableList()
        Log.info(TAG, "UserId for current profile: %s", currentProfileStore.id)
        // Profiles with a null GUID never match, even if the stored id is also null.
        val updatedProfile = response.firstOrNull { profile ->
            profile.profileGuid != null &&
                    profile.profileGuid == currentProfileStore.id
        }
        updatedProfile
            ?.also {
                Log.info(
                    TAG,
                    "Current profile found: %s",
                    updatedProfile
                )
                // Carry over gamerProfileId and gamerAccessToken from the previous
                // current profile when the fetched profile lacks them.
                val oldGamerProfileId: String? =
                    currentProfile?.gamerProfileId
                val oldGamerAccessToken: String? =
                    currentProfile?.gamerAccessToken
                // Gamer fields missing from the fetch are copied from the previous current
                // profile. Example: old id "g1" and a fetched id of null leave "g1" on the new
                // profile; a fetched non-null id wins.
                if (updatedProfile.gamerProfileId != null) {
                    Log.info(
                        TAG,
                        "New current profile game profile ID: %s",
                        updatedProfile.gamerProfileId
                    )
                } else {
                    Log.info(
                        TAG,
                        "Saving current profile game profile ID: %s",
                        oldGamerProfileId
                    )
                    updatedProfile.gamerProfileId = oldGamerProfileId
                }
                if (updatedProfile.gamerAccessToken != null) {
                    Log.info(
                        TAG,
                        "New current profile game access Token: %s",
                        "<redacted>"
                    )
                } else {
                    Log.info(
                        TAG,
                        "Saving current profile game access Token: %s",
                        oldGamerAccessToken?.let { "<redacted>" }
                    )
                    updatedProfile.gamerAccessToken = oldGamerAccessToken
                }
                // Replace the current profile with the fetched one.
                currentProfile = updatedProfile
            }
            ?: run {
                // No fetched profile matches the current profile ID, so it was deleted from the account.
                user?.let {
                    // With a user known, the primary profile (the user GUID) becomes current and
                    // is activated as currentProfileDeleted, which marks it activated.
                    Log.warn(
                        TAG,
                        "Current profile is deleted from account: %s",
                        currentProfile
                    )
                    Log.info(
                        TAG,
                        "Switch to primary profile as for login: %s",
                        it.userGuid
                    )
                    currentProfileStore.update(it.userGuid)
                    Log.info(
                        TAG,
                        "After:: MSLUserCredentialRegistry getUserId: %s ",
                        currentProfileStore.id
                    )
                    activateProfile(currentProfileStore.id, ProfileSwitchSource.currentProfileDeleted)
                        .also { Log.debug(TAG, "Display profile gate, so user can select profile they want") }
                    // Runs asynchronously on this scope's context (the IO dispatcher by default),
                    // so the save below can happen before the profile gate is shown.
                    launch {
                        platformContext.getSdkUi().completeShowProfileGateFlow(
                            ProfileGateReason.currentProfileDeletedElsewhere
                        )
                    }
                } ?: run {
                    // With no user there is no profile to fall back on, so the login flow is
                    // started instead.
                    Log.info(TAG, "handleCurrentProfileDeleted User not found.")
                    launch {
                        platformContext.getSdkUi().completeLoginPasswordUIFlow()
                    }
                }
            }
        // Reached for every non-null response, whether or not the current profile was found.
        ProfileJsonStore.save(appContext, profiles)
    }

    fun setGuestProfileFromString(data: String?) {
        if (data != null) {
            guestAccountRepository.updateAuthCode(appContext, data)
        }
    }

    /**
     * Clears the stored current profile id and all in-memory user state, leaving the stored
     * profile and user JSON as they are.
     */
    fun onLogout(reason: UserAgent.LogoutReason) {
        val membershipStatus = user?.membershipStatus
        // Read before user is cleared below, so the log and the shared logout record keep the old
        // GUID, or "unknown" when no user was loaded.
        val userId = user?.userGuid ?: "unknown"
        Log.info(
            TAG, "onLogout:: %s (%s - %s)",
            reason, userId, membershipStatus
        )
        currentProfileStore.clear()
        currentProfile = null
        profiles = null
        user = null
        isProfileActivated = false

        // A logout triggered by a shared logout does not write the time again; any other reason
        // writes it, which needs agentManager to also be an AgentRegistry or the cast throws.
        if (reason != UserAgent.LogoutReason.SharedLogout) {
            Log.debug(TAG, "onLogout:: writing shared logout time.")
            SharedLogoutWriter.writeLogout((agentManager as AgentRegistry).getNgpStore(), appContext, userId)
        } else {
            Log.debug(TAG, "onLogout:: not writing shared logout time")
        }
    }
}
