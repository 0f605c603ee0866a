package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.providers.LlmModelRatings
import eu.calrenex.kmp.llm.providers.RatingLevel
import eu.calrenex.kmp.llm.providers.local.DEFAULT_LOCAL_MODEL
import eu.calrenex.kmp.llm.providers.local.LOCAL_MODELS
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_cost
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_high
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_low
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_medium
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_speed
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_thinking
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_thinking_mediocre
import eu.calrenex.kmp.llm.ui.generated.resources.llm_rating_thinking_slightly_better
import org.jetbrains.compose.resources.stringResource

/**
 * A note showing smartness, speed and cost as words ("Low" / "Medium" / "High"), each tinted
 * by its level and carrying its own glyph.
 *
 * On-device models get a special smartness word instead of the bucketed one (see
 * [smartnessWord]).
 */
@Composable
fun ModelRatingsNote(
    modelId: String,
    ratings: LlmModelRatings,
    modifier: Modifier = Modifier,
) {
    // Three ratings in a fixed order. Each rating row clears its own semantics and is announced
    // as "label word".
    Row(
        modifier = modifier.padding(horizontal = 0.dp, vertical = ArtyTheme.spacing.space8),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RatingIcon(
            ArtyIcons.modelSmartness,
            level = ratings.smartness,
            label = stringResource(Res.string.llm_rating_thinking),
            word = smartnessWord(modelId, ratings.smartness),
        )
        RatingIcon(ArtyIcons.modelSpeed, level = ratings.speed, label = stringResource(Res.string.llm_rating_speed), word = ratings.speed.text())
        // Price is tinted by its own level but worded from the inverted level, so a LOW price
        // shows the "High" word in red. Colour and word come from different levels here.
        RatingIcon(ArtyIcons.modelPrice, level = ratings.price, label = stringResource(Res.string.llm_rating_cost), word = ratings.price.inverted().text())
    }
}

/**
 * The smartness word shown for a model: the default on-device model reads "Slightly better",
 * the largest on-device model reads "Mediocre", and every other model gets the bucketed
 * Low/Medium/High.
 */
@Composable
private fun smartnessWord(modelId: String, level: RatingLevel): String = when (modelId) {
    // The default model is checked first, so if it is also the last entry in LOCAL_MODELS it still
    // reads "Slightly better". Reordering these branches would change that.
    DEFAULT_LOCAL_MODEL.id -> stringResource(Res.string.llm_rating_thinking_slightly_better)
    // This is a computed value rather than a constant, so the when branch compares modelId against
    // it at runtime. last() throws if LOCAL_MODELS is empty.
    largestLocalModelId() -> stringResource(Res.string.llm_rating_thinking_mediocre)
    else -> level.text()
}

/** The id of the last entry in [LOCAL_MODELS]. */
private fun largestLocalModelId(): String = LOCAL_MODELS.last().id

/**
 * One rating: a tinted glyph and, to its right, the label and word in the same colour.
 * Announced as a single "label word" description.
 */
@Composable
private fun RatingIcon(
    icon: ImageVector,
    level: RatingLevel,
    label: String,
    word: String,
) {
    // One string serves as both the visible text and the spoken description, so screen readers
    // announce exactly what is shown.
    val text = "$label $word"
    // clearAndSetSemantics drops the child Icon and Text semantics, so the row is announced once
    // as "label word" rather than as separate parts.
    Row(
        modifier = Modifier.clearAndSetSemantics { contentDescription = text },
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description leaves the glyph silent. The row's merged description already
        // carries its meaning.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(RATING_ICON_SIZE),
            tint = level.color(),
        )
        // The icon and the text share level.color(), so a rating's glyph and words are always
        // tinted the same.
        Text(text = text, color = level.color(), style = ArtyTheme.typography.caption)
    }
}

/** Red for low, amber for medium, green for high. */
@Composable
private fun RatingLevel.color(): Color = when (this) {
    RatingLevel.LOW -> ArtyColors.correctionRed
    RatingLevel.MEDIUM -> ArtyColors.correctionAmber
    RatingLevel.HIGH -> ArtyColors.correctionGreen
}

/** The Low / Medium / High word for a level. */
@Composable
private fun RatingLevel.text(): String = when (this) {
    RatingLevel.LOW -> stringResource(Res.string.llm_rating_low)
    RatingLevel.MEDIUM -> stringResource(Res.string.llm_rating_medium)
    RatingLevel.HIGH -> stringResource(Res.string.llm_rating_high)
}

/** Flips a level: low becomes high and high becomes low. */
private fun RatingLevel.inverted(): RatingLevel = when (this) {
    // MEDIUM maps to itself, so only the two ends swap.
    RatingLevel.LOW -> RatingLevel.HIGH
    RatingLevel.MEDIUM -> RatingLevel.MEDIUM
    RatingLevel.HIGH -> RatingLevel.LOW
}

private val RATING_ICON_SIZE = 20.dp
