package eu.calrenex.kmp.settings.domain.tutor

/**
 * Implementations return failures as Failed with a reason instead of throwing.
 */
public interface TutorConnectionTester {
    /**
     * Checks the connection to the chosen [vendor], returning
     * [TutorConnectionResult.Working] or [TutorConnectionResult.Failed] with a reason.
     */
    public suspend fun test(vendor: LlmProviderChoice): TutorConnectionResult
}
