// Adapters that the input adapters of this package name and that the code holds nowhere else.
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.netflix.nfgsdk.internal.graphql.data.type.c.MapInputAdapter

/**
 * Each object here takes all its behavior from MapInputAdapter: it writes a map's entries as
 * name/value pairs and throws on read. None adds or overrides a member.
 */
object AchievementActionTypeBaseInputAdapter : MapInputAdapter()
object ActionBaseAdapter : MapInputAdapter()
object BaseAdapter : MapInputAdapter()
object CapabilitiesByButtonAdapter : MapInputAdapter()
object CapabilityByButtonAdapter : MapInputAdapter()
object DataAccessEventArgs : MapInputAdapter()
object NotificationBaseInputAdapter : MapInputAdapter()
/**
 * These Pinot objects are separate from the Pinot objects in package c, though both sets share one
 * base class.
 */
object PinotArtworkInputAdapter : MapInputAdapter()
object PinotCountdownHawkinsInputAdapter : MapInputAdapter()
object PinotHawkinsInputAdapter : MapInputAdapter()
object PinotPlaybackInputAdapter : MapInputAdapter()
object PinotPrePostPlayDefaultInputAdapter : MapInputAdapter()
object PresenceStatusBaseInputAdapter : MapInputAdapter()
