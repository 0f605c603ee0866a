/*
 * Turns a DocumentDescription into a localized one-line summary by picking string resources from
 * the document's kind and count. documentDescriptionText switches on the kind. Counted kinds go
 * through counted, which picks a singular, plural or no-count resource and formats the plural with
 * the count. Both functions are composable because stringResource resolves text in the current
 * composition.
 */
package eu.calrenex.kmp.reading.ui.library

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_pasted
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_pdf
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_pdf_page
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_pdf_pages
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_scan_page
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_scan_pages
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_word_paragraph
import eu.calrenex.kmp.reading.ui.generated.resources.document_kind_word_paragraphs
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Renders the [DocumentKind]-specific summary line from the structured [DocumentDescription]. */
@Composable
fun documentDescriptionText(description: DocumentDescription): String? = when (description.kind) {
    // Only PDF passes a no-count resource, so a PDF with count 0 shows the plain PDF label rather
    // than a page count.
    DocumentKind.PDF -> counted(
        count = description.count,
        one = Res.string.document_kind_pdf_page,
        many = Res.string.document_kind_pdf_pages,
        none = Res.string.document_kind_pdf,
    )

    // With no none resource, a scan with count 0 falls through to the plural resource, formatted
    // with 0.
    DocumentKind.SCAN -> counted(
        count = description.count,
        one = Res.string.document_kind_scan_page,
        many = Res.string.document_kind_scan_pages,
    )

    DocumentKind.WORD -> counted(
        count = description.count,
        one = Res.string.document_kind_word_paragraph,
        many = Res.string.document_kind_word_paragraphs,
    )

    DocumentKind.PASTED -> stringResource(Res.string.document_kind_pasted)

    // No summary for an unknown kind.
    DocumentKind.UNKNOWN -> null
}

/** Picks the singular/plural (or no-count) resource and formats it with [count]. */
@Composable
private fun counted(
    count: Int,
    one: StringResource,
    many: StringResource,
    none: StringResource? = null,
): String = when {
    count == 0 && none != null -> stringResource(none)
    // Count 1 takes the singular resource with no format argument. Any other count, such as 3 or a
    // negative value, is formatted into the plural resource.
    count == 1 -> stringResource(one)
    else -> stringResource(many, count)
}
