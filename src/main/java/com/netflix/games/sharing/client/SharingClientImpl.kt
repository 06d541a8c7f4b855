/*
 * Implements the sharing API by handing each share-sheet config to the presenter inside a
 * coroutine. The class is its own coroutine scope and runs on the IO dispatcher unless another
 * context is passed in.
 */
package com.netflix.games.sharing.client

import com.netflix.games.logging.Logger
import com.netflix.games.logging.Logging
import com.netflix.games.sharing.ui.ShareSheetPresenter
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.games.sharing.SharingApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SharingClientImpl(
    private val shareSheetPresenter: ShareSheetPresenter,
    override val logger: Logger,
    override val tag: String = "SharingClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : Logging,
    SharingApi,
    CoroutineScope {

    /**
     * Returns at once. The log call and the presenter call run later in a launched coroutine, so
     * callers cannot wait for the sheet or see its failures here.
     */
    override fun presentShareSheet(config: ShareSheetConfig) {
        launch {
            log("presentShareSheet(config=$config")
            shareSheetPresenter.present(config)
        }
    }
}
