/*
 * Turns a ReadAloudSpeed into text for Compose UI: readAloudSpeedLabel maps each speed to its own
 * string resource, and readAloudSpeedDescription puts that label into one shared description
 * resource.
 */
package eu.calrenex.kmp.document.ui.document

import androidx.compose.runtime.Composable

import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeed
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_speed_0_5
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_speed_0_75
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_speed_1
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_speed_1_5
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_speed_2
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_speed_description
import org.jetbrains.compose.resources.stringResource

/**
 * The when has no else branch, so adding a ReadAloudSpeed value stops this from compiling until
 * that value is given a resource.
 */
@Composable
fun readAloudSpeedLabel(speed: ReadAloudSpeed): String = stringResource(
    when (speed) {
        ReadAloudSpeed.SLOWEST -> Res.string.reading_read_aloud_speed_0_5
        ReadAloudSpeed.SLOWER -> Res.string.reading_read_aloud_speed_0_75
        ReadAloudSpeed.NORMAL -> Res.string.reading_read_aloud_speed_1
        ReadAloudSpeed.FAST -> Res.string.reading_read_aloud_speed_1_5
        ReadAloudSpeed.FASTEST -> Res.string.reading_read_aloud_speed_2
    },
)

/**
 * Resolves the label first, so the description always follows the same mapping; for NORMAL it
 * formats reading_read_aloud_speed_description with the reading_read_aloud_speed_1 text as its
 * argument.
 */
@Composable
fun readAloudSpeedDescription(speed: ReadAloudSpeed): String = stringResource(
    Res.string.reading_read_aloud_speed_description,
    readAloudSpeedLabel(speed),
)
