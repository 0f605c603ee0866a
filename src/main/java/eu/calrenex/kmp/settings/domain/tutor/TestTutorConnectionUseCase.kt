package eu.calrenex.kmp.settings.domain.tutor

import org.koin.core.annotation.Factory

/**
 * Runs the connection check for the chosen tutor vendor.
 */
@Factory
public class TestTutorConnectionUseCase(
    private val tester: TutorConnectionTester,
) {
    /**
     * Delegates to the tester; the result reports failure as a value rather than throwing.
     */
    public suspend operator fun invoke(vendor: LlmProviderChoice): TutorConnectionResult =
        tester.test(vendor)
}
