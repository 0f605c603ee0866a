/*
 * Keeps the read-aloud speed as one row of the app settings table, keyed by a fixed string and
 * holding the enum constant's name. observeSpeed rescans every settings row on each emission of
 * dao.observeAll, and setSpeed writes the row back through dao.put.
 */
package eu.calrenex.kmp.document.data.readaloud

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeed
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

private const val READ_ALOUD_SPEED_KEY = "document_read_aloud_speed"

@Single(binds = [ReadAloudSpeedRepository::class])
class ReadAloudSpeedRepositoryImpl(
    private val dao: AppSettingsDao,
) : ReadAloudSpeedRepository {
    /**
     * A missing row yields NORMAL, and so does a stored name that matches no current constant.
     */
    override fun observeSpeed(): Flow<ReadAloudSpeed> =
        dao.observeAll().map { rows ->
            rows
                .firstOrNull { it.key == READ_ALOUD_SPEED_KEY }
                ?.value
                ?.let { stored -> ReadAloudSpeed.entries.firstOrNull { it.name == stored } }
                ?: ReadAloudSpeed.NORMAL
        }

    override suspend fun setSpeed(speed: ReadAloudSpeed) {
        dao.put(AppSettingDto(READ_ALOUD_SPEED_KEY, speed.name))
    }
}
