package eu.calrenex.kmp.dictionary.data

import eu.calrenex.kmp.dictionary.data.local.FreeDictDictionary
import eu.calrenex.kmp.dictionary.data.local.rektionOf
import eu.calrenex.kmp.dictionary.data.remote.details.GermanWiktionarySource
import eu.calrenex.kmp.dictionary.data.remote.details.GermanWordFacts
import eu.calrenex.kmp.dictionary.data.remote.dictionary.FreeDictionaryApiSource
import eu.calrenex.kmp.dictionary.data.remote.translation.MyMemorySource
import eu.calrenex.kmp.dictionary.data.remote.translation.TutorTranslationSource
import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.domain.models.WordEntry
import eu.calrenex.kmp.dictionary.domain.models.isDistinctEntryFrom
import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.domain.settings.ObserveDictionarySettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Single

/**
 * Default [DictionaryRepository]: asks the configured sources, adds German facts from Wiktionary
 * when word details is switched on, and keeps answers in memory.
 */
@Single(binds = [DictionaryRepository::class])
internal class DictionaryRepositoryImpl(
    private val germanWiktionary: GermanWiktionarySource,
    local: FreeDictDictionary,
    freeDictionaryApi: FreeDictionaryApiSource,
    myMemory: MyMemorySource,
    tutor: TutorTranslationSource,
    observeDictionarySettings: ObserveDictionarySettingsUseCase,
) : DictionaryRepository {

    private val sources =
        WordSources(
            mapOf(
                DictionarySource.LOCAL to local,
                DictionarySource.FREE_DICTIONARY_API to freeDictionaryApi,
                DictionarySource.MY_MEMORY to myMemory,
                DictionarySource.TUTOR_MODEL to tutor,
            )
        )

    // The repository lives with the app, so it owns a scope that outlives any single lookup.
    private val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // null until the stored settings are known
    private val settings =
        observeDictionarySettings().stateIn(repositoryScope, SharingStarted.Eagerly, null)

    // Definitions of German words, keyed by the word as displayed
    internal val cache = DefinitionCache()

    // Definitions of English words, keyed by the text as asked, kept apart from the German ones
    internal val englishCache = DefinitionCache()

    /**
     * Declared after both caches so they exist before the collector can clear them; drop(1) skips
     * the first non-null settings, which is the state the caches were filled under.
     */
    init {
        // Any settings change after the first value makes the cached answers stale
        repositoryScope.launch {
            // Each new non-null settings value wipes both caches, so the next lookup asks the
            // sources again under the new settings.
            settings.filterNotNull().drop(1).collect(SettingsCacheClearer(this@DictionaryRepositoryImpl))
        }
    }

    // Lemmas of the words found so far
    private val knownLemmas = MutableStateFlow<Set<String>>(emptySet())

    override fun observeKnownLemmas(): Flow<Set<String>> = knownLemmas

    /**
     * Suspends until the stored settings have been read, so no lookup runs with a guessed
     * configuration.
     */
    private suspend fun configuredSettings(): DictionarySettings =
        settings.filterNotNull().first()

    override suspend fun lookup(
        rawWord: String,
        direction: TranslationDirection,
    ): WordDefinition =
        when (direction) {
            TranslationDirection.GERMAN_TO_ENGLISH -> lookupGerman(rawWord)
            TranslationDirection.ENGLISH_TO_GERMAN -> lookupEnglish(rawWord)
        }

    private suspend fun lookupGerman(rawWord: String): WordDefinition {
        // The lemma is lowercased and stripped of LEMMA_NOISE; when nothing is left, the word is
        // answered as not found without asking any source, and nothing is cached.
        val lemma = rawWord.lowercase().replace(LEMMA_NOISE, "")
        // What the card shows: the word as given, without trailing punctuation
        val displayWord = rawWord.replace(TRAILING_PUNCTUATION, "")
        // This early answer also skips knownLemmas, which only grows for found definitions.
        if (lemma.isEmpty()) return WordDefinition(displayWord, lemma, "— no dictionary entry —", "", found = false)

        return resolve(lemma, displayWord)
    }

    private suspend fun lookupEnglish(rawWord: String): WordDefinition {
        val asked = rawWord.trim().replace(TRAILING_PUNCTUATION, "")
        // Both found and not-found English answers are cached, so a miss is not retried until
        // settings change.
        englishCache[asked]?.let { return it }

        val german = if (asked.isNotEmpty()) germanFor(asked) else null
        val definition =
            when {
                // No German equivalent found
                german == null -> WordDefinition(asked, "", "— no dictionary entry —", "", found = false)
                // The full entry of the German word, or just the rendered pair when it has none
                else -> lookupGerman(german)
                    .takeIf { it.found }
                    ?: renderedOnly(german, asked)
            }
        englishCache.put(asked, definition)
        return definition
    }

    /** The first word of the rendered German translation of [word] that is not a leading
     * particle. `null`: nothing was rendered. */
    private suspend fun germanFor(word: String): String? {
        val configured = configuredSettings()
        val rendering = sources.render(word, TranslationDirection.ENGLISH_TO_GERMAN, configured)
        // A null rendering or null translation means no German word; a translation with no word
        // run yields null from firstOrNull below.
        val words = rendering?.translation?.let { WORD_RUN.findAll(it) } ?: return null
        return words
            .map { it.value }
            .firstOrNull { it.lowercase() !in LEADING_PARTICLES }
    }

    /** [lemma] reached in German, [displayWord] as the user asked it. */
    private suspend fun resolve(lemma: String, displayWord: String): WordDefinition {
        // German answers are keyed by the display word, so differently capitalised spellings are
        // cached and resolved separately even when they share a lemma.
        cache[displayWord]?.let { return it }
        val configured = configuredSettings()

        // Sources first; Wiktionary only fills in what they leave out
        val rendering = sources.ask(displayWord, configured)
        val offeredPartOfSpeech = rendering?.partOfSpeech.orEmpty()
        val facts = germanFactsFor(displayWord, rendering, configured)
        // An article the sources happened to offer counts exactly like a looked-up one
        val article = rendering?.article.orEmpty().ifEmpty { facts.article }
        val definition =
            definitionOf(
                displayWord,
                lemma,
                translation = rendering?.translation ?: "— no dictionary entry —",
                partOfSpeech =
                    when {
                        // Any article at all marks the word a noun, overriding whatever part of
                        // speech the sources offered.
                        article.isNotEmpty() -> "noun"
                        offeredPartOfSpeech.isNotEmpty() -> offeredPartOfSpeech
                        else -> facts.partOfSpeech
                    },
                found = rendering != null,
                article = article,
            )
        cache.put(displayWord, definition)
        // Only found words add their lemma; the set is replaced rather than mutated, so collectors
        // see each new set.
        if (definition.found) knownLemmas.update { it + lemma }
        return definition
    }

    /**
     * What Wiktionary must add before the card is complete, or nothing — asked only when word
     * details is switched on and the card shows something Wiktionary could complete (a noun's
     * article) or report (a part of speech the sources omitted). A reply with both an article and
     * a part of speech saves the call outright.
     */
    private suspend fun germanFactsFor(
        word: String,
        rendering: SourceEntry?,
        configured: DictionarySettings,
    ): GermanWordFacts {
        val offeredPartOfSpeech = rendering?.partOfSpeech.orEmpty()
        val complete = rendering != null && rendering.article.isNotEmpty() && offeredPartOfSpeech.isNotEmpty()
        val maybeNoun =
            if (offeredPartOfSpeech.contains("noun", ignoreCase = true)) true else word.firstOrNull()?.isUpperCase() == true
        val worthAsking = configured.wordDetails && (!complete) && (maybeNoun || (offeredPartOfSpeech.isEmpty() && rendering != null))
        return if (worthAsking) germanWiktionary.factsOf(word) else GermanWordFacts()
    }

    /** Wiktionary facts for [word] when word details is switched on, empty facts otherwise. */
    private suspend fun germanFactsIfEnabled(word: String): GermanWordFacts =
        if (configuredSettings().wordDetails) germanWiktionary.factsOf(word) else GermanWordFacts()

    private fun definitionOf(
        word: String,
        lemma: String,
        translation: String,
        partOfSpeech: String,
        found: Boolean,
        article: String = "",
    ) = WordDefinition(
        word,
        lemma,
        translation,
        partOfSpeech,
        found,
        article,
        if (found) relatedFormsIn(translation, partOfSpeech, word) else emptyList(),
    )

    override suspend fun relatedWords(rawWord: String): RelatedWords {
        // Each related-forms lookup goes through the caches, so repeated calls for the same word
        // do not hit the sources again.
        val definition = lookup(rawWord)
        // Synonyms and antonyms of the first related form when that is a distinct entry of its
        // own, otherwise of the word itself
        val resolved =
            definition.relatedForms.firstOrNull()?.let { lookup(it) }?.takeIf { it.found && it.isDistinctEntryFrom(definition) }
                ?: definition
        val facts = germanFactsIfEnabled(resolved.word)
        return RelatedWords(synonyms = facts.synonyms, antonyms = facts.antonyms)
    }

    override suspend fun resolveEntry(rawWord: String): WordEntry {
        val definition = lookup(rawWord)
        // The first related form becomes the headword when it is a distinct entry of its own;
        // the word asked for is then listed among its other forms
        val headword =
            definition.relatedForms.firstOrNull()?.let { lookup(it) }?.takeIf { it.found && it.isDistinctEntryFrom(definition) }
        val facts = germanFactsIfEnabled(headword?.word ?: definition.word)
        return WordEntry(
            word = headword?.word ?: definition.word,
            lemma = headword?.lemma ?: definition.lemma,
            // A word that was not found has no translation; the lookup's placeholder is for display only
            translation = headword?.translation ?: definition.translation.takeIf { definition.found }.orEmpty(),
            // The entry's own part of speech first — Wiktionary fills in only where that was missing
            partOfSpeech = (headword?.partOfSpeech ?: definition.partOfSpeech).ifEmpty { facts.partOfSpeech },
            forms =
                (facts.forms + listOfNotNull(definition.word.takeIf { headword != null }))
                    .distinctBy { it.lowercase() }
                    // The headword itself is not one of its other forms
                    .filterNot { it.equals(headword?.word ?: definition.word, ignoreCase = true) },
            // Wiktionary's article first, the entry's own otherwise
            article = facts.article.ifEmpty { headword?.article ?: definition.article },
            preposition = facts.preposition.ifEmpty { rektionOf(headword?.lemma ?: definition.lemma, headword?.partOfSpeech ?: definition.partOfSpeech) },
        )
    }
}
