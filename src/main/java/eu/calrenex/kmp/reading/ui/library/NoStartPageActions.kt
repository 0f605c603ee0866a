/*
 * Implements all five StartPageActions members as calls that do nothing and return Unit, through
 * one shared object instance.
 */
package eu.calrenex.kmp.reading.ui.library

/** A no-op [StartPageActions]. */
object NoStartPageActions : StartPageActions {
    override fun openFile() = Unit
    override fun openPaste() = Unit
    override fun openHistoryEntry(id: String) = Unit
    override fun forgetHistoryEntry(id: String) = Unit
    override fun dismissImportError() = Unit
}
