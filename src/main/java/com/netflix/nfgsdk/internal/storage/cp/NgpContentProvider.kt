package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * This app's end of the shared store: sibling apps (and this one) read a key's value with a query
 * whose projection names the keys, and write keys with update. Values are kept in this app's
 * private preferences.
 */
class NgpContentProvider : ContentProvider() {
    private val prefs by lazy { context!!.getSharedPreferences(PREFS, Context.MODE_PRIVATE) }

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val keys = projection ?: emptyArray()
        val cursor = MatrixCursor(keys)
        cursor.addRow(keys.map { prefs.getString(it, null) })
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val entries = values?.valueSet() ?: return 0
        val editor = prefs.edit()
        entries.forEach { editor.putString(it.key, it.value?.toString()) }
        editor.commit()
        return entries.size
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        update(uri, values, null, null)
        return uri
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    private companion object {
        const val PREFS = "ngpstore"
    }
}
