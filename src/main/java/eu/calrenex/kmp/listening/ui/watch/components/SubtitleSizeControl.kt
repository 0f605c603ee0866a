/*
 * Wraps the shared segmented control so it picks a SubtitleSize. Each enum entry is one segment,
 * in declaration order, labelled by its label.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.watch.SubtitleSize

@Composable
internal fun SubtitleSizeControl(
    size: SubtitleSize,
    onSetSubtitleSize: (SubtitleSize) -> Unit,
    modifier: Modifier = Modifier,
) {
    ArtySegmentedControl(
        options = SubtitleSize.entries.map { it.label },
        selectedIndex = SubtitleSize.entries.indexOf(size),
        onSelect = { onSetSubtitleSize(SubtitleSize.entries[it]) },
        modifier = modifier,
    )
}

@Preview(widthDp = 480)
@Composable
private fun SubtitleSizeControlPreview() {
    ArtyTheme {
        SubtitleSizeControl(size = SubtitleSize.MEDIUM, onSetSubtitleSize = {})
    }
}
