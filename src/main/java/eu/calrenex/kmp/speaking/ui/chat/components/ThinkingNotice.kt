/*
 * Shows a caption counting whole seconds since the notice entered composition. A remembered int
 * holds the count, and a LaunchedEffect bumps it once per TICK_MS until the notice leaves
 * composition and the loop is cancelled.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_thinking_elapsed

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.stringResource

private const val TICK_MS = 1000L

/**
 * The elapsed-time line: counts the seconds since this notice was first composed.
 */
@Composable
fun ThinkingNotice(modifier: Modifier = Modifier) {
    // remember keeps the count across recompositions; without it each redraw would reset it to 0.
    var elapsed by remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the loop starts once and is not restarted by recomposition.
    LaunchedEffect(Unit) {
        while (true) {
            // The delay comes before the increment, so the text reads 0 for the first second, then
            // 1 at 1000 ms.
            delay(TICK_MS)
            elapsed += 1
        }
    }
    Text(
        text = stringResource(Res.string.speaking_thinking_elapsed, elapsed),
        color = ArtyColors.mutedText3,
        style = ArtyTheme.typography.caption,
        textAlign = TextAlign.Center,
        modifier = modifier,
    )
}

@Preview(widthDp = 480)
@Composable
private fun ThinkingNoticePreview() = ArtyTheme {
    ThinkingNotice()
}
