package eu.calrenex.kmp.dictionary.ui.screen

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object DictionaryRoute : NavKey
