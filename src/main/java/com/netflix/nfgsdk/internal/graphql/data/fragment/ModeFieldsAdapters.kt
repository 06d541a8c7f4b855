/*
 * Converts the ModeFields fragment between JSON and Kotlin objects using a tree of adapter objects
 * that hold nothing but their key lists. ModeFieldsAdapter reads __typename and then tests five
 * type conditions in a fixed order. For each condition that passes, it hands the same JSON object
 * to one OnNGPSignup*ModeAdapter. Those mode adapters read named keys into nullable locals and
 * pass nested values to the smaller adapters here. Those smaller adapters read __typename, call
 * reader.b() and delegate the rest to adapters defined elsewhere. Each toJson writes the same keys
 * with the same adapter chain that its fromJson reads, so the two sides must change together.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * JSON adapters for the [ModeFields] fragment and its nested selections.
 */
object ModeFieldsAdapters {
  /**
   * Handles the "accept" object of the account-confirm mode. Its single "label" key is stored as
   * signupPropertyList and goes through AcceptLabelAdapter, wrapped in Adapters.c(…, true) and
   * then Adapters.b, on both the read and the write side.
   */
  object AcceptAdapter: Adapter<ModeFields.AccountConfirmSignupProperties> {
    @JvmField
    val names = listOf("label")

    /**
     * Builds the result only from keys that reach a numbered branch. Any other result of reader.c0
     * leaves the loop through else, which is its only exit.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmSignupProperties {
      // Stays null when no "label" is read. The null is passed straight to the constructor, which
      // accepts it because the local is nullable and no !! is applied.
      var label: ModeFields.AccountConfirmSignupPropertyList? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> label =
              Adapters.b(Adapters.c(AcceptLabelAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return  ModeFields.AccountConfirmSignupProperties(
        signupPropertyList = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmSignupProperties,
    ) {
      // Writes the same key and uses the same wrapper chain as branch 0 of fromJson, so
      // signupPropertyList survives a write followed by a read.
      writer.name("label")
      Adapters.b(Adapters.c(AcceptLabelAdapter, true)).toJson(writer, customScalarAdapters, value.signupPropertyList)
    }
  }

  /**
   * Adapter for ModeFields.MembershipSignupPropertyList, which OnNGPSignupMembershipActiveModeAdapter uses for its
   * "account" field. ownerGuid is mandatory and isNonMember is optional.
   */
  object OwnerAdapter: Adapter<ModeFields.MembershipSignupPropertyList> {
    @JvmField
    val names = listOf("ownerGuid", "isNonMember")

    /**
     * Reads "ownerGuid" with Adapters.a and "isNonMember" with Adapters.l. The two values end up
     * in __typename and extraFrameworkProperties respectively.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.MembershipSignupPropertyList {
      // Both locals start null. Only ownerGuid is forced non-null at the end, so its absence is
      // the one failure case here.
      var ownerGuid: String? = null
      var isNonMember: Boolean? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> ownerGuid = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> isNonMember = Adapters.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If branch 0 never runs, ownerGuid is still null and the !! throws NullPointerException. A
      // missing "isNonMember" just leaves extraFrameworkProperties null. For example,
      // {"ownerGuid":"g1"} gives __typename "g1" and extraFrameworkProperties null.
      return  ModeFields.MembershipSignupPropertyList(
        __typename = ownerGuid!!,
        extraFrameworkProperties = isNonMember
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.MembershipSignupPropertyList,
    ) {
      // toJson always writes both keys in names order, including "isNonMember" when
      // extraFrameworkProperties is null. What that null turns into is left to Adapters.l.
      writer.name("ownerGuid")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("isNonMember")
      Adapters.l.toJson(writer, customScalarAdapters, value.extraFrameworkProperties)
    }
  }

  /**
   * Reads one element of the registration "consents" list. __typename is read first, then the same
   * object goes to ConsentOptionAdapters.StatefulAdapter, whose result becomes
   * onNGPTextInputField.
   */
  object RegistrationConsentAdapter: Adapter<ModeFields.RegistrationSupportedWindowStyle> {
    /**
     * Lists only "__typename". Every other key of the element is left to the delegated
     * StatefulAdapter read after reader.b().
     */
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationSupportedWindowStyle {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with the message "__typename was not found" when the
      // key is absent, before any delegated read starts. For example, an element with only consent
      // data and no "__typename" fails here.
      check(__typename != null) {
        "__typename was not found"
      }

      // reader.b() comes after the __typename loop and before the delegated read. Every
      // __typename-first adapter in this file keeps this order.
      reader.b()
      val consentFields =
          ConsentOptionAdapters.StatefulAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationSupportedWindowStyle(
        __typename = __typename,
        onNGPTextInputField = consentFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationSupportedWindowStyle,
    ) {
      // Writes __typename, then lets StatefulAdapter write with no writer.name call in between, so
      // its output sits in the same object as __typename rather than under a key of its own.
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      ConsentOptionAdapters.StatefulAdapter.toJson(writer, customScalarAdapters,
          value.onNGPTextInputField)
    }
  }

