/*
 * Holds one profile's fields as immutable values, with icon, identity, configuration and player
 * data as nested data classes behind nullable properties, so any branch may be absent; only guid
 * and userId are required at the top level.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * ProfileFields fragment data.
 */
data class ProfileFields(
    val guid: String,
    val userId: String,
    val name: String?,
    val isAccountOwner: Boolean?,
    val isKids: Boolean?,
    val isPinLocked: Boolean?,
    val primaryLanguage: String?,
    val icon: Icon?,
    val publicIdentity: PublicIdentity?,
    val publicIdentityConfiguration: PublicIdentityConfiguration?,
    val ngpPlayer: NgpPlayer?
) : w_2 {
    
    /**
     * The image URL is reached as icon?.image?.url, so a null at any level yields null.
     */
    data class Icon(
        val image: IconImage?
    )
    
    data class IconImage(
        val url: String?
    )
    
    data class PublicIdentity(
        val identity: Identity?
    )
    
    data class Identity(
        val id: String?
    )
    
    data class PublicIdentityConfiguration(
        val id: String,
        val entry: ConfigEntry?,
        val label: ConfigLabel?
    )
    
    data class ConfigEntry(
        val detail: ConfigDetail?
    )
    
    /**
     * key is required, while meta and flag may each be null.
     */
    data class ConfigDetail(
        val key: String,
        val meta: ConfigMeta?,
        val flag: ConfigFlag?
    )
    
    /**
     * min and max are both nullable and nothing here orders them; enabled is always set.
     */
    data class ConfigMeta(
        val min: Int?,
        val max: Int?,
        val label: String?,
        val enabled: Boolean
    )
    
    data class ConfigFlag(
        val value: String?
    )
    
    data class ConfigLabel(
        val value: String?
    )
    
    /**
     * Both id and tag are non-null.
     */
    data class NgpPlayer(
        val id: String,
        val tag: String
    )
}
