/*
 * Gives out one reporter id: get reads it from the app settings and, only when it is missing or
 * blank, mints a random one and stores it.
 */
package eu.calrenex.kmp.feedback.data

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.random.Random
import org.koin.core.annotation.Single

private const val REPORTER_KEY = "feedback_reporter_id"
private const val ID_LENGTH = 16
private const val ID_ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789"

/**
 * A stable, anonymous id minted once and persisted in the app settings. Issued lazily on
 * first [get] and reused thereafter.
 */
@Single
class StoredReporterId(private val dao: AppSettingsDao) {
    /**
     * Held across both the read and the write, so two first calls at once can't each store a
     * different id.
     */
    private val mutex = Mutex()

    suspend fun get(): String = mutex.withLock {
        stored() ?: mint().also { dao.put(AppSettingDto(REPORTER_KEY, it)) }
    }

    private suspend fun stored(): String? =
        dao.observeAll().first().firstOrNull { it.key == REPORTER_KEY }?.value?.takeIf { it.isNotBlank() }

    /**
     * Each of the 16 characters is drawn on its own from the 36-symbol alphabet.
     */
    private fun mint(): String = (1..ID_LENGTH).map { ID_ALPHABET.random(Random) }.joinToString("")
}
