/*
 * Decodes and encodes the login mutation's JSON through nested adapter objects, each working on
 * the same JsonReader or JsonWriter. Data reads the top-level field and hands its object to Login.
 * Login reads __typename first, then calls reader.b() before testing each of three type
 * conditions, so the matching variant adapter reads its fields from that same object. Nested
 * objects are wrapped in Adapters.obj(..., true), which buffers them so they can be read more than
 * once. The success and sign-up branches go on to the account and flow-state fragment adapters,
 * and encoding mirrors this by writing variant and fragment fields flat into the object after
 * __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.b.LoginMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.ModeAdapter as SignupFlowStateAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.MembershipAdapters.MembershipAdapter as AccountFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCauseType as LoginFailureCause

/**
 * Adapters that decode and encode the NgpLogin response: the ngpLogin result is one of
 * LoginSuccess, LoginFailure or NGPSignupRequired, told apart by its __typename.
 */
object LoginMutationResponseAdapter {
  object Data : Adapter<LoginMutation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpLogin")

    /**
     * login stays null when ngpLogin never appears; the loop stops at the first result from
     * selectName other than 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.Data {
      var login: LoginMutation.Login? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> login = Adapters.b(Adapters.obj(Login, true)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LoginMutation.Data(login = login)
    }

    /**
     * The name is always written, and the value, null or not, goes through the same adapter chain
     * that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.Data) {
      writer.name("ngpLogin")
      Adapters.b(Adapters.obj(Login, true)).toJson(writer, customScalarAdapters, value.login)
    }
  }

  /**
   * __typename is required; each variant is read from the same object only when the typename
   * matches its type condition, so at most one of them is set.
   */
  object Login : Adapter<LoginMutation.Login> {
    /**
     * selectName returns an index into this list, so case 0 in fromJson means __typename.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.Login {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every type condition below is tested against this typename, so a response without it fails
      // here with IllegalStateException before any variant is read.
      if (typename == null) throw IllegalStateException("__typename was not found")
      var onLoginSuccess: LoginMutation.OnLoginSuccess? = null
      var onLoginFailure: LoginMutation.OnLoginFailure? = null
      var onSignupRequired: LoginMutation.OnSignupRequired? = null
      // reader.b() is called before each of the three checks, and each matching variant adapter
      // then reads from the object __typename came from; the checks run in the order success,
      // failure, sign-up.
      reader.b()
      if (f_2.a(f_2.c("LoginSuccess"), customScalarAdapters.c(), typename)) {
        onLoginSuccess = OnLoginSuccess.fromJson(reader, customScalarAdapters)
      }
      reader.b()
      if (f_2.a(f_2.c("LoginFailure"), customScalarAdapters.c(), typename)) {
        onLoginFailure = OnLoginFailure.fromJson(reader, customScalarAdapters)
      }
      reader.b()
      if (f_2.a(f_2.c("NGPSignupRequired"), customScalarAdapters.c(), typename)) {
        onSignupRequired = OnSignupRequired.fromJson(reader, customScalarAdapters)
      }
      return LoginMutation.Login(
        typename = typename,
        onLoginSuccess = onLoginSuccess,
        onLoginFailure = onLoginFailure,
        onSignupRequired = onSignupRequired
      )
    }

    /**
     * Each non-null variant writes its fields into this object directly after __typename, with no
     * nested name, which matches how fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.Login) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      if (value.onLoginSuccess != null) OnLoginSuccess.toJson(writer, customScalarAdapters, value.onLoginSuccess)
      if (value.onLoginFailure != null) OnLoginFailure.toJson(writer, customScalarAdapters, value.onLoginFailure)
      if (value.onSignupRequired != null) OnSignupRequired.toJson(writer, customScalarAdapters, value.onSignupRequired)
    }
  }

  /** The success's "account" is required: a success without it throws. */
  object OnLoginSuccess : Adapter<LoginMutation.OnLoginSuccess> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.OnLoginSuccess {
      var account: LoginMutation.LoginSuccess? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with true, so LoginSuccess can read __typename and then let the account
          // fragment read the same object again.
          0 -> account = Adapters.obj(LoginSuccess, true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LoginMutation.OnLoginSuccess(loginSuccess = account!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.OnLoginSuccess) {
      writer.name("account")
      Adapters.obj(LoginSuccess, true).toJson(writer, customScalarAdapters, value.loginSuccess)
    }
  }

