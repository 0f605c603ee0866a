package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeed
import eu.calrenex.kmp.document.domain.rendering.ReadingOutlineEntry
import eu.calrenex.kmp.voiceaudio.tts.SpeechState

/**
 * Presentation state for the Document screen, including its bookmarks and the read-aloud
 * speech state.
 */
data class DocumentUiState(
  val title: String = "",
  val description: DocumentDescription = DocumentDescription(DocumentKind.UNKNOWN),
  val outline: List<ReadingOutlineEntry> = emptyList(),
  val bookmarks: List<DocumentBookmark> = emptyList(),
  val isCurrentPageBookmarked: Boolean = false,
  val bookmarksOpen: Boolean = false,
  val isReadingAloud: Boolean = false,
  val readAloudSpeech: SpeechState = SpeechState(),
  val readAloudSpeed: ReadAloudSpeed = ReadAloudSpeed.NORMAL,
) {
    /** Covers read-aloud itself as well as voice preparation and playback by the speech engine. */
    val isReadAloudBusy: Boolean get() = isReadingAloud || readAloudSpeech.isPreparingVoice || readAloudSpeech.isSpeaking
    /**
     * True only for pasted text. It compares against the description kind, which defaults to
     * UNKNOWN, so a default state reports false here and for isScan.
     */
    val isPastedText: Boolean get() = description.kind == DocumentKind.PASTED
    /**
     * True only when the description kind is SCAN. At most one of isPastedText and isScan holds,
     * since both read the same kind.
     */
    val isScan: Boolean get() = description.kind == DocumentKind.SCAN
}
