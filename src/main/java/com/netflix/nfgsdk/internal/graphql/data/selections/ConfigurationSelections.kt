/*
 * Holds the selection tree for ngpCurrentGameNotificationsConfiguration. The tree reaches through
 * the configuration's firebaseConfig, which resolves either to NGPMessaging_FirebaseConfig,
 * carrying client and project info, or to the not-found error. The lists are built innermost
 * first, each one nested into the next, and root exposes the top list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredForVppa
import com.netflix.nfgsdk.internal.graphql.data.type.UiLocale
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput

/**
 * Compiled selections of the NotificationsConfiguration query (ProcFileReaderParseException), with the
 * fields its response adapter (a/NfgAdapters) reads. The not-found error's one field has a hidden name,
 * so its fragment selects nothing here.
 */
object ConfigurationSelections {
  /**
   * All three client identifiers are declared non-null, so a FirebaseConfig result must supply
   * each of them.
   */
  private val clientInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder("currentApiKey", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("mobileSdkAppId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("androidPackageName", GraphQLString.type.notNull()).build(),
  )

  /**
   * projectId and projectNumber are both non-null strings. projectNumber is selected as a string,
   * not a number.
   */
  private val projectInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder("projectId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("projectNumber", GraphQLString.type.notNull()).build(),
  )

  /**
   * __typename decides which fragment applies. A not-found result therefore carries __typename
   * alone, while a FirebaseConfig result adds its non-null clientInfo and projectInfo objects.
   */
  private val firebaseConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("NGPMessaging_FirebaseConfig", listOf("NGPMessaging_FirebaseConfig")).selections(listOf(
      CompiledField.Builder("clientInfo", OsVersion.CompositeMetrics().notNull()).selections(clientInfo).build(),
      CompiledField.Builder("projectInfo", UiLocale.type.notNull()).selections(projectInfo).build(),
    )).build(),
    CompiledFragment.Builder("NGPMessaging_FirebaseConfigNotFoundError", listOf("NGPMessaging_FirebaseConfigNotFoundError")).build(),
  )

  /**
   * firebaseConfig has no notNull, so a configuration without it reads as null instead of failing.
   */
  private val configuration: List<CompiledSelection> = listOf(
    CompiledField.Builder("firebaseConfig", UserInput.type).selections(firebaseConfig).build(),
  )

  /**
   * Declared last because it nests configuration. The top field takes no arguments, so the
   * operation needs no variables.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpCurrentGameNotificationsConfiguration", SeveredForVppa.diff()).selections(configuration).build(),
  )
}
