/*
 * Declares the selection tree for looking up several public users by id, where each element of the
 * answer is either a found user or one of two error types. The root field takes the userIds
 * variable and returns a nullable list of non-null results. Each result's __typename picks one of
 * three fragments: NGPPublicUser yields id and handle, while NGPPublicUserNotFoundError and
 * NGPPublicUserLookupError each yield the failing userId and a localized description. Both error
 * lists reuse the same localizedDescription sub-list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString as LocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerHandle
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.PublicUserResult

// Compiled selection set of the ngpPublicUsers lookup.
object PublicUsersQuery {
  /**
   * Only fullHandle is read from the handle, and it is not wrapped in notNull.
   */
  private val handle: List<CompiledSelection> = listOf(
      CompiledField.Builder("fullHandle", GraphQLString.type).build()
  )

  /**
   * publicIdentity requests __typename but applies no fragment, so every identity type is read
   * with the same handle field.
   */
  private val publicIdentity: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledField.Builder("handle", PlayerHandle.type)
          .selections(handle)
          .build()
  )

  /**
   * Fields for a found user. id is required, while publicIdentity's type is not wrapped in notNull
   * here.
   */
  private val asNGPPublicUser: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("publicIdentity", PublicIdentity.accessor)
          .selections(publicIdentity)
          .build()
  )

  /**
   * Shared by both error fragments, so a change here affects both.
   */
  private val localizedDescription: List<CompiledSelection> = listOf(
      CompiledField.Builder("value", GraphQLString.type).build()
  )

  /**
   * Same fields as the lookup error list below, so the caller learns which userId failed whichever
   * error type arrives.
   */
  private val asNGPPublicUserNotFoundError: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledField.Builder("userId", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("localizedDescription", LocalizedDescription.type)
          .selections(localizedDescription)
          .build()
  )

  private val asNGPPublicUserLookupError: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledField.Builder("userId", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("localizedDescription", LocalizedDescription.type)
          .selections(localizedDescription)
          .build()
  )

  /**
   * For example, if one of two requested ids is unknown, the list can hold an NGPPublicUser entry
   * and an NGPPublicUserNotFoundError entry. Each entry is parsed through the fragment its
   * __typename names.
   */
  private val ngpPublicUsers: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPPublicUser", listOf("NGPPublicUser"))
          .selections(asNGPPublicUser)
          .build(),
      CompiledFragment.Builder("NGPPublicUserNotFoundError", listOf("NGPPublicUserNotFoundError"))
          .selections(asNGPPublicUserNotFoundError)
          .build(),
      CompiledFragment.Builder("NGPPublicUserLookupError", listOf("NGPPublicUserLookupError"))
          .selections(asNGPPublicUserLookupError)
          .build()
  )

  /**
   * userIds is bound to the operation variable of the same name. The outer list may be null, but
   * its entries may not.
   */
  private val publicUsersQuery: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpPublicUsers", PublicUserResult.set().notNull().list())
          .arguments(
              listOf(
                  CompiledArgument("userIds", CompiledVariable("userIds"))
              )
          )
          .selections(ngpPublicUsers)
          .build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = publicUsersQuery
}
