package eu.calrenex.kmp.settings.domain

import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings

/**
 * All user-configurable application settings.
 *
 * [tutor] configures the tutor.
 * [sidebarExpanded] holds the expand/collapse state of the sidebar and defaults to expanded.
 */
public data class AppSettings(
    public val theme: ThemePreference = ThemePreference.DEFAULT,
    public val interfaceLanguage: InterfaceLanguage = InterfaceLanguage.DEFAULT,
    public val tutor: TutorSettings = TutorSettings(),
    public val sidebarExpanded: Boolean = true,
    public val libraryLayout: LibraryLayout = LibraryLayout.DEFAULT,
    public val learnerName: String? = null,
    public val learning: LearningSettings? = null
)
