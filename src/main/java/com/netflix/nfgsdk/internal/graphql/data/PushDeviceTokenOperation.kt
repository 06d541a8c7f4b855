/*
 * Holds one push device token as the variables of RevokePushConsentMutation.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class PushDeviceTokenOperation(
  val pushDeviceToken: String,
) {
  fun pushDeviceToken() = pushDeviceToken
}
