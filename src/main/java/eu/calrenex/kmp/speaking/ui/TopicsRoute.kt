package eu.calrenex.kmp.speaking.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** Navigation 3 route to the speaking module's topic list. */
@Serializable
data object TopicsRoute : NavKey
