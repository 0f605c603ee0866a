package eu.calrenex.kmp.reading.ui.freetext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calrenex.kmp.design.components.triggers.ViewModelTriggers
import eu.calrenex.kmp.document.domain.documents.SaveDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import eu.calrenex.kmp.reading.ui.ReadingTrigger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.annotation.KoinViewModel

/**
 * The view model behind the [FreeTextScreen]: holds what is typed into the paste field and saves it as a
 * document once it is read.
 */
@KoinViewModel
class FreeTextViewModel(
  private val saveDocument: SaveDocumentUseCase,
  scope: CoroutineScope,
) : ViewModel(scope) {

  private val mutableState = MutableStateFlow(FreeTextUiState())

  /** The current paste-field contents. */
  val state: StateFlow<FreeTextUiState> = mutableState

  /** One-shot navigation out to the reading view with a newly-read document. */
  val triggers = ViewModelTriggers<ReadingTrigger>()

  /** The paste field changed to [text]. */
  fun onTextChange(text: String) {
    // copy keeps any other state fields, so only text is replaced.
    mutableState.update { it.copy(text = text) }
  }

  /**
   * Turns the current field contents into a [ParsedDocument], saves it through [saveDocument], clears the
   * field, and opens it.
   *
   * [untitled] is the title when none can be derived from the text; [whenEmpty] stands in for a blank paste.
   */
  fun readText(untitled: String, whenEmpty: String) {
    // The text is read before launching, so edits made while saving don't change what is saved.
    val text = state.value.text
    viewModelScope.launch {
      // The title comes from the raw text, so a blank paste is titled untitled while its body
      // becomes whenEmpty. The sample sentence yields the title "Der Hund läuft jeden Morgen".
      val document = ParsedDocument(
        title = pastedTitleOf(text, fallback = untitled),
        description = DocumentDescription(kind = DocumentKind.PASTED),
        text = text.ifBlank { whenEmpty },
      )
      val id = saveDocument(document)
      // The field is cleared only after the save returns, so a failing save leaves the text in
      // place.
      mutableState.value = FreeTextUiState()
      // Sent last, so the reading view opens with an id that is already saved.
      triggers.send(ReadingTrigger.OpenDocument(id))
    }
  }

  /**
   * A short title derived from [text]'s own first words. Collapsed whitespace, first [PASTED_TITLE_WORDS]
   * words, capped at [PASTED_TITLE_CHARS] characters, trailing separator punctuation (`,` `;` `:` `—` `–` `-`
   * `…`) trimmed; [fallback] when nothing is left.
   */
  private fun pastedTitleOf(text: String, fallback: String): String =
    text.trim()
      .split(TITLE_WHITESPACE)
      .filter(String::isNotEmpty)
      .take(PASTED_TITLE_WORDS)
      .joinToString(" ")
      .take(PASTED_TITLE_CHARS)
      .trimEnd()
      .trimEnd(*TITLE_TRAILING_PUNCTUATION.toCharArray())
      .ifBlank { fallback }
}

/** How many of the pasted text's own first words become the document title. */
private const val PASTED_TITLE_WORDS = 5

/** Hard cap on the derived title's length, regardless of word count. */
private const val PASTED_TITLE_CHARS = 60

/** Word separator for the derived title. */
private val TITLE_WHITESPACE = Regex("\\s+")

/** Trailing punctuation stripped from the derived title. */
private const val TITLE_TRAILING_PUNCTUATION = ",;:—–-…"