  /**
   * Same shape as RegistrationConsentAdapter, used for elements of the account-confirm "consents"
   * list. Here __typename is stored in field and the StatefulAdapter result in fieldDisplayValue.
   */
  object AccountConfirmConsentAdapter: Adapter<ModeFields.AccountConfirmSupportedWindowStyle> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmSupportedWindowStyle {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename stops the read here with IllegalStateException, so StatefulAdapter
      // only runs once the type name is known to be present.
      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val consentFields =
          ConsentOptionAdapters.StatefulAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmSupportedWindowStyle(
        field = __typename,
        fieldDisplayValue = consentFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmSupportedWindowStyle,
    ) {
      // The "__typename" key is filled from value.field, the property fromJson stored it in. The
      // delegated output follows without a key of its own.
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.field)

      ConsentOptionAdapters.StatefulAdapter.toJson(writer, customScalarAdapters,
          value.fieldDisplayValue)
    }
  }

  /**
   * Despite its name, this adapter handles ModeFields.ReturningAccountSignupProperties, the "continue" field of the
   * returning-account mode. Its own "label" is read through ContinueLabelAdapter.
   */
  object LabelAdapter: Adapter<ModeFields.ReturningAccountSignupProperties> {
    @JvmField
    val names = listOf("label")

    /**
     * Reaches ContinueLabelAdapter through Adapters.c(…, true) and then Adapters.b, the same
     * pairing AcceptAdapter uses for AcceptLabelAdapter. A missing "label" leaves
     * signupPropertyList null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountSignupProperties {
      var label: ModeFields.ReturningAccountSignupPropertyList? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> label =
              Adapters.b(Adapters.c(ContinueLabelAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return  ModeFields.ReturningAccountSignupProperties(
        signupPropertyList = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountSignupProperties,
    ) {
      // Mirrors branch 0 of fromJson: the "label" key is written, then signupPropertyList goes
      // through the same ContinueLabelAdapter chain.
      writer.name("label")
      Adapters.b(Adapters.c(ContinueLabelAdapter, true)).toJson(writer, customScalarAdapters, value.signupPropertyList)
    }
  }

  /**
   * Reads the registration "description" value: __typename plus whatever
   * LocalizedStringFieldsAdapter.ValueAdapter reads, which is stored as onNGPSelectField.
   */
  object RegistrationDescriptionAdapter: Adapter<ModeFields.RegistrationInputFields> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationInputFields {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException("__typename was not found") when the key is missing. The
      // delegated read is never reached in that case.
      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      // Runs only after reader.b(). Reversing these two calls would change what state the
      // delegated adapter starts reading from.
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationInputFields(
        __typename = __typename,
        onNGPSelectField = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationInputFields,
    ) {
      // __typename is written first and the delegated fields follow in the same object, matching
      // the order in which fromJson reads them.
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.onNGPSelectField)
    }
  }

  /**
   * Reads the returning-account "description" value and delegates to LocValueAdapter.ValueAdapter.
   * This adapter and AccountConfirmDescriptionAdapter are the only two here that use that delegate
   * instead of LocalizedStringFieldsAdapter.ValueAdapter.
   */
  object ReturningAccountDescriptionAdapter: Adapter<ModeFields.ReturningAccountNextSignupModes> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountNextSignupModes {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // Same ordering as the other __typename-first adapters: loop, check, reader.b(), then the
      // delegated read.
      reader.b()
      val descriptionFields =
          LocValueAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.ReturningAccountNextSignupModes(
        __typename = __typename,
        onNGPTextListInputField = descriptionFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountNextSignupModes,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocValueAdapter.ValueAdapter.toJson(writer, customScalarAdapters,
          value.onNGPTextListInputField)
    }
  }

  /**
   * Identical steps to ReturningAccountDescriptionAdapter. Only the result class differs, and the
   * LocValueAdapter result goes to onNGPSignupNextMode.
   */
  object AccountConfirmDescriptionAdapter: Adapter<ModeFields.AccountConfirmNextSignupModes> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmNextSignupModes {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val descriptionFields =
          LocValueAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmNextSignupModes(
        __typename = __typename,
        onNGPSignupNextMode = descriptionFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmNextSignupModes,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the LocValueAdapter output right after __typename with no key, the same layout
      // ReturningAccountDescriptionAdapter produces.
      LocValueAdapter.ValueAdapter.toJson(writer, customScalarAdapters,
          value.onNGPSignupNextMode)
    }
  }

