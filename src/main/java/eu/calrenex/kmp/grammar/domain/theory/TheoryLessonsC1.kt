package eu.calrenex.kmp.grammar.domain.theory

/**
 * The C1 theory lessons — the advanced register: nominal and subordinating
 * style, formal connectors, and the discourse structure of written German.
 */
val C1_LESSONS: List<TheoryLesson> = listOf(
    // ──────────────────────────────── L01 · Subjektive Modalverben ────────────────────
    TheoryLesson(
        id = "c1-l01-modalverben-subjektiv",
        title = "Subjektive Modalverben",
        level = "c1",
        summary = "Modal verbs used to grade how sure you are, and to relay a claim without vouching for it.",
        vocabulary = listOf(
            "muss", "dürfte", "könnte", "soll", "will",
            "missverstanden", "zerstört", "entzogen", "deaktiviert"
        ),
        sections = listOf(
            Theory.Section(
                title = "The certainty scale",
                body = "A modal in front of an infinitive can state how likely something is rather " +
                    "than who may do what: muss is a conclusion you would defend, müsste and " +
                    "dürfte are strong expectations, könnte is bare possibility. For an " +
                    "assumption about the past the modal stays in the present and the infinitive " +
                    "becomes a Perfekt one, Partizip II plus haben or sein.",
                examples = listOf(
                    Theory.Example(
                        de = "Sie kennt jede Zahl — sie muss den Bericht gelesen haben.",
                        en = "She knows every figure — she must have read the report."
                    ),
                    Theory.Example(
                        de = "Der Vertrag dürfte inzwischen unterschrieben sein.",
                        en = "The contract is probably signed by now."
                    ),
                    Theory.Example(
                        de = "Das könnte ein Missverständnis gewesen sein.",
                        en = "That could have been a misunderstanding."
                    )
                )
            ),
            Theory.Section(
                title = "sollen and wollen quote",
                body = "These two do a different job in this use: they pass a claim on. sollen " +
                    "relays what other people say, with no comment on whether it is true, and " +
                    "wollen reports what the subject claims about himself, usually with a hint " +
                    "of doubt. Both take the same Perfekt infinitive when the claim is about " +
                    "the past.",
                examples = listOf(
                    Theory.Example(
                        de = "Der Minister soll zurückgetreten sein.",
                        en = "The minister is said to have resigned."
                    ),
                    Theory.Example(
                        de = "Sie will das Manuskript in drei Wochen geschrieben haben.",
                        en = "She claims to have written the manuscript in three weeks."
                    ),
                    Theory.Example(
                        de = "Das Verfahren soll besonders sparsam sein.",
                        en = "The process is said to be particularly economical."
                    )
                )
            ),
            Theory.Section(
                title = "The prefixes miss-, zer-, ent-, de-",
                body = "Four prefixes that never separate and never take ge- in the participle: " +
                    "miss- for something gone wrong or done badly, zer- for breaking into " +
                    "pieces, ent- for taking away or undoing, de- for reversing a foreign stem. " +
                    "The participles are missverstanden, zerstört, entfernt, deaktiviert.",
                examples = listOf(
                    Theory.Example(
                        de = "Ich habe deine Frage völlig missverstanden.",
                        en = "I completely misunderstood your question."
                    ),
                    Theory.Example(
                        de = "Der Sturm hat das halbe Dorf zerstört.",
                        en = "The storm destroyed half the village."
                    ),
                    Theory.Example(
                        de = "Der Zugang wurde entzogen und das Konto deaktiviert.",
                        en = "Access was withdrawn and the account deactivated."
                    )
                )
            )
        ),
        notes = listOf(
            "muss here is an inference, not an obligation: er muss zu Hause sein says you are sure he is, not that he has to be.",
            "For an assumption about the past the modal itself stays in the present: er muss es vergessen haben, not er musste es vergessen.",
            "sollen relays what others say and wollen what the person says of himself, so swapping them moves who is responsible for the claim."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "Sie kennt jedes Detail; sie ___ also dabei gewesen sein.",
                options = listOf("muss", "soll", "will", "darf"),
                answer = "muss",
                hint = "The evidence is conclusive, so the assumption sits at the top of the scale."
            ),
            TheoryExercise(
                sentence = "Der Sänger ___ in Wien geboren sein, schreiben seine Biografen.",
                options = listOf("soll", "will", "muss", "kann"),
                answer = "soll",
                hint = "Other people are the source of the claim, and that is what sollen marks."
            ),
            TheoryExercise(
                sentence = "Nach eigenen Angaben ___ er den Rekord gebrochen haben.",
                options = listOf("will", "soll", "dürfte", "müsste"),
                answer = "will",
                hint = "The claim comes from the subject himself, which calls for wollen."
            ),
            TheoryExercise(
                sentence = "Sie muss den Termin ___.",
                options = listOf("vergessen haben", "vergessen hat", "vergaß", "vergessen worden"),
                answer = "vergessen haben",
                hint = "A past assumption keeps the modal in the present: Partizip II plus haben."
            ),
            TheoryExercise(
                sentence = "Das Hochwasser hat die alte Brücke ___.",
                options = listOf("zerstört", "gezerstört", "zergestört", "zerstoren"),
                answer = "zerstört",
                hint = "zer- is inseparable, so the participle is formed without any ge-."
            )
        )
    ),

    // ──────────────────────────── L02 · Konzessive und restriktive Konnektoren ────────
    TheoryLesson(
        id = "c1-l02-zweiteilige-konzessive-konnektoren",
        title = "Konzessive und restriktive Konnektoren",
        level = "c1",
        summary = "Two-part connectors that concede a point or take one back, and fixed noun-plus-verb pairs.",
        vocabulary = listOf(
            "auch", "So überzeugend", "Wie sehr", "es sei denn", "außer wenn",
            "nur dass", "Vorbereitungen", "in Kauf nehmen", "in Erfahrung bringen"
        ),
        sections = listOf(
            Theory.Section(
                title = "Conceding in two parts",
                body = "A concession can be split across two words. wenn … auch keeps the " +
                    "subject in front and puts auch behind it; so plus an adjective, or wie " +
                    "plus an adverb, opens the clause instead and pushes the verb to the end " +
                    "with auch just before it. All three say what obwohl says, but sound more " +
                    "written and more emphatic.",
                examples = listOf(
                    Theory.Example(
                        de = "Wenn die Kritik auch berechtigt war, sie kam zu spät.",
                        en = "Even though the criticism was justified, it came too late."
                    ),
                    Theory.Example(
                        de = "So überzeugend der Vortrag auch war, er änderte nichts.",
                        en = "However convincing the talk was, it changed nothing."
                    ),
                    Theory.Example(
                        de = "Wie sehr er sich auch bemühte, die Frist war nicht zu halten.",
                        en = "However hard he tried, the deadline could not be met."
                    )
                )
            ),
            Theory.Section(
                title = "Taking the statement back",
                body = "The restrictive connectors name the one case in which what you just said " +
                    "does not hold. es sei denn, (dass) and außer, wenn cancel the whole " +
                    "statement, while außer dass and nur dass qualify one part of it. es sei " +
                    "denn keeps its old subjunctive shape, and the clause after it normally " +
                    "has main-clause order.",
                examples = listOf(
                    Theory.Example(
                        de = "Ich komme mit, es sei denn, ich muss länger arbeiten.",
                        en = "I will come along unless I have to work late."
                    ),
                    Theory.Example(
                        de = "Das Büro ist täglich geöffnet, außer wenn ein Feiertag dazwischenliegt.",
                        en = "The office is open daily except when a public holiday falls in between."
                    ),
                    Theory.Example(
                        de = "Die Wohnung gefällt mir, nur dass sie etwas zu klein ist.",
                        en = "I like the flat, except that it is a little too small."
                    )
                )
            ),
            Theory.Section(
                title = "Fixed noun-plus-verb pairs",
                body = "German writes many actions as a noun with a light verb, and the pair is " +
                    "fixed: Vorbereitungen treffen, etwas in Kauf nehmen, etwas in Erfahrung " +
                    "bringen. The noun carries the meaning and the verb almost none, and " +
                    "neither half can be swapped for a synonym.",
                examples = listOf(
                    Theory.Example(
                        de = "Wir treffen bereits Vorbereitungen für den Umzug.",
                        en = "We are already making preparations for the move."
                    ),
                    Theory.Example(
                        de = "Längere Wartezeiten müssen wir dabei in Kauf nehmen.",
                        en = "We have to accept longer waiting times in return."
                    ),
                    Theory.Example(
                        de = "Ich konnte in Erfahrung bringen, wann die Sitzung beginnt.",
                        en = "I managed to find out when the meeting starts."
                    )
                )
            )
        ),
        notes = listOf(
            "auch belongs behind the subject, not next to wenn: wenn er auch müde ist concedes, while wenn auch er kommt says that he too is coming.",
            "es sei denn is frozen in that shape — the sei never changes for person or for tense.",
            "The nouns in these fixed pairs take no article: in Kauf nehmen, never in den Kauf nehmen."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "Wir fahren morgen los, ___ denn, es schneit.",
                options = listOf("es sei", "es ist", "es wäre", "sei es"),
                answer = "es sei",
                hint = "The connector is fixed as es sei denn and never changes its form."
            ),
            TheoryExercise(
                sentence = "Wenn der Vorschlag ___ vernünftig ist, er kommt zu spät.",
                options = listOf("auch", "doch", "nur", "ja"),
                answer = "auch",
                hint = "The concessive pair is wenn … auch, with auch standing after the subject."
            ),
            TheoryExercise(
                sentence = "Der Laden ist immer geöffnet, ___ wenn ein Feiertag ist.",
                options = listOf("außer", "nur", "sondern", "sonst"),
                answer = "außer",
                hint = "außer wenn names the single exception to the statement before it."
            ),
            TheoryExercise(
                sentence = "Alles ist geregelt, nur ___ die Finanzierung noch fehlt.",
                options = listOf("dass", "wenn", "denn", "weil"),
                answer = "dass",
                hint = "nur dass qualifies one part of the statement and sends the verb to the end."
            ),
            TheoryExercise(
                sentence = "Die höheren Kosten müssen wir in ___ nehmen.",
                options = listOf("Kauf", "Anspruch", "Betracht", "Erfahrung"),
                answer = "Kauf",
                hint = "in Kauf nehmen is the fixed pair for putting up with a drawback."
            )
        )
    ),

    // ──────────────────────────── L03 · Alternativen zu den Modalverben ───────────────
    TheoryLesson(
        id = "c1-l03-modalverb-alternativen",
        title = "Alternativen zu den Modalverben",
        level = "c1",
        summary = "Saying can, must, want and may without a modal, plus consequences that never happen.",
        vocabulary = listOf(
            "imstande", "erforderlich", "untersagt", "zu umfangreich",
            "als dass", "um", "zu bewältigen", "Alle neuen", "Mehrere neue", "Solche komplizierten"
        ),
        sections = listOf(
            Theory.Section(
                title = "The same meaning without the modal",
                body = "Formal German often avoids the modal itself: imstande sein and die " +
                    "Möglichkeit haben for können, erforderlich sein and gezwungen sein for " +
                    "müssen, beabsichtigen and bestrebt sein for wollen, das Recht oder die " +
                    "Erlaubnis haben and untersagt sein for dürfen, es wird erwartet and es " +
                    "wäre ratsam for sollen. Most of them are followed by an infinitive with zu.",
                examples = listOf(
                    Theory.Example(
                        de = "Wir sind nicht imstande, die Frist einzuhalten.",
                        en = "We are not able to meet the deadline."
                    ),
                    Theory.Example(
                        de = "Für die Anmeldung ist ein Nachweis erforderlich.",
                        en = "Proof is required for the registration."
                    ),
                    Theory.Example(
                        de = "Das Rauchen ist im gesamten Gebäude untersagt.",
                        en = "Smoking is prohibited throughout the building."
                    )
                )
            ),
            Theory.Section(
                title = "Consequences that do not follow",
                body = "zu plus an adjective can introduce a consequence that fails to happen. " +
                    "With als dass the second clause has a subject of its own and needs " +
                    "Konjunktiv II; with um … zu the subject must be the same as in the first " +
                    "half and is not written again.",
                examples = listOf(
                    Theory.Example(
                        de = "Die Aufgabe ist zu umfangreich, als dass wir sie allein bewältigen könnten.",
                        en = "The task is too large for us to manage it alone."
                    ),
                    Theory.Example(
                        de = "Die Aufgabe ist zu umfangreich, um sie allein zu bewältigen.",
                        en = "The task is too large to manage alone."
                    ),
                    Theory.Example(
                        de = "Er war zu stolz, als dass er um Hilfe gebeten hätte.",
                        en = "He was too proud to have asked for help."
                    )
                )
            ),
            Theory.Section(
                title = "Endings after alle and after viele",
                body = "alle, sämtliche, solche and keine count as a definite article for " +
                    "whatever adjective follows, so that adjective takes the weak plural " +
                    "ending -en. einige, mehrere, viele and folgende do not count as one, so " +
                    "the adjective carries the strong ending itself: -e in the nominative and " +
                    "accusative, -en in the dative.",
                examples = listOf(
                    Theory.Example(
                        de = "Alle neuen Mitarbeiter erhalten eine Einweisung.",
                        en = "All new staff receive an induction."
                    ),
                    Theory.Example(
                        de = "Mehrere neue Mitarbeiter fangen im Herbst an.",
                        en = "Several new staff start in the autumn."
                    ),
                    Theory.Example(
                        de = "Solche komplizierten Fälle kommen selten vor.",
                        en = "Cases as complicated as that rarely occur."
                    )
                )
            )
        ),
        notes = listOf(
            "These paraphrases take an infinitive with zu, unlike the modal they replace: wir sind imstande, es zu tun.",
            "als dass always needs Konjunktiv II, and um … zu only works when both halves share one subject.",
            "viele, einige, mehrere and folgende are not articles, so the adjective declines strongly: viele gute Gründe, not viele guten Gründe."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "Ein Visum ist für die Einreise ___, man muss es also beantragen.",
                options = listOf("erforderlich", "untersagt", "ratsam", "imstande"),
                answer = "erforderlich",
                hint = "erforderlich sein is the formal way of saying that something is a must."
            ),
            TheoryExercise(
                sentence = "Wir waren nicht ___, den Fehler zu finden, obwohl wir alles versucht haben.",
                options = listOf("imstande", "erforderlich", "untersagt", "gezwungen"),
                answer = "imstande",
                hint = "imstande sein replaces können, which is what the sentence is denying here."
            ),
            TheoryExercise(
                sentence = "Der Vorschlag ist zu vage, als dass man ihn ernsthaft prüfen ___.",
                options = listOf("könnte", "kann", "konnte", "können"),
                answer = "könnte",
                hint = "An als dass clause states an unreal consequence and takes Konjunktiv II."
            ),
            TheoryExercise(
                sentence = "Das Risiko ist zu groß, ___ das Projekt ohne Absicherung zu starten.",
                options = listOf("um", "als dass", "damit", "dass"),
                answer = "um",
                hint = "The subject is the same in both halves, so the infinitive with um … zu fits."
            ),
            TheoryExercise(
                sentence = "Alle ___ Vorschläge wurden abgelehnt.",
                options = listOf("neuen", "neue", "neuer", "neuem"),
                answer = "neuen",
                hint = "alle works like a definite article, so the plural adjective ends in -en."
            )
        )
    ),

    // ──────────────────────────────────── L04 · Die Funktionen von es ─────────────────
    TheoryLesson(
        id = "c1-l04-funktionen-von-es",
        title = "Die Funktionen von es",
        level = "c1",
        summary = "When es is only holding a slot open, and when the sentence collapses without it.",
        vocabulary = listOf(
            "es", "Dass", "nagelneu", "bildschön", "riesengroßes", "megagünstig", "topmodern"
        ),
        sections = listOf(
            Theory.Section(
                title = "es as a placeholder",
                body = "es can hold the first slot open for a clause that comes later: a " +
                    "dass-clause, an indirect question or an infinitive with zu. That es is a " +
                    "placeholder and disappears the moment the clause itself moves to the " +
                    "front, or anything else takes the first slot.",
                examples = listOf(
                    Theory.Example(
                        de = "Es überrascht mich, dass niemand widersprochen hat.",
                        en = "It surprises me that nobody objected."
                    ),
                    Theory.Example(
                        de = "Dass niemand widersprochen hat, überrascht mich.",
                        en = "That nobody objected surprises me."
                    ),
                    Theory.Example(
                        de = "Es ist noch offen, wer die Leitung übernimmt.",
                        en = "It is still open who will take over the management."
                    )
                )
            ),
            Theory.Section(
                title = "es that has to stay",
                body = "The other es cannot be removed. It stands in for a noun, an adjective " +
                    "or a whole preceding clause; it is the grammatical subject of weather, " +
                    "time, wellbeing, sensory impressions and noises; and it is a fixed part " +
                    "of expressions such as es eilig haben and es ernst meinen.",
                examples = listOf(
                    Theory.Example(
                        de = "Sie ist zufrieden, und ich bin es auch.",
                        en = "She is content, and so am I."
                    ),
                    Theory.Example(
                        de = "Es klopft an der Tür, und draußen wird es langsam dunkel.",
                        en = "There is a knock at the door, and outside it is slowly getting dark."
                    ),
                    Theory.Example(
                        de = "Sie hat es eilig, aber sie meint es ernst.",
                        en = "She is in a hurry, but she means it seriously."
                    )
                )
            ),
            Theory.Section(
                title = "Prefixes that intensify an adjective",
                body = "Informal German strengthens an adjective with a prefix instead of with " +
                    "sehr. top-, mega- and riesen- attach to almost anything, and a set of " +
                    "fixed compounds does the same work with a noun: nagelneu, bildschön, " +
                    "blitzschnell, stinklangweilig. They are written as one word and stay out " +
                    "of formal writing.",
                examples = listOf(
                    Theory.Example(
                        de = "Die Wohnung ist nagelneu und dazu bildschön.",
                        en = "The flat is brand new and beautiful with it."
                    ),
                    Theory.Example(
                        de = "Wir hatten riesengroßes Glück mit dem Wetter.",
                        en = "We were enormously lucky with the weather."
                    ),
                    Theory.Example(
                        de = "Das Angebot ist megagünstig, die Ausstattung topmodern.",
                        en = "The offer is a huge bargain and the fittings are ultra-modern."
                    )
                )
            )
        ),
        notes = listOf(
            "The placeholder es goes as soon as something else takes the first slot: mich überrascht, dass …, not es mich überrascht.",
            "Impersonal es is a real subject and stays in every word order: gestern hat es geregnet, not gestern hat geregnet.",
            "In a fixed expression es belongs to the phrase: ich habe es eilig, never ich habe eilig."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "___ ist noch nicht klar, wann die Ergebnisse kommen.",
                options = listOf("Es", "Das", "Dies", "Er"),
                answer = "Es",
                hint = "The placeholder for a following indirect question is es, not das or dies."
            ),
            TheoryExercise(
                sentence = "Dass er abgesagt hat, ___ mich nicht.",
                options = listOf("überrascht", "es überrascht", "überrascht es", "überraschte es"),
                answer = "überrascht",
                hint = "With the dass-clause in the first slot the placeholder es is dropped."
            ),
            TheoryExercise(
                sentence = "Gestern hat ___ den ganzen Tag geregnet.",
                options = listOf("es", "das", "man", "er"),
                answer = "es",
                hint = "Weather verbs keep es as their subject wherever it lands in the sentence."
            ),
            TheoryExercise(
                sentence = "Sie ist enttäuscht, und ich bin ___ auch.",
                options = listOf("es", "das", "so", "dies"),
                answer = "es",
                hint = "es stands in for the adjective just mentioned and cannot be left out."
            ),
            TheoryExercise(
                sentence = "Der Schrank ist ___neu, er wurde gestern geliefert.",
                options = listOf("nagel", "blitz", "stink", "riesen"),
                answer = "nagel",
                hint = "nagelneu is the fixed intensifier for neu; blitz- goes with schnell."
            )
        )
    ),

    // ──────────────────────────── L05 · Die Präfixe be- und ver-, und die indirekte Rede ──
    TheoryLesson(
        id = "c1-l05-be-und-ver-indirekte-rede",
        title = "Die Präfixe be- und ver-, und die indirekte Rede",
        level = "c1",
        summary = "Two prefixes that rebuild a verb, and how to report a question or an order.",
        vocabulary = listOf(
            "beantwortet", "besprechen", "bearbeitet", "verwählt", "verschönern",
            "verbracht", "Laut", "stehe", "solle", "dürfe"
        ),
        sections = listOf(
            Theory.Section(
                title = "be- makes an object out of a preposition",
                body = "be- turns a verb that needed a preposition into one that takes a plain " +
                    "accusative object: an etwas arbeiten becomes etwas bearbeiten, auf etwas " +
                    "antworten becomes etwas beantworten, über etwas sprechen becomes etwas " +
                    "besprechen. The prefix never separates and the participle carries no ge-.",
                examples = listOf(
                    Theory.Example(
                        de = "Er antwortet auf den Brief — er beantwortet den Brief.",
                        en = "He replies to the letter — he answers the letter."
                    ),
                    Theory.Example(
                        de = "Wir besprechen das Thema morgen im Team.",
                        en = "We will discuss the topic in the team tomorrow."
                    ),
                    Theory.Example(
                        de = "Sie hat den Vertrag noch einmal bearbeitet.",
                        en = "She has worked on the contract once more."
                    )
                )
            ),
            Theory.Section(
                title = "ver- in its three senses",
                body = "ver- covers three unrelated things. It marks a result nobody wanted, " +
                    "mostly with reflexive verbs such as sich verwählen and sich versprechen; " +
                    "it marks a change of state, usually built on an adjective, as in " +
                    "verschönern and verbessern; and in a third group it adds nothing at all, " +
                    "as in verbringen and verkaufen.",
                examples = listOf(
                    Theory.Example(
                        de = "Ich habe mich verwählt und einen Fremden geweckt.",
                        en = "I dialled the wrong number and woke a stranger."
                    ),
                    Theory.Example(
                        de = "Der Anbau soll das ganze Haus verschönern.",
                        en = "The extension is meant to make the whole house nicer."
                    ),
                    Theory.Example(
                        de = "Wir haben den Sommer in Italien verbracht.",
                        en = "We spent the summer in Italy."
                    )
                )
            ),
            Theory.Section(
                title = "Reporting a source, a question, an order",
                body = "A source is named with laut or nach before the noun, with zufolge after " +
                    "it, and with wie plus a clause. A relayed question keeps ob or the W-word " +
                    "and sends the verb to the end, in Konjunktiv I where that form is " +
                    "distinct and Konjunktiv II where it is not. A relayed order has no " +
                    "imperative: sollen for an instruction, mögen for a polite request, " +
                    "müssen for an urgent one and nicht dürfen for a prohibition.",
                examples = listOf(
                    Theory.Example(
                        de = "Laut dem Bericht sind die Zahlen gestiegen.",
                        en = "According to the report the figures have risen."
                    ),
                    Theory.Example(
                        de = "Sie fragte, ob der Termin noch stehe.",
                        en = "She asked whether the appointment still stood."
                    ),
                    Theory.Example(
                        de = "Er sagte, ich solle kurz warten und dürfe nichts anfassen.",
                        en = "He said I should wait a moment and must not touch anything."
                    )
                )
            )
        ),
        notes = listOf(
            "A be- verb takes the accusative and loses the preposition: ich beantworte die Frage, not ich beantworte auf die Frage.",
            "ver- has no single meaning, so each verb has to be learnt; only the reflexive ones reliably say that something went wrong.",
            "German has no infinitive for a relayed order: er sagte, ich solle warten, not er sagte mir zu warten."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "Können Sie bitte meine Frage ___?",
                options = listOf("beantworten", "antworten", "verantworten", "beanworten"),
                answer = "beantworten",
                hint = "With be- the verb takes a direct object: eine Frage beantworten."
            ),
            TheoryExercise(
                sentence = "Ich habe mich ___ und einen fremden Anschluss erreicht.",
                options = listOf("verwählt", "gewählt", "ausgewählt", "verwechselt"),
                answer = "verwählt",
                hint = "sich verwählen is the ver- of an unwanted result, here dialling wrongly."
            ),
            TheoryExercise(
                sentence = "___ dem Sprecher wird die Sitzung verschoben.",
                options = listOf("Laut", "Zufolge", "Wie", "Infolge"),
                answer = "Laut",
                hint = "laut goes in front of the noun, while zufolge would have to follow it."
            ),
            TheoryExercise(
                sentence = "Sie fragte, ___ ich noch Zeit hätte.",
                options = listOf("ob", "dass", "wenn", "was"),
                answer = "ob",
                hint = "A relayed yes-no question is introduced by ob and ends with the verb."
            ),
            TheoryExercise(
                sentence = "Er sagte, ich ___ bitte kurz warten.",
                options = listOf("solle", "würde", "hätte", "wolle"),
                answer = "solle",
                hint = "A relayed instruction is carried by sollen in Konjunktiv I: ich solle warten."
            )
        )
    ),

    // ──────────────────────────── L06 · Gehobene Präpositionen und Kohäsionsmittel ────
    TheoryLesson(
        id = "c1-l06-gehobene-praepositionen-kohaesion",
        title = "Gehobene Präpositionen und Kohäsionsmittel",
        level = "c1",
        summary = "Dative prepositions of the written register, gender by suffix, and how a text hangs together.",
        vocabulary = listOf(
            "zuliebe", "samt", "entsprechend", "Kapitalismus", "Enthusiasmus", "Kommentar",
            "Sekretär", "Dokument", "Toleranz", "Distanz", "infolgedessen", "Stattdessen",
            "dementsprechend"
        ),
        sections = listOf(
            Theory.Section(
                title = "Four dative prepositions",
                body = "A small group of dative prepositions belongs to careful written " +
                    "German. zuliebe always follows its noun, entsprechend may stand before " +
                    "or after it, samt adds what came along with something, and fern puts one " +
                    "at a distance from it, as in fern der Heimat.",
                examples = listOf(
                    Theory.Example(
                        de = "Den Kindern zuliebe blieben sie in der Stadt.",
                        en = "For the children's sake they stayed in the city."
                    ),
                    Theory.Example(
                        de = "Er erschien samt seiner ganzen Familie.",
                        en = "He turned up together with his entire family."
                    ),
                    Theory.Example(
                        de = "Den Vorschriften entsprechend wurde das Gebäude geräumt.",
                        en = "In accordance with the regulations the building was cleared."
                    )
                )
            ),
            Theory.Section(
                title = "Suffixes that fix the gender",
                body = "Some endings all but settle the article. Nouns in -ismus and -asmus " +
                    "are masculine, and so are those in -är and most of those in -ar, though " +
                    "das Seminar and das Exemplar go their own way; nouns in -ment are " +
                    "neuter; nouns in -anz and -enz are feminine. The endings hold for the " +
                    "foreign stems the language keeps taking in, which is what makes them " +
                    "worth knowing.",
                examples = listOf(
                    Theory.Example(
                        de = "der Kapitalismus, der Enthusiasmus, der Kommentar, der Sekretär",
                        en = "capitalism, enthusiasm, commentary, secretary"
                    ),
                    Theory.Example(
                        de = "das Dokument, das Argument, das Instrument",
                        en = "document, argument, instrument"
                    ),
                    Theory.Example(
                        de = "die Toleranz, die Distanz, die Konferenz, die Tendenz",
                        en = "tolerance, distance, conference, tendency"
                    )
                )
            ),
            Theory.Section(
                title = "Holding a text together",
                body = "Written German ties its sentences together by pointing back: das and " +
                    "dem stand for a whole preceding statement, dadurch and aus diesem Grund " +
                    "name the cause, and dementsprechend, infolgedessen, demzufolge and " +
                    "stattdessen carry the heavier register. Those are adverbs and fill the " +
                    "first slot, so the finite verb comes straight after them; causal da is a " +
                    "conjunction instead and sends its own verb to the end.",
                examples = listOf(
                    Theory.Example(
                        de = "Die Nachfrage stieg; infolgedessen wurden die Preise angehoben.",
                        en = "Demand rose, and as a result prices were raised."
                    ),
                    Theory.Example(
                        de = "Der Zug fiel aus. Stattdessen nahmen wir den Bus.",
                        en = "The train was cancelled. Instead we took the bus."
                    ),
                    Theory.Example(
                        de = "Die Vorgaben sind streng; dementsprechend vorsichtig wurde geplant.",
                        en = "The requirements are strict, and the planning was correspondingly careful."
                    )
                )
            )
        ),
        notes = listOf(
            "zuliebe stands behind its noun and takes the dative: der Umwelt zuliebe, never zuliebe der Umwelt.",
            "samt looks like a conjunction but is a preposition with the dative: samt seinem Gepäck, not samt sein Gepäck.",
            "These connectors are adverbs rather than conjunctions, so the verb follows them at once: infolgedessen wurde der Termin verschoben."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "___ zuliebe hat er das Rauchen aufgegeben.",
                options = listOf("Seiner Frau", "Seine Frau", "Für seine Frau", "Zu seiner Frau"),
                answer = "Seiner Frau",
                hint = "zuliebe follows its noun and that noun stands in the dative."
            ),
            TheoryExercise(
                sentence = "Er reiste samt ___ Gepäck an.",
                options = listOf("seinem", "sein", "seines", "seinen"),
                answer = "seinem",
                hint = "samt governs the dative, so neuter Gepäck takes seinem."
            ),
            TheoryExercise(
                sentence = "___ Enthusiasmus der Belegschaft war ansteckend.",
                options = listOf("Der", "Das", "Die", "Dem"),
                answer = "Der",
                hint = "Nouns ending in -asmus and -ismus are masculine without exception."
            ),
            TheoryExercise(
                sentence = "___ Konferenz beginnt um neun.",
                options = listOf("Die", "Der", "Das", "Dem"),
                answer = "Die",
                hint = "The suffix -enz makes a noun feminine, as -anz does too."
            ),
            TheoryExercise(
                sentence = "Der Flug wurde gestrichen; ___ nahmen wir den Zug.",
                options = listOf("stattdessen", "trotzdem", "dennoch", "indessen"),
                answer = "stattdessen",
                hint = "stattdessen names the replacement, while trotzdem would concede a point."
            )
        )
    ),

    // ──────────────────────────────────────────────────── L07 · Nominalstil und Verbalstil ────
    TheoryLesson(
        id = "c1-l07-nominalstil",
        title = "Nominalstil und Verbalstil",
        level = "c1",
        summary = "How written German packs a clause into a noun phrase, and the causal links that go with it.",
        vocabulary = listOf(
            "Anstieg", "Herstellung", "Änderung", "Da", "nämlich", "Mangels",
            "morgige", "hiesigen", "gestrigen"
        ),
        sections = listOf(
            Theory.Section(
                title = "The conversions, one by one",
                body = "Verbal style says what happens with a verb; nominal style says it " +
                    "with a noun and lets cases and prepositions carry the rest. The object " +
                    "or the subject of the verb becomes a genitive attribute, an adverb " +
                    "becomes a declined adjective, a personal pronoun becomes a possessive, " +
                    "and the agent of the action becomes durch plus accusative. Where the " +
                    "noun would stand without an article, German uses von plus dative instead " +
                    "of the genitive.",
                examples = listOf(
                    Theory.Example(
                        de = "Die Preise stiegen stark. → der starke Anstieg der Preise",
                        en = "Prices rose sharply. → the sharp rise in prices"
                    ),
                    Theory.Example(
                        de = "Papier wird hergestellt. → die Herstellung von Papier",
                        en = "Paper is produced. → the production of paper"
                    ),
                    Theory.Example(
                        de = "Das Parlament änderte das Gesetz. → die Änderung durch das Parlament",
                        en = "Parliament amended the law. → the amendment by parliament"
                    )
                )
            ),
            Theory.Section(
                title = "Cause in three registers",
                body = "The same cause can be given by a subordinating conjunction (weil, da, and " +
                    "zumal for a reason added on top), by an adverb or a coordinating " +
                    "conjunction (deshalb, deswegen, daher, denn, nämlich), or by a preposition " +
                    "with the genitive (wegen, aufgrund, mangels, dank). Only the register " +
                    "changes: da and zumal send the verb to the end, deshalb and daher fill " +
                    "the first slot so the verb follows at once, and nämlich never opens a " +
                    "clause at all.",
                examples = listOf(
                    Theory.Example(
                        de = "Da die Nachfrage einbrach, wurde die Produktion gedrosselt.",
                        en = "Since demand collapsed, production was scaled back."
                    ),
                    Theory.Example(
                        de = "Die Sitzung fiel aus; die Unterlagen fehlten nämlich.",
                        en = "The meeting was cancelled — the documents were missing."
                    ),
                    Theory.Example(
                        de = "Mangels ausreichender Beweise wurde das Verfahren eingestellt.",
                        en = "For want of sufficient evidence the proceedings were dropped."
                    )
                )
            ),
            Theory.Section(
                title = "Adverbs turned into adjectives with -ig",
                body = "Nominal style needs an adjective where the verbal sentence had an " +
                    "adverb of time or place, and German makes one with -ig: heute becomes " +
                    "heutig, morgen becomes morgig, gestern becomes gestrig, hier becomes " +
                    "hiesig, dort becomes dortig. They are attributive only, so they stand in " +
                    "front of a noun and take the usual endings; note the lost vowel in morgig " +
                    "and gestrig.",
                examples = listOf(
                    Theory.Example(
                        de = "Der morgige Termin wurde auf Freitag verschoben.",
                        en = "Tomorrow's appointment has been moved to Friday."
                    ),
                    Theory.Example(
                        de = "Die hiesigen Verhältnisse sind schwer zu beurteilen.",
                        en = "Conditions here are hard to judge."
                    ),
                    Theory.Example(
                        de = "In der gestrigen Ausgabe stand ein Bericht dazu.",
                        en = "Yesterday's edition carried a report on it."
                    )
                )
            )
        ),
        notes = listOf(
            "Where the noun in the genitive would carry no article, the phrase needs von plus dative: die Herstellung von Papier, not die Herstellung Papiers.",
            "zumal sends the verb to the end, denn leaves the order alone, and deshalb takes the first slot itself — three causal words, three different patterns.",
            "The -ig adjectives are attributive only: der heutige Tag is German, but a day is never said to be heutig."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "___ des starken Regens wurde das Spiel abgesagt.",
                options = listOf("Aufgrund", "Weil", "Da", "Deswegen"),
                answer = "Aufgrund",
                hint = "Only a preposition governs a noun phrase; weil and da would need a clause."
            ),
            TheoryExercise(
                sentence = "Die Behörde prüfte den Antrag. → die Prüfung ___ Antrags",
                options = listOf("des", "dem", "den", "vom"),
                answer = "des",
                hint = "The object of the verb becomes a genitive attribute: die Prüfung des Antrags."
            ),
            TheoryExercise(
                sentence = "Der Vorschlag überzeugte nicht, ___ er viel zu spät kam.",
                options = listOf("zumal", "deshalb", "nämlich", "wegen"),
                answer = "zumal",
                hint = "zumal adds a further reason and is subordinating, so the verb stands last."
            ),
            TheoryExercise(
                sentence = "Die Herstellung ___ Papier verbraucht viel Wasser.",
                options = listOf("von", "des", "dem", "der"),
                answer = "von",
                hint = "An article-less noun takes no genitive here, so von plus dative steps in."
            ),
            TheoryExercise(
                sentence = "Über die ___ Lage vor Ort weiß man wenig.",
                options = listOf("hiesige", "hierige", "hiesig", "hier"),
                answer = "hiesige",
                hint = "hier gives the attributive adjective hiesig, declined here as die hiesige Lage."
            )
        )
    ),

    // ──────────────────────────────────── L08 · Das Gerundiv und Passiversatz ─────────────
    TheoryLesson(
        id = "c1-l08-gerundiv",
        title = "Das Gerundiv und Passiversatz",
        level = "c1",
        summary = "The zu plus Partizip I construction, other ways round the passive, and two look-alike suffixes.",
        vocabulary = listOf(
            "zu lösendes", "zu erwartenden", "durchzuführende", "soll", "geändert werden",
            "bekam", "bekommen", "reelles", "rationeller", "akzeptabel", "seriös"
        ),
        sections = listOf(
            Theory.Section(
                title = "The Gerundiv: zu plus Partizip I",
                body = "A participle in -end preceded by zu and declined like an adjective has " +
                    "passive meaning and says that something must or can be done: ein zu " +
                    "lösendes Problem is a problem that has to be solved. It compresses a " +
                    "relative clause with müssen or können in the passive, and the same " +
                    "content can also be said with sein plus Infinitiv mit zu. With a " +
                    "separable verb the zu goes between prefix and stem.",
                examples = listOf(
                    Theory.Example(
                        de = "ein dringend zu lösendes Problem",
                        en = "a problem that urgently has to be solved"
                    ),
                    Theory.Example(
                        de = "die zu erwartenden Kosten",
                        en = "the costs that are to be expected"
                    ),
                    Theory.Example(
                        de = "die morgen durchzuführende Untersuchung",
                        en = "the examination to be carried out tomorrow"
                    )
                )
            ),
            Theory.Section(
                title = "wollen becomes sollen, bekommen becomes a passive",
                body = "Turning an active sentence with wollen into the passive changes the " +
                    "modal: what the subject wants becomes what is supposed to happen, so " +
                    "wollen is replaced by sollen. A second substitute concerns the dative — " +
                    "where the active gives something to someone, that person becomes the " +
                    "subject with bekommen (or erhalten or kriegen) plus Partizip II. Only " +
                    "verbs with both a dative and an accusative object allow it.",
                examples = listOf(
                    Theory.Example(
                        de = "Die Regierung will das Gesetz ändern. → Das Gesetz soll geändert werden.",
                        en = "The government wants to amend the law. → The law is to be amended."
                    ),
                    Theory.Example(
                        de = "Sie bekam den Vertrag noch am selben Tag zugeschickt.",
                        en = "She was sent the contract the same day."
                    ),
                    Theory.Example(
                        de = "Er hat die Stelle angeboten bekommen.",
                        en = "He was offered the job."
                    )
                )
            ),
            Theory.Section(
                title = "-al and -ell, -abel and -ös",
                body = "A pair like real and reell is not free variation: -al names the thing " +
                    "in its strict sense (real means actually existing, ideal means perfect, " +
                    "rational means based on reason), while -ell names it as it works out in " +
                    "practice (reell means fair and honest, ideell means non-material, " +
                    "rationell means efficient). The suffixes -abel and -ibel form adjectives " +
                    "of possibility and drop their e when declined: akzeptabel, but ein " +
                    "akzeptabler Vorschlag. The suffix -ös turns a noun into an adjective of " +
                    "quality: seriös, luxuriös, nervös.",
                examples = listOf(
                    Theory.Example(
                        de = "Das ist ein reelles Angebot, kein Trick.",
                        en = "That is a genuine offer, not a trick."
                    ),
                    Theory.Example(
                        de = "Die neue Anlage arbeitet deutlich rationeller.",
                        en = "The new plant works considerably more efficiently."
                    ),
                    Theory.Example(
                        de = "Der Vorschlag ist akzeptabel und der Anbieter wirkt seriös.",
                        en = "The proposal is acceptable and the supplier looks reputable."
                    )
                )
            )
        ),
        notes = listOf(
            "The Gerundiv looks active because Partizip I is active, but it is passive: die zu lösende Aufgabe is the task to be solved, not a task that solves anything.",
            "With a separable verb the zu is infixed: die durchzuführende Untersuchung, never die zu durchführende Untersuchung.",
            "bekommen plus Partizip II works only where the person is the dative object; a verb without a dative cannot form it."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "ein dringend zu ___ Problem",
                options = listOf("lösendes", "lösende", "gelöstes", "lösen"),
                answer = "lösendes",
                hint = "The Gerundiv is declined like an adjective, and neuter after ein takes -es."
            ),
            TheoryExercise(
                sentence = "die morgen ___ Untersuchung",
                options = listOf("durchzuführende", "zu durchführende", "durchführende", "durchgeführt"),
                answer = "durchzuführende",
                hint = "In a separable verb the zu stands between the prefix and the stem."
            ),
            TheoryExercise(
                sentence = "Man will die Regel ändern. → Die Regel ___ geändert werden.",
                options = listOf("soll", "will", "möchte", "lässt"),
                answer = "soll",
                hint = "In the passive the intention of wollen turns into the demand carried by sollen."
            ),
            TheoryExercise(
                sentence = "Sie ___ den Vertrag gestern zugeschickt.",
                options = listOf("bekam", "wurde", "war", "blieb"),
                answer = "bekam",
                hint = "bekommen makes the dative object the subject; wurde would need ihr beside it."
            ),
            TheoryExercise(
                sentence = "Der Preis ist fair, es ist ein ___ Angebot.",
                options = listOf("reelles", "reales", "ideelles", "rationelles"),
                answer = "reelles",
                hint = "reell means fair and honest; real would only say that the offer exists."
            )
        )
    ),

    // ──────────────────────────────────── L09 · Konditionale und konzessive Strukturen (C1) ──
    TheoryLesson(
        id = "c1-l09-konditional-konzessiv-c1",
        title = "Konditionale und konzessive Strukturen",
        level = "c1",
        summary = "Conditions and concessions in formal register, fixed prepositions, and adverbs that specify.",
        vocabulary = listOf(
            "Vorausgesetzt", "Im Falle", "andernfalls", "Obgleich", "auch", "Ungeachtet",
            "angewiesen", "gegenüber", "und zwar"
        ),
        sections = listOf(
            Theory.Section(
                title = "Stating a condition",
                body = "Beyond wenn, formal German states a condition with a conjunction plus " +
                    "dass — im Falle, dass; unter der Bedingung, dass; angenommen, dass; " +
                    "vorausgesetzt, dass — each of which sends the verb to the end. The " +
                    "negative counterpart is an adverb, sonst or andernfalls, which fills the " +
                    "first slot so the verb follows at once. A preposition compresses the " +
                    "whole thing into a phrase: bei, im Falle plus genitive, and ohne.",
                examples = listOf(
                    Theory.Example(
                        de = "Vorausgesetzt, dass alle zustimmen, beginnen wir im Mai.",
                        en = "Provided that everyone agrees, we start in May."
                    ),
                    Theory.Example(
                        de = "Im Falle einer Absage erstatten wir die Gebühr.",
                        en = "In the event of a cancellation we refund the fee."
                    ),
                    Theory.Example(
                        de = "Wir müssen jetzt buchen, andernfalls wird es teurer.",
                        en = "We have to book now, otherwise it will get more expensive."
                    )
                )
            ),
            Theory.Section(
                title = "Conceding a point",
                body = "obwohl has two written variants, obgleich and obschon, and all three " +
                    "put the verb at the end; wenn … auch does the same with the auch inside " +
                    "the clause. The heavy formula ungeachtet der Tatsache, dass belongs to " +
                    "legal prose. In the other two registers the concession is carried by an " +
                    "adverb (trotzdem, dennoch, allerdings, all with the verb second) or by a " +
                    "preposition with the genitive (trotz, ungeachtet).",
                examples = listOf(
                    Theory.Example(
                        de = "Obgleich die Kosten stiegen, hielt man am Zeitplan fest.",
                        en = "Although costs rose, the schedule was kept to."
                    ),
                    Theory.Example(
                        de = "Wenn der Aufwand auch groß war, hat sich das Projekt gelohnt.",
                        en = "Great as the effort was, the project was worth it."
                    ),
                    Theory.Example(
                        de = "Ungeachtet aller Einwände wurde das Vorhaben genehmigt.",
                        en = "Regardless of all objections the plan was approved."
                    )
                )
            ),
            Theory.Section(
                title = "Fixed prepositions, and adverbs that specify",
                body = "Many adjectives and participles govern one preposition and no other: " +
                    "angewiesen auf plus accusative, bemüht um, aufgeschlossen gegenüber plus " +
                    "dative, überzeugt von, interessiert an. Learn each as a unit, because no " +
                    "rule predicts the choice. A second group of adverbs narrows what has just " +
                    "been said: beziehungsweise and respektive pair items in order, und zwar " +
                    "adds the precise detail, and vielmehr replaces a rejected statement with " +
                    "the right one.",
                examples = listOf(
                    Theory.Example(
                        de = "Das Unternehmen ist auf staatliche Hilfe angewiesen.",
                        en = "The company depends on state aid."
                    ),
                    Theory.Example(
                        de = "Sie zeigte sich neuen Vorschlägen gegenüber aufgeschlossen.",
                        en = "She showed herself open to new proposals."
                    ),
                    Theory.Example(
                        de = "Der Antrag ist schriftlich einzureichen, und zwar bis Freitag.",
                        en = "The application must be submitted in writing, by Friday at that."
                    )
                )
            )
        ),
        notes = listOf(
            "obwohl sends the verb to the end and trotzdem does not: trotzdem takes the first slot itself, so the finite verb comes straight after it.",
            "angewiesen auf takes the accusative and aufgeschlossen gegenüber the dative — the case belongs to the preposition, not to the adjective.",
            "beziehungsweise is not a smarter oder: it assigns items in order or corrects the word just used, which is what English respectively does."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "___, dass alle Unterlagen vorliegen, entscheiden wir am Freitag.",
                options = listOf("Vorausgesetzt", "Trotzdem", "Dennoch", "Allerdings"),
                answer = "Vorausgesetzt",
                hint = "Only vorausgesetzt opens a condition with dass; the others are concessive."
            ),
            TheoryExercise(
                sentence = "Wir müssen heute buchen, ___ wird der Flug teurer.",
                options = listOf("andernfalls", "obwohl", "vorausgesetzt", "ungeachtet"),
                answer = "andernfalls",
                hint = "andernfalls states what follows if the condition fails, with the verb second."
            ),
            TheoryExercise(
                sentence = "___ aller Einwände wurde das Vorhaben genehmigt.",
                options = listOf("Ungeachtet", "Obgleich", "Obschon", "Dennoch"),
                answer = "Ungeachtet",
                hint = "A bare noun phrase needs a preposition; obgleich and obschon need a clause."
            ),
            TheoryExercise(
                sentence = "Die Firma ist auf ___ Unterstützung angewiesen.",
                options = listOf("staatliche", "staatlicher", "staatlichem", "staatlichen"),
                answer = "staatliche",
                hint = "angewiesen auf governs the accusative, so the feminine noun takes -e."
            ),
            TheoryExercise(
                sentence = "Der Bericht ist zu überarbeiten, ___ bis Montag.",
                options = listOf("und zwar", "beziehungsweise", "vielmehr", "respektive"),
                answer = "und zwar",
                hint = "und zwar introduces the precise detail; the others pair or correct items."
            )
        )
    ),

    // ──────────────────────────────────── L10 · Vorfeld, Nachfeld und Ausklammerung ────────
    TheoryLesson(
        id = "c1-l10-wortstellung-vorfeld-nachfeld",
        title = "Vorfeld, Nachfeld und Ausklammerung",
        level = "c1",
        summary = "What may stand before the verb, what may follow it, and the links that hold a report together.",
        vocabulary = listOf(
            "Gelesen", "Aufgeben", "Geändert", "als alle anderen", "sondern",
            "über den neuen Termin", "woraufhin", "Beim Lesen", "Zwecks"
        ),
        sections = listOf(
            Theory.Section(
                title = "Fronting an infinitive or a participle",
                body = "The first slot of a German main clause holds exactly one element, and " +
                    "it need not be the subject: an infinitive or a Partizip II can be moved " +
                    "there for emphasis, which leaves the finite verb in second place and the " +
                    "subject behind it. The effect is contrastive, picking up the action itself " +
                    "and setting it against something else. It is as common in speech as in " +
                    "writing, especially at the start of an answer.",
                examples = listOf(
                    Theory.Example(
                        de = "Gelesen habe ich den Bericht, verstanden habe ich ihn nicht.",
                        en = "I did read the report; I did not understand it."
                    ),
                    Theory.Example(
                        de = "Aufgeben wollte sie nie.",
                        en = "Giving up was never an option for her."
                    ),
                    Theory.Example(
                        de = "Geändert wurde an dem Entwurf nichts.",
                        en = "Nothing at all was changed in the draft."
                    )
                )
            ),
            Theory.Section(
                title = "Ausklammerung into the Nachfeld",
                body = "The right-hand verb bracket normally closes the clause, but three " +
                    "kinds of element may stand after it. A comparison with wie or als, a " +
                    "clause introduced by sondern, and an afterthought added as a " +
                    "prepositional phrase all move into the Nachfeld, which keeps the end of " +
                    "the sentence from piling up. Anything else put there sounds broken " +
                    "rather than stylish.",
                examples = listOf(
                    Theory.Example(
                        de = "Er hat sich stärker engagiert als alle anderen.",
                        en = "He got involved more than anyone else did."
                    ),
                    Theory.Example(
                        de = "Wir haben das Problem nicht gelöst, sondern nur verschoben.",
                        en = "We did not solve the problem, only postponed it."
                    ),
                    Theory.Example(
                        de = "Ich habe gestern noch mit ihr gesprochen, über den neuen Termin.",
                        en = "I spoke to her only yesterday, about the new date."
                    )
                )
            ),
            Theory.Section(
                title = "Time, purpose, and the gender a suffix gives",
                body = "Temporal links come in the same three registers as causal ones: the " +
                    "conjunctions woraufhin and während, the adverbs daraufhin and " +
                    "währenddessen, and im or beim plus a nominalised infinitive. Purpose " +
                    "works the same way, with um … zu and damit, the adverbs dazu and dafür, " +
                    "and the prepositions für, zu and zwecks. Many of the nouns these phrases " +
                    "need announce their gender: -(a)tion, -ie, -ität and -ur are feminine, " +
                    "-tum and -ium neuter.",
                examples = listOf(
                    Theory.Example(
                        de = "Er widersprach der Leitung, woraufhin die Sitzung abgebrochen wurde.",
                        en = "He contradicted the management, whereupon the meeting was broken off."
                    ),
                    Theory.Example(
                        de = "Beim Lesen des Vertrags fielen ihr zwei Fehler auf.",
                        en = "While reading the contract she noticed two mistakes."
                    ),
                    Theory.Example(
                        de = "Zwecks besserer Koordination wurde eine eigene Stelle geschaffen.",
                        en = "For the purpose of better coordination a separate post was created."
                    )
                )
            )
        ),
        notes = listOf(
            "Fronting moves one element only: Gelesen habe ich das, never Gelesen ich habe das — the finite verb keeps its second place.",
            "Ausklammerung is limited to comparisons, sondern-clauses and afterthoughts; an ordinary object left standing after the participle reads as a slip.",
            "um … zu needs the same subject in both halves; where the subjects differ, the sentence needs damit."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "___ habe ich den Bericht, verstanden habe ich ihn nicht.",
                options = listOf("Gelesen", "Lesen", "Zu lesen", "Las"),
                answer = "Gelesen",
                hint = "A Partizip II may fill the first slot, and habe then stays in second place."
            ),
            TheoryExercise(
                sentence = "Er hat sich stärker engagiert ___ alle anderen.",
                options = listOf("als", "wie", "denn", "dass"),
                answer = "als",
                hint = "A comparative compares with als, and the phrase may follow the verb bracket."
            ),
            TheoryExercise(
                sentence = "Sie kündigte, ___ das Projekt eingestellt wurde.",
                options = listOf("woraufhin", "daraufhin", "währenddessen", "wozu"),
                answer = "woraufhin",
                hint = "woraufhin is a conjunction, so the verb goes last; daraufhin puts it second."
            ),
            TheoryExercise(
                sentence = "Wir haben das Formular geändert, ___ die Bearbeitung schneller geht.",
                options = listOf("damit", "um", "dazu", "wozu"),
                answer = "damit",
                hint = "The two halves have different subjects, which rules out um … zu."
            ),
            TheoryExercise(
                sentence = "___ Qualität der Daten ist entscheidend.",
                options = listOf("Die", "Der", "Das", "Den"),
                answer = "Die",
                hint = "The suffix -ität always gives a feminine noun: die Qualität, die Realität."
            )
        )
    ),

    // ──────────────────────────────────── L11 · Konsekutive und modale Strukturen (C1) ────────
    TheoryLesson(
        id = "c1-l11-konsekutiv-modal-c1",
        title = "Konsekutive und modale Strukturen",
        level = "c1",
        summary = "Result and means in formal German, comparatives that compare nothing, and two prefixes.",
        vocabulary = listOf(
            "solch", "dass", "weshalb", "Infolge", "indem", "wodurch", "mittels",
            "längeren", "längsten"
        ),
        sections = listOf(
            Theory.Section(
                title = "Stating a result",
                body = "A consequence comes in the same three registers as a cause. The " +
                    "conjunctions are solch ein …, dass and so …, dass, together with the " +
                    "connectors weshalb and weswegen, all of them with the verb at the end. " +
                    "The adverbs demnach, demzufolge, folglich and infolgedessen take the " +
                    "first slot, so the finite verb follows immediately. The preposition is " +
                    "infolge with the genitive, or infolge von where the noun has no article.",
                examples = listOf(
                    Theory.Example(
                        de = "Es herrschte solch ein Andrang, dass die Halle geschlossen wurde.",
                        en = "There was such a crush that the hall was closed."
                    ),
                    Theory.Example(
                        de = "Die Zahlen kamen zu spät, weshalb der Bericht verschoben wurde.",
                        en = "The figures arrived too late, which is why the report was postponed."
                    ),
                    Theory.Example(
                        de = "Infolge des starken Schneefalls fiel der Unterricht aus.",
                        en = "As a result of the heavy snowfall lessons were cancelled."
                    )
                )
            ),
            Theory.Section(
                title = "Stating the means",
                body = "How something is done is said with indem or with dadurch, dass, both " +
                    "with the verb at the end, or with the connectors womit and wodurch. The " +
                    "matching adverbs are dadurch, damit, so and auf diese Weise, and the " +
                    "prepositions are durch plus accusative and mittels or mithilfe plus " +
                    "genitive. indem always needs a clause; a bare noun after it is the " +
                    "commonest error in this group.",
                examples = listOf(
                    Theory.Example(
                        de = "Man senkt die Kosten, indem man die Transportwege verkürzt.",
                        en = "Costs are cut by shortening the transport routes."
                    ),
                    Theory.Example(
                        de = "Er verlängerte die Frist, wodurch das Projekt gerettet wurde.",
                        en = "He extended the deadline, which saved the project."
                    ),
                    Theory.Example(
                        de = "Die Probe wurde mittels eines Lasers untersucht.",
                        en = "The sample was examined by means of a laser."
                    )
                )
            ),
            Theory.Section(
                title = "Comparatives that compare nothing",
                body = "A comparative with an indefinite article and no als does not compare " +
                    "at all: ein längerer Aufenthalt is a fairly long stay, eine ältere Dame " +
                    "an elderly rather than an older lady. The genuine superlative in this " +
                    "pattern is einer der längsten Aufenthalte, die ich je hatte, with a " +
                    "genitive plural and a relative clause. Two prefixes belong here as well: " +
                    "er- says that the action achieves its object (erarbeiten, erkämpfen), " +
                    "re- that it is done over again (reorganisieren, reaktivieren).",
                examples = listOf(
                    Theory.Example(
                        de = "Wir hatten einen längeren Aufenthalt in Wien.",
                        en = "We had a fairly long stay in Vienna."
                    ),
                    Theory.Example(
                        de = "Das war einer der längsten Aufenthalte, die ich je hatte.",
                        en = "That was one of the longest stays I have ever had."
                    ),
                    Theory.Example(
                        de = "Er erkämpfte sich den Posten, kurz darauf wurde die Abteilung reorganisiert.",
                        en = "He fought his way to the post; soon afterwards the department was reorganised."
                    )
                )
            )
        ),
        notes = listOf(
            "ein längerer Aufenthalt is not longer than anything — a real comparison needs als and the thing compared.",
            "indem is one word and introduces a clause of means; in dem is a relative pronoun and points back to a noun already named.",
            "weshalb sends the verb to the end while folglich and infolgedessen take the first slot themselves, so the two patterns cannot be swapped."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "Die Lieferung verzögerte sich, ___ die Produktion stillstand.",
                options = listOf("weshalb", "folglich", "demnach", "infolge"),
                answer = "weshalb",
                hint = "The verb stands at the end, which only the conjunction weshalb allows."
            ),
            TheoryExercise(
                sentence = "___ des starken Schneefalls fiel der Unterricht aus.",
                options = listOf("Infolge", "Folglich", "Weshalb", "Indem"),
                answer = "Infolge",
                hint = "Only a preposition takes the genitive noun phrase; the rest need a clause."
            ),
            TheoryExercise(
                sentence = "Man senkt die Kosten, ___ man die Wege verkürzt.",
                options = listOf("indem", "in dem", "dadurch", "mittels"),
                answer = "indem",
                hint = "indem states the means as a clause, with the verb at the end."
            ),
            TheoryExercise(
                sentence = "Die Probe wurde ___ eines Lasers untersucht.",
                options = listOf("mittels", "mit", "durch", "per"),
                answer = "mittels",
                hint = "mittels governs the genitive; mit, durch and per would take another case."
            ),
            TheoryExercise(
                sentence = "Das war einer der ___ Aufenthalte, die ich je hatte.",
                options = listOf("längsten", "längeren", "längste", "langen"),
                answer = "längsten",
                hint = "The relative superlative needs the genitive plural: einer der längsten."
            )
        )
    ),

    // ──────────────────────────────────── L12 · Genitivpräpositionen und Partizipialsätze ────
    TheoryLesson(
        id = "c1-l12-genitivpraepositionen-partizipialsaetze",
        title = "Genitivpräpositionen und Partizipialsätze",
        level = "c1",
        summary = "Genitive prepositions, participles doing the work of clauses, and prefixes with two lives.",
        vocabulary = listOf(
            "Angesichts", "Anlässlich", "Hinsichtlich", "kritisiert", "vorgestellten",
            "protestierend", "umfährt", "um", "durchschaut"
        ),
        sections = listOf(
            Theory.Section(
                title = "Prepositions that take the genitive",
                body = "Technical and legal German uses a group of prepositions that govern " +
                    "the genitive and have no everyday equivalent: angesichts for in view of, " +
                    "anlässlich for on the occasion of, hinsichtlich for with regard to, " +
                    "ungeachtet for regardless of, unweit for not far from, oberhalb for " +
                    "above, and mittels or mithilfe for by means of. Most of them open the " +
                    "sentence and fill the first slot, so the finite verb follows at once.",
                examples = listOf(
                    Theory.Example(
                        de = "Angesichts der steigenden Kosten wurde das Projekt gestoppt.",
                        en = "In view of the rising costs the project was stopped."
                    ),
                    Theory.Example(
                        de = "Anlässlich des Jubiläums erschien eine Festschrift.",
                        en = "A commemorative volume appeared for the anniversary."
                    ),
                    Theory.Example(
                        de = "Hinsichtlich der Fristen gibt es noch offene Fragen.",
                        en = "With regard to the deadlines there are still open questions."
                    )
                )
            ),
            Theory.Section(
                title = "Participles instead of clauses",
                body = "A participle can compress a whole clause. As an extended attribute in " +
                    "front of a noun it replaces a relative clause, with Partizip I for what " +
                    "the noun does and Partizip II for what is done to it. Standing on its own " +
                    "between commas it replaces an adverbial clause of time, cause or manner, " +
                    "and its understood subject is the subject of the main clause.",
                examples = listOf(
                    Theory.Example(
                        de = "Von allen Seiten kritisiert, zog der Minister den Entwurf zurück.",
                        en = "Criticised from all sides, the minister withdrew the draft."
                    ),
                    Theory.Example(
                        de = "Die auf der Konferenz vorgestellten Ergebnisse wurden vielfach zitiert.",
                        en = "The results presented at the conference were widely cited."
                    ),
                    Theory.Example(
                        de = "Laut protestierend verließen die Zuschauer den Saal.",
                        en = "Protesting loudly, the spectators left the hall."
                    )
                )
            ),
            Theory.Section(
                title = "durch-, über-, um-, unter-: two verbs in one",
                body = "These four prefixes can be separable or inseparable, and the two " +
                    "forms mean different things. Separable, the prefix carries the stress " +
                    "and the meaning stays literal: er fährt das Schild um, sie schaut den " +
                    "Vertrag durch. Inseparable, the stress falls on the stem and the meaning " +
                    "turns figurative or transitive: er umfährt das Hindernis, sie " +
                    "durchschaut seine Absicht. The inseparable form builds its Partizip II " +
                    "without ge-.",
                examples = listOf(
                    Theory.Example(
                        de = "Er umfährt die Baustelle über eine Nebenstraße.",
                        en = "He drives around the roadworks by a side street."
                    ),
                    Theory.Example(
                        de = "Pass auf, sonst fährst du das Schild um.",
                        en = "Watch out, or you will knock the sign over."
                    ),
                    Theory.Example(
                        de = "Ich habe seine Absicht sofort durchschaut.",
                        en = "I saw through his intention at once."
                    )
                )
            )
        ),
        notes = listOf(
            "These prepositions keep the genitive in writing whatever spoken usage does: angesichts der Lage, hinsichtlich der Fristen, ungeachtet der Kosten.",
            "Partizip I is active and Partizip II passive: die kritisierenden Abgeordneten do the criticising, die kritisierten Abgeordneten receive it.",
            "The inseparable form takes no ge-: er hat das Hindernis umfahren means he drove round it, er hat es umgefahren that he knocked it down."
        ),
        exercises = listOf(
            TheoryExercise(
                sentence = "___ der angespannten Lage wurde die Reise abgesagt.",
                options = listOf("Angesichts", "Anlässlich", "Unweit", "Oberhalb"),
                answer = "Angesichts",
                hint = "angesichts means in view of; the others name an occasion or a place."
            ),
            TheoryExercise(
                sentence = "Hinsichtlich ___ Fristen gibt es noch offene Fragen.",
                options = listOf("der", "den", "die", "dem"),
                answer = "der",
                hint = "hinsichtlich governs the genitive, and the genitive plural article is der."
            ),
            TheoryExercise(
                sentence = "Von allen Seiten ___, zog der Minister den Entwurf zurück.",
                options = listOf("kritisiert", "kritisierend", "kritisierte", "zu kritisieren"),
                answer = "kritisiert",
                hint = "The minister is the one criticised, so the clause needs the Partizip II."
            ),
            TheoryExercise(
                sentence = "Die auf der Konferenz ___ Ergebnisse wurden vielfach zitiert.",
                options = listOf("vorgestellten", "vorstellenden", "vorgestellt", "vorstellend"),
                answer = "vorgestellten",
                hint = "An attribute with passive meaning takes Partizip II plus an adjective ending."
            ),
            TheoryExercise(
                sentence = "Er hat das Hindernis geschickt ___, ohne es zu berühren.",
                options = listOf("umfahren", "umgefahren", "umzufahren", "umfahrend"),
                answer = "umfahren",
                hint = "Driving round something is the inseparable verb, whose participle has no ge-."
            )
        )
    )
)

// This file's names for a lesson's parts (the lists lead each helper's parameters, so its signature
// differs from the constructor's; the data calls them by name), joined to the declared classes:
// vocabulary is a lesson's terms and notes its pitfalls; a section's title is its heading; an
// example's de and en are its German and English; an exercise's sentence is its prompt and its hint
// the explanation.
private fun TheoryLesson(
    sections: List<Theory.Section>,
    id: String,
    title: String,
    level: String,
    summary: String,
    vocabulary: List<String>,
    notes: List<String>,
    exercises: List<TheoryExercise>,
) = TheoryLesson(
    id = id, title = title, level = level, summary = summary, terms = vocabulary,
    sections = sections, pitfalls = notes, exercises = exercises,
)

private fun Theory.Companion.Section(title: String, body: String, examples: List<Theory.Example>) =
    Theory.Section(heading = title, body = body, examples = examples)

private fun Theory.Companion.Example(de: String, en: String) = Theory.Example(german = de, english = en)

private fun TheoryExercise(options: List<String>, sentence: String, answer: String, hint: String) =
    TheoryExercise(prompt = sentence, options = options, answer = answer, explanation = hint)