  /** The account: __typename, then the Account fragment's fields from the same object. */
  object LoginSuccess : Adapter<LoginMutation.LoginSuccess> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.LoginSuccess {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment is read only once __typename is known; a missing typename throws
      // IllegalStateException.
      if (typename == null) throw IllegalStateException("__typename was not found")
      // After reader.b(), the account fragment adapter reads its own fields from this same object.
      reader.b()
      val account: AccountFields = AccountFieldsAdapter.fromJson(reader, customScalarAdapters)
      return LoginMutation.LoginSuccess(typename = typename, loginResultFragment = account)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.LoginSuccess) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.loginResultFragment)
    }
  }

  /**
   * The failure's cause, its message ({value}) and __typename. The message's field name is the one
   * the login's selections hold, which they build at run time.
   */
  object OnLoginFailure : Adapter<LoginMutation.OnLoginFailure> {
    /**
     * Built on first use. It takes the first root selection as a CompiledField, finds its first
     * fragment whose type condition is LoginFailure, and keeps each selection's response name in
     * order. first throws NoSuchElementException when no such fragment exists, and the cast throws
     * ClassCastException if a selection is not a CompiledField.
     */
    val RESPONSE_NAMES: List<String> by lazy {
      val login = LoginMutationSelections.root().first() as CompiledField
      val failure = login.selections.filterIsInstance<CompiledFragment>().first { it.typeCondition == "LoginFailure" }
      failure.selections.map { (it as CompiledField).responseName }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.OnLoginFailure {
      var cause: LoginFailureCause? = null
      var details: LoginMutation.FailureDetails? = null
      var typename: String? = null
      // Fields are matched by name, not by index, so the loop works whatever order the selections
      // give; a negative index from selectName ends it.
      while (true) {
        val index = reader.selectName(RESPONSE_NAMES)
        if (index < 0) break
        // Any name other than cause and __typename is read as the FailureDetails object, with
        // obj(false) so it is not buffered; details stays null if that field never appears.
        when (RESPONSE_NAMES[index]) {
          "cause" -> cause = LoginFailureCause.getMetric(reader.nextString()!!)
          "__typename" -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> details = Adapters.b(Adapters.obj(FailureDetails, false)).fromJson(reader, customScalarAdapters)
        }
      }
      // cause and __typename are required and throw NullPointerException when absent. The
      // __typename string is stored as message, and details may remain null.
      return LoginMutation.OnLoginFailure(reason = cause!!, details = details, message = typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.OnLoginFailure) {
      // Fields are written in RESPONSE_NAMES order, so the output follows the selections; cause is
      // written as its rawValue string.
      for (name in RESPONSE_NAMES) {
        writer.name(name)
        when (name) {
          "cause" -> writer.value(value.reason.rawValue)
          "__typename" -> Adapters.a.toJson(writer, customScalarAdapters, value.message)
          else -> Adapters.b(Adapters.obj(FailureDetails, false)).toJson(writer, customScalarAdapters, value.details)
        }
      }
    }
  }

  object FailureDetails : Adapter<LoginMutation.FailureDetails> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.FailureDetails {
      var text: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // text stays null when value is absent, so a FailureDetails without a message is accepted.
      return LoginMutation.FailureDetails(value = text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.FailureDetails) {
      writer.name("value")
      Adapters.i.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /** The sign-up that the login requires; its flow state may be null. */
  object OnSignupRequired : Adapter<LoginMutation.OnSignupRequired> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("flowState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.OnSignupRequired {
      var flowState: LoginMutation.SignupFlow? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with true so SignupFlow can read __typename and then the fragment from the
          // same object.
          0 -> flowState = Adapters.b(Adapters.obj(SignupFlow, true)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LoginMutation.OnSignupRequired(signupFlow = flowState)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.OnSignupRequired) {
      writer.name("flowState")
      Adapters.b(Adapters.obj(SignupFlow, true)).toJson(writer, customScalarAdapters, value.signupFlow)
    }
  }

  /** The flow state: __typename, then the NGPSignupFlowState fragment's fields from the same object. */
  object SignupFlow : Adapter<LoginMutation.SignupFlow> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.SignupFlow {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename throws IllegalStateException before the fragment adapter is called.
      if (typename == null) throw IllegalStateException("__typename was not found")
      reader.b()
      val state: SignupFlowState = SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
      return LoginMutation.SignupFlow(typename = typename, signupFlowState = state)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.SignupFlow) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields follow __typename in the same object, with no name of their own.
      SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }
}
