package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FifthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FirstGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FourthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SecondGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SixthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ThirdGameFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.PinotGameDetailPageQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.GameDetailInput
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl as QueryType

/**
 * id is an Int here, while each returned Game carries its id as a String. The four GameDetailInput
 * values are written as separate variables by the variables adapter.
 */
data class PinotGameDetailPageQuery(
    val id: Int,
    val firstInput: GameDetailInput,
    val secondInput: GameDetailInput,
    val thirdInput: GameDetailInput,
    val fourthInput: GameDetailInput
) : Query<PinotGameDetailPageQuery.Data> {
  /**
   * All six fragments are non-null, so parsed content always holds every fragment. Changing any
   * fragment's selections changes what this type carries.
   */
  data class GameContent(
      val typename: String,
      val firstFragment: FirstGameFragment,
      val secondFragment: SecondGameFragment,
      val thirdFragment: ThirdGameFragment,
      val fourthFragment: FourthGameFragment,
      val fifthFragment: FifthGameFragment,
      val sixthFragment: SixthGameFragment
  ) {
    override fun toString(): String = "diff(CompositeMetrics=" + typename + ", putMetric=" + firstFragment + ", diff=" +
        secondFragment + ", set=" + thirdFragment + ", getMetric=" + fourthFragment + ", equals=" + fifthFragment +
        ", toString=" + sixthFragment + ")"
  }

  data class Game(
      val typename: String,
      val id: String,
      val content: GameContent
  ) {
    override fun toString(): String = "Game(set=" + typename + ", diff=" + id + ", getMetric=" + content + ")"
  }

  /**
   * games can be null as a whole as well as empty, so callers need to handle both cases.
   */
  data class Data(
      val games: List<Game>?
  ) : Query.Data {
    override fun toString(): String = "CompositeMetrics(set=" + games + ")"
  }

  override fun adapter(): Adapter<Data> = PinotGameDetailPageQuery_ResponseAdapter.Data.obj()

  /**
   * Always throws, so this query can only be addressed by id(), never by its text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * This identifier is sent in place of the document, together with the operation name
   * pinotGameDetailPage.
   */
  override fun id(): String = "2dfe3ba4-7ea3-494e-8f52-6aa27ba5eabd"

  override fun name(): String = "pinotGameDetailPage"

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(
         PinotGameDetailPageQuerySelections.root
      ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinotGameDetailPageQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "PinotGameDetailPageQuery(set=" + id + ", CompositeMetrics=" + firstInput +
      ", diff=" + secondInput + ", putMetric=" + thirdInput + ", getMetric=" + fourthInput + ")"

  companion object {
  }
}
