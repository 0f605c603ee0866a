/*
 * Provides four parameterless composable lambdas, each showing one dictionary state with text read
 * from the string resources: a failed lookup, an empty result, a full-size busy indicator during
 * lookup, and an inline busy indicator while related entries load. Each lambda is held once in
 * this object, so callers reuse the same value.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_empty
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_looking_related
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_looking_up
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_lookup_failed

object `ComposableSingletons$DictionaryStatesKt` {
  /**
   * The error state gets only a title and fills all available space.
   */
  internal val `lambda$_1016407262`: @Composable () -> Unit = {
    DictionaryErrorState(title = stringResource(Res.string.dictionary_lookup_failed), modifier = Modifier.fillMaxSize())
  }

  /**
   * Pairs the dictionary icon with the empty-result text and also fills the space.
   */
  internal val `lambda$_204767449`: @Composable () -> Unit = {
    DictionaryEmptyState(
      icon = ArtyIcons.dictionary,
      text = stringResource(Res.string.dictionary_empty),
      modifier = Modifier.fillMaxSize(),
    )
  }

  /**
   * Full-size busy state used while a lookup runs.
   */
  internal val `lambda$1037106797`: @Composable () -> Unit = {
    DictionaryBusyState(
      text = stringResource(Res.string.dictionary_looking_up),
      modifier = Modifier.fillMaxSize(),
    )
  }

  /**
   * Unlike the other three, this passes no modifier, so its size is left to the surrounding layout
   * and the component's defaults.
   */
  internal val `lambda$2118649081`: @Composable () -> Unit = {
    DictionaryInlineBusy(text = stringResource(Res.string.dictionary_looking_related))
  }
}
