package eu.calrenex.kmp.timekeeper.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** Ruta de la pantalla de estadísticas. */
@Serializable
data object StatisticsRoute : NavKey

/** Registra las rutas de este módulo como subclases polimórficas de NavKey. */
val TimeKeeperSerializerModule = SerializersModule {
    // Without this registration, serializing a NavKey that holds StatisticsRoute fails because no
    // polymorphic serializer is found.
    polymorphic(NavKey::class) {
        subclass(StatisticsRoute::class, StatisticsRoute.serializer())
    }
}

/**
 * Nav3 route → screen mapping; devuelve null para rutas ajenas a este módulo.
 */
fun TimeKeeperNavGraph(key: NavKey, onNavigateBack: () -> Unit): NavEntry<NavKey>? = when (key) {
    is StatisticsRoute -> NavEntry(key) { StatisticsScreen(onNavigateBack) }
    else -> null
}
