package eu.calrenex.kmp.document.ui

import androidx.compose.ui.unit.dp

/**
 * Width of the hairline borders in the reader's chrome.
 */
val HAIRLINE_BORDER_WIDTH = 1.dp
