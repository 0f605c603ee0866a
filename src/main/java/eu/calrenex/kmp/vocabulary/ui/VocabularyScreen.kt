/*
 * Renders the saved-words screen from the state of VocabularyViewModel. A header shows the word
 * count with buttons to import or practise, a two-option switch picks A–Z or by-date grouping, and
 * a lazy list shows each group's heading followed by its word cards. Choosing an option or
 * removing a card calls back into the view model, whose state flow re-emits and recomposes the
 * screen. A private extension turns each kind of group label into text, either from a string
 * resource or from a formatted value.
 */
package eu.calrenex.kmp.vocabulary.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.components.molecules.ArtyEyebrow
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.components.molecules.WordCard
import eu.calrenex.kmp.design.components.molecules.WordCardDetails
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyGroupLabel
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyView
import eu.calrenex.kmp.vocabulary.ui.generated.resources.Res
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_count
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_empty
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_import
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_practise
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_title
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_today
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_view_a_z
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_view_by_date
import eu.calrenex.kmp.vocabulary.ui.generated.resources.vocabulary_yesterday
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model defaults to the one Koin provides; both navigation lambdas go unchanged to the
 * header buttons.
 */
@Composable
fun VocabularyScreen(
    onNavigateToTraining: () -> Unit,
    onNavigateToImport: () -> Unit,
    viewModel: VocabularyViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so updates pause while the screen is not started; the
    // delegate yields the current VocabularyUiState on each recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
    ) {
        // The header takes weight 1f so it fills the row and pushes the two buttons to its end.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The eyebrow formats the count resource with state.count, which the view model sets
            // to the number of all observed words, not the number of groups.
            SectionHeader(
                title = stringResource(Res.string.vocabulary_title),
                eyebrow = stringResource(Res.string.vocabulary_count, state.count),
                modifier = Modifier.weight(1f),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
                // Import is drawn as a secondary button with primary = false, while Practise keeps
                // the button's default style.
                ArtyButton(text = stringResource(Res.string.vocabulary_import), onClick = onNavigateToImport, primary = false)
                ArtyButton(text = stringResource(Res.string.vocabulary_practise), onClick = onNavigateToTraining)
            }
        }
        // The selected index is the ordinal of state.view, and a tapped index is mapped back
        // through VocabularyView.entries. The two labels must therefore stay in enum order:
        // tapping index 1 selects entries[1], the by-date label here.
        ArtySegmentedControl(
            options = listOf(stringResource(Res.string.vocabulary_view_a_z), stringResource(Res.string.vocabulary_view_by_date)),
            selectedIndex = state.view.ordinal,
            onSelect = { viewModel.selectView(VocabularyView.entries[it]) },
        )
        // The empty message is drawn above the list, which is still composed but has no items.
        if (state.groups.isEmpty()) {
            Text(stringResource(Res.string.vocabulary_empty), style = ArtyTheme.typography.body, color = ArtyColors.mutedText3)
        }
        // Each group contributes one heading item and then one item per word, all flattened into a
        // single lazy column.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            // Keys must be unique across the whole column. Headings use the prefix "label:" and
            // words use "word:" plus the group label and lemma, so one lemma may sit under two
            // groups but not twice in the same group.
            state.groups.forEach { group ->
                item(key = "label:${group.label}") {
                    ArtyEyebrow(text = group.label.text(), modifier = Modifier.padding(top = ArtyTheme.spacing.space12))
                }
                // Removing passes the lemma to the view model; the card goes away only once the
                // observed words no longer contain it.
                items(group.words, key = { "word:${group.label}:${it.lemma}" }) { word ->
                    WordCard(
                        word = word.display,
                        translation = word.translation,
                        partOfSpeech = word.partOfSpeech,
                        onRemove = { viewModel.remove(word.lemma) },
                        details = WordCardDetails(context = word.context, forms = word.forms),
                    )
                }
            }
        }
    }
}

/** The heading of a group: its letter, Today, Yesterday, a weekday, or the date. */
@Composable
private fun VocabularyGroupLabel.text(): String = when (this) {
    is VocabularyGroupLabel.Letter -> letter
    // Today and Yesterday come from string resources, and Letter shows its letter as is. Weekday
    // capitalises only the first letter of its lowercased name, so MONDAY becomes Monday, and Day
    // uses the date's toString form.
    VocabularyGroupLabel.Today -> stringResource(Res.string.vocabulary_today)
    VocabularyGroupLabel.Yesterday -> stringResource(Res.string.vocabulary_yesterday)
    is VocabularyGroupLabel.Weekday -> day.name.lowercase().replaceFirstChar { it.uppercaseChar() }
    is VocabularyGroupLabel.Day -> date.toString()
}
