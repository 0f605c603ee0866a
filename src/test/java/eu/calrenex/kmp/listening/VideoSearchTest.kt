/*
 * Searches the video site through VideoSearchViewModel on a ListeningApp, once against the site
 * that ListeningApp serves locally and once with the site on a closed port. The first test reads
 * the first result's id, URL, title and duration. It then saves that result with toggleSaved,
 * finds it in ObserveLibraryUseCase's list, and searches again to see it marked as saved. The
 * second test expects the SearchUnreachable message and no results.
 */
package eu.calrenex.kmp.listening

import eu.calrenex.kmp.listening.library.ObserveLibraryUseCase
import eu.calrenex.kmp.listening.ui.search.VideoSearchViewModel
import eu.calrenex.kmp.video.VideoFailure
import eu.calrenex.kmp.video.readableMessage
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Searching the video site and saving a result into the library. */
class VideoSearchTest {
    @TempDir
    lateinit var home: Path
    private var app: ListeningApp? = null

    @AfterEach
    fun stop() {
        app?.close()
    }

    @Test
    fun `a search finds videos on the site and a saved result shows in the library`() = runBlocking {
        val app = ListeningApp(home).also { app = it }
        val search = app.koin.get<VideoSearchViewModel>()
        // The suggestions reach the state before any query is typed.
        assertTrue("Deutsch lernen A1" in awaitFirst(search.state) { it.suggestions.isNotEmpty() }.suggestions)

        search.onQueryChange("Deutsch lernen B1")
        search.search()
        // hasSearched together with a false isSearching marks a finished search, whether it found
        // results or failed.
        val found = awaitFirst(search.state) { it.hasSearched && !it.isSearching }.results
        assertEquals("deutschb106", found.first().id)
        assertEquals("https://www.youtube.com/watch?v=deutschb106", found.first().url)
        assertEquals("Deutsch lernen B1: über Pläne sprechen" to 377L, found.first().title to found.first().durationSeconds)
        assertTrue(found.none { it.isSaved })

        search.toggleSaved(found.first())
        val library = awaitFirst(app.koin.get<ObserveLibraryUseCase>()()) { it.isNotEmpty() }
        assertEquals(listOf("deutschb106"), library.map { it.id })
        // The stored thumbnail URL ends in /vi/ plus the video id plus /hqdefault.jpg.
        assertTrue(library.single().thumbnailUrl.endsWith("/vi/deutschb106/hqdefault.jpg"))

        // Searching the same query again brings the result back with isSaved now true.
        search.search()
        assertTrue(awaitFirst(search.state) { !it.isSearching && it.results.first().isSaved }.results.first().isSaved)
    }

    @Test
    fun `a site that can't be reached ends the search in its own message`() = runBlocking {
        val app = ListeningApp(home, site = closedPort()).also { app = it }
        val search = app.koin.get<VideoSearchViewModel>()
        search.onQueryChange("Wetter")
        search.search()
        // The failed search finishes just as a successful one does, so the same condition marks
        // its end.
        val failed = awaitFirst(search.state) { it.hasSearched && !it.isSearching }
        assertEquals(VideoFailure.SearchUnreachable.readableMessage(), failed.error)
        assertTrue(failed.results.isEmpty())
    }
}
