package eu.calrenex.kmp.reading.ui.freetext

/** What the paste field holds. */
data class FreeTextUiState(
  val text: String = "",
)
