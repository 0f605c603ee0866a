/*
 * Exercises the listening library through its view model and its folder use cases, on a fresh
 * ListeningApp made before each test and closed after it. Two videos are saved through
 * SaveVideoUseCase. Then a folder is created, a video is filed into it, the selection, layout and
 * text filter change, and the folder and a video are removed, each change read back from the view
 * model's state. The second test calls the use cases directly, showing that a blank name is
 * refused on create and ignored on rename.
 */
package eu.calrenex.kmp.listening

import eu.calrenex.kmp.listening.library.CreateFolderUseCase
import eu.calrenex.kmp.listening.library.ObserveFoldersUseCase
import eu.calrenex.kmp.listening.library.RenameFolderUseCase
import eu.calrenex.kmp.listening.library.SaveVideoUseCase
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.library.FolderSelection
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryViewModel
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The video library's folders, filing a video, layout, filter and removing a video. */
class VideoLibraryTest {
    @TempDir
    lateinit var home: Path
    private lateinit var app: ListeningApp

    @BeforeEach
    fun start() {
        app = ListeningApp(home)
    }

    @AfterEach
    fun stop() = app.close()

    private val wetter = Video("wetter00001", "https://www.youtube.com/watch?v=wetter00001", "Das Wetter in Deutschland", "Deutsch mit Arty", 245, "")
    private val markt = Video("markt000002", "https://www.youtube.com/watch?v=markt000002", "Einkaufen auf dem Wochenmarkt", "Deutsch mit Arty", 318, "")

    @Test
    fun `folders are made, renamed and deleted, and a video is filed into one and left in none when its folder goes`() = runBlocking {
        app.koin.get<SaveVideoUseCase>().let { save -> save(wetter); save(markt) }
        val library = app.koin.get<ListeningLibraryViewModel>()
        // Saving goes through the use case, so the view model may load before or after both videos
        // are stored. Waiting for two videos and no loading avoids reading a half-filled list.
        awaitFirst(library.state) { !it.isLoading && it.videos.size == 2 }

        // The padded name checks that addFolder trims it: the folder comes out as "Grammatik".
        library.addFolder("  Grammatik ")
        // Creating a folder also selects it, so a Named selection marks the new folder as ready.
        val folder = awaitFirst(library.state) { it.folders.size == 1 && it.selection is FolderSelection.Named }.folders.single()
        assertEquals("Grammatik", folder.name)
        // startFiling followed by fileInto moves wetter into the folder, and the selected folder's
        // view then shows wetter alone.
        library.startFiling(library.state.value.videos.first { it.id == wetter.id })
        library.fileInto(folder.id)
        assertEquals(listOf(wetter.id), awaitFirst(library.state) { it.visibleVideos.size == 1 }.visibleVideos.map { it.id })
        // Unfiled shows only the videos that are in no folder, here markt. It is read from
        // state.value without waiting.
        library.select(FolderSelection.Unfiled)
        assertEquals(listOf(markt.id), library.state.value.visibleVideos.map { it.id })

        library.rename(folder, "Wetter")
        awaitFirst(library.state) { it.folders.single().name == "Wetter" }
        library.setLayout(LibraryLayout.GRID)
        awaitFirst(library.state) { it.layout == LibraryLayout.GRID }
        library.select(FolderSelection.All)
        // The filter "markt" leaves only markt among all videos, and the result shows in
        // state.value at once.
        library.onFilterChange("markt")
        assertEquals(listOf(markt.id), library.state.value.visibleVideos.map { it.id })
        library.clearFilter()

        // Deleting needs both calls, the ask and the confirmation. Once the folder is gone, the
        // selection falls back to All.
        library.askToDeleteFolder(folder)
        library.confirmFolderDeletion()
        assertEquals(FolderSelection.All, awaitFirst(library.state) { it.folders.isEmpty() }.selection)
        // The deleted folder's video stays in the library, in no folder.
        library.select(FolderSelection.Unfiled)
        assertEquals(setOf(wetter.id, markt.id), awaitFirst(library.state) { it.visibleVideos.size == 2 }.visibleVideos.map { it.id }.toSet())
        library.select(FolderSelection.All)
        // Removing a video likewise takes askToRemove and then confirmRemoval, after which
        // pendingRemoval is cleared.
        library.askToRemove(markt)
        library.confirmRemoval()
        assertEquals(listOf(wetter.id), awaitFirst(library.state) { it.videos.size == 1 }.videos.map { it.id })
        assertNull(library.state.value.pendingRemoval)
    }

    @Test
    fun `a blank folder name makes no folder and renames nothing`() = runBlocking {
        // A name of spaces only gives null. The !! on the next line relies on a non-blank name
        // always giving a folder.
        assertNull(app.koin.get<CreateFolderUseCase>()("   "))
        val folder = app.koin.get<CreateFolderUseCase>()("Später")!!
        // The blank rename leaves "Später" in place, as the observed folder list shows.
        app.koin.get<RenameFolderUseCase>()(folder.id, " ")
        assertEquals(listOf("Später"), app.koin.get<ObserveFoldersUseCase>()().first().map { it.name })
    }
}
