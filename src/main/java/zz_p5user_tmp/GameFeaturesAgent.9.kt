// TEMPORARY (p5user local trial only, not for the build)
package com.netflix.mediaclient.service
interface GameFeaturesAgent : Agent {
    fun getAutoHandleAgent(): com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent?
}
