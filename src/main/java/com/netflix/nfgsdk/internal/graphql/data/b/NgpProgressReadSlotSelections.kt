/*
 * Builds, once, the compiled selection set for reading one progress slot. The ngpProgress_slot
 * field takes a slotClientId argument and returns either a slot or a validation error; for a slot
 * it reads the id and the current snapshot. Each private list feeds the next one declared below
 * it, ending in statField, which CompositeMetrics returns unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerAuthCodeEnd
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSnapshot

public object NgpProgressReadSlotSelections {
  /**
   * Selections for currentSnapshot: __typename plus the snapshot fragment's fields. Those fields
   * apply only when the returned type is NGPProgress_Snapshot.
   */
  private val InterfaceProxyHelper: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric)).build(), CompiledFragment.Builder("NGPProgress_Snapshot", listOf("NGPProgress_Snapshot")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.ProgressSnapshotFragmentSelections.fields).build())

  /**
   * Fields of a slot. InterfaceProxyHelper is declared above this list because object properties
   * initialize in declaration order, and a forward reference would read null.
   */
  private val ProcFileReaderParseException: List<CompiledSelection> = listOf(CompiledField.Builder("slotClientId", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke.type)).build(), CompiledField.Builder("currentSnapshot", CompiledGraphQL.b(NGPProgressSnapshot.set)).selections(InterfaceProxyHelper).build())

  private val close: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric)).build(), CompiledFragment.Builder("NGPProgress_Slot", listOf("NGPProgress_Slot")).selections(ProcFileReaderParseException).build(), CompiledFragment.Builder("NGPProgress_ValidationError", listOf("NGPProgress_ValidationError")).selections(listOf(CompiledField.Builder("description", com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric).build())).build())

  /**
   * The argument named slotClientId takes the operation variable slotName, so the operation must
   * declare slotName under exactly that name.
   */
  private val statField: List<CompiledSelection> = listOf(CompiledField.Builder("ngpProgress_slot", GetPlayerAuthCodeEnd.metric).arguments(listOf(CompiledArgument("slotClientId", CompiledVariable("slotName")))).selections(close).build())

  // Root selection set of the ngpProgress_slot field.
  @JvmStatic
  @JvmName("CompositeMetrics")
  public fun CompositeMetrics(): List<CompiledSelection> = statField
}
