/*
 * Supplies a LookupPanelActions implementation whose eight overridden callbacks all do nothing and
 * return Unit; as an object, one shared instance serves every caller.
 */
package eu.calrenex.kmp.dictionary.ui.panel

internal object NoLookupPanelActions : LookupPanelActions {
    override fun selectRelatedForm(word: String) = Unit
    override fun goToPreviousWord() = Unit
    override fun toggleSave() = Unit
    override fun speakWord() = Unit
    override fun speakSentence() = Unit
    override fun hideDictionary() = Unit
    override fun translateSelectedPassage() = Unit
    override fun dismissPassage() = Unit
}
