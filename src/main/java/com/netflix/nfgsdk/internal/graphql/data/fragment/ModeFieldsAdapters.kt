package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b_2
import u3.f_2
import u3.g_2

/**
 * JSON adapters for the [ModeFields] fragment and its nested selections.
 */
object ModeFieldsAdapters {
  /**
   * Adapter for the "accept" object. Its only selected field is "label", and a missing label
   * leaves the value null instead of failing.
   */
  object AcceptAdapter: Adapter<ModeFields.Accept> {
    @JvmField
    val names = listOf("label")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Accept {
      var label: ModeFields.AcceptLabel? = null
      while (true) {
        // Branch numbers follow positions in names. Any result other than 0 ends the loop, so
        // fields outside names are never assigned here.
        when (reader.c0(names)) {
          0 -> label =
              b_2.b(b_2.c(AcceptLabelAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // label keeps its initial null when the object has no "label" field.
      return  ModeFields.Accept(
        label = label
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Accept,
    ) {
      writer.name("label")
      // fromJson and toJson build the same wrapper chain around AcceptLabelAdapter. Change both
      // sides together, or the JSON written here no longer matches what fromJson expects.
      b_2.b(b_2.c(AcceptLabelAdapter, true)).toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Adapter for ModeFields.Account, which OnNGPSignupMembershipActiveModeAdapter uses for its
   * "account" field. ownerGuid is mandatory and isNonMember is optional.
   */
  object OwnerAdapter: Adapter<ModeFields.Account> {
    @JvmField
    val names = listOf("ownerGuid", "isNonMember")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Account {
      var ownerGuid: String? = null
      var isNonMember: Boolean? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> ownerGuid = b_2.a.fromJson(reader, customScalarAdapters)
          // Index 1 matches "isNonMember", the second entry of names. Reordering the list without
          // the branches would feed a Boolean field to the String adapter.
          1 -> isNonMember = b_2.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException when "ownerGuid" was absent, so an account without an
      // owner id never gets built. isNonMember may stay null.
      return  ModeFields.Account(
        ownerGuid = ownerGuid!!,
        isNonMember = isNonMember
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Account,
    ) {
      // Both fields are always written in names order, even when isNonMember is null.
      writer.name("ownerGuid")
      b_2.a.toJson(writer, customScalarAdapters, value.ownerGuid)

      writer.name("isNonMember")
      b_2.l.toJson(writer, customScalarAdapters, value.isNonMember)
    }
  }

  /**
   * Reads __typename first, then builds consentFields from the same object through
   * ConsentFieldsAdapter. The shared fragment supplies every field except __typename.
   */
  object RegistrationConsentAdapter: Adapter<ModeFields.RegistrationConsent> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationConsent {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with IllegalStateException, before the fragment is read.
      // The check also smart-casts __typename to String for the constructor.
      check(__typename != null) {
        "__typename was not found"
      }

      // This sits between the __typename check and the fragment read. Moving the fragment read
      // above the check would lose that ordering.
      reader.b()
      val consentFields =
          ConsentFieldsAdapters.ConsentFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationConsent,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      // No field name is written before the fragment, so its fields go into the same object as
      // __typename. That mirrors how fromJson reads both from one object.
      ConsentFieldsAdapters.ConsentFieldsAdapter.toJson(writer, customScalarAdapters,
          value.consentFields)
    }
  }

  /**
   * Same shape as RegistrationConsentAdapter. It is used for the "consents" list of the
   * account-confirm mode.
   */
  object AccountConfirmConsentAdapter: Adapter<ModeFields.AccountConfirmConsent> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmConsent {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val consentFields =
          ConsentFieldsAdapters.ConsentFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmConsent,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      ConsentFieldsAdapters.ConsentFieldsAdapter.toJson(writer, customScalarAdapters,
          value.consentFields)
    }
  }

  /**
   * Despite its name, this adapter handles ModeFields.Continue, the "continue" field of the
   * returning-account mode. Its own "label" is read through ContinueLabelAdapter.
   */
  object LabelAdapter: Adapter<ModeFields.Continue> {
    @JvmField
    val names = listOf("label")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Continue {
      var label: ModeFields.ContinueLabel? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> label =
              b_2.b(b_2.c(ContinueLabelAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // label stays null when the "label" field is absent.
      return  ModeFields.Continue(
        label = label
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Continue,
    ) {
      writer.name("label")
      // This wrapper chain must match the one in fromJson, so that written JSON reads back the
      // same way.
      b_2.b(b_2.c(ContinueLabelAdapter, true)).toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * The __typename-then-fragment shape again, with the text fields delegated to TextFieldsAdapter.
   */
  object RegistrationDescriptionAdapter: Adapter<ModeFields.RegistrationDescription> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationDescription {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationDescription(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationDescription,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape, delegating to DescriptionFieldsAdapter, for the
   * returning-account description.
   */
  object ReturningAccountDescriptionAdapter: Adapter<ModeFields.ReturningAccountDescription> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountDescription {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val descriptionFields =
          DescriptionFieldsAdapters.DescriptionFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.ReturningAccountDescription(
        __typename = __typename,
        descriptionFields = descriptionFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountDescription,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      DescriptionFieldsAdapters.DescriptionFieldsAdapter.toJson(writer, customScalarAdapters,
          value.descriptionFields)
    }
  }

  /**
   * The same as ReturningAccountDescriptionAdapter, but for the account-confirm mode's
   * description.
   */
  object AccountConfirmDescriptionAdapter: Adapter<ModeFields.AccountConfirmDescription> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmDescription {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val descriptionFields =
          DescriptionFieldsAdapters.DescriptionFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmDescription(
        __typename = __typename,
        descriptionFields = descriptionFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmDescription,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      DescriptionFieldsAdapters.DescriptionFieldsAdapter.toJson(writer, customScalarAdapters,
          value.descriptionFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, for the account-confirm disclaimer.
   */
  object DisclaimerAdapter: Adapter<ModeFields.Disclaimer> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Disclaimer {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.Disclaimer(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Disclaimer,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape with InputFieldsAdapter, for the registration email input.
   */
  object EmailAdapter: Adapter<ModeFields.Email> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Email {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val inputFields = InputFieldsAdapters.InputFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.Email(
        __typename = __typename,
        inputFields = inputFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Email,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      InputFieldsAdapters.InputFieldsAdapter.toJson(writer, customScalarAdapters, value.inputFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, for one entry of the registration
   * "footerLines" list.
   */
  object RegistrationFooterLineAdapter: Adapter<ModeFields.RegistrationFooterLine> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationFooterLine {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationFooterLine(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationFooterLine,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The same as RegistrationFooterLineAdapter, for entries of the account-confirm "footerLines"
   * list.
   */
  object AccountConfirmFooterLineAdapter: Adapter<ModeFields.AccountConfirmFooterLine> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmFooterLine {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmFooterLine(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmFooterLine,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, used by SubmitAdapter for its
   * "label".
   */
  object SubmitLabelAdapter: Adapter<ModeFields.SubmitLabel> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.SubmitLabel {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.SubmitLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.SubmitLabel,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, used by LabelAdapter for the
   * "continue" label.
   */
  object ContinueLabelAdapter: Adapter<ModeFields.ContinueLabel> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ContinueLabel {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.ContinueLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ContinueLabel,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, used by AcceptAdapter for its
   * "label".
   */
  object AcceptLabelAdapter:
      Adapter<ModeFields.AcceptLabel> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AcceptLabel {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AcceptLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AcceptLabel,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Top-level adapter for the fragment. It reads __typename, then fills each of the five inline
   * fragments whose type condition holds for that name. The rest stay null.
   */
  object ModeFieldsAdapter: Adapter<ModeFields> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields {
      var onNGPSignupRegistrationMode: ModeFields.OnNGPSignupRegistrationMode? = null
      var onNGPSignupOrderConfirmMode: ModeFields.OnNGPSignupOrderConfirmMode? = null
      var onNGPSignupMembershipActiveMode: ModeFields.OnNGPSignupMembershipActiveMode? = null
      var onNGPSignupReturningAccountMode: ModeFields.OnNGPSignupReturningAccountMode? = null
      var onNGPSignupAccountConfirmMode: ModeFields.OnNGPSignupAccountConfirmMode? = null
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every type condition below is tested against __typename, so without it none of them could
      // be decided and reading stops here.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each type condition is read again from the start of the object
      reader.b()
      // A condition that fails leaves its field null, and that fragment's adapter never reads
      // anything.
      onNGPSignupRegistrationMode =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPSignupRegistrationMode"),
              customScalarAdapters.c(), __typename))
            OnNGPSignupRegistrationModeAdapter.fromJson(reader, customScalarAdapters) else null

      reader.b()
      // Each block is tested on its own. No earlier match skips the later tests, so the five
      // blocks can be reordered without changing which ones match.
      onNGPSignupOrderConfirmMode =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPSignupOrderConfirmMode"),
              customScalarAdapters.c(), __typename))
            OnNGPSignupOrderConfirmModeAdapter.fromJson(reader, customScalarAdapters) else null

      reader.b()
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

      // All five inline fields are always passed. Which ones are non-null depends only on
      // __typename and customScalarAdapters.c().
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
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields,
    ) {
      // __typename goes first. Each non-null inline fragment is then written without a field name,
      // so its fields merge into this same object.
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      // A null inline fragment writes nothing, so a round trip only emits the fields of the
      // fragments that were read.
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
   * Adapter for the account-confirm mode. Branch n handles names[n]: 0 is "title", 4 is "consents"
   * and 8 is "accept". The list and the branches must change together.
   */
  object OnNGPSignupAccountConfirmModeAdapter: Adapter<ModeFields.OnNGPSignupAccountConfirmMode> {
    @JvmField
    val names = listOf("title", "description", "disclaimer", "primaryConsent", "consents",
        "termsOfUseURL", "privacyStatementURL", "footerLines", "accept")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupAccountConfirmMode {
      // All nine locals start as null. Any field missing from the JSON keeps null in the result.
      var title: ModeFields.AccountConfirmTitle? = null
      var description: ModeFields.AccountConfirmDescription? = null
      var disclaimer: ModeFields.Disclaimer? = null
      var primaryConsent: ModeFields.PrimaryConsent? = null
      var consents: List<ModeFields.AccountConfirmConsent>? = null
      var termsOfUseURL: String? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.AccountConfirmFooterLine>? = null
      var accept: ModeFields.Accept? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              b_2.b(b_2.c(AccountConfirmTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          1 -> description =
              b_2.b(b_2.c(AccountConfirmDescriptionAdapter, true)).fromJson(reader,
              customScalarAdapters)
          2 -> disclaimer =
              b_2.b(b_2.c(DisclaimerAdapter, true)).fromJson(reader,
              customScalarAdapters)
          3 -> primaryConsent =
              b_2.b(b_2.c(PrimaryConsentAdapter, true)).fromJson(reader,
              customScalarAdapters)
          // consents is a list whose elements go through AccountConfirmConsentAdapter, so every
          // entry needs its own __typename or that element's read fails.
          4 -> consents =
              b_2.b(b_2.a(b_2.c(AccountConfirmConsentAdapter, true))).fromJson(reader,
              customScalarAdapters)
          // Both URL fields use the same b_2.i adapter, and either may be absent.
          5 -> termsOfUseURL = b_2.i.fromJson(reader, customScalarAdapters)
          6 -> privacyStatementURL = b_2.i.fromJson(reader, customScalarAdapters)
          7 -> footerLines =
              b_2.b(b_2.a(b_2.c(AccountConfirmFooterLineAdapter, true))).fromJson(reader,
              customScalarAdapters)
          // accept passes false where the other nested objects here pass true. toJson passes the
          // same value, and the two must stay matched.
          8 -> accept =
              b_2.b(b_2.c(AcceptAdapter, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Nothing here is mandatory. Unlike the account of the membership-active mode, no field
      // throws when absent.
      return  ModeFields.OnNGPSignupAccountConfirmMode(
        title = title,
        description = description,
        disclaimer = disclaimer,
        primaryConsent = primaryConsent,
        consents = consents,
        termsOfUseURL = termsOfUseURL,
        privacyStatementURL = privacyStatementURL,
        footerLines = footerLines,
        accept = accept
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupAccountConfirmMode,
    ) {
      // All nine fields are written in names order, including those that are null.
      writer.name("title")
      b_2.b(b_2.c(AccountConfirmTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.title)

      writer.name("description")
      b_2.b(b_2.c(AccountConfirmDescriptionAdapter, true)).toJson(writer, customScalarAdapters,
          value.description)

      writer.name("disclaimer")
      b_2.b(b_2.c(DisclaimerAdapter, true)).toJson(writer, customScalarAdapters,
          value.disclaimer)

      writer.name("primaryConsent")
      b_2.b(b_2.c(PrimaryConsentAdapter, true)).toJson(writer,
          customScalarAdapters, value.primaryConsent)

      writer.name("consents")
      // This list wrapper matches the one used to read "consents". Changing one side alone breaks
      // the round trip.
      b_2.b(b_2.a(b_2.c(AccountConfirmConsentAdapter, true))).toJson(writer,
          customScalarAdapters, value.consents)

      writer.name("termsOfUseURL")
      b_2.i.toJson(writer, customScalarAdapters, value.termsOfUseURL)

      writer.name("privacyStatementURL")
      b_2.i.toJson(writer, customScalarAdapters, value.privacyStatementURL)

      writer.name("footerLines")
      b_2.b(b_2.a(b_2.c(AccountConfirmFooterLineAdapter, true))).toJson(writer,
          customScalarAdapters, value.footerLines)

      writer.name("accept")
      // The false flag here mirrors the one used in fromJson for "accept".
      b_2.b(b_2.c(AcceptAdapter, false)).toJson(writer,
          customScalarAdapters, value.accept)
    }
  }

  /**
   * Adapter for the membership-active mode. Its single "account" field is read through
   * OwnerAdapter.
   */
  object OnNGPSignupMembershipActiveModeAdapter: Adapter<ModeFields.OnNGPSignupMembershipActiveMode> {
    @JvmField
    val names = listOf("account")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupMembershipActiveMode {
      var account: ModeFields.Account? = null
      while (true) {
        when (reader.c0(names)) {
          // Unlike the other nested fields in this file, this one has no outer b_2.b wrapper.
          // Reading and writing use the same chain, and that must stay so.
          0 -> account = b_2.c(OwnerAdapter, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! makes "account" mandatory. If it is absent, fromJson throws NullPointerException
      // instead of returning a mode without an account.
      return  ModeFields.OnNGPSignupMembershipActiveMode(
        account = account!!
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupMembershipActiveMode,
    ) {
      writer.name("account")
      b_2.c(OwnerAdapter, false).toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Adapter for the order-confirm mode, whose only selected field is "title".
   */
  object OnNGPSignupOrderConfirmModeAdapter: Adapter<ModeFields.OnNGPSignupOrderConfirmMode> {
    @JvmField
    val names = listOf("title")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupOrderConfirmMode {
      var title: ModeFields.OrderConfirmTitle? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              b_2.b(b_2.c(OrderConfirmTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // title may be null when the JSON has no "title" field.
      return  ModeFields.OnNGPSignupOrderConfirmMode(
        title = title
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupOrderConfirmMode,
    ) {
      writer.name("title")
      b_2.b(b_2.c(OrderConfirmTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.title)
    }
  }

  /**
   * Adapter for the registration mode. It has eight names, for example 3 is "password", 5 is
   * "submit" and 7 is "footerLines", and each branch number must match its position.
   */
  object OnNGPSignupRegistrationModeAdapter: Adapter<ModeFields.OnNGPSignupRegistrationMode> {
    @JvmField
    val names = listOf("title", "description", "email", "password", "consents", "submit",
        "privacyStatementURL", "footerLines")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupRegistrationMode {
      var title: ModeFields.RegistrationTitle? = null
      var description: ModeFields.RegistrationDescription? = null
      var email: ModeFields.Email? = null
      var password: ModeFields.Password? = null
      // consents and footerLines are lists. Each element goes through an adapter that requires
      // __typename.
      var consents: List<ModeFields.RegistrationConsent>? = null
      var submit: ModeFields.Submit? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.RegistrationFooterLine>? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              b_2.b(b_2.c(RegistrationTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          1 -> description =
              b_2.b(b_2.c(RegistrationDescriptionAdapter, true)).fromJson(reader,
              customScalarAdapters)
          2 -> email =
              b_2.b(b_2.c(EmailAdapter, true)).fromJson(reader,
              customScalarAdapters)
          3 -> password =
              b_2.b(b_2.c(PasswordAdapter, true)).fromJson(reader,
              customScalarAdapters)
          4 -> consents =
              b_2.b(b_2.a(b_2.c(RegistrationConsentAdapter, true))).fromJson(reader,
              customScalarAdapters)
          // submit passes false, like accept in the account-confirm mode. toJson for "submit" uses
          // the same value.
          5 -> submit =
              b_2.b(b_2.c(SubmitAdapter, false)).fromJson(reader,
              customScalarAdapters)
          6 -> privacyStatementURL = b_2.i.fromJson(reader, customScalarAdapters)
          7 -> footerLines =
              b_2.b(b_2.a(b_2.c(RegistrationFooterLineAdapter, true))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Every field is optional, so an empty object gives a mode whose fields are all null.
      return  ModeFields.OnNGPSignupRegistrationMode(
        title = title,
        description = description,
        email = email,
        password = password,
        consents = consents,
        submit = submit,
        privacyStatementURL = privacyStatementURL,
        footerLines = footerLines
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupRegistrationMode,
    ) {
      // Fields are written in names order, and null values are still written under their names.
      writer.name("title")
      b_2.b(b_2.c(RegistrationTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.title)

      writer.name("description")
      b_2.b(b_2.c(RegistrationDescriptionAdapter, true)).toJson(writer, customScalarAdapters,
          value.description)

      writer.name("email")
      b_2.b(b_2.c(EmailAdapter, true)).toJson(writer, customScalarAdapters,
          value.email)

      writer.name("password")
      b_2.b(b_2.c(PasswordAdapter, true)).toJson(writer,
          customScalarAdapters, value.password)

      writer.name("consents")
      b_2.b(b_2.a(b_2.c(RegistrationConsentAdapter, true))).toJson(writer,
          customScalarAdapters, value.consents)

      writer.name("submit")
      b_2.b(b_2.c(SubmitAdapter, false)).toJson(writer,
          customScalarAdapters, value.submit)

      writer.name("privacyStatementURL")
      b_2.i.toJson(writer, customScalarAdapters, value.privacyStatementURL)

      writer.name("footerLines")
      b_2.b(b_2.a(b_2.c(RegistrationFooterLineAdapter, true))).toJson(writer,
          customScalarAdapters, value.footerLines)
    }
  }

  /**
   * Adapter for the returning-account mode. "continue" is a Kotlin keyword, so the property is
   * continue_ while the JSON name stays "continue".
   */
  object OnNGPSignupReturningAccountModeAdapter: Adapter<ModeFields.OnNGPSignupReturningAccountMode> {
    @JvmField
    val names = listOf("title", "description", "continue")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupReturningAccountMode {
      var title: ModeFields.ReturningAccountTitle? = null
      var description: ModeFields.ReturningAccountDescription? = null
      var continue_: ModeFields.Continue? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> title =
              b_2.b(b_2.c(ReturningAccountTitleAdapter, true)).fromJson(reader,
              customScalarAdapters)
          1 -> description =
              b_2.b(b_2.c(ReturningAccountDescriptionAdapter, true)).fromJson(reader,
              customScalarAdapters)
          // Index 2 matches names[2], "continue". The value goes through LabelAdapter, which
          // handles ModeFields.Continue.
          2 -> continue_ =
              b_2.b(b_2.c(LabelAdapter, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return  ModeFields.OnNGPSignupReturningAccountMode(
        title = title,
        description = description,
        continue_ = continue_
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupReturningAccountMode,
    ) {
      writer.name("title")
      b_2.b(b_2.c(ReturningAccountTitleAdapter, true)).toJson(writer,
          customScalarAdapters, value.title)

      writer.name("description")
      b_2.b(b_2.c(ReturningAccountDescriptionAdapter, true)).toJson(writer, customScalarAdapters,
          value.description)

      // The JSON name is "continue", not the property name continue_. Reading uses the same key
      // through names.
      writer.name("continue")
      b_2.b(b_2.c(LabelAdapter, false)).toJson(writer, customScalarAdapters,
          value.continue_)
    }
  }

  /**
   * The __typename-then-fragment shape with InputFieldsAdapter, for the registration password
   * input.
   */
  object PasswordAdapter: Adapter<ModeFields.Password> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Password {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val inputFields = InputFieldsAdapters.InputFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.Password(
        __typename = __typename,
        inputFields = inputFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Password,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      InputFieldsAdapters.InputFieldsAdapter.toJson(writer, customScalarAdapters, value.inputFields)
    }
  }

  /**
   * The __typename-then-fragment shape with ConsentFieldsAdapter, for the single primary consent
   * of the account-confirm mode.
   */
  object PrimaryConsentAdapter: Adapter<ModeFields.PrimaryConsent> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.PrimaryConsent {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val consentFields =
          ConsentFieldsAdapters.ConsentFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.PrimaryConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.PrimaryConsent,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      ConsentFieldsAdapters.ConsentFieldsAdapter.toJson(writer, customScalarAdapters,
          value.consentFields)
    }
  }

  /**
   * Adapter for the registration "submit" object. Its only field, "label", goes through
   * SubmitLabelAdapter and may be null.
   */
  object SubmitAdapter: Adapter<ModeFields.Submit> {
    @JvmField
    val names = listOf("label")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Submit {
      var label: ModeFields.SubmitLabel? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> label =
              b_2.b(b_2.c(SubmitLabelAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // label stays null when the "label" field is absent.
      return  ModeFields.Submit(
        label = label
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Submit,
    ) {
      writer.name("label")
      b_2.b(b_2.c(SubmitLabelAdapter, true)).toJson(writer, customScalarAdapters,
          value.label)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, for the registration title.
   */
  object RegistrationTitleAdapter: Adapter<ModeFields.RegistrationTitle> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationTitle {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.RegistrationTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationTitle,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, for the order-confirm title.
   */
  object OrderConfirmTitleAdapter: Adapter<ModeFields.OrderConfirmTitle> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OrderConfirmTitle {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.OrderConfirmTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OrderConfirmTitle,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, for the returning-account title.
   */
  object ReturningAccountTitleAdapter: Adapter<ModeFields.ReturningAccountTitle> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountTitle {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.ReturningAccountTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountTitle,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The __typename-then-fragment shape with TextFieldsAdapter, for the account-confirm title.
   */
  object AccountConfirmTitleAdapter: Adapter<ModeFields.AccountConfirmTitle> {
    @JvmField
    val names = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmTitle {
      var __typename: String? = null
      while (true) {
        when (reader.c0(names)) {
          0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.b()
      val textFields = TextFieldsAdapters.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.AccountConfirmTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmTitle,
    ) {
      writer.name("__typename")
      b_2.a.toJson(writer, customScalarAdapters, value.__typename)

      TextFieldsAdapters.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }
}
