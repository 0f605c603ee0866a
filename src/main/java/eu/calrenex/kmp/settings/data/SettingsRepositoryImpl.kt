/*
 * Stores app settings in a flat key/value table and exposes them as one typed stream.
 * observeSettings rebuilds the whole settings document from the full table on every emission. The
 * setters convert typed values into rows through group-specific helpers and hand those rows to the
 * DAO.
 */
package eu.calrenex.kmp.settings.data

import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.settings.data.appearance.asRow
import eu.calrenex.kmp.settings.data.appearance.storedTheme
import eu.calrenex.kmp.settings.data.language.asRow
import eu.calrenex.kmp.settings.data.language.asRows
import eu.calrenex.kmp.settings.data.language.storedInterfaceLanguage
import eu.calrenex.kmp.settings.data.language.storedLearning
import eu.calrenex.kmp.settings.data.layout.asRow
import eu.calrenex.kmp.settings.data.layout.sidebarExpandedRow
import eu.calrenex.kmp.settings.data.layout.storedLibraryLayout
import eu.calrenex.kmp.settings.data.layout.storedSidebarExpanded
import eu.calrenex.kmp.settings.data.profile.learnerNameRow
import eu.calrenex.kmp.settings.data.profile.storedLearnerName
import eu.calrenex.kmp.settings.data.tutor.asRows
import eu.calrenex.kmp.settings.data.tutor.storedTutor
import eu.calrenex.kmp.settings.domain.AppSettings
import eu.calrenex.kmp.settings.domain.SettingsRepository
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import eu.calrenex.kmp.database.room.settings.AppSettingDto

/**
 * Room-backed [SettingsRepository] over the flat [AppSettingsDao] key/value table.
 * [observeSettings] watches the whole table as a flat key→value map and folds it into the typed
 * [AppSettings] document; [asRows] turns a typed value into the rows to write. Each setter writes
 * only the rows of its own settings group.
 */
@Single(binds = [SettingsRepository::class])
class SettingsRepositoryImpl(private val dao: AppSettingsDao) : SettingsRepository {

    /**
     * associate keeps the last value it sees for a repeated key. Each emission therefore becomes a
     * map with one value per key before the readers run.
     */
    override fun observeSettings(): Flow<AppSettings> = dao.observeAll()
        .map { rows ->
            val map = rows.associate { it.key to it.value }
            // Every group reads from the same map, so all fields of one emitted AppSettings come
            // from the same table snapshot. A change to any single key re-emits the whole
            // document.
            AppSettings(
                theme = map.storedTheme(),
                interfaceLanguage = map.storedInterfaceLanguage(),
                tutor = map.storedTutor(),
                sidebarExpanded = map.storedSidebarExpanded(),
                libraryLayout = map.storedLibraryLayout(),
                learnerName = map.storedLearnerName(),
                learning = map.storedLearning(),
            )
        }

    /**
     * Groups that map to exactly one row call put directly. The row's key and encoding come from
     * the asRow helper.
     */
    override suspend fun setThemePreference(preference: ThemePreference) = dao.put(preference.asRow())

    override suspend fun setInterfaceLanguage(language: InterfaceLanguage) = dao.put(language.asRow())

    /**
     * putAll issues one put per row, in list order, with no batching. If a put fails partway
     * through, the rows already written stay written.
     */
    override suspend fun setTutorSettings(settings: TutorSettings) = dao.putAll(settings.asRows())

    /**
     * The boolean becomes a row through sidebarExpandedRow. The way true and false are stored is
     * decided there.
     */
    override suspend fun setSidebarExpanded(expanded: Boolean) = dao.put(sidebarExpandedRow(expanded))

    override suspend fun setLibraryLayout(layout: LibraryLayout) = dao.put(layout.asRow())

    /**
     * A null name is passed straight to learnerNameRow, which decides how the absence of a name is
     * stored.
     */
    override suspend fun setLearnerName(name: String?) = dao.put(learnerNameRow(name))

    /**
     * Learning settings span several rows, so they use the same sequential putAll as the tutor
     * settings.
     */
    override suspend fun setLearningSettings(settings: LearningSettings) = dao.putAll(settings.asRows())
}

/** Writes each row of a bundle, one after another. */
private suspend fun AppSettingsDao.putAll(rows: List<AppSettingDto>) = rows.forEach { put(it) }
