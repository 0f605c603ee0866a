/*
 * Tests a chosen tutor provider by resolving its id to a library provider and asking the
 * connection probe for a problem. A null answer counts as a working connection, and any returned
 * text becomes the failure message.
 */
package eu.calrenex.kmp.settings.data.tutor

import eu.calrenex.kmp.llm.providers.LlmConnectionProbe
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorConnectionResult
import eu.calrenex.kmp.settings.domain.tutor.TutorConnectionTester
import org.koin.core.annotation.Single

/** Asks the probe for a problem with the chosen provider; no problem means the connection works. */
@Single([TutorConnectionTester::class])
class LlmTutorConnectionTester(
    private val probe: LlmConnectionProbe,
) : TutorConnectionTester {
    override suspend fun test(vendor: LlmProviderChoice): TutorConnectionResult {
        // An id the library can't resolve fails at once with the fixed unknown-provider message,
        // and the probe never runs.
        val provider = LlmProvider.fromId(vendor.id) ?: return TutorConnectionResult.Failed(UNKNOWN_PROVIDER)
        return when (val problem = probe.problemWith(provider)) {
            null -> TutorConnectionResult.Working
            else -> TutorConnectionResult.Failed(problem)
        }
    }
}
