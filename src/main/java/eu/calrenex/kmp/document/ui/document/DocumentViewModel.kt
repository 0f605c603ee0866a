/*
 * Loads a document by id, restores its saved reading position and opens the page-scan and
 * page-region helpers, then exposes one screen state built from the rendered document, vocabulary
 * marks, known lemmas, bookmarks and read-aloud status. Every change to documentState rebuilds the
 * reading document on the background dispatcher and switches the bookmark stream to the new id.
 * Read aloud runs as one coroutine job that walks sentences from the current block, and
 * stopReadAloud cancels it. The reading position is saved on each block change and once more when
 * the screen is left or the view model is cleared.
 */
package eu.calrenex.kmp.document.ui.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calrenex.kmp.dictionary.domain.usecases.ObserveKnownLemmasUseCase
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import eu.calrenex.kmp.document.domain.bookmarks.ObserveDocumentBookmarksUseCase
import eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionUseCase
import eu.calrenex.kmp.document.domain.bookmarks.RemoveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveReadingPositionUseCase
import eu.calrenex.kmp.document.domain.documents.OpenDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.DocumentPageImageUseCase
import eu.calrenex.kmp.document.domain.parsing.ReadPageRegionUseCase
import eu.calrenex.kmp.document.domain.readaloud.ObserveReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeed
import eu.calrenex.kmp.document.domain.readaloud.SetReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.rendering.BuildReadingDocumentUseCase
import eu.calrenex.kmp.document.domain.rendering.ReadingBlock
import eu.calrenex.kmp.document.domain.rendering.ReadingDocument
import eu.calrenex.kmp.document.domain.rendering.splitSentences
import eu.calrenex.kmp.document.ui.reader.ReadAloudPosition
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService

import kotlin.ranges.IntRange

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import org.koin.core.annotation.KoinViewModel

/**
 * Document screen view model.
 *
 * The view model owns the order of work:
 * document metadata -> persisted reading position -> background page scan ->
 * background rendering -> background enrichment -> best available UI state.
 */
