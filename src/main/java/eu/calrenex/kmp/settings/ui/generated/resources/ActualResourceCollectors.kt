/*
 * Gives five resource kinds each a map from key to resource, built on first access through a lazy
 * delegate and read through extension properties on Res. Only the string and string-array maps are
 * filled, by handing each fresh mutable map to a collector function; the drawable, plural and font
 * maps stay empty.
 */
package eu.calrenex.kmp.settings.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's default lazy is synchronized, so each initializer runs once even when first reads race
 * across threads.
 */
private val allDrawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy {
      val map = mutableMapOf<String, DrawableResource>()
      map
}

private val allStringResourcesLazy: Lazy<Map<String, StringResource>> = lazy {
      val map = mutableMapOf<String, StringResource>()
      _collectCommonMainString0Resources(map)
      map
}

private val allStringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> = lazy {
      val map = mutableMapOf<String, StringArrayResource>()
      _collectCommonMainArray0Resources(map)
      map
}

private val allPluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> = lazy {
      val map = mutableMapOf<String, PluralStringResource>()
      map
}

private val allFontResourcesLazy: Lazy<Map<String, FontResource>> = lazy {
      val map = mutableMapOf<String, FontResource>()
      map
}

/**
 * Each read returns the one cached map, and the mutable map behind it is exposed only through the
 * read-only Map type.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesLazy.value

public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesLazy.value

public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesLazy.value

public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesLazy.value

public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesLazy.value
