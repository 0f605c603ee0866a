/*
 * Each SidebarItem pairs one of these sections with an icon and a string-resource label.
 */
package eu.calrenex.kmp.arty

/**
 * Main sidebar navigation section.
 */
internal enum class SidebarSection {
  READING,
  VOCABULARY,
  DICTIONARY,
  TRAINING,
  SPEAKING,
  LISTENING,
  WRITING,
  GRAMMAR,
  STATISTICS,
  SETTINGS,
}
