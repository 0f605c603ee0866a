/*
 * Declares a hidden stub whose only content is a signature naming Di; its body throws if run.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.dictionary.data.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
public fun configuration_default(contributed: Di) { error("Stub!") }
