/*
 * Turns a parsed document's kind and count into one localized summary line for the interface.
 * documentDescriptionText picks the string resources by kind and hands counted kinds to counted,
 * which chooses a singular, plural or optional zero wording. Pasted text gets a fixed line, and
 * unknown kinds yield null.
 */
package eu.calrenex.kmp.document.ui.document

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_pasted
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_pdf
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_pdf_page
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_pdf_pages
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_scan_page
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_scan_pages
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_word_paragraph
import eu.calrenex.kmp.document.ui.generated.resources.document_kind_word_paragraphs
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The localized line describing [description], or `null` for an unknown kind. */
@Composable
internal fun documentDescriptionText(description: DocumentDescription): String? =
    when (description.kind) {
        // Only PDF passes a zero wording, so a count of 0 shows document_kind_pdf instead of the
        // plural formatted with 0.
        DocumentKind.PDF ->
            counted(description.count, Res.string.document_kind_pdf_page, Res.string.document_kind_pdf_pages,
                Res.string.document_kind_pdf)
        // Scans have no zero wording, so a count of 0 falls through to the plural formatted with
        // 0.
        DocumentKind.SCAN ->
            counted(description.count, Res.string.document_kind_scan_page, Res.string.document_kind_scan_pages)
        DocumentKind.WORD ->
            counted(description.count, Res.string.document_kind_word_paragraph,
                Res.string.document_kind_word_paragraphs)
        // Pasted text ignores the count.
        DocumentKind.PASTED -> stringResource(Res.string.document_kind_pasted)
        DocumentKind.UNKNOWN -> null
    }

/**
 * The localized count line for [count]: [none] for zero when given, [one] for one, otherwise [many]
 * formatted with the count.
 */
@Composable
private fun counted(
    count: Int,
    one: StringResource,
    many: StringResource,
    none: StringResource? = null,
): String =
    when {
        // The zero check comes first; without a none resource, zero reaches the else branch.
        count == 0 && none != null -> stringResource(none)
        // Any other count, such as 3, gets many formatted with 3.
        count == 1 -> stringResource(one)
        else -> stringResource(many, count)
    }
