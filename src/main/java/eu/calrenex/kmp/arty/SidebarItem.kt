package eu.calrenex.kmp.arty

import androidx.compose.ui.graphics.vector.ImageVector
import org.jetbrains.compose.resources.StringResource

/**
 * One entry of the sidebar navigation; [label] is a string resource.
 */
internal data class SidebarItem(
  val section: SidebarSection,
  val icon: ImageVector,
  val label: StringResource,
)
