/*
 * Converts the guest-account signup response between JSON and its model classes. Parsing starts at
 * AccountAdapter for the data root and hands ngpSignupGuestAccount to AccountDataAdapter. That
 * adapter reads __typename and account, then reads the signup flow state fragment over the same
 * object. account itself goes through ContextAdapter, which takes its account fields from a
 * fragment adapter. Every adapter that reads a fragment scans for __typename first and then
 * rewinds, so its object must arrive through obj(true), which buffers it. toJson walks the same
 * chain from the root down.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountQuery as UpdateSignupContextMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.MembershipAdapters as AccountFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

object NgpSignupCreateGuestAccountResponseAdapter {
    object ContextAdapter : Adapter<UpdateSignupContextMutation.Account> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSignupContextMutation.Account {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename stops parsing with IllegalStateException before the fragment is
            // read.
            check(typename != null) { "__typename was not found" }
            // The fragment adapter reads the same object from its start.
            reader.rewind()
            return UpdateSignupContextMutation.Account(
                __typename = typename,
                accountFields = AccountFieldsAdapters.MembershipAdapter.fromJson(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSignupContextMutation.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AccountFieldsAdapters.MembershipAdapter.toJson(writer, customScalarAdapters, value.accountFields)
        }

        @JvmField
        val names = listOf("__typename")
    }

    object AccountAdapter : Adapter<UpdateSignupContextMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSignupContextMutation.Data {
            var ngpSignupGuestAccount: UpdateSignupContextMutation.NgpSignupGuestAccount? = null
            while (true) {
                when (reader.selectName(names)) {
                    // When the key is absent the loop ends without setting it, so the Data holds
                    // null, just as it does for a JSON null value.
                    0 -> ngpSignupGuestAccount = AccountDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpdateSignupContextMutation.Data(
                ngpSignupGuestAccount = ngpSignupGuestAccount
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSignupContextMutation.Data) {
            writer.name("ngpSignupGuestAccount")
            AccountDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSignupGuestAccount)
        }

        /**
         * With a single key, selectName yields 0 for it and -1 at the end of the object.
         */
        @JvmField
        val names = listOf("ngpSignupGuestAccount")
    }

    object AccountDataAdapter : Adapter<UpdateSignupContextMutation.NgpSignupGuestAccount> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSignupContextMutation.NgpSignupGuestAccount {
            var typename: String? = null
            var account: UpdateSignupContextMutation.Account? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // account is nullable and buffered, because ContextAdapter rewinds inside it
                    // to read the account fragment.
                    1 -> account = ContextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(typename != null) { "__typename was not found" }
            // The fragment adapter reads the same object from its start.
            reader.rewind()
            // signupFlowState has no key of its own. ModeAdapter reads its fields from the rewound
            // object, which also contains __typename and account.
            return UpdateSignupContextMutation.NgpSignupGuestAccount(
                __typename = typename,
                account = account,
                signupFlowState = SignupFlowStateAdapters.ModeAdapter.fromJson(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSignupContextMutation.NgpSignupGuestAccount) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("account")
            ContextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
            // The signup flow state fields are written into the same object after account, with no
            // key of their own, matching how fromJson reads them.
            SignupFlowStateAdapters.ModeAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }

        /**
         * Index 0 is __typename and index 1 is account, matching the when branches in fromJson.
         */
        @JvmField
        val names = listOf("__typename", "account")
    }
}
