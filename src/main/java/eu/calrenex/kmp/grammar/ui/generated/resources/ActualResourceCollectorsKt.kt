/*
 * Builds one name-keyed map per resource kind and exposes each through an extension function on
 * Res. Each map is a mutable map filled inside its lazy initializer and then published under the
 * read-only Map type. Every getter returns that same cached instance, so the filling runs once.
 */
package eu.calrenex.kmp.grammar.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Lazily built maps of all resources of this module, keyed by resource name.
 */

private val allDrawableResourcesLazy: Map<String, DrawableResource> by lazy {
    // The also block adds nothing, so the drawable map stays empty, and the plural and font maps
    // below are built the same way.
    return@lazy mutableMapOf<String, DrawableResource>().also {
              }
}

private val allStringResourcesLazy: Map<String, StringResource> by lazy {
    return@lazy mutableMapOf<String, StringResource>().also {
          // The new map is passed to a collector that fills it in place, and the default
          // synchronized lazy mode keeps this to one run.
          _collectCommonMainString0Resources(it)
      }
}

private val allStringArrayResourcesLazy: Map<String, StringArrayResource> by lazy {
    return@lazy mutableMapOf<String, StringArrayResource>().also {
          _collectCommonMainArray0Resources(it)
      }
}

private val allPluralStringResourcesLazy: Map<String, PluralStringResource> by lazy {
    return@lazy mutableMapOf<String, PluralStringResource>().also {
              }
}

private val allFontResourcesLazy: Map<String, FontResource> by lazy {
    return@lazy mutableMapOf<String, FontResource>().also {
              }
}

public fun Res.getAllDrawableResources(): Map<String, DrawableResource> = allDrawableResourcesLazy
public fun Res.getAllStringResources(): Map<String, StringResource> = allStringResourcesLazy
public fun Res.getAllStringArrayResources(): Map<String, StringArrayResource> = allStringArrayResourcesLazy
public fun Res.getAllPluralStringResources(): Map<String, PluralStringResource> = allPluralStringResourcesLazy
public fun Res.getAllFontResources(): Map<String, FontResource> = allFontResourcesLazy
