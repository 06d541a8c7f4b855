// Stand-in for the GraphQL client library's JSON reader and writer under the short package name json
package json

typealias JsonReader = com.apollographql.apollo3.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
typealias ResponseJsonReader = com.apollographql.apollo3.api.json.JsonReader
typealias ResponseJsonWriter = com.apollographql.apollo3.api.json.JsonWriter
