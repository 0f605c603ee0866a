/*
 * Renders one grammar topic as a tinted, tappable card. Tapping the card calls onOpen, and the
 * practise button calls onPractise. The optional last attempt feeds both the score tag and the
 * button's wash, so one nullable value drives two visual cues.
 */
package eu.calrenex.kmp.grammar.ui.topics.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.components.atoms.ArtyTag
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.design.theme.ArtyTints
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import eu.calrenex.kmp.grammar.ui.components.scoreWash
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_last_score
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_practise
import org.jetbrains.compose.resources.stringResource

/** One card per topic: identity, an optional last-score tag, and the PRACTISE affordance. */
@Composable
fun TopicRow(
    topic: GrammarTopic,
    lastAttempt: ExerciseAttempt?,
    onOpen: () -> Unit,
    onPractise: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so the touch feedback stays inside the cardLarge shape
    // rather than the bounding rectangle. The surface tint is picked from the topic title, not
    // from level or score.
    ArtyCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardLarge)
            .clickable(onClick = onOpen),
        color = ArtyTints.surfaceFor(topic.title),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so screen readers announce
            // only the texts beside it.
            Icon(
                imageVector = ArtyIcons.grammar,
                contentDescription = null,
                modifier = Modifier.size(ArtyTheme.spacing.space28),
                tint = ArtyColors.goldTextDeep,
            )
            // weight(1f) gives this column whatever width is left after the icon, tag, chip and
            // button take their natural sizes, so long titles and summaries wrap instead of
            // pushing the trailing items out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            ) {
                Text(
                    text = topic.title,
                    style = ArtyTheme.typography.cardTitle,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = topic.summary,
                    style = ArtyTheme.typography.caption,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The tag appears only after a recorded attempt. For example, correct 7 and total 10
            // are passed in that order as the two arguments of grammar_last_score.
            lastAttempt?.let { last ->
                ArtyTag(text = stringResource(Res.string.grammar_last_score, last.correct, last.total))
            }
            ArtyChip(text = topic.level.code)
            // scoreWash is called on the nullable attempt, so the button gets a wash value even
            // when no attempt exists.
            ArtyButton(
                text = stringResource(Res.string.grammar_practise),
                onClick = onPractise,
                primary = false,
                icon = ArtyIcons.training,
                wash = lastAttempt.scoreWash(),
            )
        }
    }
}
