/*
 * Turns a list of language levels into a segmented control that shows each level's code and
 * converts the tapped index back to a level before calling onLevelSelected.
 */
package eu.calrenex.kmp.grammar.ui.topics.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/** Segmented control of language levels, labelled by their codes. */
@Composable
fun LevelPicker(
    levels: List<LanguageLevel>,
    selected: LanguageLevel,
    onLevelSelected: (LanguageLevel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Labels keep the order of levels, so index i always stands for levels[i].
    val labels = remember(levels) { levels.map { it.code } }
    // Keyed on both the callback and the list, so the cached lambda never indexes into an outdated
    // list.
    val onIndexSelected = remember(onLevelSelected, levels) {
        { index: Int -> onLevelSelected(levels[index]) }
    }
    // If selected is not in levels, indexOf returns -1, and that value is passed on as the
    // selected index.
    ArtySegmentedControl(
        options = labels,
        selectedIndex = levels.indexOf(selected),
        onSelect = onIndexSelected,
        modifier = modifier,
    )
}
