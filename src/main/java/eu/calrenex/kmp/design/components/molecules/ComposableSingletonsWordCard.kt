/*
 * Holds ready-made composable lambdas: a word card filled with a German noun, its translation and
 * an example sentence, and a remove icon.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_remove
import eu.calrenex.kmp.design.icons.ArtyIcons

// Sample word card with no-op callbacks
internal val wordCardSampleContent: @Composable () -> Unit = { WordCard("das Fenster", "the window", "noun", Modifier, {}, details = WordCardDetails("Ich \u00f6ffne das Fenster, weil es warm ist.", emptyList(), true, {}, {}, {})) }

/**
 * The localized remove string becomes the icon's content description for accessibility. It is read
 * inside the lambda because stringResource only works during composition.
 */
internal val removeIconContent: @Composable () -> Unit = { Icon(ArtyIcons.remove, stringResource(Res.string.arty_remove)) }
