package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * The words heard so far, centred, with the remaining seconds beneath.
 * The heard line is left out while it is blank.
 */
@Composable
internal fun UnfinishedTurn(
    turn: TurnInProgress,
    modifier: Modifier = Modifier,
) {
    // The column fills the width, so the heard line is centred across the whole row and not only
    // across its own text.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank heard line is dropped rather than drawn empty, so the countdown moves to the top
        // of the column.
        if (turn.heard.isNotBlank()) {
            Text(
                text = turn.heard,
                color = ArtyColors.mutedText1,
                textAlign = TextAlign.Center,
                style = ArtyTheme.typography.body,
            )
        }
        // Always shown, even when nothing is heard, as whole seconds with an "s" suffix: 24 gives
        // "24s".
        Text(
            text = "${turn.remainingSeconds}s",
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.caption,
        )
    }
}

/**
 * The turn the learner is mid-way through: the words heard so far with the
 * remaining time beneath.
 */
@Preview(widthDp = 480)
@Composable
private fun UnfinishedTurnPreview() {
    ArtyTheme {
        UnfinishedTurn(
            turn = TurnInProgress(
                heard = "I usually go to the cinema on Saturday evenings",
                remainingSeconds = 24,
            ),
        )
    }
}

/**
 * Nothing heard yet: only the countdown shows.
 */
@Preview(widthDp = 480)
@Composable
private fun UnfinishedTurnNothingHeardPreview() {
    // An empty heard string, so only the countdown shows.
    ArtyTheme {
        UnfinishedTurn(
            turn = TurnInProgress(
                heard = "",
                remainingSeconds = 30,
            ),
        )
    }
}

/**
 * Near the end of the window, with only a few seconds left.
 */
@Preview(widthDp = 480)
@Composable
private fun UnfinishedTurnMidSentencePreview() {
    // Five seconds left with a sentence still in progress.
    ArtyTheme {
        UnfinishedTurn(
            turn = TurnInProgress(
                heard = "After work we both watch a series until ten",
                remainingSeconds = 5,
            ),
        )
    }
}
