package eu.calrenex.kmp.dictionary.data

import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import java.util.LinkedHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Upper bound on entries; put evicts before inserting, so the map never grows past this count.
 */
private const val CACHE_LIMIT = 500

/**
 * A small least-recently-WRITTEN cache for [WordDefinition].
 *
 * Entries are bounded at [CACHE_LIMIT]; once full, the OLDEST-WRITTEN entry is dropped (JVM
 * [LinkedHashMap] insertion-order semantics — `put` on an existing key does NOT refresh its
 * recency, only its value). All access is guarded by a [Mutex] (`kotlinx.coroutines.sync`).
 */
internal class DefinitionCache {

    /**
     * Not reentrant: code already holding this lock must not call get, put or clear, or it
     * suspends forever.
     */
    private val lock = Mutex()

    // LinkedHashMap keeps insertion order, which the eviction in `put` relies on.
    @Suppress("MAP_INSTANTIATION")
    private val entries = LinkedHashMap<String, WordDefinition>()

    /**
     * Returns null both for an unknown word and after clear, so callers must fall back to a fresh
     * lookup.
     */
    suspend operator fun get(word: String): WordDefinition? = lock.withLock { entries[word] }

    suspend fun put(word: String, definition: WordDefinition) = lock.withLock {
        // An overwrite of an existing key at the limit still evicts the oldest entry, leaving the
        // cache one below the limit.
        if (entries.size >= CACHE_LIMIT) {
            // LinkedHashMap iteration order is insertion order; evict the oldest-written key.
            entries.keys.firstOrNull()?.let { oldest -> entries.remove(oldest) }
        }
        entries[word] = definition
    }

    /**
     * Drop every entry, re-enabling a fresh lookup. Called whenever the dictionary settings change,
     * so cached definitions do not outlive the settings they were built with.
     */
    suspend fun clear() = lock.withLock { entries.clear() }
}
