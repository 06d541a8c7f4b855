/*
 * Tests NgpStoreApi's SSO blob storage over content providers registered under Robolectric. setUp
 * clears texts, sets up NgpContentProvider as this app's own provider and declares it in the
 * package manager. sibling adds another package whose SiblingProvider answers every query with the
 * text stored for its authority in the companion texts map. writeSso writes a blob, then polls
 * this app's ngpstore shared preferences until the token text appears or 5 seconds pass. readSso
 * reads through a callback whose isResponseValid rejects blobs with a null or empty token, and
 * waits on a latch for the final result.
 */
package com.netflix.nfgsdk.internal.storage

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.google.gson.Gson
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The shared store: a write reaches this app's provider and reads back; a read falls back from
 * a provider whose value the caller rejects, or that is absent, to the next; with no acceptable value
 * the caller gets null.
 */
@RunWith(RobolectricTestRunner::class)
class SharedStoreTest {
    /**
     * Supplies the package manager shadow, the shared preferences and the client context's app
     * context.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** A sibling app's provider that holds one fixed text under every key. */
    class SiblingProvider : ContentProvider() {
        override fun onCreate() = true
        // Returns one row holding the text registered for the uri's authority, or null when none
        // is registered.
        override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf<Any?>(texts[uri.authority])) }
        // Writes are ignored: every changing call reports nothing done.
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /**
     * Only the package name, Gson and app context carry real values; getSdkUi throws if the store
     * ever calls it.
     */
    private val clientContext = object : PlatformClientContext {
        override fun getSessionId() = 1L
        override fun getPackageName(): String = app.packageName
        override fun getGson() = Gson()
        override fun getMetricsId(): Int? = null
        override fun getSdkUi(): SdkUiApi = throw UnsupportedOperationException()
        override fun getAppContext(): Context = app
    }

    /**
     * Lists a provider named NgpContentProvider under authority for pkg in the package manager;
     * whether a query reaches it depends on setupContentProvider having been called for that
     * authority.
     */
    private fun declareProvider(pkg: String, authority: String) {
        val provider = ProviderInfo().apply {
            name = NgpContentProvider::class.java.name
            packageName = pkg
            this.authority = authority
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        }
        val pm = shadowOf(app.packageManager)
        // This app's package already exists, so its provider is added; any other package is
        // installed with this provider as its only one.
        if (pkg == app.packageName) {
            pm.addOrUpdateProvider(provider)
        } else {
            pm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = provider.applicationInfo
                providers = arrayOf(provider)
            })
        }
    }

    @Before
    fun setUp() {
        // texts is static and shared across test instances, so it is emptied first.
        texts.clear()
        // setupContentProvider makes the authority answer queries, while declareProvider makes it
        // listed in the package manager.
        Robolectric.setupContentProvider(NgpContentProvider::class.java, "own.ngpstore")
        declareProvider(app.packageName, "own.ngpstore")
    }

    private fun sibling(pkg: String, text: String?) {
        // The authority is the package name plus .ngpstore, which is also the key that texts holds
        // the answer under.
        Robolectric.setupContentProvider(SiblingProvider::class.java, "$pkg.ngpstore")
        // A null text makes the sibling answer with a row whose single value is null.
        texts["$pkg.ngpstore"] = text
        declareProvider(pkg, "$pkg.ngpstore")
    }

    private fun readSso(store: NgpStoreApi): NgpStoreApi.NgpSsoStoreBlob? {
        val done = CountDownLatch(1)
        var result: NgpStoreApi.NgpSsoStoreBlob? = null
        store.readSsoStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob> {
            // A null blob or a blob with a null or empty token is rejected.
            override fun isResponseValid(data: NgpStoreApi.NgpSsoStoreBlob?) = !data?.ssoToken.isNullOrEmpty()
            override fun onNgpStoreReadDone(data: NgpStoreApi.NgpSsoStoreBlob?) {
                result = data
                done.countDown()
            }
        })
        // Fails if the callback does not fire within 5 seconds; the latch also makes the result
        // written in the callback visible here.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return result
    }

    private fun writeSso(store: NgpStoreApi, token: String) {
        store.writeSsoStore(NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = token; writer = app.packageName })
        // The test expects this app's provider to keep the blob as ngpssostore in the ngpstore
        // preferences.
        val prefs = app.getSharedPreferences("ngpstore", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 5000
        // With an empty token, contains("") is true as soon as any value is stored there.
        while (prefs.getString("ngpssostore", null)?.contains(token) != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
    }

    @Test
    fun aWrittenTokenReadsBackFromThisAppsProvider() {
        val store = NgpStoreApi.create(clientContext, null)
        writeSso(store, "tok-1")
        val blob = readSso(store)!!
        assertEquals("tok-1", blob.ssoToken)
        // writer is set to this package in writeSso and comes back unchanged.
        assertEquals(app.packageName, blob.writer)
    }

    @Test
    fun aReadFallsBackToTheNextProviderWhenAValueIsRejectedOrAProviderAbsent() {
        // sibling.b holds a valid JSON blob with token tok-b.
        sibling("sibling.b", "{\"ssoToken\":\"tok-b\",\"writer\":\"sibling.b\"}")
        // Declared but never set up: the resolver finds no provider for it.
        declareProvider("sibling.gone", "sibling.gone.ngpstore")
        val store = NgpStoreApi.create(clientContext, null)
        // The empty token written to this app's provider is rejected by the callback, so with
        // sibling.gone unreachable only sibling.b can supply an acceptable value.
        writeSso(store, "")
        assertEquals("tok-b", readSso(store)!!.ssoToken)
    }

    @Test
    fun aReadWithNoAcceptableValueAnywhereGivesNull() {
        // Neither sibling yields a token, since one text is not JSON and the other is null, and
        // nothing was written to this app's provider.
        sibling("sibling.c", "not json")
        sibling("sibling.d", null)
        assertNull(readSso(NgpStoreApi.create(clientContext, null)))
    }

    companion object {
        /**
         * Static so that SiblingProvider instances, which Robolectric creates from the class, can
         * reach it; synchronized so reads from other threads see the test's writes.
         */
        val texts = java.util.Collections.synchronizedMap(HashMap<String, String?>())
    }
}
