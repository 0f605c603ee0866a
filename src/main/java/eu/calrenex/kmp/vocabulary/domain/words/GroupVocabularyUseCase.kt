/*
 * Groups saved words for display, either by the first letter of each word once a leading article
 * is removed, or by how many whole days ago each word was added. The public invoke only picks the
 * mode. The date mode relies on the top-level toLocalDate and relativeDay helpers.
 */
package eu.calrenex.kmp.vocabulary.domain.words

import kotlin.time.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.koin.core.annotation.Factory

/**
 * 整理儲存的單字：依選取的 [VocabularyView] 分組。
 *
 * - [VocabularyView.A_Z]：依單字首字母分組（A→Z）。
 * - [VocabularyView.BY_DATE]：依加入時間分組，新→舊。
 */
@Factory
class GroupVocabularyUseCase {
    /**
     * now defaults to today in the system time zone; passing it explicitly fixes which day counts
     * as today.
     */
    operator fun invoke(
        words: List<SavedWord>,
        view: VocabularyView,
        now: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    ): List<VocabularyGroup> = when (view) {
        VocabularyView.A_Z -> groupAlphabetically(words)
        VocabularyView.BY_DATE -> groupByDate(words, now)
    }

    /**
     * Words are sorted case-insensitively before grouping so each letter's list stays ordered, and
     * group keys are sorted again afterwards. Keys use plain string order, so a key such as 'Ä'
     * sorts after 'Z'.
     */
    private fun groupAlphabetically(words: List<SavedWord>): List<VocabularyGroup> =
        words
            .sortedBy { it.sortKey().lowercase() }
            .groupBy { it.sortKey().first().uppercaseChar().toString() }
            .toList()
            .sortedBy { it.first }
            .map { (letter, wordsInGroup) ->
                VocabularyGroup(VocabularyGroupLabel.Letter(letter), wordsInGroup)
            }

    /**
     * Words are sorted newest first, and groupBy keeps encounter order, so groups appear in the
     * order of their newest word.
     */
    private fun groupByDate(
        words: List<SavedWord>,
        now: LocalDate,
    ): List<VocabularyGroup> =
        words
            .sortedByDescending { it.addedAt }
            .groupBy { relativeDay(it.addedAt.toLocalDate(), now) }
            .map { (label, wordsInGroup) -> VocabularyGroup(label, wordsInGroup) }

    /**
     * 排序／分組的有效鍵：移除字首冠詞（der/die/das/sich）。
     * 去除後若變空白，退回原字。
     */
    private fun SavedWord.sortKey(): String {
        // For example, 'die Katze' becomes 'Katze', while a lone 'sich' has no following
        // whitespace and stays unchanged.
        val stripped = word.replace(LEADING_ARTICLE, "")
        // 'der ' strips to an empty string, so its key falls back to 'der ' and it groups under D.
        return stripped.ifBlank { word }
    }
}
