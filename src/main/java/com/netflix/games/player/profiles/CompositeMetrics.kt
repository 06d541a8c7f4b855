package com.netflix.games.player.profiles

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.currentProfileGuid
import com.netflix.mediaclient.util.PreferenceStore
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Queues a language [Mutation] for a profile, persists it through [PreferenceStore]
 * and processes it with retries (through [Flusher] or [Sender]).
 */
class CompositeMetrics(

  private val reader: PreferenceStore,
  private val userAgent: UserAgent,

  private val flusher: Flusher,
  private val sender: Sender,

  override val coroutineContext: CoroutineContext = Dispatchers.IO,

  private val maxAttempts: Int = 5,
  private val retryDelayMillis: Long = 30.seconds.inWholeMilliseconds
) : CoroutineScope {

  /**
   * Identifies a mutation.
   */
  data class Mutation(
    val value: String,
    val profileGuid: String
  )

  /**
   * Available outcomes when processing queued mutations.
   */
  enum class MutationOutcome {
    INTERRUPT,
    SUCCESS,
    FAILURE
  }

  /**
   * Sends a queued language value.
   */
  interface Sender {
    suspend fun send(value: String): MutationOutcome
  }

  /**
   * Processes a queued mutation that has an empty value.
   */
  interface Flusher {
    suspend fun flush(): MutationOutcome
  }

  /**
   * Restores the stored language of the current profile. Stays null when no profile is current or
   * nothing is stored.
   */
  private val pending = AtomicReference<Mutation?>(
    userAgent.currentProfileGuid?.let { guid ->
      reader.diff("languageSetTo_$guid"
      )?.let { language ->
        Mutation(language, guid)
      }
    }
  )

  private val mutex = Mutex()

  private fun persist(mutation: Mutation) {
    reader.getMetric("languageSetTo_${mutation.profileGuid}", mutation.value)
    reader.getMetric()
  }

  /**
   * Queues a mutation with an empty value for the given profile.
   */
  fun setProfileGuid(profileGuid: String) {
    val mutation = Mutation("", profileGuid)
    pending.set(Mutation("", profileGuid))
    persist(mutation)
  }

  /**
   * Queues the given language for the given profile.
   */
  fun setLanguage(value: String, profileGuid: String) {
    val mutation = Mutation(value, profileGuid)
    pending.set(mutation)
    persist(mutation)
  }

  /**
   * Starts processing the queued mutation. Runs are serialized by [mutex].
   * Failed attempts are retried with a delay that grows linearly with the attempt number,
   * until the mutation succeeds, is interrupted, changes, or all attempts are used up.
   * If all attempts are used up, the language is cleared from the queue.
   */
  fun flush() {
    launch {
      // A second flush waits here, then reads whatever is queued at that moment.
      mutex.withLock {
        processQueue()
      }
    }
  }

  /**
   * Clears the queued mutation and removes the persisted language of the given profile.
   */
  fun clearLanguage(profileGuid: String) {
    // Clears the queued mutation whichever profile it belongs to. Only the stored key is per
    // profile.
    pending.set(null)
    reader.putMetric("languageSetTo_$profileGuid")
    reader.getMetric()
  }

  /**
   * Runs [block] for [mutation] up to [maxAttempts] times while it is still the queued mutation
   * of the current profile.
   */
  private suspend fun retryMutation(mutation: Mutation?, block: suspend Mutation.() -> MutationOutcome) {
    if (mutation == null) {
      Log.putMetric("OfflineLanguageRequestProcessor", "No mutation to process")
      return
    }

    for (attempt in 1..maxAttempts) {
      // Data-class equality: a newly queued mutation with the same value and profile counts as
      // unchanged, so retries continue.
      if (mutation != pending.get()) {
        Log.putMetric("OfflineLanguageRequestProcessor", "Mutation has changed, aborting retries")
        return
      }

      // When the profile changed, the mutation is dropped and its stored value removed rather than
      // sent for another profile.
      if (mutation.profileGuid != userAgent.currentProfileGuid) {
        Log.putMetric("OfflineLanguageRequestProcessor", "Profile has changed, clearing queued mutation")
        clearLanguage(mutation.profileGuid)
        return
      }

      // The mutation is the block's receiver, so value in the sender lambda is this mutation's
      // value.
      when (block(mutation)) {
        MutationOutcome.SUCCESS -> {
          Log.putMetric("OfflineLanguageRequestProcessor", "Mutation was successful, finishing retries")

          if (pending.compareAndSet(mutation, null)) {
            reader.putMetric("languageSetTo_${mutation.profileGuid}")
            reader.getMetric()
          }
          return
        }
        MutationOutcome.INTERRUPT -> {
          Log.putMetric("OfflineLanguageRequestProcessor", "Mutation was interrupted. The queue will be processed at a later time.")

          // Leaves the queued and stored mutation in place so a later flush can retry it.
          return
        }
        // Linear backoff: with the defaults, failures wait 30 s, 60 s, 90 s, 120 s and 150 s. The
        // wait also follows the last failed attempt.
        MutationOutcome.FAILURE -> delay(retryDelayMillis * attempt)
      }
    }

    // Also reached at once when maxAttempts is below 1, without running the block.
    clearLanguage(mutation.profileGuid)
    Log.getMetric("OfflineLanguageRequestProcessor", "Failed to execute mutation after $maxAttempts attempts")
  }

  private suspend fun processQueue() {
    Log.putMetric("ProfileServiceImpl", "Starting to process queued language requests.")

    val mutation = pending.get()
    when (mutation?.value) {
      null -> Log.putMetric("OfflineLanguageRequestProcessor", "No queued mutation to process")

      // Empty value: handled by the flusher
      "" -> retryMutation(mutation) { flusher.flush() }

      // Language value: sent by the sender
      else -> retryMutation(mutation) { sender.send(value) }
    }
  }

  companion object
}
