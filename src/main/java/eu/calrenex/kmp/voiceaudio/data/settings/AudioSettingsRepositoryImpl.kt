/*
 * Stores audio settings as key/value rows in the app settings table and reads them back as a flow.
 */
package eu.calrenex.kmp.voiceaudio.data.settings

import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.AudioSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single(binds = [AudioSettingsRepository::class])
class AudioSettingsRepositoryImpl(
    private val dao: AppSettingsDao,
) : AudioSettingsRepository {

    /**
     * Each emission of rows becomes a key-to-value map for storedAudio(); if two rows share a key,
     * associate keeps the last one.
     */
    override fun observeAudioSettings(): Flow<AudioSettings> =
        dao.observeAll().map { rows -> rows.associate { it.key to it.value }.storedAudio() }

    override suspend fun setAudioSettings(settings: AudioSettings) {
        settings.asRows().forEach { dao.put(it) }
    }
}
