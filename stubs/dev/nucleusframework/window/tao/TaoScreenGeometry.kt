// Stand-in for the Nucleus window host's screen geometry (dev.nucleusframework.window.tao), which is not served
// here: it asks AWT about the primary screen.
package dev.nucleusframework.window.tao

import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Toolkit

/** Geometry of the primary monitor. */
object TaoScreenGeometry {
    /**
     * The primary monitor's work area (the screen less task bars and docks) in physical pixels as
     * [x, y, width, height], or null when there is no screen.
     */
    fun primaryMonitorWorkAreaPx(): IntArray? {
        val configuration = primaryConfiguration() ?: return null
        val bounds = configuration.bounds
        val insets = Toolkit.getDefaultToolkit().getScreenInsets(configuration)
        val scaleX = configuration.defaultTransform.scaleX
        val scaleY = configuration.defaultTransform.scaleY
        return intArrayOf(
            ((bounds.x + insets.left) * scaleX).toInt(),
            ((bounds.y + insets.top) * scaleY).toInt(),
            ((bounds.width - insets.left - insets.right) * scaleX).toInt(),
            ((bounds.height - insets.top - insets.bottom) * scaleY).toInt(),
        )
    }

    /** Physical pixels per logical pixel on the primary monitor, or 0 when there is no screen. */
    fun primaryMonitorScaleFactor(): Float =
        primaryConfiguration()?.defaultTransform?.scaleX?.toFloat() ?: 0f

    private fun primaryConfiguration(): GraphicsConfiguration? =
        if (GraphicsEnvironment.isHeadless()) {
            null
        } else {
            GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice.defaultConfiguration
        }
}
