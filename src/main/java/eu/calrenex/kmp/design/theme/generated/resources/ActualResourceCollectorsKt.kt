/*
 * Lazily builds, on the Res object, one map per resource kind from resource name to resource. Each
 * map is filled on first read and then cached by lazy. Only the font map calls a collector; the
 * drawable, string, string-array and plural maps stay empty.
 */
package eu.calrenex.kmp.design.theme.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      
      map
    }

public val Res.allStringResources: Map<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      
      map
    }

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    
          map
        }

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    
          map
        }

public val Res.allFontResources: Map<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()
      // The collector fills the map in place before it is returned. This reads every font accessor
      // and so creates each FontResource.
      _collectCommonMainFont0Resources(map)
      map
    }
