/*
 * Starts the desktop app and provides helpers for its window. JvmApp starts Koin, takes
 * WalCheckpoints from it and starts them, sets up the file picker, and then hands control to the
 * Compose application. The helpers load the window icon from the classpath once per composition.
 * They also shrink a window size to fit the primary monitor's work area, converted from pixels to
 * dp. Finally, they centre the window unless the app runs as a native Wayland client.
 */
package eu.calrenex.kmp.arty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.WindowPosition

import dev.nucleusframework.application.nucleusApplication
import dev.nucleusframework.window.tao.TaoScreenGeometry

import eu.calrenex.kmp.database.room.WalCheckpoints
import eu.calrenex.kmp.files.initFilePicker

import org.jetbrains.compose.resources.decodeToImageBitmap
import org.koin.mp.KoinPlatform

private const val WINDOW_ICON = "icon/arty-256.png"

// Indices of the width and height entries in the primary monitor's work area array
private const val WORK_AREA_WIDTH = 2
private const val WORK_AREA_HEIGHT = 3

internal val PREFERRED_WINDOW_SIZE = DpSize(width = 1920.dp, height = 1080.dp)

internal val MINIMUM_WINDOW_SIZE = DpSize(width = 900.dp, height = 600.dp)

@Suppress("function-name")
fun JvmApp() {
  // Koin must be started first, because the next line resolves WalCheckpoints from its container.
  startKoin()
  KoinPlatform.getKoin().get<WalCheckpoints>().start()
  initFilePicker()

  nucleusApplication { App() }
}

@Composable
internal fun rememberWindowIconPainter(): Painter = remember {
  // A missing icon throws IllegalStateException; remember keeps the decoded bitmap across
  // recompositions.
  val iconBytes =
    object {}.javaClass.classLoader.getResourceAsStream(WINDOW_ICON)?.use { it.readAllBytes() }
      ?: error("Resource $WINDOW_ICON not found")

  BitmapPainter(iconBytes.decodeToImageBitmap())
}

internal fun DpSize.coerceToScreen(): DpSize {
  val screenWorkArea = TaoScreenGeometry.primaryMonitorWorkAreaPx()
  val screenScaleFactor = TaoScreenGeometry.primaryMonitorScaleFactor()

  // If the work area is unknown or the scale factor is not positive, the size is returned
  // unchanged.
  return if (screenWorkArea == null || screenScaleFactor <= 0f) {
    this
  } else {
    // For example, a 2880 px work area at scale 1.5 gives 1920 dp, so the preferred 1920 dp width
    // fits as is.
    val screenWidth = (screenWorkArea[WORK_AREA_WIDTH] / screenScaleFactor).dp
    val screenHeight = (screenWorkArea[WORK_AREA_HEIGHT] / screenScaleFactor).dp
    DpSize(width = minOf(width, screenWidth), height = minOf(height, screenHeight))
  }
}

internal fun openingPosition(): WindowPosition =
  if (isNativeWaylandClient()) {
    // For a native Wayland client, placement is left to the platform default.
    WindowPosition.PlatformDefault
  } else {
    WindowPosition(alignment = Alignment.Center)
  }

private const val WAYLAND_DISPLAY_VARIABLE = "WAYLAND_DISPLAY"
private const val TAO_RENDERER_VARIABLE = "NUCLEUS_TAO_LINUX_RENDERER"
private const val X11_RENDERER = "x11"

private fun isNativeWaylandClient(): Boolean {
  val hasWaylandDisplay = System.getenv(WAYLAND_DISPLAY_VARIABLE)?.isNotBlank() == true
  // The match ignores case, and an unset variable compares as false, so it does not count as
  // forced.
  val rendererIsForcedToX11 = System.getenv(TAO_RENDERER_VARIABLE).equals(X11_RENDERER, true)
  return hasWaylandDisplay && !rendererIsForcedToX11
}
