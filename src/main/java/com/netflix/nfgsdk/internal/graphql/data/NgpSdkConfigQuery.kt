package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSdkConfigQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSdkConfigQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDelayedDelivery
import com.netflix.nfgsdk.internal.graphql.data.type.ApiEnd
import com.netflix.nfgsdk.internal.graphql.data.type.AppStartType
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent
import com.netflix.nfgsdk.internal.graphql.data.type.SdkConfigOption
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected
import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection
import u3.g_2

data class NgpSdkConfigQuery(
  val input: SocialNotificationSelected?,
) : Query<NgpSdkConfigQuery.Data> {
  /**
   * A fixed value. Every instance returns it, whatever its input.
   */
  override fun id(): String = "5e9ccd73-e863-426d-93f9-96599173aeb7"

  /**
   * Always throws, so nothing can read the query text from this object. The operation is sent with
   * only id() and name().
   */
  override fun document(): String = throw IllegalStateException(
      "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpSdkConfig"

  /**
   * The root field is named "data". Its selection set comes from NgpSdkConfigQuerySelections.root,
   * so that set must agree with the fields Data holds.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", AchievementDatabase_Impl.type)
      .selections(com.netflix.nfgsdk.internal.graphql.data.selections.NgpSdkConfigQuerySelections.root).build()

  /**
   * Passes this, so the current input is what gets written as the operation's variables.
   */
  override fun serializeVariables(writer: g_2,
      customScalarAdapters: CustomScalarAdapters): Unit = NgpSdkConfigQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  /**
   * Responses are read into Data through this adapter. A change to Data's shape must be matched in
   * NgpSdkConfigQueryResponseAdapter.
   */
  override fun adapter(): Adapter<NgpSdkConfigQuery.Data> =
      NgpSdkConfigQueryResponseAdapter.Data.obj()

  /**
   * Equality depends only on input, so two queries with equal input are interchangeable. hashCode
   * must stay in step with this.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSdkConfigQuery) return false
    if (this.input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // A null input adds 0. So a query with null input hashes to 0, and so does one whose input
    // hashes to 0.
    result = result * 31 + input.hashCode()
    return result
  }

  /**
   * Logs print these labels rather than the property names, so search for them when tracing a
   * query.
   */
  override fun toString(): String = "skipLines(CompositeMetrics=$input)"

  data class FlagSettings(
    val firstFlag: Boolean?,
    val secondFlag: Boolean?,
    val thirdFlag: Boolean?,
    val values: List<String?>?,
    val fourthFlag: Boolean?,
    val intTriple: IntTriple?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.FlagSettings) return false
      if (this.firstFlag != other.firstFlag) return false
      if (this.secondFlag != other.secondFlag) return false
      if (this.thirdFlag != other.thirdFlag) return false
      // Lists compare element by element, in order, and null elements are allowed.
      if (this.values != other.values) return false
      if (this.fourthFlag != other.fourthFlag) return false
      if (this.intTriple != other.intTriple) return false
      return true
    }

    /**
     * Field order matters here. Swapping two fields with different values changes the hash, though
     * equals would still hold between equal instances.
     */
    override fun hashCode(): Int {
      var result = 0
      // A null Boolean adds 0, the same as any field whose own hashCode is 0.
      result = result * 31 + firstFlag.hashCode()
      result = result * 31 + secondFlag.hashCode()
      result = result * 31 + thirdFlag.hashCode()
      // A null list and an empty list are unequal under equals. An empty list adds 1 and null adds
      // 0.
      result = result * 31 + values.hashCode()
      result = result * 31 + fourthFlag.hashCode()
      result = result * 31 + intTriple.hashCode()
      return result
    }

    override fun toString(): String =
        "diff(putMetric=$firstFlag, set=$secondFlag, CompositeMetrics=$thirdFlag, getMetric=$values, diff=$fourthFlag, isValid=$intTriple)"
  }

  /**
   * All six values are required. Unlike FlagSettings, none of these can be null.
   */
  data class IntSettings(
    val first: Int,
    val second: Int,
    val third: Int,
    val fourth: Int,
    val fifth: Int,
    val sixth: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.IntSettings) return false
      if (this.first != other.first) return false
      if (this.second != other.second) return false
      if (this.third != other.third) return false
      if (this.fourth != other.fourth) return false
      if (this.fifth != other.fifth) return false
      if (this.sixth != other.sixth) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + first.hashCode()
      result = result * 31 + second.hashCode()
      result = result * 31 + third.hashCode()
      result = result * 31 + fourth.hashCode()
      result = result * 31 + fifth.hashCode()
      result = result * 31 + sixth.hashCode()
      return result
    }

    override fun toString(): String =
        "set(getMetric=$first, diff=$second, putMetric=$third, set=$fourth, CompositeMetrics=$fifth, getMetrics=$sixth)"
  }

  /**
   * Wraps a single required Boolean. Two instances are equal exactly when their values match.
   */
  data class FirstToggle(
    val value: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.FirstToggle) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(set=$value)"
  }

  /**
   * The response holds exactly one config, and it cannot be null. Every field inside it can be.
   */
  data class Data(
    val ngpSdkConfig: NgpSdkConfig,
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Data) return false
      if (this.ngpSdkConfig != other.ngpSdkConfig) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + ngpSdkConfig.hashCode()
      return result
    }

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpSdkConfig)"
  }

  /**
   * Both fields are optional. An entry with neither set still equals any other entry with neither
   * set.
   */
  data class AppStartEntry(
    val appStartType: AppStartType?,
    val flag: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.AppStartEntry) return false
      if (this.appStartType != other.appStartType) return false
      if (this.flag != other.flag) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + appStartType.hashCode()
      result = result * 31 + flag.hashCode()
      return result
    }

    override fun toString(): String = "setIsValid(putMetric=$appStartType, getMetric=$flag)"
  }

  data class SecondToggle(
    val value: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.SecondToggle) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String = "toString(CompositeMetrics=$value)"
  }

  data class ThirdToggle(
    val value: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.ThirdToggle) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String = "equals(diff=$value)"
  }

  /**
   * Both the list and its entries may be null, and equality keeps null and empty apart.
   */
  data class AppStartSettings(
    val entries: List<AppStartEntry?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.AppStartSettings) return false
      if (this.entries != other.entries) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + entries.hashCode()
      return result
    }

    override fun toString(): String = "getMetrics(set=$entries)"
  }

  /**
   * count and range are separate values. Nothing here checks that count agrees with the size of
   * wifiConnections.
   */
  data class WifiSettings(
    val wifiConnections: List<WifiConnection?>?,
    val count: Int?,
    val range: IntPair?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.WifiSettings) return false
      if (this.wifiConnections != other.wifiConnections) return false
      if (this.count != other.count) return false
      if (this.range != other.range) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + wifiConnections.hashCode()
      result = result * 31 + count.hashCode()
      result = result * 31 + range.hashCode()
      return result
    }

    override fun toString(): String =
        "isValid(set=$wifiConnections, getMetric=$count, diff=$range)"
  }

  /**
   * Every field is nullable, so a reader must handle any part of the config being absent.
   */
  data class NgpSdkConfig(
    val flagSettings: FlagSettings?,
    val intSettings: IntSettings?,
    val sdkConfigOption: SdkConfigOption?,
    val apiEnd: ApiEnd?,
    @Deprecated(message = "Experimental")
    val firstFlag: Boolean?,
    val secondFlag: Boolean?,
    val thirdFlag: Boolean?,
    val fourthFlag: Boolean?,
    val appStartSettings: AppStartSettings?,
    val achievementDelayedDelivery: AchievementDelayedDelivery?,
    val toggles: Toggles?,
    val wifiSettings: WifiSettings?,
    val networkCallEvent: NetworkCallEvent?,
  ) {
    /**
     * Each of the thirteen fields takes part. Adding a property without adding it here would leave
     * it out of comparison.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.NgpSdkConfig) return false
      if (this.flagSettings != other.flagSettings) return false
      if (this.intSettings != other.intSettings) return false
      if (this.sdkConfigOption != other.sdkConfigOption) return false
      if (this.apiEnd != other.apiEnd) return false
      if (this.firstFlag != other.firstFlag) return false
      if (this.secondFlag != other.secondFlag) return false
      if (this.thirdFlag != other.thirdFlag) return false
      if (this.fourthFlag != other.fourthFlag) return false
      if (this.appStartSettings != other.appStartSettings) return false
      if (this.achievementDelayedDelivery != other.achievementDelayedDelivery) return false
      if (this.toggles != other.toggles) return false
      if (this.wifiSettings != other.wifiSettings) return false
      if (this.networkCallEvent != other.networkCallEvent) return false
      return true
    }

    /**
     * Must cover the same fields as equals, so that equal configs always hash alike.
     */
    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + flagSettings.hashCode()
      result = result * 31 + intSettings.hashCode()
      result = result * 31 + sdkConfigOption.hashCode()
      result = result * 31 + apiEnd.hashCode()
      result = result * 31 + firstFlag.hashCode()
      result = result * 31 + secondFlag.hashCode()
      result = result * 31 + thirdFlag.hashCode()
      result = result * 31 + fourthFlag.hashCode()
      result = result * 31 + appStartSettings.hashCode()
      result = result * 31 + achievementDelayedDelivery.hashCode()
      result = result * 31 + toggles.hashCode()
      result = result * 31 + wifiSettings.hashCode()
      result = result * 31 + networkCallEvent.hashCode()
      return result
    }

    override fun toString(): String =
        "CompositeMetricsCollectorBuilder(diff=$flagSettings, getMetric=$intSettings, CompositeMetrics=$sdkConfigOption, set=$apiEnd, putMetric=$firstFlag, toString=$secondFlag, getMetrics=$thirdFlag, isValid=$fourthFlag, equals=$appStartSettings, setIsValid=$achievementDelayedDelivery, CompositeMetricsCollector=$toggles, getSnapshot=$wifiSettings, createMetrics=$networkCallEvent)"
  }

  /**
   * All five toggles are required. A Toggles value exists only when every one of them is present.
   */
  data class Toggles(
    val first: FirstToggle,
    val second: SecondToggle,
    val third: ThirdToggle,
    val fourth: FourthToggle,
    val fifth: FifthToggle,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.Toggles) return false
      if (this.first != other.first) return false
      if (this.second != other.second) return false
      if (this.third != other.third) return false
      if (this.fourth != other.fourth) return false
      if (this.fifth != other.fifth) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + first.hashCode()
      result = result * 31 + second.hashCode()
      result = result * 31 + third.hashCode()
      result = result * 31 + fourth.hashCode()
      result = result * 31 + fifth.hashCode()
      return result
    }

    override fun toString(): String =
        "CompositeMetricsCollector(diff=$first, putMetric=$second, getMetric=$third, set=$fourth, CompositeMetrics=$fifth)"
  }

  /**
   * Either value may be null independently. Equality compares them position by position.
   */
  data class IntPair(
    val first: Int?,
    val second: Int?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.IntPair) return false
      if (this.first != other.first) return false
      if (this.second != other.second) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + first.hashCode()
      result = result * 31 + second.hashCode()
      return result
    }

    override fun toString(): String = "getSnapshot(getMetric=$first, CompositeMetrics=$second)"
  }

  data class FourthToggle(
    val value: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.FourthToggle) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String = "createMetrics(getMetric=$value)"
  }

  data class FifthToggle(
    val value: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.FifthToggle) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String = "hashCode(putMetric=$value)"
  }

  /**
   * All three values are required, unlike IntPair, whose values are both optional.
   */
  data class IntTriple(
    val first: Int,
    val second: Int,
    val third: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfigQuery.IntTriple) return false
      if (this.first != other.first) return false
      if (this.second != other.second) return false
      if (this.third != other.third) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Each step multiplies by 31 and adds the next field, and Int overflow wraps silently.
      // Example: (1, 2, 3) gives ((0*31+1)*31+2)*31+3 = 1026.
      result = result * 31 + first.hashCode()
      result = result * 31 + second.hashCode()
      result = result * 31 + third.hashCode()
      return result
    }

    override fun toString(): String =
        "StatefulSystemMetricsCollector(diff=$first, set=$second, CompositeMetrics=$third)"
  }

  companion object
}
