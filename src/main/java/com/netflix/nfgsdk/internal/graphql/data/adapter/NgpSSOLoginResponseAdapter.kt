/*
 * Converts the JSON response of NgpSSOLoginQuery into its data classes and back, with one adapter
 * object per level of the result. NgpSSOLoginAdapter passes the nested object to
 * LoginResultAdapter. That adapter reads __typename first and then, depending on f_2.a for each
 * type condition, fills a success branch (AccountAdapter, then AccountDetailsAdapter) or a failure
 * branch (CauseAdapter, then ValueAdapter). The leaf account data is handled by the
 * MembershipAdapter imported as AccountFragmentAdapter. Writing mirrors reading but emits only
 * names and values; nested levels go through Adapters.obj rather than opening objects themselves.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginQuery as NgpSSOLoginOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.MembershipAdapters.MembershipAdapter as AccountFragmentAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.c.NgpSSOLoginFailureCauseAdapter

object NgpSSOLoginResponseAdapter {
  /**
   * Adapter for the query's Data, whose only field is ngpSSOLogin; when that field is absent the
   * result still builds with it left null, since nothing here checks it.
   */
  object NgpSSOLoginAdapter : Adapter<NgpSSOLoginOperation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpSSOLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSSOLoginOperation.Data {
      var ngpSSOLogin: NgpSSOLoginOperation.LoginResult? = null
      // Each listed name that is reached assigns its variable, and a repeated one overwrites the
      // earlier value; the first selectName result other than 0 ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ngpSSOLogin = Adapters.b(Adapters.obj(LoginResultAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return NgpSSOLoginOperation.Data(
        ngpSSOLogin = ngpSSOLogin
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSSOLoginOperation.Data
    ) {
      // The key is written even when value.ngpSSOLogin is null, through the same wrapper chain
      // that fromJson reads with.
      writer.name("ngpSSOLogin")
      Adapters.b(Adapters.obj(LoginResultAdapter, true)).toJson(writer, customScalarAdapters,
          value.ngpSSOLogin)
    }
  }

  /**
   * Adapter for the polymorphic login result: the typename is read before either branch, so the
   * type checks below have a value to test.
   */
  object LoginResultAdapter : Adapter<NgpSSOLoginOperation.LoginResult> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSSOLoginOperation.LoginResult {
      var __typename: String? = null
      var onNGPSSOLoginSuccess: NgpSSOLoginOperation.OnNGPSSOLoginSuccess? = null
      var onNGPSSOLoginFailure: NgpSSOLoginOperation.OnNGPSSOLoginFailure? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A result without __typename cannot be matched against either type condition, so reading
      // stops here with IllegalStateException instead of returning empty branches.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // Each inline fragment is read only when the typename matches its type condition.
      reader.b()
      // The literal is the type condition for the success branch; when f_2.a returns false,
      // onNGPSSOLoginSuccess stays null and AccountAdapter is never called.
      if (f_2.a(f_2.c("NGPSSOLoginSuccess"), customScalarAdapters.c(), __typename)) {
        onNGPSSOLoginSuccess = AccountAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.b()
      // This check runs whatever the previous one decided, so the result may carry both branches,
      // one of them, or neither.
      if (f_2.a(f_2.c("NGPSSOLoginFailure"), customScalarAdapters.c(), __typename)) {
        onNGPSSOLoginFailure = CauseAdapter.fromJson(reader, customScalarAdapters)
      }
      return NgpSSOLoginOperation.LoginResult(
        __typename = __typename,
        onNGPSSOLoginSuccess = onNGPSSOLoginSuccess,
        onNGPSSOLoginFailure = onNGPSSOLoginFailure
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSSOLoginOperation.LoginResult
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Only non-null branches are written, with no key of their own, into the same object as
      // __typename; for example, a result with only a failure branch writes __typename, cause and
      // localizedString.
      if (value.onNGPSSOLoginSuccess != null) {
        AccountAdapter.toJson(writer, customScalarAdapters, value.onNGPSSOLoginSuccess)
      }
      if (value.onNGPSSOLoginFailure != null) {
        CauseAdapter.toJson(writer, customScalarAdapters, value.onNGPSSOLoginFailure)
      }
    }
  }

  object AccountAdapter : Adapter<NgpSSOLoginOperation.OnNGPSSOLoginSuccess> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSSOLoginOperation.OnNGPSSOLoginSuccess {
      var account: NgpSSOLoginOperation.AccountDetails? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> account = Adapters.obj(AccountDetailsAdapter, true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A success object lacking account leaves it null, and account!! throws NullPointerException
      // rather than building a partial result.
      return NgpSSOLoginOperation.OnNGPSSOLoginSuccess(
        account = account!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSSOLoginOperation.OnNGPSSOLoginSuccess
    ) {
      writer.name("account")
      Adapters.obj(AccountDetailsAdapter, true).toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Reads __typename itself, then passes the same reader to AccountFragmentAdapter, so the
   * fragment's fields are taken from the object that held __typename rather than from a nested
   * key.
   */
  object AccountDetailsAdapter : Adapter<NgpSSOLoginOperation.AccountDetails> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSSOLoginOperation.AccountDetails {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing __typename fails here with IllegalStateException before the fragment is read.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      reader.b()
      val accountFragment: AccountFragment = AccountFragmentAdapter.fromJson(reader,
          customScalarAdapters)
      return NgpSSOLoginOperation.AccountDetails(
        __typename = __typename,
        accountFragment = accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSSOLoginOperation.AccountDetails
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      AccountFragmentAdapter.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }

  /**
   * Failure branch: cause is decoded by NgpSSOLoginFailureCauseAdapter and is required, while
   * localizedString may be absent.
   */
  object CauseAdapter : Adapter<NgpSSOLoginOperation.OnNGPSSOLoginFailure> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("cause", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSSOLoginOperation.OnNGPSSOLoginFailure {
      var cause: NgpSSOLoginFailureCause? = null
      var localizedString: NgpSSOLoginOperation.LocalizedString? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cause =
              NgpSSOLoginFailureCauseAdapter.fromJson(reader, customScalarAdapters)
          1 -> localizedString = Adapters.b(Adapters.obj(ValueAdapter, false)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Example: a failure object holding only localizedString leaves cause null, so cause!!
      // throws NullPointerException; the reverse case succeeds with localizedString null.
      return NgpSSOLoginOperation.OnNGPSSOLoginFailure(
        cause = cause!!,
        localizedString = localizedString
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSSOLoginOperation.OnNGPSSOLoginFailure
    ) {
      writer.name("cause")
      NgpSSOLoginFailureCauseAdapter.toJson(writer, customScalarAdapters, value.cause)

      // The localizedString key is written even when the value is null; how null is emitted is
      // left to the wrapping adapter.
      writer.name("localizedString")
      Adapters.b(Adapters.obj(ValueAdapter, false)).toJson(writer, customScalarAdapters,
          value.localizedString)
    }
  }

  /**
   * Reads the text of a localized message; a missing value field yields a LocalizedString whose
   * value is null rather than an error.
   */
  object ValueAdapter : Adapter<NgpSSOLoginOperation.LocalizedString> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSSOLoginOperation.LocalizedString {
      var text: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return NgpSSOLoginOperation.LocalizedString(
        value = text
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSSOLoginOperation.LocalizedString
    ) {
      writer.name("value")
      Adapters.i.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
