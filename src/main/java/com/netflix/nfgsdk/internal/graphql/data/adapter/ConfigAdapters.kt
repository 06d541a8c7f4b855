/*
 * Converts the JSON of the SDK config query response to and from typed Kotlin objects, with one
 * stateless adapter object for each object type in the response. Reading starts at
 * NgpSdkConfigHolderAdapter, which takes the "ngpSdkConfig" object and hands it to
 * NgpSdkConfigAdapter. That adapter passes each nested object to its own adapter and each enum
 * value to an adapter in MetricsTypes. Every parse method walks the keys of one already-opened
 * JSON object, matching them against its RESPONSE_NAMES list, and keeps the values in local nulls
 * before it builds the result. Every write method emits the same names in the same order. Nested
 * objects go through obj(), which opens and closes the JSON object around the inner parse or write
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsTypes

/**
 * Holds all adapters as nested singletons, so they can refer to each other by name whatever their
 * order in the file. Each one keeps no state apart from its constant RESPONSE_NAMES list, so each
 * can be reused across readers and writers.
 */
object ConfigAdapters {
  /**
   * Reads and writes the AndroidSdkConfig object, whose six fields are all optional. A key that is
   * missing and a key set to JSON null both produce a null property.
   */
  object AndroidSdkConfigAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig> {
    /**
     * The position of each name here is the index that selectName returns, and each when branch in
     * parse is keyed on it. Reordering, inserting or removing a name without renumbering the
     * branches would store values in the wrong property.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "isDeviceIdTokenDisabled",
      "isSharedLogoutDisabled",
      "isSsoDisabled",
      "ssoRevokedAppPackages",
      "oauthWebviewPackageSupported",
      "webViewConfig"
    )

    /**
     * Expects the reader to be inside the object already, past its opening brace, because it never
     * calls beginObject itself. The obj() wrapper used by the calling adapters does that. If a key
     * appears twice, the second value overwrites the first.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig {
      // Every local starts as null and changes only when its key is read, so any absent key
      // reaches the constructor as null.
      var isDeviceIdTokenDisabled: kotlin.Boolean? = null
      var isSharedLogoutDisabled: kotlin.Boolean? = null
      var isSsoDisabled: kotlin.Boolean? = null
      var ssoRevokedAppPackages: kotlin.collections.List<kotlin.String?>? = null
      var oauthWebviewPackageSupported: kotlin.Boolean? = null
      var webViewConfig: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig? = null
      // Runs once for each key matched in the object. The else branch ends the loop when
      // selectName reports no further listed name, at which point the object has been consumed.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isDeviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isSsoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // With nullable(), a JSON null leaves the list null. An array is read through list(),
          // with each element passed to StringAdapter, and an empty array gives an empty list.
          3 -> ssoRevokedAppPackages = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> oauthWebviewPackageSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Nested object: obj() opens and closes it, and nullable() turns a JSON null into null.
          // A present object must still hold all three integers that WebViewConfigAdapter
          // requires.
          5 -> webViewConfig = WebViewConfigAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // None of the fields here are required, so an empty object {} parses into an
      // AndroidSdkConfig whose properties are all null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig(
        isDeviceIdTokenDisabled = isDeviceIdTokenDisabled,
        isSharedLogoutDisabled = isSharedLogoutDisabled,
        isSsoDisabled = isSsoDisabled,
        ssoRevokedAppPackages = ssoRevokedAppPackages,
        oauthWebviewPackageSupported = oauthWebviewPackageSupported,
        webViewConfig = webViewConfig
      )
    }

    /**
     * Writes only the name and value pairs, never the braces, so callers must wrap it in an open
     * object, as obj() does. A null property is written as an explicit JSON null, so the key is
     * always present.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig
    ) {
      writer.name("isDeviceIdTokenDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeviceIdTokenDisabled)
      writer.name("isSharedLogoutDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)
      writer.name("isSsoDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)
      writer.name("ssoRevokedAppPackages")
      // Each element goes through a nullable StringAdapter, so null entries in the list are
      // written as JSON null, and the outer nullable() writes null when the whole list is absent.
      StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.ssoRevokedAppPackages)
      writer.name("oauthWebviewPackageSupported")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.oauthWebviewPackageSupported)
      writer.name("webViewConfig")
      // When webViewConfig is non-null, obj() writes its braces and WebViewConfigAdapter.write
      // fills in the three integer fields. When it is null, JSON null is written in its place.
      WebViewConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.webViewConfig)
    }

    /**
     * Entry point for the Adapter interface. It only forwards to parse, so it has the same rule
     * that the reader must already be inside the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig = parse(reader, customScalarAdapters)

    /**
     * Entry point for the Adapter interface. It forwards to write, which emits fields only, not
     * the enclosing braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Reads and writes AppQoeConfig, where all six sampling values are required integers. An object
   * missing any one of them fails to parse instead of defaulting it.
   */
  object AppQoeConfigAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig> {
    val RESPONSE_NAMES: List<String> = listOf(
      "navigationLevelTrackingSamplePercentage",
      "cpuTrackingSamplePercentage",
      "batteryTrackingSamplePercentage",
      "memoryTrackingSamplePercentage",
      "fpsPerfTrackingSamplePercentage",
      "networkPerfTrackingSamplePercentage"
    )

