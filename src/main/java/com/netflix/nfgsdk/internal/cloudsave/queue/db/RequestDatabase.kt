/*
 * Abstract Room database whose single abstract member returns the RequestDao.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import androidx.room.RoomDatabase

abstract class RequestDatabase: RoomDatabase() {
  abstract fun getRequestDao(): RequestDao
}
