/*
 * Converts the JSON of an NgpLoginConfigurationQuery response to and from its Kotlin data classes,
 * with one Adapter object per selection type. DataAdapter is the root. It passes
 * ngpLoginConfiguration to NgpLoginConfigurationAdapter and each countries entry to
 * CountryAdapter, and those delegate nested objects to the smaller adapters. Every fromJson walks
 * the fields of an object that is already open using selectName, keeps each value in a local var,
 * and builds the data class once the loop breaks. Every toJson writes the same keys in
 * RESPONSE_NAMES order, and the only shared values are the read-only RESPONSE_NAMES lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NgpLoginConfigurationAdapters {
  /**
   * Reads one nullable string under "value". Like every nested adapter here, it is called through
   * obj(), which opens and closes the JSON object around these field-level reads and writes.
   */
  object TextAdapter : Adapter<NgpLoginConfigurationQuery.Text> {
    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson
     * depend on this order. Reordering the list without renumbering the branches would store
     * values in the wrong fields.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Text {
      // Stays null both when the key is absent and when the JSON value is null, because
      // NullableStringAdapter accepts null.
      var value: String? = null
      // The loop keeps reading until selectName gives a result outside the listed indices, which
      // the else branch turns into a break. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Text(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Text,
    ) {
      // Only the name/value pair is written here; the surrounding object braces come from the
      // obj() wrapper used by callers.
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same shape as TextAdapter but builds Label; TitleAdapter uses it for its nested label object.
   */
  object LabelAdapter : Adapter<NgpLoginConfigurationQuery.Label> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Label {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Label(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Label,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Holds three optional constraints. The adapter does not compare minLength with maxLength or
   * compile validationPattern; both pass through exactly as received.
   */
  object PasswordAdapter : Adapter<NgpLoginConfigurationQuery.Password> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Password {
      var minLength: Int? = null
      var maxLength: Int? = null
      var validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Branch numbers 0, 1 and 2 follow the order minLength, maxLength, validationPattern in
          // RESPONSE_NAMES.
          0 ->           minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->           maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> {
            validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      // Any subset of the fields may be present. For example, {"minLength":8} yields
      // Password(minLength = 8, maxLength = null, validationPattern = null).
      return NgpLoginConfigurationQuery.Password(
        minLength = minLength,
        maxLength = maxLength,
        validationPattern = validationPattern
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Password,
    ) {
      // Keys are written even when their values are null, so a null minLength is emitted as
      // "minLength": null rather than being left out.
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }
  }

  /**
   * Has the same keys and parsing as PasswordAdapter but builds UserLoginId. The two are separate
   * objects, so a change to one is not reflected in the other.
   */
  object UserLoginIdAdapter : Adapter<NgpLoginConfigurationQuery.UserLoginId> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.UserLoginId {
      var minLength: Int? = null
      var maxLength: Int? = null
      var validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->           maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> {
            validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.UserLoginId(
        minLength = minLength,
        maxLength = maxLength,
        validationPattern = validationPattern
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.UserLoginId,
    ) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }
  }

  /**
   * Wraps a single nested Label object under the key "label". NgpLoginConfigurationAdapter also
   * uses it for startGuestMode.
   */
  object TitleAdapter : Adapter<NgpLoginConfigurationQuery.Title> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Title {
      var label: NgpLoginConfigurationQuery.Label? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the braces of the nested label, and nullable() turns a JSON null into a
          // null label instead of trying to read an object.
          0 ->           label = LabelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Title(
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Title,
    ) {
      writer.name("label")
      LabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * The response key is "label", but its value is parsed with TextAdapter and stored in the text
   * property.
   */
  object DescriptionAdapter : Adapter<NgpLoginConfigurationQuery.Description> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.Description {
      // Named after the property it fills, text, even though the key matched below is "label".
      var text: NgpLoginConfigurationQuery.Text? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           text = TextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Description(
        text = text
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Description,
    ) {
      // Writes the text property back under "label", so a read followed by a write keeps the same
      // key name.
      writer.name("label")
      TextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Parses the main configuration object. Of its eight fields, only flowKey must be present; the
   * others may be missing or null.
   */
  object NgpLoginConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.NgpLoginConfiguration> {
    /**
     * Index order here drives the eight when branches in fromJson, from 0 for flowKey to 7 for
     * signIn.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "flowKey",
      "recaptchaConfiguration",
      "userLoginId",
      "password",
      "supportsSignup",
      "startGuestMode",
      "welcomeDescription",
      "signIn"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.NgpLoginConfiguration {
      // Every local starts as null; only flowKey is forced to non-null when the result is built.
      var flowKey: String? = null
      var recaptchaConfiguration: NgpLoginConfigurationQuery.RecaptchaConfiguration? = null
      var userLoginId: NgpLoginConfigurationQuery.UserLoginId? = null
      var password: NgpLoginConfigurationQuery.Password? = null
      var supportsSignup: Boolean? = null
      var startGuestMode: NgpLoginConfigurationQuery.Title? = null
      var welcomeDescription: NgpLoginConfigurationQuery.WelcomeDescription? = null
      var signIn: NgpLoginConfigurationQuery.Description? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // flowKey is read with the non-null StringAdapter, unlike the scalar and object fields
          // around it, which all use nullable variants.
          0 ->           flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // The whole recaptchaConfiguration may be null. When it is present,
          // RecaptchaConfigurationAdapter requires both of its fields.
          1 ->           recaptchaConfiguration = RecaptchaConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 ->           userLoginId = UserLoginIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 ->           password = PasswordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 ->           supportsSignup = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // startGuestMode reuses TitleAdapter, so its text sits one level deeper, inside
          // label.value.
          5 ->           startGuestMode = TitleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          6 ->           welcomeDescription = WelcomeDescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          7 ->           signIn = DescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"flowKey":"k","supportsSignup":true}, this builds a configuration with flowKey "k",
      // supportsSignup true and every other field null. If the flowKey key never appears,
      // flowKey!! throws NullPointerException.
      return NgpLoginConfigurationQuery.NgpLoginConfiguration(
        flowKey = flowKey!!,
        recaptchaConfiguration = recaptchaConfiguration,
        userLoginId = userLoginId,
        password = password,
        supportsSignup = supportsSignup,
        startGuestMode = startGuestMode,
        welcomeDescription = welcomeDescription,
        signIn = signIn
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.NgpLoginConfiguration,
    ) {
      // Writes all eight keys in RESPONSE_NAMES order, and null nested objects become JSON null.
      writer.name("flowKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
      writer.name("recaptchaConfiguration")
      RecaptchaConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.recaptchaConfiguration)
      writer.name("userLoginId")
      UserLoginIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoginId)
      writer.name("password")
      PasswordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.password)
      writer.name("supportsSignup")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.supportsSignup)
      writer.name("startGuestMode")
      TitleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.startGuestMode)
      writer.name("welcomeDescription")
      WelcomeDescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.welcomeDescription)
      writer.name("signIn")
      DescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signIn)
    }
  }

  /**
   * Both of its fields are required: the non-null adapters read them, and the constructor call
   * forces them with !!.
   */
  object RecaptchaConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.RecaptchaConfiguration> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("siteKey", "timeoutMs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.RecaptchaConfiguration {
      var siteKey: String? = null
      var timeoutMs: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // timeoutMs is read as a JSON integer through IntAdapter, so a value outside Int or a
          // non-integer is not accepted here.
          1 ->           timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A partial object such as {"siteKey":"s"} reaches this call with timeoutMs still null, so
      // timeoutMs!! throws NullPointerException.
      return NgpLoginConfigurationQuery.RecaptchaConfiguration(
        siteKey = siteKey!!,
        timeoutMs = timeoutMs!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.RecaptchaConfiguration,
    ) {
      writer.name("siteKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
      writer.name("timeoutMs")
      IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMs)
    }
  }

  /**
   * Builds its own WelcomeDescription type from a single nullable "value" string, and
   * NgpLoginConfigurationAdapter nests it directly without an inner label.
   */
  object WelcomeDescriptionAdapter : Adapter<NgpLoginConfigurationQuery.WelcomeDescription> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.WelcomeDescription {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.WelcomeDescription(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.WelcomeDescription,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * CountryAdapter uses it to read the nested name object of each country.
   */
  object NameAdapter : Adapter<NgpLoginConfigurationQuery.Name> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Name {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Name(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Name,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Only code is required. phoneCodePrefix is kept as a nullable string, and name is a nested
   * object.
   */
  object CountryAdapter : Adapter<NgpLoginConfigurationQuery.Country> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("phoneCodePrefix", "code", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Country {
      var phoneCodePrefix: String? = null
      var code: String? = null
      var name: NgpLoginConfigurationQuery.Name? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // code is read with the non-null StringAdapter and later forced with !!, so each country
          // entry must carry it.
          1 ->           code = StringAdapter.fromJson(reader, customScalarAdapters)
          2 ->           name = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"code":"X"} yields Country(phoneCodePrefix = null, code = "X", name = null),
      // but an entry without "code" throws NullPointerException.
      return NgpLoginConfigurationQuery.Country(
        phoneCodePrefix = phoneCodePrefix,
        code = code!!,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Country,
    ) {
      writer.name("phoneCodePrefix")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Root adapter for the query's data object, and both of its fields are optional.
   */
  object DataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpLoginConfiguration", "countries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
      var ngpLoginConfiguration: NgpLoginConfigurationQuery.NgpLoginConfiguration? = null
      var countries: List<NgpLoginConfigurationQuery.Country>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           ngpLoginConfiguration = NgpLoginConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The adapter chain is read from the inside out: each element is a Country object,
          // list() reads the JSON array, and nullable() lets the whole array be null. The elements
          // are not wrapped in nullable(), so each entry must be an object.
          1 ->           countries = CountryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"ngpLoginConfiguration":null,"countries":[]} gives
      // Data(ngpLoginConfiguration = null, countries = an empty list), while a missing key also
      // leaves that field null.
      return NgpLoginConfigurationQuery.Data(
        ngpLoginConfiguration = ngpLoginConfiguration,
        countries = countries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Data,
    ) {
      writer.name("ngpLoginConfiguration")
      NgpLoginConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpLoginConfiguration)
      writer.name("countries")
      // Uses the same adapter chain as reading, so a null list is written as JSON null and each
      // Country is written as an object inside an array.
      CountryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.countries)
    }
  }
}
