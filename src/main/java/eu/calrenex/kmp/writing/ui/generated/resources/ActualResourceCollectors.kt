/*
 * Exposes name-keyed maps of the generated drawable, string, string array, plural string and font
 * resources as extension properties on Res. Each property returns a private map that is built
 * lazily on first read and then reused. Only the string and string array maps are filled, by
 * collector functions that write entries into the map passed to them; the others stay empty.
 */
package eu.calrenex.kmp.writing.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = drawableResources

public val Res.allStringResources: Map<String, StringResource>
  get() = stringResources

public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = stringArrayResources

public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = pluralStringResources

public val Res.allFontResources: Map<String, FontResource>
  get() = fontResources

private val drawableResources: Map<String, DrawableResource> by lazy {
      mutableMapOf<String, DrawableResource>()
}

/**
 * The collector gets the new mutable map and adds its entries inside also, so the map is complete
 * before the lazy value is handed out.
 */
private val stringResources: Map<String, StringResource> by lazy {
      mutableMapOf<String, StringResource>().also { map ->
      eu.calrenex.kmp.writing.ui.generated.resources.`_collectCommonMainString0Resources`(map)
      }
}

private val stringArrayResources: Map<String, StringArrayResource> by lazy {
      mutableMapOf<String, StringArrayResource>().also { map ->
      eu.calrenex.kmp.writing.ui.generated.resources.`_collectCommonMainArray0Resources`(map)
      }
}

private val pluralStringResources: Map<String, PluralStringResource> by lazy {
      mutableMapOf<String, PluralStringResource>()
}

private val fontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
