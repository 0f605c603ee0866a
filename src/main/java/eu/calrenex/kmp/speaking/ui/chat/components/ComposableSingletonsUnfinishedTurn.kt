/*
 * Keeps three composable lambdas, each rendering UnfinishedTurn with a fixed TurnInProgress. The
 * init block assigns all three once, and the private setters stop other code from replacing them.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable

// Preview content for UnfinishedTurn.
internal object `ComposableSingletons$UnfinishedTurnKt` {
  internal var `lambda$1385082868`: @Composable () -> Unit
    private set

  internal var `lambda$640392637`: @Composable () -> Unit
    private set

  internal var `lambda$726242657`: @Composable () -> Unit
    private set

  init {
    `lambda$1385082868` = {
      UnfinishedTurn(
        turn=TurnInProgress(
          partialText="Ich bin mit dem Zug nach Wien gefahren",
          seconds=5
        )
      )
    }
    // An empty partialText shows how UnfinishedTurn renders a turn that has no text so far.
    `lambda$640392637` = {
      UnfinishedTurn(
        turn=TurnInProgress(partialText="", seconds=7)
      )
    }
    `lambda$726242657` = {
      UnfinishedTurn(
        turn=TurnInProgress(
          partialText="Ich möchte gerne",
          seconds=12
        )
      )
    }
  }
}
