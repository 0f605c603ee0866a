/*
 * Renders PersonalisationContent with fixed sample data (learner name "Alex", natural end of turn,
 * female voice) and callbacks that ignore their input.
 */
package eu.calrenex.kmp.settings.ui.personalisation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

internal object ComposableSingletonsPersonalisationScreen {
    /**
     * Kept as a field of a singleton object, so every use of this composable lambda shares one
     * instance.
     */
    internal val `lambda-340145810`: @Composable () -> Unit =             @Composable {
                    // Each empty callback sits in remember, so it keeps the same identity across
                    // recompositions of this lambda.
                    PersonalisationContent(
                        state = PersonalisationUiState(
                            learnerName = "Alex",
                            audio = AudioSettings(
                                endOfTurn = EndOfTurn.NATURAL,
                                voice = TTSVoice.FEMALE,
                            ),
                        ),
                        onLearnerNameChanged = remember { { _ -> } },
                        onSelectVoice = remember { { _ -> } },
                        onTogglePreview = remember { { } },
                        onSelectEndOfTurn = remember { { _ -> } },
                        onToggleTest = remember { { } },
                        onNavigateBack = remember { { } },
                    )
            }
}
