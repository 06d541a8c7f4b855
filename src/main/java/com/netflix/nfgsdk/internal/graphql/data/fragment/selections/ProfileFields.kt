/*
 * Builds the selection tree for a profile from small private lists, each handed to its parent
 * field's builder through .d(...). Kotlin initializes object properties in declaration order, so
 * every helper list sits above the list that embeds it; moving one below its user would put null
 * into the tree at init. The public selections list is the root, made of flat profile fields plus
 * the icon, publicIdentity, publicIdentityConfiguration and ngpPlayer subtrees. Two levels branch
 * on __typename into type-conditioned fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.AggregatedStat
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.Handle
import com.netflix.nfgsdk.internal.graphql.data.type.Icon
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.Image
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentityConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer

/**
 * Selections for a profile: ids, flags, icon, public identity,
 * its configuration and the player's game languages
 */
internal object ProfileFields {
  /**
   * Leaf list holding the image url; only imageFields reads it.
   */
  private val urlFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("url", InterfaceProxyHelper.metric).c(),
  )

  /**
   * The size argument is bound to the operation variable profileIconSize, so its value is resolved
   * from the variables of each execution rather than fixed here.
   */
  private val imageFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("image", Image.accessor)
      .b(listOf(CompiledArgument("size", CompiledVariable("profileIconSize"))))
      .d(urlFields)
      .c(),
  )

  private val fullHandleFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("fullHandle", InterfaceProxyHelper.metric).c(),
  )

  /**
   * Puts fullHandleFields under handle, typed Handle.type; this becomes the publicIdentity subtree
   * in the root list and, unlike PublicIdentitySelections, it carries no __typename.
   */
  private val handleFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("handle", Handle.type).d(fullHandleFields).c(),
  )

  /**
   * Handle rules read only in the UPIHandleConfiguration branch; isHandleRequired is the only one
   * of the four wrapped in CompiledGraphQL.b.
   */
  private val handleRulesFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("handleMinLength", IntType.type).c(),
    CompiledField.a_2("handleMaxLength", IntType.type).c(),
    CompiledField.a_2("handlePattern", InterfaceProxyHelper.metric).c(),
    CompiledField.a_2("isHandleRequired", CompiledGraphQL.b(BooleanType.type)).c(),
  )

  private val reasonFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("reason", InterfaceProxyHelper.metric).c(),
  )

  /**
   * __typename comes first so the response type can be matched to a branch: a
   * UPIHandleConfiguration yields the handle rules, a FeatureConfigurationUnavailable yields
   * reason, and any other type yields only __typename.
   */
  private val handleConfigurationFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
    CompiledFragment.a_2("UPIHandleConfiguration", listOf("UPIHandleConfiguration")).b(handleRulesFields).a(),
    CompiledFragment.a_2("FeatureConfigurationUnavailable", listOf("FeatureConfigurationUnavailable")).b(reasonFields).a(),
  )

  /**
   * handleConfiguration is typed AggregatedStat.diff and sits inside the UPIConfiguration branch,
   * two type switches deep.
   */
  private val upiConfigurationFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("handleConfiguration", AggregatedStat.diff)
      .d(handleConfigurationFields)
      .c(),
  )

  /**
   * Same content as reasonFields but kept as a separate list, read only by the FeatureUnavailable
   * branch.
   */
  private val unavailableReasonFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("reason", InterfaceProxyHelper.metric).c(),
  )

  /**
   * Outer type switch for publicIdentityConfiguration: UPIConfiguration leads on to
   * handleConfiguration and its own switch, while FeatureUnavailable gives only a reason.
   */
  private val publicIdentityConfigFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
    CompiledFragment.a_2("UPIConfiguration", listOf("UPIConfiguration")).b(upiConfigurationFields).a(),
    CompiledFragment.a_2("FeatureUnavailable", listOf("FeatureUnavailable")).b(unavailableReasonFields).a(),
  )

  /**
   * Both game language fields are wrapped in CompiledGraphQL.b.
   */
  private val languageFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("preferredLanguageForGame", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
    CompiledField.a_2("defaultLanguageForGame", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
  )

  /**
   * This is the only public list, and it must stay last because its entries read the private lists
   * above during object initialization.
   */
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("guid", CompiledGraphQL.b(IdType.type)).c(),
    CompiledField.a_2("userId", CompiledGraphQL.b(IdType.type)).c(),
    CompiledField.a_2("name", InterfaceProxyHelper.metric).c(),
    CompiledField.a_2("isAccountOwner", BooleanType.type).c(),
    CompiledField.a_2("isKids", BooleanType.type).c(),
    CompiledField.a_2("isPinLocked", BooleanType.type).c(),
    CompiledField.a_2("primaryLanguage", InterfaceProxyHelper.metric).c(),
    CompiledField.a_2("icon", Icon.type).d(imageFields).c(),
    CompiledField.a_2("publicIdentity", PublicIdentity.accessor).d(handleFields).c(),
    CompiledField.a_2("publicIdentityConfiguration", PublicIdentityConfiguration.type).d(publicIdentityConfigFields).c(),
    CompiledField.a_2("ngpPlayer", NGPPlayer.putMetric()).d(languageFields).c(),
  )
}
