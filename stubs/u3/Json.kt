// Stand-in for the GraphQL client library's JSON reader and writer under their minified package name u3 (f_2 reader, g_2 writer)
package u3

typealias JsonReader = com.apollographql.apollo3.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
typealias f_2 = com.apollographql.apollo3.api.json.JsonReader
typealias g_2 = com.apollographql.apollo3.api.json.JsonWriter
