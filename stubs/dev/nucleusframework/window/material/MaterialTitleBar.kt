// Stand-in for the Nucleus window host's Material title bar (dev.nucleusframework.window.material), which is not
// served here: a plain bar across the top of the window's content (the system frame keeps its own title and
// window buttons).
package dev.nucleusframework.window.material

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.nucleusframework.application.NucleusDecoratedWindowScope

/** The window's title bar, with [centerContent] in its middle. */
@Composable
fun NucleusDecoratedWindowScope.MaterialTitleBar(centerContent: @Composable ColumnScope.() -> Unit = {}) {
    Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surfaceContainer) {
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(min = 32.dp),
            verticalArrangement = Arrangement.Center,
            content = centerContent,
        )
    }
}
