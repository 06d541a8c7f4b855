// Stand-in for the GraphQL client library's executable definitions (apollo-api Executable, Operation, Query, Mutation, Fragment), as this code names it (minified w_2 fragment data)
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonWriter

/** Something that can be run against the schema: its response adapter, root field and variables. */
interface Executable<D : Executable.Data> {
  interface Data

  fun adapter(): Adapter<D>

  fun rootField(): CompiledField

  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
}

interface Operation<D : Operation.Data> : Executable<D> {
  interface Data : Executable.Data

  fun document(): String

  fun name(): String

  fun id(): String
}

interface Query<D : Operation.Data> : Operation<D> {
  interface Data : Operation.Data
}

interface Mutation<D : Operation.Data> : Operation<D> {
  interface Data : Operation.Data
}

interface Fragment<D : Fragment.Data> : Executable<D> {
  interface Data : Executable.Data
}

typealias w_2 = Fragment.Data
