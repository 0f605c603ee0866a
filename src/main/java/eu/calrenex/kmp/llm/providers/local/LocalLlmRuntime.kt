/*
 * load swaps the held native handle under the mutex, generate renders turns through that handle's
 * chat template and samples text, and close frees it; a zero handle means nothing is loaded.
 */
package eu.calrenex.kmp.llm.providers.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Serializes access to a single model session of the native `ArtyLlama`
 * binding. The model is not loaded by this constructor, and `close()` tears it
 * down again through `ArtyLlama.free`.
 */
public class LocalLlmRuntime {
  private val inference = Mutex()
  private var loadedPath: String? = null
  private var session: Long = 0L

  public val isSupported: Boolean get() = localInferenceSupported()

  public suspend fun load(modelPath: String, contextTokens: Int): Boolean = inference.withLock {
    // The same path returns true without reloading, even if contextTokens differs.
    if (modelPath == loadedPath) return true
    if (!isSupported || !ArtyLlama.isAvailable()) return false
    withContext(Dispatchers.IO) {
      closeLoaded()
      val loaded = ArtyLlama.load(modelPath, contextTokens, threads())
      session = loaded
      // On a failed load the handle stays 0 and the path null, so a retry with the same path
      // reloads.
      loadedPath = modelPath.takeIf { loaded != 0L }
      loaded != 0L
    }
  }

  public suspend fun generate(
    turns: List<LocalTurn>,
    maxTokens: Int,
    temperature: Double,
    jsonOnly: Boolean,
  ): String? = inference.withLock {
    val open = session.takeIf { it != 0L } ?: return@withLock null
    withContext(Dispatchers.IO) {
      val prompt = promptFor(open, turns) ?: return@withContext null
      // Reasoning text is stripped, and blank output becomes null.
      ArtyLlama.generate(open, prompt, maxTokens, temperature.toFloat(), 0.95f, 40)
        ?.withoutReasoning()
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
    }
  }

  public suspend fun close() {
    // Waits for the mutex, like load and generate.
    inference.withLock {
      if (loadedPath != null) closeLoaded()
    }
  }

  private fun closeLoaded() {
    val open = session
    // State is cleared before the native free, so a throwing free still leaves the runtime empty.
    session = 0L
    loadedPath = null
    if (open != 0L) runCatching { ArtyLlama.free(open) }
  }

  private fun promptFor(open: Long, turns: List<LocalTurn>): String? =
    runCatching { ArtyLlama.applyTemplate(open, turns, true, false) }.getOrNull()

  /**
   * Leaves two cores free but uses at least two threads: 8 cores give 6, and 3 cores give 2.
   */
  private fun threads(): Int = (Runtime.getRuntime().availableProcessors() - 2).coerceAtLeast(2)
}