  /**
   * Reads the account-confirm "disclaimer" value. __typename goes to field and the
   * LocalizedStringFieldsAdapter.ValueAdapter result goes to fieldDisplayValue.
   */
  object DisclaimerAdapter: Adapter<ModeFields.AccountConfirmInputFields> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmInputFields {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmInputFields(
        field = __typename,
        fieldDisplayValue = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmInputFields,
    ) {
      // The key is the literal "__typename", while its value comes from value.field. Renaming
      // either side alone would break the round trip.
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.field)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.fieldDisplayValue)
    }
  }

  /**
   * Reads the registration "email" value and delegates to InputFieldsAdapters.InputFieldsAdapter.
   * The result is stored as onNGPVideo. PasswordAdapter is the only other adapter here with this
   * delegate.
   */
  object EmailAdapter: Adapter<ModeFields.RegistrationSignupErrors> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationSignupErrors {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException("__typename was not found") when the key is absent, so an
      // "email" object without __typename fails the whole registration-mode read that reached it.
      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val inputFields = InputFieldsAdapters.InputFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationSignupErrors(
        __typename = __typename,
        onNGPVideo = inputFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationSignupErrors,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      InputFieldsAdapters.InputFieldsAdapter.toJson(writer, customScalarAdapters, value.onNGPVideo)
    }
  }

