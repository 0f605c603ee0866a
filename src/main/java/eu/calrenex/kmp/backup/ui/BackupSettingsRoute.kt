package eu.calrenex.kmp.backup.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The route of the backup settings screen. */
@Serializable
data object BackupSettingsRoute : NavKey
