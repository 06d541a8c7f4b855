/*
 * Defines a query with no variables that fetches the notifications configuration: Firebase client
 * and project settings, or a not-found error detail. Requests go by the fixed persisted id,
 * because document() always throws. NfgAdapters.NotificationsConfigAdapter parses the response
 * into the nested data classes below, whose toString overrides print their own labels rather than
 * the property names.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NfgAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.ConfigurationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A plain class with no properties: equals is identity, so two instances never compare equal even
 * though they send the same request.
 */
class NotificationsConfigurationQuery() : Query<NotificationsConfigurationQuery.Data> {

    override fun adapter(): Adapter<Data> = NfgAdapters.NotificationsConfigAdapter.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * Fixed persisted id, sent instead of the query text; it has to stay in step with
     * ConfigurationSelections.root, or the server answers for a different selection set.
     */
    override fun id(): String = "01ae012f-c67c-4933-af8c-f6bd097ef0a3"

    override fun name(): String = "NotificationsConfiguration"

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(
        ConfigurationSelections.root
      )
      .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // This operation has no variables to write.
    }

    data class Data(
      val notificationsConfiguration: FirebaseConfigItem?
    ) : Operation.Data {
      override fun toString(): String = "CompositeMetrics(putMetric=$notificationsConfiguration)"
    }

    data class FirebaseConfigItem(
      val firebaseConfig: FirebaseConfigResult?
    ) {
      override fun toString(): String = "getMetric(putMetric=$firebaseConfig)"
    }

    /**
     * typename tells which of settings or error describes the answer; both are nullable.
     */
    data class FirebaseConfigResult(
      val typename: String,
      val settings: FirebaseSettings?,
      val error: FirebaseConfigNotFoundError?
    ) {
      override fun toString(): String = "putMetric(getMetric=$typename, putMetric=$settings, diff=$error)"
    }

    data class FirebaseSettings(
      val clientInfo: ClientInfo,
      val projectInfo: ProjectInfo
    ) {
      override fun toString(): String = "toString(putMetric=$clientInfo, diff=$projectInfo)"
    }

    data class ClientInfo(
      val currentApiKey: String,
      val mobileSdkAppId: String,
      val androidPackageName: String
    ) {
      override fun toString(): String = "diff(diff=$currentApiKey, set=$mobileSdkAppId, putMetric=$androidPackageName)"
    }

    data class ProjectInfo(
      val projectId: String,
      val projectNumber: String
    ) {
      override fun toString(): String = "isValid(CompositeMetrics=$projectId, diff=$projectNumber)"
    }

    data class FirebaseConfigNotFoundError(
      val detail: String
    ) {
      override fun toString(): String = "getMetrics(getMetric=$detail)"
    }

    companion object
  }
