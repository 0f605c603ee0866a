/*
 * Checks that the design components' generated resource accessors resolve to their default English
 * values: a plain string, a string whose two format arguments are filled in order, and the string
 * array of weekday initials.
 */
package eu.calrenex.kmp.design

import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_cancel
import eu.calrenex.kmp.design.components.generated.resources.arty_month_label
import eu.calrenex.kmp.design.components.generated.resources.arty_weekday_initial
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getStringArray
import kotlin.test.Test
import kotlin.test.assertEquals

class DesignResourcesTest {
    @Test
    fun `strings and arrays resolve through the generated accessors`() = runBlocking {
        assertEquals("Cancel", getString(Res.string.arty_cancel))
        // The month and the year fill the two placeholders in the order they are passed.
        assertEquals("May 2026", getString(Res.string.arty_month_label, "May", "2026"))
        assertEquals(listOf("M", "T", "W", "T", "F", "S", "S"), getStringArray(Res.array.arty_weekday_initial))
    }
}
