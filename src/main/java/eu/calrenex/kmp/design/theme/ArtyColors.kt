/*
 * Serves the palette through getters that each re-read the color scheme supplied by the nearest
 * ArtyTheme, so a switch between light and dark changes every returned color without callers
 * holding a scheme. Every getter goes through the private scheme helper, which reads
 * LocalArtyColorScheme; outside any ArtyTheme that local falls back to LightArtyColors. All
 * getters are composable and read-only, so they can only be read from composable code.
 */
package eu.calrenex.kmp.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Marked read-only because the read-only getters below may only call other read-only composables.
 */
@Composable
@ReadOnlyComposable
private fun scheme(): ArtyColorScheme = LocalArtyColorScheme.current

/**
 * Read-only access to the palette. Each value is read from the current
 * color scheme at composition time.
 */
object ArtyColors {
    // Surfaces.
    val paperBackground: Color @Composable @ReadOnlyComposable get() = scheme().paperBackground
    val canvasBackground: Color @Composable @ReadOnlyComposable get() = scheme().canvasBackground
    val warmTintGold: Color @Composable @ReadOnlyComposable get() = scheme().warmTintGold
    val warmTintCream: Color @Composable @ReadOnlyComposable get() = scheme().warmTintCream
    /**
     * Mapped to the Material surfaceVariant role.
     */
    val warmTintSand: Color @Composable @ReadOnlyComposable get() = scheme().warmTintSand
    val selectedWordHighlight: Color @Composable @ReadOnlyComposable get() = scheme().selectedWordHighlight
    val cardSurface: Color @Composable @ReadOnlyComposable get() = scheme().cardSurface
    val segmentedTrack: Color @Composable @ReadOnlyComposable get() = scheme().segmentedTrack
    val progressTrack: Color @Composable @ReadOnlyComposable get() = scheme().progressTrack
    /**
     * Mapped to Material onPrimary in both appearances, and to onSecondary and onError in the dark
     * one.
     */
    val inkSurface: Color @Composable @ReadOnlyComposable get() = scheme().inkSurface
    val onInkSurface: Color @Composable @ReadOnlyComposable get() = scheme().onInkSurface
    val inkText: Color @Composable @ReadOnlyComposable get() = scheme().inkText
    /**
     * Mapped to the Material outline role.
     */
    val hairlineBorder: Color @Composable @ReadOnlyComposable get() = scheme().hairlineBorder

    // Borders + accents.
    val darkBorder: Color @Composable @ReadOnlyComposable get() = scheme().darkBorder
    val darkBorderStrong: Color @Composable @ReadOnlyComposable get() = scheme().darkBorderStrong
    /**
     * Mapped to Material primary, so Material components take this as their main accent.
     */
    val goldAccent: Color @Composable @ReadOnlyComposable get() = scheme().goldAccent
    val tutorVoiceAccent: Color @Composable @ReadOnlyComposable get() = scheme().tutorVoiceAccent
    val tutorVoiceSurface: Color @Composable @ReadOnlyComposable get() = scheme().tutorVoiceSurface

    // Text shades.
    val goldTextDeep: Color @Composable @ReadOnlyComposable get() = scheme().goldTextDeep
    /**
     * Mapped to Material secondary.
     */
    val goldTextMedium: Color @Composable @ReadOnlyComposable get() = scheme().goldTextMedium
    val goldTextLight: Color @Composable @ReadOnlyComposable get() = scheme().goldTextLight
    val mutedText1: Color @Composable @ReadOnlyComposable get() = scheme().mutedText1
    val mutedText2: Color @Composable @ReadOnlyComposable get() = scheme().mutedText2
    /**
     * Mapped to Material onSurfaceVariant.
     */
    val mutedText3: Color @Composable @ReadOnlyComposable get() = scheme().mutedText3
    val mutedText4: Color @Composable @ReadOnlyComposable get() = scheme().mutedText4
    val mutedText5: Color @Composable @ReadOnlyComposable get() = scheme().mutedText5

    // Quiz verdict shells.
    val correctBackground: Color @Composable @ReadOnlyComposable get() = scheme().correctBackground
    val correctBorder: Color @Composable @ReadOnlyComposable get() = scheme().correctBorder
    val correctText: Color @Composable @ReadOnlyComposable get() = scheme().correctText
    val wrongBackground: Color @Composable @ReadOnlyComposable get() = scheme().wrongBackground
    val wrongBorder: Color @Composable @ReadOnlyComposable get() = scheme().wrongBorder
    val wrongText: Color @Composable @ReadOnlyComposable get() = scheme().wrongText

    // Correction overlays.
    val correctionRed: Color @Composable @ReadOnlyComposable get() = scheme().correctionRed
    val correctionGreen: Color @Composable @ReadOnlyComposable get() = scheme().correctionGreen
    val correctionAmber: Color @Composable @ReadOnlyComposable get() = scheme().correctionAmber

     /**
      * These two accents sit outside any group heading but are read from the scheme like the rest.
      */
     val documentPdfAccent: Color @Composable @ReadOnlyComposable get() = scheme().documentPdfAccent
     val documentWordAccent: Color @Composable @ReadOnlyComposable get() = scheme().documentWordAccent

    // Reader highlights.
    val hoveredWordHighlight: Color @Composable @ReadOnlyComposable get() = scheme().hoveredWordHighlight
    val savedWordHighlight: Color @Composable @ReadOnlyComposable get() = scheme().savedWordHighlight
    val savedFormHighlight: Color @Composable @ReadOnlyComposable get() = scheme().savedFormHighlight
    val selectedPassageHighlight: Color @Composable @ReadOnlyComposable get() = scheme().selectedPassageHighlight
    val readAloudHighlight: Color @Composable @ReadOnlyComposable get() = scheme().readAloudHighlight
}
