/*
 * Holds one user profile's fields behind the UserProfile interface, filled either from a JSON
 * object or from a ProfileFields GraphQL fragment, with a few values (ucid, gamer id and token,
 * preferred game language) settable afterwards. toString writes the same keys the JSON constructor
 * reads, so a profile can be saved as a string and rebuilt, although blank optional strings are
 * dropped and come back as null. Each constructor maps missing or null input to null, false or -1
 * rather than failing, with the exceptions noted on the JSON parse.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringHelper
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields as ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import org.json.JSONException
import org.json.JSONObject

class UserProfileImpl : UserProfile {

    /**
     * Nullable backing for the guid; both constructors can leave it null (missing key or null
     * fragment guid).
     */
    private var profileGuidValue: String? = null
    /**
     * The non-null assertion makes this throw NullPointerException when no guid was set, and
     * toString calls it first, so serializing a guid-less profile fails too.
     */
    override fun getProfileGuid(): String =
        profileGuidValue!!

    /**
     * Must be assigned before getUcid is read, or Kotlin throws
     * UninitializedPropertyAccessException; the fragment constructor and setUcid always assign it,
     * the JSON constructor only if parsing reaches the ucid key.
     */
    private lateinit var ucid: String
    private var avatarUrl: String? = null
        private set

    private var isKidsProfile: Boolean = false
        private set

    private var isProfilePinLocked: Boolean = false
        private set

    private var gamerAccessToken: String? = null

    private var gamerProfileId: String? = null

    private var profileName: String? = null
        private set

    private var isPrimaryProfile: Boolean = false
        private set

    private var primaryLanguage: String? = null
        private set

    private var fullHandle: String? = null

    /**
     * Stays null unless a full set of length limits and pattern is found in the input.
     */
    private var handleConfiguration: HandleConfiguration? = null

    private var membershipStatus: MembershipStatus? = null

    private var gamePreferredLanguage: String? = null

    private var gameDefaultLanguage: String? = null

    /* The profile as UserProfile hands it out; the members above hold it. */
    override fun getUcid(): String = ucid

    override fun setUcid(ucid: String) {
        this.ucid = ucid
    }

    override fun getAvatarUrl(): String? = avatarUrl

    override fun isKidsProfile(): Boolean = isKidsProfile

    override fun isProfilePinLocked(): Boolean = isProfilePinLocked

    override fun getGamerAccessToken(): String? = gamerAccessToken

    override fun setGamerAccessToken(gamerAccessToken: String?) {
        this.gamerAccessToken = gamerAccessToken
    }

    override fun getGamerProfileId(): String? = gamerProfileId

    override fun setGamerProfileId(gamerProfileId: String?) {
        this.gamerProfileId = gamerProfileId
    }

    override fun getProfileName(): String? = profileName

    override fun isPrimaryProfile(): Boolean = isPrimaryProfile

    override fun getPrimaryLanguage(): String? = primaryLanguage

    override fun getFullHandle(): String? = fullHandle

    override fun getHandleConfiguration(): HandleConfiguration? = handleConfiguration

    override fun getMembershipStatus(): MembershipStatus? = membershipStatus

    override fun getGamePreferredLanguage(): String? = gamePreferredLanguage

    override fun setGamePreferredLanguage(gamePreferredLanguage: String?) {
        this.gamePreferredLanguage = gamePreferredLanguage
    }

    override fun getGameDefaultLanguage(): String? = gameDefaultLanguage

    /**
     * Creates a user profile from the JSON form written by [toString].
     */
    constructor(json: JSONObject) {
        try {
            profileGuidValue = if (!json.isNull("guid")) json.getString("guid") else null
            profileName = if (!json.isNull("name")) json.getString("name") else null
            // Absent or JSON-null booleans read as false, so a round trip of a false flag and of a
            // missing flag give the same result.
            isPrimaryProfile = if (!json.isNull("isPrimary")) json.getBoolean("isPrimary") else false
            isProfilePinLocked = if (!json.isNull("isPinLocked")) json.getBoolean("isPinLocked") else false
            isKidsProfile = if (!json.isNull("isKids")) json.getBoolean("isKids") else false
            // The avatar URL sits one level down under "avatar" -> "url", matching how toString
            // nests it.
            val avatar = if (!json.isNull("avatar")) json.getJSONObject("avatar") else null
            if (avatar != null) {
                avatarUrl = if (!avatar.isNull("url")) avatar.getString("url") else null
            }
            gamerProfileId = if (!json.isNull("profileGamingId")) json.getString("profileGamingId") else null
            gamerAccessToken = if (!json.isNull("gamerAccessToken")) json.getString("gamerAccessToken") else null
            primaryLanguage = if (!json.isNull("primaryLanguage")) json.getString("primaryLanguage") else null
            fullHandle = if (!json.isNull("fullHandle")) json.getString("fullHandle") else null
            // Falls back to a fixed literal so ucid is initialized whenever parsing gets this far.
            ucid = if (!json.isNull("ucid")) json.getString("ucid") else "BADUCID"

            val hc = if (!json.isNull("handleConfiguration")) json.getJSONObject("handleConfiguration") else null
            if (hc != null) {
                // Missing length limits become -1 in the built HandleConfiguration.
                val minHandleLength = if (!hc.isNull("minHandleLength")) hc.getInt("minHandleLength") else -1
                val maxHandleLength = if (!hc.isNull("maxHandleLength")) hc.getInt("maxHandleLength") else -1
                // A handleConfiguration object without handlePattern throws NullPointerException
                // here, which the JSONException catch below does not handle, so the constructor
                // throws.
                val handlePattern = (if (!hc.isNull("handlePattern")) hc.getString("handlePattern") else null)!!
                val handleRequired = if (!hc.isNull("isHandleRequired")) hc.getBoolean("isHandleRequired") else false

                handleConfiguration =
                    HandleConfiguration(minHandleLength, maxHandleLength, handlePattern, handleRequired)
            }

            gamePreferredLanguage =
                if (!json.isNull("gamePreferredLanguage")) json.getString("gamePreferredLanguage") else null
            gameDefaultLanguage =
                if (!json.isNull("gameDefaultLanguage")) json.getString("gameDefaultLanguage") else null

            // An absent status is passed on as the UNKNOWN__ raw value, so the result of the
            // getMetric.CompositeMetrics call is built from a string in every case.
            membershipStatus = MembershipStatus.getMetric.CompositeMetrics(
                if (!json.isNull("membershipStatus")) json.getString("membershipStatus")
                else MembershipStatus.UNKNOWN__.rawValue
            )
        } catch (e: JSONException) {
            // A JSONException stops parsing at the failing key; fields assigned before it keep
            // their values and later ones keep their defaults, with ucid left uninitialized if the
            // failure comes before it.
            Log.e("UserProfile", e, "Failed to extract data")
        }
    }

    /**
     * Maps the fragment's fields one-to-one; isAccountOwner becomes the primary flag, ngpPlayer.id
     * and ngpPlayer.tag become the preferred and default game languages, and status stays null
     * unless the caller passes one.
     */
    constructor(logger: ExtLogger, status: MembershipStatus? = null) {
        profileGuidValue = logger.guid
        ucid = logger.userId
        profileName = logger.name
        isKidsProfile = logger.isKids ?: false
        isProfilePinLocked = logger.isPinLocked ?: false
        isPrimaryProfile = logger.isAccountOwner ?: false
        primaryLanguage = logger.primaryLanguage
        avatarUrl = logger.icon?.image?.url
        fullHandle = logger.publicIdentity?.identity?.id
        gamePreferredLanguage = logger.ngpPlayer?.id
        gameDefaultLanguage = logger.ngpPlayer?.tag
        membershipStatus = status

        // The handle configuration is a bit nested so we check each level and if we find everything
        // we need to construct the handle configuration on our side.
        logger.publicIdentityConfiguration?.let {
            it.entry?.let {
                it.detail?.let {
                    it.meta?.let {
                        val minHandleLength = it.min
                        val maxHandleHength = it.max
                        val handlePattern = it.label
                        val handleRequired = it.enabled

                        // The required flag is passed through as it is, but if min, max or label
                        // is null no configuration is built and the field stays null.
                        if (minHandleLength != null && maxHandleHength != null && handlePattern != null) {
                            val config =
                                HandleConfiguration(minHandleLength, maxHandleHength, handlePattern, handleRequired)
                            handleConfiguration = config
                        }
                    }
                }
            }
        }
    }

    /**
     * Output is the JSON string the JSON constructor accepts. Optional strings are written only
     * when not blank: a gamerProfileId of "" is skipped, and reading the string back gives null.
     * name is put directly; org.json's put with a null value removes the key, so a null name is
     * also absent.
     */
    override fun toString(): String {
        val json = JSONObject()
        try {
            json.put("guid", profileGuid)
            if (StringHelper.isNotBlank(gamerProfileId)) {
                json.put("profileGamingId", gamerProfileId)
            }
            if (StringHelper.isNotBlank(gamerAccessToken)) {
                json.put("gamerAccessToken", gamerAccessToken)
            }
            json.put("name", profileName)
            json.put("isPrimary", isPrimaryProfile)
            json.put("isPinLocked", isProfilePinLocked)
            json.put("isKids", isKidsProfile)
            if (StringHelper.isNotBlank(primaryLanguage)) {
                json.put("primaryLanguage", primaryLanguage)
            }
            if (StringHelper.isNotBlank(avatarUrl)) {
                val avatar = JSONObject()
                json.put("avatar", avatar)
                avatar.put("url", avatarUrl)
            }
            if (StringHelper.isNotBlank(fullHandle)) {
                json.put("fullHandle", fullHandle)
            }
            if (gamePreferredLanguage?.isNotBlank() == true) {
                json.put("gamePreferredLanguage", gamePreferredLanguage)
            }
            if (gameDefaultLanguage?.isNotBlank() == true) {
                json.put("gameDefaultLanguage", gameDefaultLanguage)
            }
            // Reads the lateinit ucid, so this throws if it was never assigned.
            json.put("ucid", ucid)

            val config = handleConfiguration
            if (config != null) {
                val handleConfigJson = JSONObject()
                handleConfigJson.put("minHandleLength", config.minLength)
                handleConfigJson.put("maxHandleLength", config.maxLength)
                handleConfigJson.put("handlePattern", config.pattern)
                handleConfigJson.put("isHandleRequired", config.isHandleRequired)
                json.put("handleConfiguration", handleConfigJson)
            }

            // A null status is written as UNKNOWN__'s raw value, so after a round trip the status
            // is UNKNOWN__ rather than null.
            json.put("membershipStatus", membershipStatus?.rawValue ?: MembershipStatus.UNKNOWN__.rawValue)
        } catch (e: JSONException) {
            Log.e("UserProfile", e, "failed in json string")
        }
        // The access token is kept out of the log output.
        val logged = JSONObject(json.toString())
        // Removing the key from a reparsed copy leaves json untouched, so the returned string
        // still includes the token.
        logged.remove("gamerAccessToken")
        Log.d("UserProfile", "user string=$logged")
        return json.toString()
    }

    companion object
}
