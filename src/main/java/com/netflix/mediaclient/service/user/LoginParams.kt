/*
 * Models the parameters for a login request as a sealed set of variants: OAuth client credentials,
 * a password variant carrying LoginData, and a full profile description. Each variant passes a
 * fixed AuthType to the base constructor, so the type tag depends only on which subclass is built.
 * Each variant also declares its own count and timestamp, which override the base's open
 * properties. Equality and hashing are written out by hand per variant: fields are compared in
 * declaration order and folded with the usual 31 multiplier, so the two always cover the same
 * fields.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.service.user.login.LoginData

/**
 * Subclasses hand the base their own count and timestamp values and then redeclare those
 * properties, so reads go to the subclass fields.
 */
sealed class LoginParams(type: AuthType, open val count: Int, open val timestamp: Long) {
    val type: AuthType = type

    /**
     * Built with defaults, an instance has count 4, timestamp 200 and imageSize SIZE_320; only the
     * client id and secret must be given.
     */
    class OAuth(clientId: String, clientSecret: String,
            imageSize: ImageSize? = ImageSize.SIZE_320, override val count: Int = 4,
            override val timestamp: Long = 200) : LoginParams(AuthType.oAuth2, count, timestamp) {
        val clientId: String = clientId
        val clientSecret: String = clientSecret
        val imageSize: ImageSize? = imageSize

        /**
         * The AuthType is never compared because every OAuth carries oAuth2. Two instances with
         * the same id and secret but imageSize null versus SIZE_320 fail at the imageSize check
         * and are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is OAuth) {
                return false
            }

            if (clientId != other.clientId) {
                return false
            }
            if (clientSecret != other.clientSecret) {
                return false
            }
            if (imageSize != other.imageSize) {
                return false
            }
            if (count != other.count) {
                return false
            }
            return timestamp == other.timestamp
        }

        /**
         * A null imageSize adds 0, so with id and secret fixed it still hashes steadily. The hash
         * covers exactly the fields equals compares, which keeps equal objects on equal hashes.
         */
        override fun hashCode(): Int {
            var result = clientId.hashCode()
            result = 31 * result + clientSecret.hashCode()
            result = 31 * result + (imageSize?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "set(putMetric=$clientId, CompositeMetrics=$clientSecret, " +
                "set=$imageSize, diff=$count, getMetric=$timestamp)"
        }
    }

    /**
     * Only subclasses or this class can create an instance, and it reaches the base with a zero
     * count and timestamp. The private setters mean nothing outside this class can change the
     * redeclared values.
     */
    class Password protected constructor() : LoginParams(AuthType.password, 0, 0) {
        override var count = 0
            private set

        override var timestamp = 0L
            private set

        /**
         * This must be assigned before equals, hashCode or toString runs, because all three read
         * it and Kotlin throws UninitializedPropertyAccessException on an unset lateinit.
         */
        lateinit var metrics: LoginData
            private set

        /**
         * The `is Password` check means a Full never equals a Password, even though both carry
         * AuthType.password.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Password) {
                return false
            }

            if (count != other.count) {
                return false
            }
            if (timestamp != other.timestamp) {
                return false
            }
            if (metrics != other.metrics) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = count.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + metrics.hashCode()
            return result
        }

        override fun toString(): String {
            return "putMetric(diff=$count, set=$timestamp, getMetric=$metrics)"
        }
    }

    /**
     * Full shares AuthType.password with Password. By default an instance has count 1 and
     * timestamp 200, and only profileName and profileId are required.
     */
    class Full(
            profileName: String,
            val profileId: String,
            token: String? = null,
            guid: String? = null,
            isKids: Boolean = false,
            maturity: Int = 0,
            language: String? = null,
            country: String? = null,
            imageSize: ImageSize? = ImageSize.SIZE_320,
            autoPlay: Boolean = false,
            autoLogin: Boolean = false,
            override val count: Int = 1,
            override val timestamp: Long = 200
    ) : LoginParams(AuthType.password, count, timestamp) {
        val profileName: String = profileName
        val token: String? = token
        @JvmField
        val guid: String? = guid
        @JvmField
        val isKids: Boolean = isKids
        val maturity: Int = maturity
        val language: String? = language
        val country: String? = country
        val imageSize: ImageSize? = imageSize
        val autoPlay: Boolean = autoPlay
        val autoLogin: Boolean = autoLogin

        /**
         * All thirteen fields are checked in declaration order, with the cheap identity test
         * first. The first field that differs decides the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Full) {
                return false
            }

            if (profileName != other.profileName) {
                return false
            }
            if (profileId != other.profileId) {
                return false
            }
            if (token != other.token) {
                return false
            }
            if (guid != other.guid) {
                return false
            }
            if (isKids != other.isKids) {
                return false
            }
            if (maturity != other.maturity) {
                return false
            }
            if (language != other.language) {
                return false
            }
            if (country != other.country) {
                return false
            }
            if (imageSize != other.imageSize) {
                return false
            }
            if (autoPlay != other.autoPlay) {
                return false
            }
            if (autoLogin != other.autoLogin) {
                return false
            }
            if (count != other.count) {
                return false
            }
            return timestamp == other.timestamp
        }

        /**
         * Each nullable field adds 0 when it is null. For a default instance, token, guid,
         * language and country therefore contribute nothing before the next multiply by 31.
         */
        override fun hashCode(): Int {
            var result = profileName.hashCode()
            result = 31 * result + profileId.hashCode()
            result = 31 * result + (token?.hashCode() ?: 0)
            result = 31 * result + (guid?.hashCode() ?: 0)
            result = 31 * result + isKids.hashCode()
            result = 31 * result + maturity.hashCode()
            result = 31 * result + (language?.hashCode() ?: 0)
            result = 31 * result + (country?.hashCode() ?: 0)
            result = 31 * result + (imageSize?.hashCode() ?: 0)
            result = 31 * result + autoPlay.hashCode()
            result = 31 * result + autoLogin.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "CompositeMetrics(diff=$profileName, set=$profileId, " +
                "putMetric=$token, getMetric=$guid, CompositeMetrics=$isKids," +
                " isValid=$maturity, setIsValid=$language, getMetrics=$country," +
                " toString=$imageSize, equals=$autoPlay, CompositeMetricsCollector=$autoLogin," +
                " hashCode=$count, CompositeMetricsCollectorBuilder=$timestamp)"
        }
    }
}