@KoinViewModel
class DocumentViewModel(
    documentId: String,
    private val buildReadingDocument: BuildReadingDocumentUseCase,
    private val openDocument: OpenDocumentUseCase,
    private val saveReadingPosition: SaveReadingPositionUseCase,
    private val readingPosition: ReadingPositionUseCase,
    private val saveDocumentBookmark: SaveDocumentBookmarkUseCase,
    private val removeDocumentBookmark: RemoveDocumentBookmarkUseCase,
    private val documentPageImage: DocumentPageImageUseCase,
    readPageRegion: ReadPageRegionUseCase,
    observeDocumentBookmarks: ObserveDocumentBookmarksUseCase,
    observeKnownLemmas: ObserveKnownLemmasUseCase,
    observeVocabulary: ObserveVocabularyUseCase,
    private val textToSpeech: TextToSpeechService,
    observeReadAloudSpeed: ObserveReadAloudSpeedUseCase,
    private val setReadAloudSpeed: SetReadAloudSpeedUseCase,
    private val backgroundDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
) : ViewModel(scope){
    /**
     * Starts as an empty DocumentState and is replaced once open finds the document. Its id drives
     * the bookmark stream, and each new value triggers a rebuild of the reading document.
     */
    private val documentState = MutableStateFlow(DocumentState())

    internal val scannedPages = ScannedPages(
        pageImage = documentPageImage,
        decodeDispatcher = backgroundDispatcher,
    )

    internal val readRegions = ReadRegions(readPageRegion)

    private val bookmarksOpen = MutableStateFlow(false)

    // Reading state covers where the reader is now and how Read aloud is running
    private val currentBlockIndex = MutableStateFlow(0)

    /**
     * True from the start of a read-aloud run until it finishes or is stopped. toggleReadAloud
     * uses it to choose between stopping and starting.
     */
    private val readingAloud = MutableStateFlow(false)

    /**
     * Null whenever nothing is being read. Otherwise it holds the block and sentence range of the
     * sentence in progress, and positionState merges it into the screen state.
     */
    private val readAloudPosition = MutableStateFlow<ReadAloudPosition?>(null)

    /**
     * The only handle on the running read-aloud loop, kept so stopReadAloud can cancel it.
     */
    private var readAloudJob: Job? = null

    /**
     * Collected eagerly so that readAloudSpeed.value is current even when nobody observes state.
     * It reads NORMAL until the stored speed first arrives.
     */
    private val readAloudSpeed = observeReadAloudSpeed().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ReadAloudSpeed.NORMAL,
    )

    /**
     * distinctUntilChanged keeps a documentState update with the same id from restarting the
     * observation. flatMapLatest drops the previous document's stream, and a null id yields an
     * empty list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val bookmarks: Flow<List<DocumentBookmark>> = documentState.map { it.id }
        .distinctUntilChanged()
        .flatMapLatest { id -> id?.let { observeDocumentBookmarks(it) } ?: flowOf(emptyList()) }

    /**
     * Recomputed when either the bookmark list or the block index changes. With bookmarks at
     * blocks 3 and 10 and current block 10, isCurrentPageBookmarked is true, and moving to block
     * 11 makes it false.
     */
    private val bookmarkState = combine(
        bookmarks,
        currentBlockIndex,
    ) { bookmarks, currentBlockIndex ->
        BookmarkState(
            bookmarks = bookmarks,
            isCurrentPageBookmarked = bookmarks.any { it.blockIndex == currentBlockIndex },
        )
    }

    private val vocabularyMarks = VocabularyMarksMapFlow(observeVocabulary().distinctUntilChanged())

    /**
     * Each state is paired with the document built from it, so later steps never mix metadata from
     * one state with blocks from another. Lazily with replay 1 starts the build at the first
     * subscriber and hands the latest result to later ones.
     */
    private val readingDocument: SharedFlow<Pair<DocumentState, ReadingDocument>> = documentState.map { state ->
        state to withContext(backgroundDispatcher) { buildReadingDocument(state.document) }
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        replay = 1,
    )

    /**
     * The typed combine accepts at most five flows, so the remaining sources are chained one
     * combine at a time, each step refining the partial state. WhileSubscribed(5_000) keeps the
     * upstream running for five seconds after the last collector leaves. Until a collector is
     * active, state.value, which several commands here read, holds the initial empty state.
     */
    val state: StateFlow<DocumentScreenUiState> = combine(
        readingDocument,
        vocabularyMarks,
        bookmarksOpen,
        bookmarkState,
        observeKnownLemmas(),
    ) { readingDocument, marks, bookmarksOpen, bookmarkState, knownLemmas ->
        combineState(readingDocument, marks, bookmarksOpen, bookmarkState, knownLemmas)
    }.combine(readingAloud) { partialState, readingAloud ->
        readingAloudState(partialState, readingAloud)
    }.combine(textToSpeech.state) { partialState, speechState ->
        speechState(partialState, speechState)
    }.combine(readAloudPosition) { partialState, readAloudPosition ->
        positionState(partialState, readAloudPosition)
    }.combine(readAloudSpeed) { partialState, readAloudSpeed ->
        speedState(partialState, readAloudSpeed)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DocumentScreenUiState(),
    )

    init {
        open(documentId)
    }

    /** Stores page metadata, applies the persisted reading position, and starts asynchronous image inputs. */
    private fun open(documentId: String) {
        viewModelScope.launch {
            // An unknown id only sets isMissing and stops: no position is restored and no helpers
            // are opened.
            val document = openDocument(documentId) ?: return@launch documentState.update {
                it.copy(isMissing = true)
            }
            // Without a saved position, reading starts at block 0.
            val restoreBlockIndex = readingPosition(documentId) ?: 0
            // Set before documentState changes, so bookmarkState already compares against the
            // restored block when the new document's bookmarks arrive.
            currentBlockIndex.value = restoreBlockIndex
            scannedPages.open(document.scanFileName)
            readRegions.open(document.scanFileName)
            // Builds a fresh state rather than copying the old one, so only generation carries
            // over, and it increases by one for each completed open.
            documentState.update {
                DocumentState(
                    document = document,
                    generation = it.generation + 1,
                    id = documentId,
                    restoreBlockIndex = restoreBlockIndex,
                )
            }
        }
    }

    /** Stops local media and guarantees the final reading position is written outside the cancelled scope. */
    fun onLeaving() {
        // Stops speech first so no audio continues after leaving.
        stopReadAloud()
        // With no id there is nothing to save, for example when open has not finished or the
        // document is missing.
        val id = documentState.value.id ?: return
        // Read now so the write stores the block shown at the moment of leaving.
        val blockIndex = currentBlockIndex.value
        // NonCancellable lets the final write run even while the view model scope is being cancelled.
        viewModelScope.launch(NonCancellable) { saveReadingPosition(id, blockIndex) }
    }

    public override fun onCleared() {
        // Repeats the final save on clearing, so when both onLeaving and onCleared run, the
        // position is written twice.
        onLeaving()
    }

    /** Returns the rendered text of the given block, or an empty string. */
    fun contextAt(blockIndex: Int): String = state.value.reader.blocks.getOrNull(blockIndex)?.text.orEmpty()

    fun onReadingPositionChanged(blockIndex: Int) {
        // Skips the save when the reported block has not changed.
        if (currentBlockIndex.value == blockIndex) return
        currentBlockIndex.value = blockIndex
        rememberReadingPosition()
    }

    /** Adds a bookmark for the current block or removes the existing one. */
    fun toggleBookmark() {
        // Does nothing until a document id is known.
        val id = documentState.value.id ?: return
        val current = state.value
        val blockIndex = currentBlockIndex.value
        // Looks in the bookmarks of the last emitted screen state, so a bookmark saved moments ago
        // may not be found yet.
        val existing = current.document.bookmarks.find { it.blockIndex == blockIndex }
        viewModelScope.launch {
            if (existing != null) {
                removeDocumentBookmark(existing.id)
            } else {
                saveDocumentBookmark(
                    documentId = id,
                    blockIndex = blockIndex,
                    pageNumber = pageNumberAt(blockIndex),
                    excerpt = current.reader.blocks.getOrNull(blockIndex)?.text?.take(96) ?: current.document.title
                )
            }
        }
    }

    fun removeBookmark(id: String) {
        viewModelScope.launch { removeDocumentBookmark(id) }
    }

    fun setBookmarksOpen(open: Boolean) {
        bookmarksOpen.value = open
    }

    /** Reads sentence by sentence from the active block. */
    fun toggleReadAloud() {
        // A second call while reading acts as stop.
        if (readingAloud.value) return stopReadAloud()
        val speechState = textToSpeech.state.value
        // Will not start while the speech service is preparing a voice or already speaking.
        if (speechState.isPreparingVoice || speechState.isSpeaking) return
        // The blocks are captured once, so the job reads this snapshot even if the rendered
        // document changes during playback.
        val blocks = state.value.reader.blocks
        val items = readAloudItems(blocks, currentBlockIndex.value)
        // With no sentences to read, readingAloud stays false and no job starts.
        if (items.isEmpty()) return

        readingAloud.value = true
        // The speed is fixed for the whole run, so cycling the speed mid-playback affects only the
        // next run.
        val speed = readAloudSpeed.value.multiplier
        readAloudJob = viewModelScope.launch {
            items.forEach { (blockIndex, range) ->
                readAloudPosition.value = ReadAloudPosition(
                    blockIndex = blockIndex,
                    sentenceRange = range,
                )
                // The inclusive IntRange from splitSentences selects the sentence's characters
                // from the block text.
                textToSpeech.speak(listOf(blocks[blockIndex].text.substring(range)), {}, speed)
            }
            // Playback finished on its own: reset the read-aloud state
            readAloudJob = null
            readAloudPosition.value = null
            readingAloud.value = false
        }
    }

    fun stopReadAloud() {
        // The job is cancelled before the state is cleared, so the loop cannot publish another
        // position afterwards.
        readAloudJob?.cancel()
        readAloudJob = null
        readAloudPosition.value = null
        readingAloud.value = false
        textToSpeech.stop()
    }

    /** Switches to the next read-aloud speed and stores it. */
    fun cycleReadAloudSpeed() {
        // Stores the next speed. The new value reaches readAloudSpeed through the observed stream
        // rather than being set here.
        viewModelScope.launch { setReadAloudSpeed(readAloudSpeed.value.next()) }
    }

    /** Finds the nearest page-start block at or before the given block. */
    private fun pageNumberAt(blockIndex: Int): Int? {
        val blocks = state.value.reader.blocks
        // Walks backwards from the block to the first one that starts a page. Example: if block 4
        // starts page 2 and blocks 5 to 7 start none, block 7 gives 2. An index past the end is
        // clamped to the last block, and an empty list gives null.
        return (blockIndex.coerceAtMost(blocks.lastIndex) downTo 0)
            .firstNotNullOfOrNull { blocks[it].startsPage }
    }

    private fun rememberReadingPosition() {
        val id = documentState.value.id ?: return
        val blockIndex = currentBlockIndex.value
        // Each block change launches its own write with the id and block captured at that moment.
        viewModelScope.launch { saveReadingPosition(id, blockIndex) }
    }

    /** Lists only text sentences from the current rendered blocks; image pages intentionally produce no items. */
    private fun readAloudItems(
        blocks: List<ReadingBlock>,
        fromBlockIndex: Int,
    ): List<Pair<Int, IntRange>> = (fromBlockIndex.coerceAtLeast(0)..blocks.lastIndex).flatMap { blockIndex ->
        val block = blocks[blockIndex]
        // Covers blocks from fromBlockIndex to the end. A negative start is clamped to 0, and a
        // start past the last block yields no items. With five blocks and start 2, blocks 2 to 4
        // are read, and any of them that carries a pageImageIndex is skipped.
        if (block.pageImageIndex != null) emptyList()
        else splitSentences(block.text).map { blockIndex to it }
    }
}
