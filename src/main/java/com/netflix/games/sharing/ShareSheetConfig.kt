/*
 * Share sheet settings; content is an optional three-string-to-string function, null by default.
 */
package com.netflix.games.sharing

data class ShareSheetConfig(
  val title: String,
  val description: String,
  val path: String,
  val content: ((String, String, String) -> String)? = null
)
