package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.subtitles.cueAt
import eu.calrenex.kmp.listening.ui.watch.WatchActionHandlers
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState
import io.github.kdroidfilter.composemediaplayer.VideoPlayerSurface
import io.github.kdroidfilter.composemediaplayer.VideoPlayerState
import io.github.kdroidfilter.composemediaplayer.rememberVideoPlayerState
import kotlin.comparisons.minOf

/** Standard 16:9 aspect ratio used to size the video element. */
private const val VIDEO_ASPECT_RATIO = 16f / 9f

/**
 * On tall windows a full-width 16:9 element is far too tall; cap its height to this share of
 * the available height and let the width follow so the whole picture stays on screen.
 */
private const val VIDEO_MAX_HEIGHT_FRACTION = 0.78f

/**
 * Video player: the 16:9 element (the clickable film with the image + subtitle band) and,
 * below it, the transport controls as a separate layer — so the subtitle text floats over the
 * picture without ever covering (or stealing clicks from) the buttons.
 *
 * The element is sized to fit the available width AND height so it stays entirely on screen
 * in both orientations. Clicking the film toggles play/pause.
 *
 * `selectedLemma` is handed to the subtitle band; `isReading` pauses playback when it turns on.
 */
@Composable
internal fun Player(
    streamUrl: String,
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
    modifier: Modifier = Modifier,
    selectedLemma: String? = null,
    isReading: Boolean = false,
) {
    val playerState = rememberVideoPlayerState()
    // This is keyed on the URL, so a new stream reopens the same remembered player state instead
    // of creating a new player.
    LaunchedEffect(streamUrl) { playerState.openUri(streamUrl) }

    // Pause while reading. Triggers only when `isReading` changes; the user can still resume
    // deliberately via the controls afterwards.
    LaunchedEffect(isReading) {
        // This checks isPlaying before pausing, so turning reading on while already paused leaves
        // the player untouched. Turning reading off never resumes playback.
        if (isReading && playerState.isPlaying) playerState.pause()
    }

    BoxWithConstraints(modifier.fillMaxWidth()) {
        val width = maxWidth
        val height = maxHeight
        // Height is the smaller of the width-derived 16:9 height and the height cap. For example,
        // a 400dp-wide, 900dp-tall window gives min(225, 702) = 225dp, so the width rules. A
        // 1600dp-wide, 800dp-tall one gives min(900, 624) = 624dp.
        val videoHeight = minOf(width / VIDEO_ASPECT_RATIO, height * VIDEO_MAX_HEIGHT_FRACTION)

        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
            // Only the image takes taps; the transport sits below it, so clicking
            // a control never toggles playback.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Remembered so the same interaction source survives recomposition. With
                // indication set to null, a tap on the film shows no ripple.
                val videoInteractionSource = remember { MutableInteractionSource() }
                // Width is derived back from the capped height, so the element stays 16:9 even
                // when the cap wins. In the 1600×800 case that is 624 × 16/9 ≈ 1109dp, narrower
                // than the window, and the outer centred box keeps it in the middle.
                Box(
                    contentAlignment = Alignment.BottomCenter,
                    modifier =
                        Modifier
                            .height(videoHeight)
                            .width(videoHeight * VIDEO_ASPECT_RATIO)
                            .clip(ArtyTheme.shapes.cardLarge)
                            .background(ArtyColors.inkSurface)
                            .clickable(
                                interactionSource = videoInteractionSource,
                                indication = null,
                                onClick = {
                                    if (playerState.isPlaying) playerState.pause() else playerState.play()
                                },
                            ),
                ) {
                    VideoPlayerSurface(
                        playerState = playerState,
                        modifier = Modifier.fillMaxSize(),
                    )
                    if (state.isSubtitleBandVisible) {
                        // The cue is looked up from the player position each time this block
                        // recomposes. When no cue covers the position, the band gets an empty
                        // string rather than being removed, so its slot stays in place.
                        val cue = state.cues.cueAt(playerState.positionMillis())
                        SubtitleBand(
                            line = cue?.text.orEmpty(),
                            size = state.subtitleSize,
                            savedLemmas = state.savedLemmas.keys,
                            onSelectWord = actions.onSelectWord,
                            onSelectPhrase = actions.onSelectPhrase,
                            selectedLemma = selectedLemma,
                        )
                    }
                }
            }
            // The controls are a sibling below the clickable box, so their clicks never reach the
            // play/pause toggle.
            PlayerControls(playerState)
        }
    }
}
