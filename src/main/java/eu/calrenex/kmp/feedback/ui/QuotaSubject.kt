/*
 * Ties each quota subject to four Compose string resources from the generated Res class, so text
 * can be picked by subject and then by state without branching on the subject. Both constants fill
 * the counting, none, one and some slots in the same order.
 */
package eu.calrenex.kmp.feedback.ui

import eu.calrenex.kmp.feedback.ui.generated.resources.Res
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_reports_counting
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_reports_none
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_reports_one
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_reports_some
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_replies_counting
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_replies_none
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_replies_one
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_quota_replies_some

import org.jetbrains.compose.resources.StringResource

/**
 * The fields are only StringResource handles. Turning them into text needs a Compose resource
 * lookup, which does not happen in this enum.
 */
internal enum class QuotaSubject(
    val counting: StringResource,
    val none: StringResource,
    val one: StringResource,
    val some: StringResource,
) {
    REPORTS(
        counting = Res.string.feedback_quota_reports_counting,
        none = Res.string.feedback_quota_reports_none,
        one = Res.string.feedback_quota_reports_one,
        some = Res.string.feedback_quota_reports_some,
    ),
    REPLIES(
        counting = Res.string.feedback_quota_replies_counting,
        none = Res.string.feedback_quota_replies_none,
        one = Res.string.feedback_quota_replies_one,
        some = Res.string.feedback_quota_replies_some,
    ),
}