    /**
     * Collects the six integers in any key order and only checks that each is present once the
     * object has ended.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig {
      var navigationLevelTrackingSamplePercentage: kotlin.Int? = null
      var cpuTrackingSamplePercentage: kotlin.Int? = null
      var batteryTrackingSamplePercentage: kotlin.Int? = null
      var memoryTrackingSamplePercentage: kotlin.Int? = null
      var fpsPerfTrackingSamplePercentage: kotlin.Int? = null
      var networkPerfTrackingSamplePercentage: kotlin.Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the non-nullable IntAdapter, so the value has to be a JSON number. No range check
          // is made here, so a value such as 150 is kept unchanged.
          0 -> navigationLevelTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cpuTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> batteryTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> memoryTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> fpsPerfTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> networkPerfTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each `!!` throws a NullPointerException if its key never appeared. For example, an object
      // with five of the six keys and no "networkPerfTrackingSamplePercentage" leaves that local
      // null, and construction fails at that argument.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig(
        navigationLevelTrackingSamplePercentage =
            navigationLevelTrackingSamplePercentage!!,
        cpuTrackingSamplePercentage = cpuTrackingSamplePercentage!!,
        batteryTrackingSamplePercentage = batteryTrackingSamplePercentage!!,
        memoryTrackingSamplePercentage = memoryTrackingSamplePercentage!!,
        fpsPerfTrackingSamplePercentage = fpsPerfTrackingSamplePercentage!!,
        networkPerfTrackingSamplePercentage = networkPerfTrackingSamplePercentage!!
      )
    }

    /**
     * Writes all six fields as plain integers in RESPONSE_NAMES order, so its output is accepted
     * by parse as it stands.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig
    ) {
      writer.name("navigationLevelTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.navigationLevelTrackingSamplePercentage)
      writer.name("cpuTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.cpuTrackingSamplePercentage)
      writer.name("batteryTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.batteryTrackingSamplePercentage)
      writer.name("memoryTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.memoryTrackingSamplePercentage)
      writer.name("fpsPerfTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.fpsPerfTrackingSamplePercentage)
      writer.name("networkPerfTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.networkPerfTrackingSamplePercentage)
    }

    /**
     * Forwards to parse. A missing key surfaces from here as the NullPointerException raised in
     * parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig = parse(reader, customScalarAdapters)

    /**
     * Forwards to write. The caller owns the surrounding object braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Reads and writes Blocking, an object with one required Boolean "enabled". Friends,
   * LinkSharing, Reporting and Settings follow the same shape and the same rule.
   */
  object BlockingAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    /**
     * Reads at most one listed key. Any duplicate of "enabled" overwrites the earlier value.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking {
      var enabled: kotlin.Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses BooleanAdapter rather than the nullable one, so a JSON boolean is expected here.
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For input {} the loop ends without a match, enabled stays null, and `!!` throws. As a
      // result, any SocialFeatureFlags that contains this object fails too.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking(
        enabled = enabled!!
      )
    }

    /**
     * Writes the single "enabled" field without braces. SocialFeatureFlagsAdapter supplies them
     * through obj().
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Top-level adapter for the query's Data, holding only the "ngpSdkConfig" object. All other
   * adapters in this object are reached from here.
   */
  object NgpSdkConfigHolderAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpSdkConfig"
    )

