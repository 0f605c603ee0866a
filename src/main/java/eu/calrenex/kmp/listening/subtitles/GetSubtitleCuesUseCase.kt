/*
 * Reads the cues of a subtitle file through the generator service and maps each one, in order, to
 * a domain SubtitleCue.
 */
package eu.calrenex.kmp.listening.subtitles

import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import org.koin.core.annotation.Factory

@Factory
class GetSubtitleCuesUseCase(
    private val subtitles: SubtitleGeneratorService,
) {
    operator fun invoke(subtitlePath: String): List<SubtitleCue> =
        subtitles.cuesOf(subtitlePath).map { it.toDomain() }
}
