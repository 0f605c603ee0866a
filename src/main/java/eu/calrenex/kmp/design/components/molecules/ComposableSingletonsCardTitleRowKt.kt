/*
 * Sample composable lambdas for CardTitleRow: two rows with different titles, copy text and
 * styling, and two cards that wrap each row in an ArtyCard. Each card calls its row lambda, so
 * editing a row also changes its card.
 */
@file:Suppress("unused", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors

/**
 * Only the title and copyText are given, so color and icon come from CardTitleRow's defaults.
 */
internal val whatWentWellRow: @Composable () -> Unit = {
        CardTitleRow(
            "What went well", copyText = "Your word order held up all the way through."
        )
}

/**
 * The sample copy text is a correction as "wrong → right"; goldAccent and the correction icon override
 * the row's defaults.
 */
internal val correctionRow: @Composable () -> Unit = {
        CardTitleRow(
            "Corrections", color = ArtyColors.goldAccent, icon = ArtyIcons.correction, copyText = "ich habe gegangen → ich bin gegangen"
        )
}

internal val whatWentWellCard: @Composable () -> Unit = {
        ArtyCard {
            whatWentWellRow()
        }
}

internal val correctionCard: @Composable () -> Unit = {
        ArtyCard {
            correctionRow()
        }
}
