/*
 * Models a billboard treatment with an optional display string, optional logging data and an
 * optional list of buttons. Each button pairs a required label with button action fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotButton as ButtonAction

data class PlayGameBillboardEntityTreatment(
  val displayString: String?,
  val loggingData: LoggingData?,
  val buttons: List<Button>?
) : w_2 {
  override fun toString(): String =
      "PinotPlayGameBillboardEntityTreatment(displayString=$displayString, loggingData=$loggingData, buttons=$buttons)"

  data class Button(
    val label: String,
    val action: ButtonAction
  ) {
    override fun toString(): String = "diff(getMetric=$label, set=$action)"
  }

  data class LoggingData(
    val value: String?
  ) {
    override fun toString(): String = "getMetric(getMetric=$value)"
  }
}
