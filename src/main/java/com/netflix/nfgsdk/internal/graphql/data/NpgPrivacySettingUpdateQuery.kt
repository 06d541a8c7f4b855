/*
 * Models a GraphQL mutation that updates one privacy setting for the Apollo runtime. A
 * PrivacySettingUpdateInput supplies the variables through serializeVariables, and adapter()
 * parses the reply into Data. Data's single non-null UpdatePrivacySetting result carries a
 * __typename plus an OnSuccess holding the setting string or an OnError holding an optional
 * description. Both branches are nullable, so either, both or neither may be present. Because
 * document() throws, the mutation is identified by id() and name(), and each class compares and
 * hashes its fields so that instances with equal contents match.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpdatePrivacySettingMutationAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputAdapter as NpgPrivacySettingUpdateVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.UpdatePrivacySettingMutation as NpgPrivacySettingUpdateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingUpdateInput

/**
 * Equality and hashCode rest on input alone, so they are exactly as strict as
 * PrivacySettingUpdateInput's own equals and hashCode.
 */
class NpgPrivacySettingUpdateQuery(val input: PrivacySettingUpdateInput) :
	Mutation<NpgPrivacySettingUpdateQuery.Data> {

	override fun adapter(): Adapter<Data> {
		return UpdatePrivacySettingMutationAdapter.DataAdapter.obj()
	}

	override fun document(): String {
		throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NpgPrivacySettingUpdateQuery) return false
		if (input != other.input) return false
		return true
	}

	override fun hashCode(): Int {
		return input.hashCode()
	}

	/**
	 * This fixed identifier is shared by every instance, so different inputs are distinguished
	 * only by the serialized variables.
	 */
	override fun id(): String {
		return "970e4834-9b0b-4131-a05b-7e901e09ba57"
	}

	override fun name(): String {
		return "UpdatePrivacySetting"
	}

	/**
	 * Unlike the query operations, the root is built on the type returned by
	 * MutationType.putMetric(), and its selections are read as a property rather than called.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
		.d(NpgPrivacySettingUpdateSelections.selections)
		.build()

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// The whole operation is passed rather than just input, so the variables adapter decides
		// which of its fields reach the JSON.
		NpgPrivacySettingUpdateVariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun toString(): String = StringBuilder("logReflectionException(getMetric=").append(input).append(')').toString()

	/**
	 * __typename is non-null and takes part in equality, so two results with the same onSuccess
	 * and onError but a different __typename are unequal.
	 */
	class UpdatePrivacySetting(
		val __typename: String,
		val onSuccess: OnSuccess?,
		val onError: OnError?
	) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is UpdatePrivacySetting) return false
			if (__typename != other.__typename) return false
			if (onSuccess != other.onSuccess) return false
			if (onError != other.onError) return false
			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			// A missing onSuccess or onError adds 0. Example: __typename "a" with both absent gives 31 * (31 *
			// 97) = 93217.
			result = 31 * result + (onSuccess?.hashCode() ?: 0)
			result = 31 * result + (onError?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "getMetric(CompositeMetrics=$__typename, putMetric=$onSuccess, set=$onError)"
	}

	companion object

	/**
	 * Unlike OnSuccess, the value may be null here; a null value hashes to 0.
	 */
	class OnError(val description: String?) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnError) return false
			if (description != other.description) return false
			return true
		}

		override fun hashCode(): Int {
			return description.hashCode()
		}

		override fun toString(): String = StringBuilder("set(diff=").append(description).append(')').toString()
	}

	/**
	 * The result field is non-null, so hashCode here never has to handle a missing value, unlike
	 * the nullable Data fields of the query classes.
	 */
	class Data(val ngpPlayerPrivacy_updatePrivacySetting: UpdatePrivacySetting) : Operation.Data {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Data) return false
			if (ngpPlayerPrivacy_updatePrivacySetting != other.ngpPlayerPrivacy_updatePrivacySetting) return false
			return true
		}

		override fun hashCode(): Int {
			return ngpPlayerPrivacy_updatePrivacySetting.hashCode()
		}

		override fun toString(): String = StringBuilder("putMetric(putMetric=").append(ngpPlayerPrivacy_updatePrivacySetting).append(')').toString()
	}

	/**
	 * setting is non-null, so hashCode and equals use it directly without a null branch.
	 */
	class OnSuccess(val setting: String) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnSuccess) return false
			if (setting != other.setting) return false
			return true
		}

		override fun hashCode(): Int {
			return setting.hashCode()
		}

		override fun toString(): String = StringBuilder("diff(CompositeMetrics=").append(setting).append(')').toString()
	}
}