    /**
     * Reads the Data object's keys. "ngpSdkConfig" is the only one it keeps.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data {
      var ngpSdkConfig: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses obj() without nullable(), so the value has to be a JSON object. Its own fields
          // are all optional inside NgpSdkConfigAdapter.
          0 -> ngpSdkConfig = NgpSdkConfigAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When "ngpSdkConfig" is absent, `!!` throws, so no Data can be built without it.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data(
        ngpSdkConfig = ngpSdkConfig!!
      )
    }

    /**
     * Writes the single non-null ngpSdkConfig object. Unlike most nested fields in this file, it
     * is never written as JSON null.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data
    ) {
      writer.name("ngpSdkConfig")
      // obj() opens and closes the nested object around NgpSdkConfigAdapter.write.
      NgpSdkConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Reads and writes one Entitlement: an optional namespace enum and an optional Boolean flag.
   * Both fields are null when absent.
   */
  object EntitlementAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement> {
    val RESPONSE_NAMES: List<String> = listOf(
      "namespace",
      "enabled"
    )

    /**
     * Collects the two optional entitlement fields. Neither one is checked for presence once the
     * object ends.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement {
      var namespace: com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace? = null
      var enabled: kotlin.Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The namespace is decoded by MetricsTypes.AppStartTypeAdapter inside nullable(), so a
          // JSON null yields a null namespace.
          0 -> namespace = MetricsTypes.AppStartTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With no required fields, an empty object becomes an Entitlement whose namespace and
      // enabled are both null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement(
        namespace = namespace,
        enabled = enabled
      )
    }

    /**
     * Writes both fields, using JSON null for any null property.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement
    ) {
      writer.name("namespace")
      // Encodes the namespace with the same adapter that parse reads it with, so a written
      // Entitlement reads back to the same namespace.
      MetricsTypes.AppStartTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.namespace)
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Same single required "enabled" rule as BlockingAdapter. A missing key makes parse throw.
   */
  object FriendsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends {
      var enabled: kotlin.Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is used, not the nullable variant, so the value is required to be a
          // boolean.
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when "enabled" was never read, which in turn fails the enclosing
      // SocialFeatureFlags.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends(
        enabled = enabled!!
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Same single required "enabled" rule as BlockingAdapter, used for the linkSharing member of
   * SocialFeatureFlags.
   */
  object LinkSharingAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.LinkSharing> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.LinkSharing {
      var enabled: kotlin.Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `!!` makes "enabled" mandatory. Input {} throws here.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.LinkSharing(
        enabled = enabled!!
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.LinkSharing
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.LinkSharing = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.LinkSharing
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Wraps the optional list of Entitlement objects.
   */
  object FeatureEntitlementsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureEntitlements> {
    val RESPONSE_NAMES: List<String> = listOf(
      "entitlements"
    )

    /**
     * Reads only "entitlements". Any other key ends the object as far as this adapter is
     * concerned.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureEntitlements {
      var entitlements: kotlin.collections.List<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null stand for a missing list. Otherwise each array element
          // goes through obj() and EntitlementAdapter, so each element is expected to be an
          // object.
          0 -> entitlements = EntitlementAdapter.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // entitlements is null both when the key is absent and when it is JSON null. It is an empty
      // list only for an empty array.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureEntitlements(
        entitlements = entitlements
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureEntitlements
    ) {
      // Writes the list under the same key that parse reads.
      writer.name("entitlements")
      // Element adapter with nullable(): a null entry in the list is written as JSON null, and a
      // null list is written as null.
      EntitlementAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.entitlements)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureEntitlements = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureEntitlements
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Reads and writes PlayerGateConfig, whose three fields are all optional: a list of gate
   * location enums, an integer limit and a nested AgeGate.
   */
  object PlayerGateConfigAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGateConfig> {
    val RESPONSE_NAMES: List<String> = listOf(
      "gateLocations",
      "maximumGateFailures",
      "playerAgeGate"
    )

    /**
     * Collects the three optional gate fields and builds the config whatever subset of them is
     * present.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGateConfig {
      var gateLocations: kotlin.collections.List<com.netflix.nfgsdk.internal.graphql.data.type.PlayerGateLocationType?>? = null
      var maximumGateFailures: kotlin.Int? = null
      var playerAgeGate: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is decoded by MetricsTypes.GateLocationAdapter. A JSON null for the
          // whole field gives a null list.
          0 -> gateLocations = MetricsTypes.GateLocationAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          // NullableIntAdapter accepts a number or null. No range or sign check is made, so 0 or a
          // negative value is stored unchanged.
          1 -> maximumGateFailures = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Nested AgeGate through obj() and nullable(). Its two bounds are optional as well.
          2 -> playerAgeGate = AgeGateAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No `!!` here, so any subset of the three keys, including none, produces a
      // PlayerGateConfig.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGateConfig(
        gateLocations = gateLocations,
        maximumGateFailures = maximumGateFailures,
        playerAgeGate = playerAgeGate
      )
    }

    /**
     * Writes all three fields, with JSON null standing in for any that are null.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGateConfig
    ) {
      writer.name("gateLocations")
      // Each gate location is written with a nullable element adapter, so null entries come out as
      // JSON null.
      MetricsTypes.GateLocationAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.gateLocations)
      writer.name("maximumGateFailures")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumGateFailures)
      writer.name("playerAgeGate")
      // obj() writes the AgeGate braces around AgeGateAdapter.write, or a bare null when there is
      // no gate.
      AgeGateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.playerAgeGate)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGateConfig = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGateConfig
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Reads and writes NgpSdkConfig, the main config object, with thirteen optional fields. Some are
   * nested objects handled by sibling adapters and some are enums handled by MetricsTypes
   * adapters.
   */
  object NgpSdkConfigAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig> {
    /**
     * Indices 0 to 12 match the thirteen when branches in parse in the same order.
     * "guestTransferExperience" is index 12, and adding a name means adding a branch with its new
     * index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "androidSdkConfig",
      "appQoeConfig",
      "ngpHomeExperience",
      "ngpPostLoginNavigation",
      "isRemoteDebugLoggerEnabled",
      "isPlayerAttributionEnabled",
      "isLegacyGamerProfileIdSupported",
      "isLegacyGamerAccessTokenSupported",
      "ngpFeatureEntitlements",
      "ngpSocialExperience",
      "ngpSocialFeatureFlags",
      "ngpPlayerGateConfig",
      "guestTransferExperience"
    )

    /**
     * Dispatches each key to its field's adapter. Nothing here is required, so failures can come
     * only from nested adapters whose own fields are required.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig {
      var androidSdkConfig: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig? = null
      var appQoeConfig: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig? = null
      var ngpHomeExperience: com.netflix.nfgsdk.internal.graphql.data.type.NGPHomeExperience? = null
      var ngpPostLoginNavigation: com.netflix.nfgsdk.internal.graphql.data.type.NGPPostLoginNavigation? = null
      var isRemoteDebugLoggerEnabled: kotlin.Boolean? = null
      var isPlayerAttributionEnabled: kotlin.Boolean? = null
      var isLegacyGamerProfileIdSupported: kotlin.Boolean? = null
      var isLegacyGamerAccessTokenSupported: kotlin.Boolean? = null
      var ngpFeatureEntitlements: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureEntitlements? = null
      var ngpSocialExperience: com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience? = null
      var ngpSocialFeatureFlags: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SocialFeatureFlags? = null
      var ngpPlayerGateConfig: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGateConfig? = null
      var guestTransferExperience: com.netflix.nfgsdk.internal.graphql.data.type.GuestTransferExperience? = null
      // Example: for {"appQoeConfig": null, "isRemoteDebugLoggerEnabled": true}, selectName gives
      // 1, and nullable() stores null. It then gives 4, and true is stored. The object then ends
      // and the loop breaks, leaving the other eleven fields null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A present androidSdkConfig object only fails if its nested webViewConfig lacks one of
          // its three required integers.
          0 -> androidSdkConfig = AndroidSdkConfigAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // JSON null is accepted here. A present object, however, must carry all six integers or
          // AppQoeConfigAdapter.parse throws.
          1 -> appQoeConfig = AppQoeConfigAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Enum fields use MetricsTypes adapters inside nullable(), so JSON null maps to a null
          // property instead of reaching the enum adapter.
          2 -> ngpHomeExperience = MetricsTypes.HomeExperienceAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> ngpPostLoginNavigation = MetricsTypes.PostLoginNavigationAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // The four Boolean flags at indices 4 to 7 all use NullableBooleanAdapter, so each one
          // is null when absent or JSON null.
          4 -> isRemoteDebugLoggerEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPlayerAttributionEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> isLegacyGamerProfileIdSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> isLegacyGamerAccessTokenSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent ngpFeatureEntitlements leaves the property null. An object missing
          // its "entitlements" key gives a FeatureEntitlements whose list is null.
          8 -> ngpFeatureEntitlements = FeatureEntitlementsAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> ngpSocialExperience = MetricsTypes.SocialExperienceAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // The outer field may be JSON null. A present SocialFeatureFlags object, however, needs
          // all five child objects, each with its "enabled" Boolean.
          10 -> ngpSocialFeatureFlags = SocialFeatureFlagsAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Delegates to PlayerGateConfigAdapter, whose fields and nested AgeGate are all
          // optional.
          11 -> ngpPlayerGateConfig = PlayerGateConfigAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Decoded by MetricsTypes.GuestTransferAdapter inside nullable(), like the other enum
          // fields.
          12 -> guestTransferExperience = MetricsTypes.GuestTransferAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Builds the config from whatever was collected. Keys that never appeared are passed as
      // null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig(
        androidSdkConfig = androidSdkConfig,
        appQoeConfig = appQoeConfig,
        ngpHomeExperience = ngpHomeExperience,
        ngpPostLoginNavigation = ngpPostLoginNavigation,
        isRemoteDebugLoggerEnabled = isRemoteDebugLoggerEnabled,
        isPlayerAttributionEnabled = isPlayerAttributionEnabled,
        isLegacyGamerProfileIdSupported = isLegacyGamerProfileIdSupported,
        isLegacyGamerAccessTokenSupported = isLegacyGamerAccessTokenSupported,
        ngpFeatureEntitlements = ngpFeatureEntitlements,
        ngpSocialExperience = ngpSocialExperience,
        ngpSocialFeatureFlags = ngpSocialFeatureFlags,
        ngpPlayerGateConfig = ngpPlayerGateConfig,
        guestTransferExperience = guestTransferExperience
      )
    }

    /**
     * Writes all thirteen fields in RESPONSE_NAMES order, with JSON null for any absent value, so
     * the output always lists every key.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig
    ) {
      // Each nested object is written through obj().nullable(), which emits its braces when it is
      // present and null when it is not. The same pattern applies to the later object fields.
      writer.name("androidSdkConfig")
      AndroidSdkConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.androidSdkConfig)
      writer.name("appQoeConfig")
      AppQoeConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appQoeConfig)
      writer.name("ngpHomeExperience")
      // Each enum field is encoded with the same MetricsTypes adapter that parse uses to decode
      // it.
      MetricsTypes.HomeExperienceAdapter.nullable().toJson(writer, customScalarAdapters,
          value.ngpHomeExperience)
      writer.name("ngpPostLoginNavigation")
      MetricsTypes.PostLoginNavigationAdapter.nullable().toJson(writer, customScalarAdapters,
          value.ngpPostLoginNavigation)
      writer.name("isRemoteDebugLoggerEnabled")
      // The four Boolean flags are written with NullableBooleanAdapter, so a null flag stays null
      // in the JSON.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRemoteDebugLoggerEnabled)
      writer.name("isPlayerAttributionEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayerAttributionEnabled)
      writer.name("isLegacyGamerProfileIdSupported")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLegacyGamerProfileIdSupported)
      writer.name("isLegacyGamerAccessTokenSupported")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLegacyGamerAccessTokenSupported)
      writer.name("ngpFeatureEntitlements")
      FeatureEntitlementsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpFeatureEntitlements)
      writer.name("ngpSocialExperience")
      MetricsTypes.SocialExperienceAdapter.nullable().toJson(writer, customScalarAdapters,
          value.ngpSocialExperience)
      writer.name("ngpSocialFeatureFlags")
      SocialFeatureFlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpSocialFeatureFlags)
      writer.name("ngpPlayerGateConfig")
      PlayerGateConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpPlayerGateConfig)
      writer.name("guestTransferExperience")
      MetricsTypes.GuestTransferAdapter.nullable().toJson(writer, customScalarAdapters,
          value.guestTransferExperience)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Groups five required child objects: blocking, friends, linkSharing, reporting and settings.
   * Each one holds a single required "enabled" Boolean.
   */
  object SocialFeatureFlagsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SocialFeatureFlags> {
    val RESPONSE_NAMES: List<String> = listOf(
      "blocking",
      "friends",
      "linkSharing",
      "reporting",
      "settings"
    )

    /**
     * Collects the five child objects. Only once the object ends does it check that all five
     * appeared.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SocialFeatureFlags {
      var blocking: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking? = null
      var friends: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends? = null
      var linkSharing: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.LinkSharing? = null
      var reporting: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting? = null
      var settings: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is used without nullable(), so each child has to be a JSON object. Its adapter
          // then requires "enabled".
          0 -> blocking = BlockingAdapter.obj().fromJson(reader, customScalarAdapters)
          1 -> friends = FriendsAdapter.obj().fromJson(reader, customScalarAdapters)
          2 -> linkSharing = LinkSharingAdapter.obj().fromJson(reader, customScalarAdapters)
          3 -> reporting = ReportingAdapter.obj().fromJson(reader, customScalarAdapters)
          4 -> settings = SettingsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each `!!` throws if its child key was missing. For example, an object with only "blocking"
      // and "friends" fails at linkSharing, and the enclosing NgpSdkConfig parse fails with it.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SocialFeatureFlags(
        blocking = blocking!!,
        friends = friends!!,
        linkSharing = linkSharing!!,
        reporting = reporting!!,
        settings = settings!!
      )
    }

    /**
     * Writes all five children in list order. None can be null, so each is written as an object
     * with its "enabled" field.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SocialFeatureFlags
    ) {
      // The writes follow RESPONSE_NAMES order, so parse matches each key at the index it expects.
      writer.name("blocking")
      BlockingAdapter.obj().toJson(writer, customScalarAdapters, value.blocking)
      writer.name("friends")
      FriendsAdapter.obj().toJson(writer, customScalarAdapters, value.friends)
      writer.name("linkSharing")
      LinkSharingAdapter.obj().toJson(writer, customScalarAdapters, value.linkSharing)
      writer.name("reporting")
      ReportingAdapter.obj().toJson(writer, customScalarAdapters, value.reporting)
      writer.name("settings")
      SettingsAdapter.obj().toJson(writer, customScalarAdapters, value.settings)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SocialFeatureFlags = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SocialFeatureFlags
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Reads and writes AgeGate, an optional minimum and maximum age in years.
   */
  object AgeGateAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate> {
    val RESPONSE_NAMES: List<String> = listOf(
      "minimumAllowedAgeYears",
      "maximumAllowedAgeYears"
    )

    /**
     * Collects the two optional bounds in any key order.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate {
      var minimumAllowedAgeYears: kotlin.Int? = null
      var maximumAllowedAgeYears: kotlin.Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both bounds use NullableIntAdapter. Either one may be null to leave that side open.
          0 -> minimumAllowedAgeYears = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maximumAllowedAgeYears = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The two bounds are stored as given. parse does not compare them, so minimum 18 with
      // maximum 13 is kept as read.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate(
        minimumAllowedAgeYears = minimumAllowedAgeYears,
        maximumAllowedAgeYears = maximumAllowedAgeYears
      )
    }

    /**
     * Writes both bounds, using JSON null for an absent side.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate
    ) {
      // The minimum is written first, then the maximum, matching RESPONSE_NAMES order.
      writer.name("minimumAllowedAgeYears")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumAllowedAgeYears)
      writer.name("maximumAllowedAgeYears")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumAllowedAgeYears)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Same single required "enabled" rule as BlockingAdapter, used for the reporting child of
   * SocialFeatureFlags.
   */
  object ReportingAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting {
      var enabled: kotlin.Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter, not the nullable variant, reads the flag.
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when "enabled" is missing, which fails the enclosing SocialFeatureFlags as well.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting(
        enabled = enabled!!
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Same single required "enabled" rule as BlockingAdapter, used for the settings child of
   * SocialFeatureFlags.
   */
  object SettingsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings {
      var enabled: kotlin.Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter, not the nullable variant, reads the flag.
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `!!` makes the key mandatory. Input {} throws here.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings(
        enabled = enabled!!
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings = parse(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings
    ): Unit = write(writer, customScalarAdapters, value)
  }

  /**
   * Reads and writes WebViewConfig, made up of three required integers. It is reached only through
   * AndroidSdkConfig's optional webViewConfig field.
   */
  object WebViewConfigAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig> {
    val RESPONSE_NAMES: List<String> = listOf(
      "backgroundSetupTimeout",
      "openViewSetupTimeout",
      "openViewTimeout"
    )

    /**
     * Reads the three integers in any key order and only checks that each is present once the
     * object has ended.
     */
    public fun parse(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig {
      var backgroundSetupTimeout: kotlin.Int? = null
      var openViewSetupTimeout: kotlin.Int? = null
      var openViewTimeout: kotlin.Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter takes each value as a plain number. No range check is made here, so 0 or a
          // negative value is kept unchanged.
          0 -> backgroundSetupTimeout = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> openViewSetupTimeout = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> openViewTimeout = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each `!!` throws when its key was never read. For example, an object with only
      // "openViewTimeout" fails at backgroundSetupTimeout.
      return com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig(
        backgroundSetupTimeout = backgroundSetupTimeout!!,
        openViewSetupTimeout = openViewSetupTimeout!!,
        openViewTimeout = openViewTimeout!!
      )
    }

    /**
     * Writes all three integers in RESPONSE_NAMES order. None can be null.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig
    ) {
      // All three values go through IntAdapter, the same adapter parse reads them with, so written
      // output parses back to equal numbers.
      writer.name("backgroundSetupTimeout")
      IntAdapter.toJson(writer, customScalarAdapters, value.backgroundSetupTimeout)
      writer.name("openViewSetupTimeout")
      IntAdapter.toJson(writer, customScalarAdapters, value.openViewSetupTimeout)
      writer.name("openViewTimeout")
      IntAdapter.toJson(writer, customScalarAdapters, value.openViewTimeout)
    }

    /**
     * Forwards to parse. A missing timeout surfaces from here as a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig = parse(reader, customScalarAdapters)

    /**
     * Forwards to write. AndroidSdkConfigAdapter's obj() wrapper supplies the braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig
    ): Unit = write(writer, customScalarAdapters, value)
  }
}
