/*
 * Shows a settings row where the user picks an end-of-turn timing from the values of EndOfTurn,
 * translating between the enum and the segmented control's integer indices. The row holds no state
 * of its own: it displays `selected` and reports taps through `onSelect`, so the highlighted
 * segment changes only when the caller passes the new value back in.
 */
package eu.calrenex.kmp.settings.ui.personalisation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_end_of_turn_hint
import eu.calrenex.kmp.settings.ui.generated.resources.settings_end_of_turn_title
import eu.calrenex.kmp.settings.ui.personalisation.secondsLabel
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import org.jetbrains.compose.resources.stringResource

/**
 * «Конец фразы»: enum-селектор авто-фиксации. Заголовок, сегментированный переключатель
 * по всем значениям [EndOfTurn] ([ArtySegmentedControl]) и строка-подсказка с текущим
 * значением. Выбор передаётся в `onSelect`. Чисто презентационный.
 */
@Composable
fun EndOfTurnRow(
    selected: EndOfTurn,
    onSelect: (EndOfTurn) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, and full width and theme padding are added
    // after it.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
    ) {
        Text(
            text = stringResource(Res.string.settings_end_of_turn_title),
            color = ArtyColors.inkText,
            fontWeight = FontWeight.SemiBold,
            style = ArtyTheme.typography.body,
        )
        // Labels and indices both come from EndOfTurn.entries, so segment i always maps to
        // entries[i]; tapping the third segment sends entries[2]. Because `selected` is an
        // EndOfTurn value, indexOf always finds it.
        ArtySegmentedControl(
            options = EndOfTurn.entries.map { secondsLabel(it) },
            selectedIndex = EndOfTurn.entries.indexOf(selected),
            onSelect = { index -> onSelect(EndOfTurn.entries[index]) },
        )
        // The hint puts the same secondsLabel text shown on the selected segment into the hint
        // string, so it follows each change of `selected`.
        Text(
            text = stringResource(Res.string.settings_end_of_turn_hint, secondsLabel(selected)),
            color = ArtyColors.mutedText2,
            style = ArtyTheme.typography.caption,
        )
    }
}
