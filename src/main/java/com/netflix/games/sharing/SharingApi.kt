package com.netflix.games.sharing

/**
 * Instances come from SharingServiceFactory.create.
 */
interface SharingApi {

  /**
   * Presents Android Share Sheet
   *
   * @param config configuration for the Share Sheet
   */
  fun presentShareSheet(config: ShareSheetConfig)
}
