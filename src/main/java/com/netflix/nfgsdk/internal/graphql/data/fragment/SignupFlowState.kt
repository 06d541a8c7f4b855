/*
 * Models a signup flow state as nested immutable data classes implementing w_2: a typename, a
 * required Mode, and an optional Option carrying a SignupErrorReason. Option may hold a Metric
 * whose parts, all nullable, reach localized text either directly through Validity and Tagged or
 * one level deeper through Wrap to Entry and Holder to Named.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.type.SignupErrorReason
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields as readProcFile

data class SignupFlowState(
  val typename: String,
  val mode: Mode,
  val option: Option?
) : w_2 {
  /**
   * Replaces only the generated toString; equals, hashCode and copy still come from typename, mode
   * and option.
   */
  override fun toString(): String =
    "SignupFlowState(CompositeMetrics=$typename, putMetric=$mode, diff=$option)"

  data class Metric(
    val validity: Validity?,
    val tagged: Tagged?,
    val label: String?,
    val wrap: Wrap?,
    val holder: Holder?
  ) {
    override fun toString(): String =
      "putMetric(CompositeMetrics=$validity, getMetric=$tagged, diff=$label, putMetric=$wrap, set=$holder)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  data class Mode(
    val name: String,
    val modeFields: ModeFields
  ) {
    override fun toString(): String = "toString(CompositeMetrics=$name, putMetric=$modeFields)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * Reaching an Entry from a SignupFlowState goes through option, metric, wrap and entry, each
   * nullable, so every step needs a null check.
   */
  data class Wrap(
    val entry: Entry?
  ) {
    override fun toString(): String = "set(putMetric=$entry)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  /**
   * The reason is always present, while metric may be null.
   */
  data class Option(
    val option: SignupErrorReason,
    val metric: Metric?
  ) {
    override fun toString(): String = "getMetric(getMetric=$option, putMetric=$metric)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  data class Entry(
    val name: String,
    val file: readProcFile
  ) {
    override fun toString(): String = "CompositeMetrics(diff=$name, set=$file)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  data class Named(
    val name: String,
    val file: readProcFile
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$name, diff=$file)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  data class Tagged(
    val tag: String,
    val file: readProcFile
  ) {
    override fun toString(): String = "equals(getMetric=$tag, CompositeMetrics=$file)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  data class Holder(
    val named: Named?
  ) {
    override fun toString(): String = "getMetrics(diff=$named)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  data class Validity(
    val key: String,
    val file: readProcFile
  ) {
    override fun toString(): String = "setIsValid(set=$key, diff=$file)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  companion object {
    private var state: Int = 0
  }
}