  /**
   * Reads one element of the registration "footerLines" list. __typename is read and checked, then
   * the LocalizedStringFieldsAdapter.ValueAdapter result becomes onNGPAttributedTextField.
   */
  object RegistrationFooterLineAdapter: Adapter<ModeFields.RegistrationComponent> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationComponent {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationComponent(
        __typename = __typename,
        onNGPAttributedTextField = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationComponent,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.onNGPAttributedTextField)
    }
  }

  /**
   * Reads one element of the account-confirm "footerLines" list, with the same steps as
   * RegistrationFooterLineAdapter. It stores field and fieldDisplayValue instead.
   */
  object AccountConfirmFooterLineAdapter: Adapter<ModeFields.AccountConfirmSupportedLazyLoadComponent> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmSupportedLazyLoadComponent {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmSupportedLazyLoadComponent(
        field = __typename,
        fieldDisplayValue = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmSupportedLazyLoadComponent,
    ) {
      // Writes value.field under "__typename", then the delegated fields in the same object. This
      // matches what fromJson consumes.
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.field)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.fieldDisplayValue)
    }
  }

  /**
   * Reads the "label" value inside the registration "submit" object, reached through
   * SubmitAdapter. __typename is kept and the delegated result goes to formattedName.
   */
  object SubmitLabelAdapter: Adapter<ModeFields.RegistrationMembershipAddress> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationMembershipAddress {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException here, before any of the label's other
      // fields are read.
      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationMembershipAddress(
        __typename = __typename,
        formattedName = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationMembershipAddress,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.formattedName)
    }
  }

  /**
   * Reads the "label" value of the returning-account "continue" object, reached through
   * LabelAdapter. The delegated result goes to onNGPSelectField.
   */
  object ContinueLabelAdapter: Adapter<ModeFields.ReturningAccountSignupPropertyList> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountSignupPropertyList {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // reader.b() separates the __typename loop from the delegated read, as in every leaf adapter
      // that checks __typename.
      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.ReturningAccountSignupPropertyList(
        __typename = __typename,
        onNGPSelectField = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountSignupPropertyList,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.onNGPSelectField)
    }
  }

  /**
   * Reads the "label" value of the account-confirm "accept" object, reached through AcceptAdapter.
   * The delegated result goes to onNGPAttributedTextField.
   */
  object AcceptLabelAdapter:
      Adapter<ModeFields.AccountConfirmSignupPropertyList> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmSignupPropertyList {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      // Only built once check has passed, so __typename here is always the non-null value read in
      // branch 0.
      return ModeFields.AccountConfirmSignupPropertyList(
        __typename = __typename,
        onNGPAttributedTextField = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmSignupPropertyList,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.onNGPAttributedTextField)
    }
  }

  /**
   * Entry adapter for the whole fragment. Its key loop reads only __typename, and a missing one
   * fails through check. Then five type-condition blocks run in a fixed order; each passing block
   * reads the object again with its mode adapter, and each failing block leaves its property null.
   */
  object ModeFieldsAdapter: Adapter<ModeFields> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields {
      // All five mode properties start null, and each is assigned exactly once by its own block
      // below.
      var onNGPSignupRegistrationMode: ModeFields.OnNGPSignupRegistrationMode? = null
      var onNGPSignupOrderConfirmMode: ModeFields.OnNGPSignupOrderConfirmMode? = null
      var onNGPSignupMembershipActiveMode: ModeFields.OnNGPSignupMembershipActiveMode? = null
      var onNGPSignupReturningAccountMode: ModeFields.OnNGPSignupReturningAccountMode? = null
      var onNGPSignupAccountConfirmMode: ModeFields.OnNGPSignupAccountConfirmMode? = null
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException("__typename was not found") before any type-condition block
      // runs, so no mode adapter sees an object without a type name.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each type condition is read again from the start of the object
      reader.b()
      // The block passes f_2.c("NGPSignupRegistrationMode"), customScalarAdapters.c() and the read
      // __typename to f_2.a. Only a true result runs OnNGPSignupRegistrationModeAdapter; otherwise
      // the property is null.
      onNGPSignupRegistrationMode =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPSignupRegistrationMode"),
              customScalarAdapters.c(), __typename))
            OnNGPSignupRegistrationModeAdapter.fromJson(reader, customScalarAdapters) else null

      // Every block is the same three steps: reader.b(), the f_2.a test with its own literal type
      // name, then the mode adapter or null. A new type condition would need all three in this
      // order.
      reader.b()
      onNGPSignupOrderConfirmMode =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPSignupOrderConfirmMode"),
              customScalarAdapters.c(), __typename))
            OnNGPSignupOrderConfirmModeAdapter.fromJson(reader, customScalarAdapters) else null

      reader.b()
      // The membership-active block is the only one whose adapter can throw on a missing key,
      // because OnNGPSignupMembershipActiveModeAdapter applies !! to "account".
      onNGPSignupMembershipActiveMode =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPSignupMembershipActiveMode"),
              customScalarAdapters.c(), __typename))
            OnNGPSignupMembershipActiveModeAdapter.fromJson(reader, customScalarAdapters) else null

      reader.b()
      onNGPSignupReturningAccountMode =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPSignupReturningAccountMode"),
              customScalarAdapters.c(), __typename))
            OnNGPSignupReturningAccountModeAdapter.fromJson(reader, customScalarAdapters) else null

      reader.b()
      onNGPSignupAccountConfirmMode =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPSignupAccountConfirmMode"),
              customScalarAdapters.c(), __typename))
            OnNGPSignupAccountConfirmModeAdapter.fromJson(reader, customScalarAdapters) else null

      // __typename in the result is the value read before the tests; none of the mode adapters
      // read or change it.
      return  ModeFields(
        __typename = __typename,
        onNGPSignupRegistrationMode = onNGPSignupRegistrationMode,
        onNGPSignupOrderConfirmMode = onNGPSignupOrderConfirmMode,
        onNGPSignupMembershipActiveMode = onNGPSignupMembershipActiveMode,
        onNGPSignupReturningAccountMode = onNGPSignupReturningAccountMode,
        onNGPSignupAccountConfirmMode = onNGPSignupAccountConfirmMode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields,
    ) {
      // Writes __typename first. Then the fields of each non-null mode go straight into the same
      // object, because the mode adapters call writer.name for their own keys and nothing here
      // opens a nested object.
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Null modes are skipped entirely. A ModeFields with all five modes null writes just the
      // "__typename" key.
      if (value.onNGPSignupRegistrationMode != null) {
        OnNGPSignupRegistrationModeAdapter.toJson(writer, customScalarAdapters,
            value.onNGPSignupRegistrationMode)
      }
      if (value.onNGPSignupOrderConfirmMode != null) {
        OnNGPSignupOrderConfirmModeAdapter.toJson(writer, customScalarAdapters,
            value.onNGPSignupOrderConfirmMode)
      }
      if (value.onNGPSignupMembershipActiveMode != null) {
        OnNGPSignupMembershipActiveModeAdapter.toJson(writer, customScalarAdapters,
            value.onNGPSignupMembershipActiveMode)
      }
      if (value.onNGPSignupReturningAccountMode != null) {
        OnNGPSignupReturningAccountModeAdapter.toJson(writer, customScalarAdapters,
            value.onNGPSignupReturningAccountMode)
      }
      if (value.onNGPSignupAccountConfirmMode != null) {
        OnNGPSignupAccountConfirmModeAdapter.toJson(writer, customScalarAdapters,
            value.onNGPSignupAccountConfirmMode)
      }
    }
  }

  /**
   * Reads and writes the account-confirm mode's nine keys into differently named properties:
   * "title" to countryList, "description" to nextSignupModes, "disclaimer" to inputFields,
   * "primaryConsent" to signupErrors, "consents" to supportedWindowStyles, "termsOfUseURL" to
   * title, "privacyStatementURL" to subtitle, "footerLines" to supportedLazyLoadComponents and
   * "accept" to signupProperties.
   */
  object OnNGPSignupAccountConfirmModeAdapter: Adapter<ModeFields.OnNGPSignupAccountConfirmMode> {
    /**
     * Nine keys, matching branches 0 to 8 of the when below and the nine writer.name calls in
     * toJson, in the same order.
     */
    @JvmField
    val names = listOf("title", "description", "disclaimer", "primaryConsent", "consents",
        "termsOfUseURL", "privacyStatementURL", "footerLines", "accept")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupAccountConfirmMode {
      // Every local starts null and goes to the constructor unchanged, so any absent key leaves
      // its property null instead of failing. For example, an object holding only "termsOfUseURL"
      // yields title set and the other eight properties null.
      var title: ModeFields.AccountConfirmCountryList? = null
      var description: ModeFields.AccountConfirmNextSignupModes? = null
      var disclaimer: ModeFields.AccountConfirmInputFields? = null
      var primaryConsent: ModeFields.AccountConfirmSignupErrors? = null
      var consents: List<ModeFields.AccountConfirmSupportedWindowStyle>? = null
      var termsOfUseURL: String? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.AccountConfirmSupportedLazyLoadComponent>? = null
      var accept: ModeFields.AccountConfirmSignupProperties? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              Adapters.b(Adapters.c(AccountConfirmTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          1 -> description =
              Adapters.b(Adapters.c(AccountConfirmDescriptionAdapter, true)).fromJson(reader,
              customScalarAdapters)
          2 -> disclaimer =
              Adapters.b(Adapters.c(DisclaimerAdapter, true)).fromJson(reader,
              customScalarAdapters)
          3 -> primaryConsent =
              Adapters.b(Adapters.c(PrimaryConsentAdapter, true)).fromJson(reader,
              customScalarAdapters)
          // consents and footerLines are the only chains in this mode that put Adapters.a between
          // Adapters.b and Adapters.c. Both feed List-typed locals.
          4 -> consents =
              Adapters.b(Adapters.a(Adapters.c(AccountConfirmConsentAdapter, true))).fromJson(reader,
              customScalarAdapters)
          // Both URL fields use the same Adapters.i adapter, and either may be absent.
          5 -> termsOfUseURL = Adapters.i.fromJson(reader, customScalarAdapters)
          6 -> privacyStatementURL = Adapters.i.fromJson(reader, customScalarAdapters)
          7 -> footerLines =
              Adapters.b(Adapters.a(Adapters.c(AccountConfirmFooterLineAdapter, true))).fromJson(reader,
              customScalarAdapters)
          // accept is the only field of this mode wrapped with Adapters.c(…, false). Throughout
          // this file the false flag goes to AcceptAdapter, SubmitAdapter, LabelAdapter and
          // OwnerAdapter, which read named keys. The true flag goes to adapters that read
          // __typename.
          8 -> accept =
              Adapters.b(Adapters.c(AcceptAdapter, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // JSON key and property differ here, for example termsOfUseURL becomes title and
      // privacyStatementURL becomes subtitle. toJson reverses exactly this mapping.
      return  ModeFields.OnNGPSignupAccountConfirmMode(
        countryList = title,
        nextSignupModes = description,
        inputFields = disclaimer,
        signupErrors = primaryConsent,
        supportedWindowStyles = consents,
        title = termsOfUseURL,
        subtitle = privacyStatementURL,
        supportedLazyLoadComponents = footerLines,
        signupProperties = accept
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupAccountConfirmMode,
    ) {
      // toJson writes all nine keys every time, in names order, passing nullable properties to the
      // same chains fromJson used. No key is skipped because its value is null.
      writer.name("title")
      Adapters.b(Adapters.c(AccountConfirmTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.countryList)

      writer.name("description")
      Adapters.b(Adapters.c(AccountConfirmDescriptionAdapter, true)).toJson(writer, customScalarAdapters,
          value.nextSignupModes)

      writer.name("disclaimer")
      Adapters.b(Adapters.c(DisclaimerAdapter, true)).toJson(writer, customScalarAdapters,
          value.inputFields)

      writer.name("primaryConsent")
      Adapters.b(Adapters.c(PrimaryConsentAdapter, true)).toJson(writer,
          customScalarAdapters, value.signupErrors)

      writer.name("consents")
      Adapters.b(Adapters.a(Adapters.c(AccountConfirmConsentAdapter, true))).toJson(writer,
          customScalarAdapters, value.supportedWindowStyles)

      writer.name("termsOfUseURL")
      Adapters.i.toJson(writer, customScalarAdapters, value.title)

      writer.name("privacyStatementURL")
      Adapters.i.toJson(writer, customScalarAdapters, value.subtitle)

      writer.name("footerLines")
      Adapters.b(Adapters.a(Adapters.c(AccountConfirmFooterLineAdapter, true))).toJson(writer,
          customScalarAdapters, value.supportedLazyLoadComponents)

      writer.name("accept")
      Adapters.b(Adapters.c(AcceptAdapter, false)).toJson(writer,
          customScalarAdapters, value.signupProperties)
    }
  }

  /**
   * Handles the membership-active mode, whose only key "account" is read through OwnerAdapter into
   * signupPropertyList.
   */
  object OnNGPSignupMembershipActiveModeAdapter: Adapter<ModeFields.OnNGPSignupMembershipActiveMode> {
    @JvmField
    val names = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupMembershipActiveMode {
      var account: ModeFields.MembershipSignupPropertyList? = null
      while (true) {
        when (reader.c0(names)) {
          // Unlike the other nested fields in this file, this one has no outer Adapters.b wrapper.
          // Reading and writing use the same chain, and that must stay so.
          0 -> account = Adapters.c(OwnerAdapter, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // account!! throws NullPointerException if account is still null, for example when "account"
      // never appears. This makes it the only mode in this file whose key is required.
      return  ModeFields.OnNGPSignupMembershipActiveMode(
        signupPropertyList = account!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupMembershipActiveMode,
    ) {
      // Written with the same unwrapped Adapters.c(OwnerAdapter, false) chain as branch 0 of
      // fromJson.
      writer.name("account")
      Adapters.c(OwnerAdapter, false).toJson(writer, customScalarAdapters, value.signupPropertyList)
    }
  }

  /**
   * Handles the order-confirm mode. Its one key "title" is read through OrderConfirmTitleAdapter
   * into signupPropertyList, which stays null when the key is absent.
   */
  object OnNGPSignupOrderConfirmModeAdapter: Adapter<ModeFields.OnNGPSignupOrderConfirmMode> {
    @JvmField
    val names = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupOrderConfirmMode {
      var title: ModeFields.OrderConfirmSignupPropertyList? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              Adapters.b(Adapters.c(OrderConfirmTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return  ModeFields.OnNGPSignupOrderConfirmMode(
        signupPropertyList = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupOrderConfirmMode,
    ) {
      writer.name("title")
      Adapters.b(Adapters.c(OrderConfirmTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.signupPropertyList)
    }
  }

  /**
   * Reads and writes the registration mode's eight keys: "title" to nextSignupModes, "description"
   * to inputFields, "email" to signupErrors, "password" to countryList, "consents" to
   * supportedWindowStyles, "submit" to supportedLazyLoadComponents, "privacyStatementURL" to title
   * and "footerLines" to components.
   */
  object OnNGPSignupRegistrationModeAdapter: Adapter<ModeFields.OnNGPSignupRegistrationMode> {
    /**
     * Eight keys with no "termsOfUseURL", so privacyStatementURL sits at index 6 here, not 6 of
     * nine as in the account-confirm list. The branches below follow this numbering.
     */
    @JvmField
    val names = listOf("title", "description", "email", "password", "consents", "submit",
        "privacyStatementURL", "footerLines")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupRegistrationMode {
      var title: ModeFields.RegistrationNextSignupModes? = null
      var description: ModeFields.RegistrationInputFields? = null
      var email: ModeFields.RegistrationSignupErrors? = null
      var password: ModeFields.RegistrationCountryList? = null
      var consents: List<ModeFields.RegistrationSupportedWindowStyle>? = null
      var submit: ModeFields.CreatedMetricsHolder? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.RegistrationComponent>? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              Adapters.b(Adapters.c(RegistrationTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          1 -> description =
              Adapters.b(Adapters.c(RegistrationDescriptionAdapter, true)).fromJson(reader,
              customScalarAdapters)
          2 -> email =
              Adapters.b(Adapters.c(EmailAdapter, true)).fromJson(reader,
              customScalarAdapters)
          3 -> password =
              Adapters.b(Adapters.c(PasswordAdapter, true)).fromJson(reader,
              customScalarAdapters)
          4 -> consents =
              Adapters.b(Adapters.a(Adapters.c(RegistrationConsentAdapter, true))).fromJson(reader,
              customScalarAdapters)
          // submit is the only field here wrapped with the false flag. SubmitAdapter reads a
          // "label" key rather than __typename.
          5 -> submit =
              Adapters.b(Adapters.c(SubmitAdapter, false)).fromJson(reader,
              customScalarAdapters)
          // Read with Adapters.i, like the URL fields of the account-confirm mode, and stored in
          // title.
          6 -> privacyStatementURL = Adapters.i.fromJson(reader, customScalarAdapters)
          7 -> footerLines =
              Adapters.b(Adapters.a(Adapters.c(RegistrationFooterLineAdapter, true))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Every argument is a nullable local, so a registration object missing any or all of its
      // eight keys still builds, with those properties null.
      return  ModeFields.OnNGPSignupRegistrationMode(
        nextSignupModes = title,
        inputFields = description,
        signupErrors = email,
        countryList = password,
        supportedWindowStyles = consents,
        supportedLazyLoadComponents = submit,
        title = privacyStatementURL,
        components = footerLines
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupRegistrationMode,
    ) {
      // Writes all eight keys in names order with the chains fromJson uses. Null properties are
      // still written under their keys.
      writer.name("title")
      Adapters.b(Adapters.c(RegistrationTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.nextSignupModes)

      writer.name("description")
      Adapters.b(Adapters.c(RegistrationDescriptionAdapter, true)).toJson(writer, customScalarAdapters,
          value.inputFields)

      writer.name("email")
      Adapters.b(Adapters.c(EmailAdapter, true)).toJson(writer, customScalarAdapters,
          value.signupErrors)

      writer.name("password")
      Adapters.b(Adapters.c(PasswordAdapter, true)).toJson(writer,
          customScalarAdapters, value.countryList)

      writer.name("consents")
      Adapters.b(Adapters.a(Adapters.c(RegistrationConsentAdapter, true))).toJson(writer,
          customScalarAdapters, value.supportedWindowStyles)

      writer.name("submit")
      Adapters.b(Adapters.c(SubmitAdapter, false)).toJson(writer,
          customScalarAdapters, value.supportedLazyLoadComponents)

      writer.name("privacyStatementURL")
      Adapters.i.toJson(writer, customScalarAdapters, value.title)

      writer.name("footerLines")
      Adapters.b(Adapters.a(Adapters.c(RegistrationFooterLineAdapter, true))).toJson(writer,
          customScalarAdapters, value.components)
    }
  }

  /**
   * Handles the returning-account mode: "title" goes to container, "description" to
   * nextSignupModes and "continue" to signupProperties. All three stay null when absent.
   */
  object OnNGPSignupReturningAccountModeAdapter: Adapter<ModeFields.OnNGPSignupReturningAccountMode> {
    @JvmField
    val names = listOf("title", "description", "continue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupReturningAccountMode {
      var title: ModeFields.ReturningAccountContainer? = null
      var description: ModeFields.ReturningAccountNextSignupModes? = null
      // Named continue_ because continue is a Kotlin keyword and cannot be a plain local name.
      var continue_: ModeFields.ReturningAccountSignupProperties? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              Adapters.b(Adapters.c(ReturningAccountTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          1 -> description =
              Adapters.b(Adapters.c(ReturningAccountDescriptionAdapter, true)).fromJson(reader,
              customScalarAdapters)
          // Index 2 matches names[2], "continue". The value goes through LabelAdapter, which
          // handles ModeFields.ReturningAccountSignupProperties.
          2 -> continue_ =
              Adapters.b(Adapters.c(LabelAdapter, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return  ModeFields.OnNGPSignupReturningAccountMode(
        container = title,
        nextSignupModes = description,
        signupProperties = continue_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupReturningAccountMode,
    ) {
      writer.name("title")
      Adapters.b(Adapters.c(ReturningAccountTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.container)

      writer.name("description")
      Adapters.b(Adapters.c(ReturningAccountDescriptionAdapter, true)).toJson(writer, customScalarAdapters,
          value.nextSignupModes)

      // Writes "continue" with the same LabelAdapter chain and false flag as branch 2 of fromJson.
      writer.name("continue")
      Adapters.b(Adapters.c(LabelAdapter, false)).toJson(writer, customScalarAdapters,
          value.signupProperties)
    }
  }

  /**
   * Reads the registration "password" value. Like EmailAdapter, it delegates to
   * InputFieldsAdapters.InputFieldsAdapter and stores the result in onNGPTextListInputField.
   */
  object PasswordAdapter: Adapter<ModeFields.RegistrationCountryList> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationCountryList {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A password object without __typename fails here with IllegalStateException, before
      // InputFieldsAdapter is reached.
      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val inputFields = InputFieldsAdapters.InputFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationCountryList(
        __typename = __typename,
        onNGPTextListInputField = inputFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationCountryList,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      InputFieldsAdapters.InputFieldsAdapter.toJson(writer, customScalarAdapters, value.onNGPTextListInputField)
    }
  }

  /**
   * Reads the account-confirm "primaryConsent" value with the same steps as
   * AccountConfirmConsentAdapter, but for a single object rather than a list element. __typename
   * goes to field.
   */
  object PrimaryConsentAdapter: Adapter<ModeFields.AccountConfirmSignupErrors> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmSignupErrors {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // reader.b() again separates the __typename loop from the StatefulAdapter read.
      reader.b()
      val consentFields =
          ConsentOptionAdapters.StatefulAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmSignupErrors(
        field = __typename,
        fieldDisplayValue = consentFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmSignupErrors,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.field)

      ConsentOptionAdapters.StatefulAdapter.toJson(writer, customScalarAdapters,
          value.fieldDisplayValue)
    }
  }

  /**
   * Handles the registration "submit" object. Its "label" key is read through SubmitLabelAdapter
   * into onNGPMembershipAddress, which is null when the key is absent.
   */
  object SubmitAdapter: Adapter<ModeFields.CreatedMetricsHolder> {
    @JvmField
    val names = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.CreatedMetricsHolder {
      var label: ModeFields.RegistrationMembershipAddress? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> label =
              Adapters.b(Adapters.c(SubmitLabelAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return  ModeFields.CreatedMetricsHolder(
        onNGPMembershipAddress = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.CreatedMetricsHolder,
    ) {
      writer.name("label")
      // Uses the same SubmitLabelAdapter chain with the true flag as branch 0 of fromJson.
      Adapters.b(Adapters.c(SubmitLabelAdapter, true)).toJson(writer, customScalarAdapters,
          value.onNGPMembershipAddress)
    }
  }

  /**
   * Reads the registration "title" value: __typename plus the
   * LocalizedStringFieldsAdapter.ValueAdapter result, which is stored in onNGPVideo.
   */
  object RegistrationTitleAdapter: Adapter<ModeFields.RegistrationNextSignupModes> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationNextSignupModes {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationNextSignupModes(
        __typename = __typename,
        onNGPVideo = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationNextSignupModes,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.onNGPVideo)
    }
  }

  /**
   * Reads the order-confirm "title" value. The result class keeps the type name in _typename, with
   * a single underscore, and toJson reads that same property when writing the "__typename" key.
   */
  object OrderConfirmTitleAdapter: Adapter<ModeFields.OrderConfirmSignupPropertyList> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OrderConfirmSignupPropertyList {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.OrderConfirmSignupPropertyList(
        _typename = __typename,
        getPlaceholder = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OrderConfirmSignupPropertyList,
    ) {
      writer.name("__typename")
      // The key is "__typename" but the value comes from value._typename. Both names must stay as
      // they are for the round trip to hold.
      Adapters.a.toJson(writer, customScalarAdapters, value._typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.getPlaceholder)
    }
  }

  /**
   * Reads the returning-account "title" with the same steps and the same target property name,
   * onNGPContainerComponent, as AccountConfirmTitleAdapter.
   */
  object ReturningAccountTitleAdapter: Adapter<ModeFields.ReturningAccountContainer> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountContainer {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.ReturningAccountContainer(
        __typename = __typename,
        onNGPContainerComponent = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountContainer,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.onNGPContainerComponent)
    }
  }

  /**
   * Reads the account-confirm "title" value into AccountConfirmCountryList. __typename is checked
   * first, then the LocalizedStringFieldsAdapter.ValueAdapter result fills
   * onNGPContainerComponent.
   */
  object AccountConfirmTitleAdapter: Adapter<ModeFields.AccountConfirmCountryList> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmCountryList {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException("__typename was not found") if the title object lacks the
      // key. That failure reaches the caller of OnNGPSignupAccountConfirmModeAdapter.
      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmCountryList(
        __typename = __typename,
        onNGPContainerComponent = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmCountryList,
    ) {
      // Writes __typename, then the delegated fields in the same object with no key of their own,
      // the same layout every __typename-first adapter in this file produces.
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.onNGPContainerComponent)
    }
  }
}
