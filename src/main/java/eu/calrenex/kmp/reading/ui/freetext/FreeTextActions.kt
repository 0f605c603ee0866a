package eu.calrenex.kmp.reading.ui.freetext

import androidx.compose.runtime.Stable

/**
 * The [FreeTextScreen]'s intents: typing into the paste field, reading it as a [ParsedDocument], and
 * cancelling out of paste mode.
 */
@Stable
interface FreeTextActions {
  /** The paste field changed to [text]. */
  fun onTextChange(text: String)

  /** Turns the current field contents into a [ParsedDocument] and opens it. */
  fun readText()

  /** Leave paste mode. */
  fun cancel()
}
