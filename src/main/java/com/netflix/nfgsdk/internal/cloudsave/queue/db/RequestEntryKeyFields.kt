/*
 * Carries RequestEntry's profile, slot, uuid and type fields, leaving out sequentialId, content
 * and timestamp.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

data class RequestEntryKeyFields(
  val profileGuid: String,
  val slotId: String,
  val requestUuid: String,
  val type: Int
)
