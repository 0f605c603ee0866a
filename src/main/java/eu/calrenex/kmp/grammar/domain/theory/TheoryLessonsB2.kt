package eu.calrenex.kmp.grammar.domain.theory

/**
 * The **B2** theory lessons.
 */
val B2_LESSONS: List<TheoryLesson> = listOf(
    TheoryLesson(
        id       = "b2-l01-zweiteilige-konnektoren",
        title    = "Zweiteilige Konnektoren und das Mittelfeld",
        cefrTag  = "b2",
        overview = "Connectors that come in two halves, the order of the middle field, and gender by suffix.",
        vocabularyKeywords = listOf(
            "nicht nur", "sondern auch", "weder", "noch", "zwar", "aber",
            "Entwicklung", "Möglichkeit", "Gesellschaft", "Lehrling",
            "Kapitalismus", "Dokument", "Eigentum",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Connectors in two halves",
                rationale = "Some connectors are split across the sentence: nicht nur … sondern auch, " +
                        "sowohl … als auch, weder … noch, entweder … oder, einerseits … andererseits, " +
                        "zwar … aber. Each half stands in front of the part it links, and the two parts " +
                        "have to be of the same kind — two nouns, two clauses, two verb phrases. " +
                        "weder … noch is already negative, so nothing further is negated.",
                examples = listOf(
                    Theory.Example(
                        "Sie spricht nicht nur Französisch, sondern auch Russisch.",
                        "She speaks not only French but also Russian.",
                    ),
                    Theory.Example(
                        "Er hat weder angerufen noch geschrieben.",
                        "He neither rang nor wrote.",
                    ),
                    Theory.Example(
                        "Zwar ist die Miete hoch, aber die Lage ist gut.",
                        "The rent is high, admittedly, but the location is good.",
                    ),
                ),
            ),
            Theory.Section(
                header   = "te-ka-mo-lo in the Mittelfeld",
                rationale = "Everything between the conjugated verb and the verb at the end is the " +
                        "Mittelfeld. Adverbials inside it run temporal, causal, modal, local — te-ka-mo-lo " +
                        "— and objects sort themselves separately: two nouns go dative before accusative, " +
                        "two pronouns go accusative before dative. A pronoun object leaves the adverbials " +
                        "behind it, a noun object waits until after them.",
                examples = listOf(
                    Theory.Example(
                        "Ich habe gestern meinem Bruder das Buch geschenkt.",
                        "Yesterday I gave my brother the book.",
                    ),
                    Theory.Example(
                        "Ich habe es ihm gestern geschenkt.",
                        "I gave it to him yesterday.",
                    ),
                    Theory.Example(
                        "Wir sind gestern wegen des Regens mit dem Bus nach Hause gefahren.",
                        "Yesterday we went home by bus because of the rain.",
                    ),
                ),
            ),
            Theory.Section(
                header   = "Suffixes that settle the gender",
                rationale = "A noun's ending usually decides its article. -ung, -heit, -keit, -schaft, " +
                        "-ion, -tät and -ei are feminine; -er, -ling, -ismus and -or are masculine; " +
                        "-chen, -lein, -ment, -tum and -um are neuter. Learning the suffix replaces " +
                        "learning hundreds of separate articles, and it often gives the plural as well.",
                examples = listOf(
                    Theory.Example("die Entwicklung, die Möglichkeit, die Gesellschaft",
                        "the development, the possibility, society"),
                    Theory.Example("der Lehrling, der Kapitalismus, der Motor",
                        "the apprentice, capitalism, the motor"),
                    Theory.Example("das Dokument, das Eigentum, das Mädchen",
                        "the document, the property, the girl"),
                ),
            ),
        ),
        practicalNotes = listOf(
            "weder … noch already carries the negation, so an added nicht or kein reverses the meaning.",
            "zwar cannot stand alone: it needs aber or doch in the second half, and it never replaces obwohl.",
            "A pronoun object jumps to the front of the Mittelfeld, so gestern follows it: Ich habe es ihm gestern gegeben.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Sie spricht nicht nur Italienisch, ___ auch Spanisch.",
                options     = listOf("sondern", "aber", "als", "noch"),
                correctAnswer = "sondern",
                explanation = "nicht nur is completed by sondern auch; aber would break the pair.",
            ),
            TheoryExercise(
                prompt      = "___ die Miete als auch die Nebenkosten sind gestiegen.",
                options     = listOf("Sowohl", "Weder", "Entweder", "Nicht nur"),
                correctAnswer = "Sowohl",
                explanation = "als auch belongs to sowohl; the other openings take a different second half.",
            ),
            TheoryExercise(
                prompt      = "Ich habe ___ gestern gegeben.",
                options     = listOf("es ihm", "ihm es", "es ihn", "ihm ihn"),
                correctAnswer = "es ihm",
                explanation = "Two pronouns go accusative before dative, and both stand before the adverbial.",
            ),
            TheoryExercise(
                prompt      = "Ich fahre ___ nach Bonn.",
                options     = listOf(
                    "morgen wegen einer Tagung mit dem Zug",
                    "mit dem Zug morgen wegen einer Tagung",
                    "wegen einer Tagung mit dem Zug morgen",
                    "mit dem Zug wegen einer Tagung morgen",
                ),
                correctAnswer = "morgen wegen einer Tagung mit dem Zug",
                explanation = "The neutral order is temporal, causal, modal, local: te-ka-mo-lo.",
            ),
            TheoryExercise(
                prompt      = "___ Freiheit ist ein hohes Gut.",
                options     = listOf("Die", "Der", "Das", "Den"),
                correctAnswer = "Die",
                explanation = "Nouns in -heit are feminine without exception, so the article is die.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l02-zustandspassiv",
        title    = "Zustandspassiv, von und durch",
        cefrTag  = "b2",
        overview = "The passive that names a state, who did it against what did it, and causes packed into nouns.",
        vocabularyKeywords = listOf(
            "wird", "ist", "wurde", "vom", "durch",
            "Wegen", "Dank", "vor Kälte", "aus Stolz", "gestrichene",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Vorgangspassiv and Zustandspassiv",
                rationale = "The Vorgangspassiv with werden reports the action: something is being done " +
                        "to the subject. The Zustandspassiv with sein reports the state the action left " +
                        "behind. Das Fenster wird geöffnet is happening now; das Fenster ist geöffnet is " +
                        "the result standing there. The same Partizip II also works as an adjective in " +
                        "front of the noun, while Partizip I (verb plus -d) describes what is still going on.",
                examples = listOf(
                    Theory.Example("Die Brücke wird zurzeit saniert.",
                        "The bridge is being repaired."),
                    Theory.Example("Die Brücke ist seit Mai saniert.",
                        "The bridge has been repaired since May."),
                    Theory.Example("Die frisch gestrichene Tür ist noch nicht trocken.",
                        "The freshly painted door is not dry yet."),
                ),
            ),
            Theory.Section(
                header   = "von for the agent, durch for the means",
                rationale = "In a passive sentence von names the agent — the person, institution or force " +
                        "acting on its own account. durch names the means, the cause or the channel " +
                        "through which it happened. Some sentences allow both and the choice changes the " +
                        "picture: vom Sturm makes the storm the doer, durch den Sturm makes it the cause " +
                        "of the damage. The agent is very often left out, which is the usual reason for " +
                        "choosing the passive at all.",
                examples = listOf(
                    Theory.Example("Der Antrag wurde vom Amt abgelehnt.",
                        "The application was rejected by the office."),
                    Theory.Example("Die Nachricht wurde durch die Presse verbreitet.",
                        "The news was spread through the press."),
                    Theory.Example("Das Dach wurde durch den Sturm beschädigt.",
                        "The roof was damaged by the storm."),
                ),
            ),
            Theory.Section(
                header   = "A cause as a clause or as a noun",
                rationale = "weil and da open a subordinate clause with the verb at the end, denn joins " +
                        "two main clauses and changes nothing after it. The same cause fits into a noun " +
                        "phrase instead: aufgrund and wegen with the genitive, dank for a cause you are " +
                        "glad of, aus for a motive you choose (aus Angst, aus Stolz) and vor for a " +
                        "reaction you cannot help (vor Kälte, vor Freude). Prefixes pull such nouns apart " +
                        "— die Abgabe, die Aufgabe, die Ausgabe, die Rückgabe all rest on geben and none " +
                        "of them mean the same.",
                examples = listOf(
                    Theory.Example("Wegen des Streiks fiel der Unterricht aus.",
                        "Lessons were cancelled because of the strike."),
                    Theory.Example("Dank ihrer Hilfe haben wir es rechtzeitig geschafft.",
                        "Thanks to her help we managed it in time."),
                    Theory.Example("Er zitterte vor Kälte und schwieg aus Stolz.",
                        "He was shivering with cold and kept quiet out of pride."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "sein plus Partizip II is a state, not a tense: Die Tür ist geöffnet says it stands open, " +
                "Die Tür ist geöffnet worden says someone opened it.",
            "A person acting of their own will takes von; durch reduces them to a channel, so durch den " +
                "Chef sounds as if somebody else gave the order.",
            "In writing wegen takes the genitive — wegen des Wetters; wegen dem Wetter is spoken usage " +
                "and is marked wrong in exams.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Das Fenster ___ seit einer Stunde geöffnet.",
                options     = listOf("ist", "wird", "wurde", "worden"),
                correctAnswer = "ist",
                explanation = "seit einer Stunde describes a standing state, and a state takes sein.",
            ),
            TheoryExercise(
                prompt      = "Der Vertrag wurde ___ Geschäftsführerin unterschrieben.",
                options     = listOf("von der", "durch die", "durch der", "von die"),
                correctAnswer = "von der",
                explanation = "Someone signing on her own account is the agent, and an agent takes von.",
            ),
            TheoryExercise(
                prompt      = "Die Straße wurde ___ das Hochwasser gesperrt.",
                options     = listOf("durch", "von", "vor", "aus"),
                correctAnswer = "durch",
                explanation = "The flood is a cause rather than a deliberate agent, so durch plus accusative.",
            ),
            TheoryExercise(
                prompt      = "___ des schlechten Wetters blieb das Freibad geschlossen.",
                options     = listOf("Aufgrund", "Weil", "Dank", "Vor"),
                correctAnswer = "Aufgrund",
                explanation = "A noun in the genitive follows a preposition, not the conjunction weil.",
            ),
            TheoryExercise(
                prompt      = "Das ___ Kind hat nichts gehört.",
                options     = listOf("schlafende", "geschlafene", "schlafend", "schlafenden"),
                correctAnswer = "schlafende",
                explanation = "Partizip I is the stem plus -d, declined like any adjective after das.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l03-verweiswoerter",
        title    = "Verweiswörter und Infinitiv mit zu",
        cefrTag  = "b2",
        overview = "Words that point back in a text, dass against Infinitiv mit zu, and adjectives built by suffix.",
        vocabularyKeywords = listOf(
            "Damit", "Davon", "Dafür", "zu ziehen", "abzuholen", "so", "essbar",
            "schmackhaft", "verständlich", "fehlerhaft", "kindisch", "kindlich",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Words that point backwards",
                rationale = "A text holds together by pointing back at what has just been said. " +
                        "dies-, das and es stand for a noun or for a whole statement; da plus a " +
                        "preposition stands for a prepositional phrase — damit, dafür, davon, darauf " +
                        "— with an r slipped in where the preposition begins with a vowel. Where the " +
                        "thing referred to is a person, the preposition keeps an ordinary pronoun " +
                        "instead: mit ihm, not damit.",
                examples = listOf(
                    Theory.Example("Sie hat gekündigt. Damit hatte niemand gerechnet.",
                        "She resigned. Nobody had reckoned with that."),
                    Theory.Example("Wir warten auf das Ergebnis. Davon hängt alles ab.",
                        "We are waiting for the result. Everything depends on it."),
                    Theory.Example("Das Projekt scheiterte. Dafür gab es mehrere Gründe.",
                        "The project failed. There were several reasons for it."),
                ),
            ),
            Theory.Section(
                header   = "dass-clause, Infinitiv mit zu, and wenn without wenn",
                rationale = "A verb, noun or adjective that needs a whole statement as its complement " +
                        "takes either a dass-clause or an infinitive with zu: the infinitive when both " +
                        "halves share a subject, dass when the subjects differ. With a separable verb " +
                        "the zu sits inside the word — abzuholen, anzurufen. A conditional clause can " +
                        "drop the wenn, and then the conjugated verb takes first position and the main " +
                        "clause usually opens with so or dann.",
                examples = listOf(
                    Theory.Example("Ich habe vor, im Sommer nach Wien zu ziehen.",
                        "I intend to move to Vienna in the summer."),
                    Theory.Example("Vergiss nicht, deinen Bruder vom Bahnhof abzuholen.",
                        "Don't forget to pick your brother up from the station."),
                    Theory.Example("Haben Sie noch Fragen, so wenden Sie sich an unser Büro.",
                        "If you still have questions, please contact our office."),
                ),
            ),
            Theory.Section(
                header   = "Adjective suffixes",
                rationale = "The ending of an adjective says what it does to the word underneath it. " +
                        "-bar and -lich on a verb mean it can be done (essbar, verständlich); -los says " +
                        "the noun is missing and -voll that it is there (arbeitslos, humorvoll); -ig, " +
                        "-isch and -haft turn a noun into a quality (sonnig, kindisch, fehlerhaft). " +
                        "-isch often carries a judgement where -lich does not: kindlich is innocent, " +
                        "kindisch is childish.",
                examples = listOf(
                    Theory.Example("Der Pilz ist essbar, aber nicht besonders schmackhaft.",
                        "The mushroom is edible but not particularly tasty."),
                    Theory.Example("Ihre Erklärung war verständlich, ihr Bericht dagegen fehlerhaft.",
                        "Her explanation was clear, her report by contrast faulty."),
                    Theory.Example("Sein Verhalten war kindisch, nicht kindlich.",
                        "His behaviour was childish, not childlike."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "An infinitive with zu only works when both halves have the same subject; two subjects need dass.",
            "With a separable verb the zu goes between prefix and stem: anzurufen, never zu anrufen.",
            "da plus preposition refers to things and facts only — for a person the preposition keeps " +
                "its pronoun: Ich denke an ihn, not Ich denke daran.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Wir haben lange über den Plan gesprochen. ___ komme ich später zurück.",
                options     = listOf("Darauf", "Daran", "Damit", "Dafür"),
                correctAnswer = "Darauf",
                explanation = "zurückkommen fixes the preposition auf, so the referring word is darauf.",
            ),
            TheoryExercise(
                prompt      = "Ich hoffe, dich bald ___.",
                options     = listOf("zu sehen", "sehen zu", "zu sehe", "sehen"),
                correctAnswer = "zu sehen",
                explanation = "Both halves share the subject ich, so zu plus infinitive replaces dass.",
            ),
            TheoryExercise(
                prompt      = "Vergiss nicht, mich morgen ___.",
                options     = listOf("anzurufen", "zu anrufen", "anrufen zu", "an zu rufen"),
                correctAnswer = "anzurufen",
                explanation = "anrufen is separable, so zu is written inside the word: anzurufen.",
            ),
            TheoryExercise(
                prompt      = "___ Sie Fragen, so rufen Sie uns bitte an.",
                options     = listOf("Haben", "Wenn", "Sind", "Habe"),
                correctAnswer = "Haben",
                explanation = "A wenn-clause without wenn puts the conjugated verb in first position.",
            ),
            TheoryExercise(
                prompt      = "Dieser Pilz ist nicht giftig, er ist ___.",
                options     = listOf("essbar", "esslich", "essig", "esshaft"),
                correctAnswer = "essbar",
                explanation = "-bar on a verb stem says the action can be carried out: essbar.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l04-temporale-verknuepfungen",
        title    = "Temporale Verknüpfungen",
        cefrTag  = "b2",
        overview = "Six ways of setting one event against another in time, and the same relations as nouns.",
        vocabularyKeywords = listOf(
            "Während", "Solange", "Als", "Bevor", "Nachdem", "Sobald",
            "Vor der Abfahrt", "Glücklicherweise",
        ),
        sections = listOf(
            Theory.Section(
                header   = "während, solange, als and wenn",
                rationale = "Two things running at once take während or solange: während sets one " +
                        "against the other, solange lasts exactly as long as the other does. For a " +
                        "single finished occasion in the past German uses als. For something repeated, " +
                        "or still to come, it uses wenn — als ich in Berlin wohnte, but immer wenn ich " +
                        "nach Berlin komme.",
                examples = listOf(
                    Theory.Example("Während ich kochte, deckte er den Tisch.",
                        "While I was cooking he laid the table."),
                    Theory.Example("Solange du krank bist, bleibst du zu Hause.",
                        "As long as you are ill you stay at home."),
                    Theory.Example("Als ich in Berlin wohnte, hatte ich kein Auto.",
                        "When I lived in Berlin I had no car."),
                ),
            ),
            Theory.Section(
                header   = "bevor, nachdem, sobald",
                rationale = "bevor and its more formal twin ehe put the subordinate event after the main " +
                        "one, nachdem puts it before, and sobald says the second follows the moment the " +
                        "first is finished. nachdem forces a step of tense: its clause stands one stage " +
                        "further back than the main clause, so Perfekt beside a present main clause and " +
                        "Plusquamperfekt beside a past one. bevor takes no such step and simply keeps " +
                        "the tense of the main clause.",
                examples = listOf(
                    Theory.Example("Bevor ich einkaufe, schreibe ich eine Liste.",
                        "Before I go shopping I write a list."),
                    Theory.Example("Nachdem er gegessen hatte, ging er spazieren.",
                        "After he had eaten he went for a walk."),
                    Theory.Example("Sobald der Vertrag unterschrieben ist, fangen wir an.",
                        "As soon as the contract is signed we start."),
                ),
            ),
            Theory.Section(
                header   = "The same relations as nouns, and -weise",
                rationale = "Beside each of these conjunctions stands a preposition that takes a noun " +
                        "instead of a clause: vor der Abfahrt for bevor, während der Sitzung for " +
                        "während, nach dem Essen for nachdem. vor and nach take the dative, während " +
                        "the genitive. The nominal version is shorter and belongs to written German, " +
                        "where a chain of subordinate clauses would be heavy. The suffix -weise builds " +
                        "an adverb that comments on the whole sentence: glücklicherweise, normalerweise, " +
                        "teilweise.",
                examples = listOf(
                    Theory.Example("Vor der Abfahrt prüfen wir noch die Reifen.",
                        "Before departure we check the tyres."),
                    Theory.Example("Während der Sitzung wurde nicht telefoniert.",
                        "During the meeting nobody made phone calls."),
                    Theory.Example("Glücklicherweise war der Zug nach dem Umstieg pünktlich.",
                        "Fortunately the train was on time after the change."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "als covers one finished occasion in the past; wenn in that slot turns it into something that happened again and again.",
            "nachdem is a conjunction and sends the verb to the end, danach is an adverb and leaves it in second position.",
            "The step of tense after nachdem is obligatory: nachdem er gegessen hatte, not nachdem er aß.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "___ ich in Wien studierte, wohnte ich bei meiner Tante.",
                options     = listOf("Als", "Wenn", "Wann", "Ob"),
                correctAnswer = "Als",
                explanation = "One finished stretch of the past takes als; wann only asks a question.",
            ),
            TheoryExercise(
                prompt      = "___ er gegessen hatte, ging er spazieren.",
                options     = listOf("Nachdem", "Bevor", "Danach", "Seitdem"),
                correctAnswer = "Nachdem",
                explanation = "The eating comes first and its clause stands one tense further back: nachdem.",
            ),
            TheoryExercise(
                prompt      = "Nachdem wir angekommen ___, haben wir sofort ausgepackt.",
                options     = listOf("waren", "sind", "hatten", "haben"),
                correctAnswer = "waren",
                explanation = "A Perfekt main clause forces Plusquamperfekt after nachdem: waren angekommen.",
            ),
            TheoryExercise(
                prompt      = "___ der Sitzung darf man nicht rauchen.",
                options     = listOf("Während", "Wann", "Solange", "Bevor"),
                correctAnswer = "Während",
                explanation = "A noun in the genitive follows a preposition, and only während is one here.",
            ),
            TheoryExercise(
                prompt      = "___ hat der Zug nur zehn Minuten Verspätung.",
                options     = listOf("Normalerweise", "Normalweise", "Normale Weise", "Normalerweisen"),
                correctAnswer = "Normalerweise",
                explanation = "The adverb suffix after an adjective is -erweise: normalerweise.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l05-lassen-futur-ii",
        title    = "lassen, Futur II und der reine Infinitiv",
        cefrTag  = "b2",
        overview = "What lassen does in four kinds of sentence, verbs without zu, and guessing about the past.",
        vocabularyKeywords = listOf(
            "lasse", "lassen", "schwimmen", "kommen hören", "Beim Lesen",
            "wird", "verpasst haben", "gegangen sein", "angekommen sein",
        ),
        sections = listOf(
            Theory.Section(
                header   = "The four meanings of lassen",
                rationale = "lassen covers four things English keeps apart: leaving something somewhere " +
                        "(den Schlüssel zu Hause lassen), stopping an action (lass das), allowing it " +
                        "(meine Eltern lassen mich gehen) and having it done by somebody else (ich lasse " +
                        "mir die Haare schneiden). The last is the one learners miss: German does not " +
                        "mention the hairdresser at all. With a second verb, lassen builds its perfect " +
                        "with a double infinitive rather than a participle — habe schneiden lassen, not " +
                        "gelassen.",
                examples = listOf(
                    Theory.Example("Ich lasse mir jeden Monat die Haare schneiden.",
                        "I have my hair cut every month."),
                    Theory.Example("Wir haben das Auto in der Werkstatt reparieren lassen.",
                        "We had the car repaired at the garage."),
                    Theory.Example("Meine Eltern lassen mich am Wochenende länger schlafen.",
                        "My parents let me sleep longer at the weekend."),
                ),
            ),
            Theory.Section(
                header   = "Verbs that take a bare infinitive",
                rationale = "A small group takes a second verb with no zu at all: gehen, fahren, lernen, " +
                        "bleiben and the perception verbs sehen and hören. In the perfect, sehen, hören " +
                        "and lassen behave alike and take a double infinitive, while gehen and lernen " +
                        "take an ordinary participle — ich bin schwimmen gegangen, but ich habe ihn " +
                        "kommen hören. The same infinitive with a capital letter becomes a neuter noun " +
                        "that names the activity itself: das Schwimmen, das Lesen, beim Essen.",
                examples = listOf(
                    Theory.Example("Ich gehe nach der Arbeit schwimmen.",
                        "I go swimming after work."),
                    Theory.Example("Ich habe ihn kommen hören.",
                        "I heard him coming."),
                    Theory.Example("Beim Lesen vergisst er die Zeit.",
                        "He forgets the time while reading."),
                ),
            ),
            Theory.Section(
                header   = "Futur II as a guess about the past",
                rationale = "Futur II is werden plus a participle plus haben or sein, and its everyday " +
                        "use has nothing to do with the future: it states what you assume has already " +
                        "happened. Er wird den Zug verpasst haben means you take it that he missed it. " +
                        "An adverb such as wohl, wahrscheinlich or schon nearly always goes with it. " +
                        "The same guess can be made with a modal instead — er muss den Zug verpasst haben.",
                examples = listOf(
                    Theory.Example("Er wird den Zug wohl verpasst haben.",
                        "He will probably have missed the train."),
                    Theory.Example("Sie wird schon nach Hause gegangen sein.",
                        "She will have gone home by now."),
                    Theory.Example("Das Paket wird wahrscheinlich gestern angekommen sein.",
                        "The parcel will probably have arrived yesterday."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "lassen with a second verb has no ge- in the perfect: Ich habe es reparieren lassen, never reparieren gelassen.",
            "Futur II is rarely about the future — read it as an assumption about what has already happened.",
            "A nominalized infinitive is always neuter and takes das, whatever the gender of the related noun.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Ich ___ mir morgen die Haare schneiden.",
                options     = listOf("lasse", "lässt", "gelassen", "lassen"),
                correctAnswer = "lasse",
                explanation = "lassen is the conjugated verb here and agrees with ich: ich lasse.",
            ),
            TheoryExercise(
                prompt      = "Wir haben das Auto reparieren ___.",
                options     = listOf("lassen", "gelassen", "lässt", "zu lassen"),
                correctAnswer = "lassen",
                explanation = "With a second verb the perfect of lassen is a double infinitive, not gelassen.",
            ),
            TheoryExercise(
                prompt      = "Er ___ den Zug wohl verpasst haben.",
                options     = listOf("wird", "würde", "hat", "ist"),
                correctAnswer = "wird",
                explanation = "Futur II is werden plus participle plus haben, and wohl marks it as a guess.",
            ),
            TheoryExercise(
                prompt      = "Ich habe ihn gestern kommen ___.",
                options     = listOf("hören", "hörend", "hörte", "zu hören"),
                correctAnswer = "hören",
                explanation = "hören with a second verb takes a double infinitive in the perfect, like lassen.",
            ),
            TheoryExercise(
                prompt      = "___ Rauchen ist im ganzen Gebäude verboten.",
                options     = listOf("Das", "Der", "Die", "Dem"),
                correctAnswer = "Das",
                explanation = "An infinitive used as a noun is neuter without exception, so it takes das.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l06-konjunktiv-ii-vollstaendig",
        title    = "Konjunktiv II in allen Formen",
        cefrTag  = "b2",
        overview = "Unreal conditions, wishes and als-ob comparisons, in the present and in the past.",
        vocabularyKeywords = listOf(
            "hätte", "wäre", "würde", "wüsste", "als ob", "als",
            "stolz auf", "zufrieden", "bereit",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Unreal conditions, present and past",
                rationale = "The present Konjunktiv II is würde plus infinitive for most verbs, with " +
                        "one-word forms for sein, haben, werden, the modals and a handful of strong " +
                        "verbs — käme, ginge, wüsste, bräuchte. The past has a single form for " +
                        "everything: hätte or wäre plus the participle. A conditional sentence keeps " +
                        "both halves in the same tense: wenn ich Zeit hätte, käme ich; wenn ich Zeit " +
                        "gehabt hätte, wäre ich gekommen.",
                examples = listOf(
                    Theory.Example("Wenn ich mehr Zeit hätte, würde ich öfter lesen.",
                        "If I had more time I would read more often."),
                    Theory.Example("Wenn er früher losgefahren wäre, hätte er den Termin geschafft.",
                        "If he had set off earlier he would have made the appointment."),
                    Theory.Example("Ohne deine Hilfe wüsste ich nicht weiter.",
                        "Without your help I'd be stuck."),
                ),
            ),
            Theory.Section(
                header   = "Wishes and als ob",
                rationale = "A wish is a conditional clause left standing on its own, with doch, nur or " +
                        "bloß inside it. The same wish without wenn puts the verb first: hätte ich das " +
                        "nur gewusst. An unreal comparison takes als ob or als wenn with the verb at " +
                        "the end, or bare als with the verb straight after it, and the verb stands in " +
                        "Konjunktiv II because the comparison is not true.",
                examples = listOf(
                    Theory.Example("Wenn ich das nur früher gewusst hätte!",
                        "If only I had known that earlier."),
                    Theory.Example("Er tut so, als ob er alles verstanden hätte.",
                        "He acts as if he had understood everything."),
                    Theory.Example("Sie sieht aus, als hätte sie die ganze Nacht gearbeitet.",
                        "She looks as if she had worked all night."),
                ),
            ),
            Theory.Section(
                header   = "Adjectives with a fixed preposition",
                rationale = "Many adjectives govern one preposition and no other, and the case comes with " +
                        "it: stolz auf, interessiert an, zufrieden mit, abhängig von, verantwortlich " +
                        "für, überzeugt von, bereit zu. There is no rule to derive them from, so they " +
                        "are learnt as pairs. Where a clause follows instead of a noun, a da-form holds " +
                        "the place: Ich bin stolz darauf, dass du es geschafft hast.",
                examples = listOf(
                    Theory.Example("Sie ist stolz auf ihren Abschluss.",
                        "She is proud of her degree."),
                    Theory.Example("Ich bin mit dem Ergebnis zufrieden.",
                        "I am satisfied with the result."),
                    Theory.Example("Er wäre dazu bereit, wenn man ihn fragte.",
                        "He would be ready for it if he were asked."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "würde is a form of werden and never combines with sein or haben: the forms are wäre and hätte.",
            "The past Konjunktiv II is hätte or wäre plus a participle; there is no würde version of it.",
            "After als ob the verb goes to the end, after bare als it comes straight afterwards: als ob er müde wäre, als wäre er müde.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Wenn ich reich ___, würde ich um die Welt reisen.",
                options     = listOf("wäre", "würde sein", "bin", "war"),
                correctAnswer = "wäre",
                explanation = "sein keeps its own Konjunktiv II form and never appears as würde sein.",
            ),
            TheoryExercise(
                prompt      = "Wenn er früher losgefahren wäre, ___ er den Zug erreicht.",
                options     = listOf("hätte", "wäre", "würde", "hat"),
                correctAnswer = "hätte",
                explanation = "erreichen takes haben, so its past Konjunktiv II is hätte erreicht.",
            ),
            TheoryExercise(
                prompt      = "Er tut so, als ob er alles ___.",
                options     = listOf("verstanden hätte", "hätte verstanden", "verstanden hat", "verstehen hätte"),
                correctAnswer = "verstanden hätte",
                explanation = "als ob is a conjunction, so the conjugated hätte stands last in the clause.",
            ),
            TheoryExercise(
                prompt      = "Sie sieht aus, als ___ sie krank.",
                options     = listOf("wäre", "ob wäre", "ist", "würde sein"),
                correctAnswer = "wäre",
                explanation = "After bare als the conjugated verb follows immediately: als wäre sie krank.",
            ),
            TheoryExercise(
                prompt      = "Ich bin stolz ___ meine Tochter.",
                options     = listOf("auf", "über", "für", "von"),
                correctAnswer = "auf",
                explanation = "stolz fixes auf with the accusative, and no other preposition works with it.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l07-indirekte-rede-konjunktiv-i",
        title    = "Indirekte Rede mit Konjunktiv I",
        cefrTag  = "b2",
        overview = "Reporting what someone said, nouns that keep a preposition, and wer- and je-clauses.",
        vocabularyKeywords = listOf(
            "Interesse an", "Angst vor", "Einfluss auf", "habe", "sei",
            "hätten", "Wer", "Wem", "Je", "desto",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Nouns that carry a preposition",
                rationale = "A noun made from a verb usually keeps a fixed preposition of its own, and " +
                        "the case comes with it. It is not always the verb's preposition: sich für " +
                        "etwas interessieren gives das Interesse an etwas. Learn the noun together with " +
                        "its preposition, the way you learned the verb with its own.",
                examples = listOf(
                    Theory.Example("Das Interesse an alten Sprachen wächst wieder.",
                        "Interest in ancient languages is growing again."),
                    Theory.Example("Seine Angst vor Prüfungen ist unbegründet.",
                        "His fear of exams is unfounded."),
                    Theory.Example("Die Firma hat großen Einfluss auf die Entscheidung.",
                        "The company has a lot of influence on the decision."),
                ),
            ),
            Theory.Section(
                header   = "Konjunktiv I, and when it gives way",
                rationale = "Written reports of someone else's words use Konjunktiv I: the infinitive " +
                        "stem plus -e, -est, -e, -en, -et, -en, so sagen gives er sage and haben gives " +
                        "er habe. sein is irregular and has no -e in the singular: ich sei, er sei, " +
                        "wir seien. Where the form would look exactly like the indicative, which is " +
                        "most plural forms, you switch to Konjunktiv II so the report stays visible.",
                examples = listOf(
                    Theory.Example("Der Minister sagte, er habe davon nichts gewusst.",
                        "The minister said he had known nothing about it."),
                    Theory.Example("Sie erklärte, das Projekt sei gescheitert.",
                        "She explained that the project had failed."),
                    Theory.Example("Die Forscher betonen, sie hätten keine Beweise.",
                        "The researchers stress that they have no proof."),
                ),
            ),
            Theory.Section(
                header   = "wer-clauses and je … desto",
                rationale = "wer, wen and wem open a relative clause with nothing in front of it: the " +
                        "clause itself is the subject or object of the main clause, and the case " +
                        "follows the verb inside it. je … desto ties two comparatives together — je " +
                        "plus a comparative sends its verb to the end, and desto or umso plus a " +
                        "comparative opens the main clause, which keeps its verb in second position.",
                examples = listOf(
                    Theory.Example("Wer viel liest, schreibt besser.",
                        "Whoever reads a lot writes better."),
                    Theory.Example("Wem das nicht gefällt, der soll es sagen.",
                        "Anyone who does not like it should say so."),
                    Theory.Example("Je länger man übt, desto sicherer wird man.",
                        "The longer you practise, the more confident you get."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "The noun does not always inherit the verb's preposition: sich für etwas interessieren, but das Interesse an etwas.",
            "Konjunktiv I is only avoided where it is invisible; in the er-form it is the correct choice, so er habe, not er hätte.",
            "After desto the comparative comes first and the verb second: desto besser versteht man ihn, not desto man versteht ihn besser.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Er sagte, er ___ heute leider keine Zeit.",
                options     = listOf("habe", "hat", "hätte", "haben"),
                correctAnswer = "habe",
                explanation = "The er-form of Konjunktiv I is habe, and it differs from the indicative hat.",
            ),
            TheoryExercise(
                prompt      = "Die Politiker erklärten, sie ___ nichts davon gewusst.",
                options     = listOf("hätten", "haben", "habe", "hatten"),
                correctAnswer = "hätten",
                explanation = "The plural haben looks like the indicative, so the report switches to hätten.",
            ),
            TheoryExercise(
                prompt      = "Sie behauptet, sie ___ den ganzen Abend zu Hause gewesen.",
                options     = listOf("sei", "ist", "seien", "war"),
                correctAnswer = "sei",
                explanation = "sein takes no -e in the Konjunktiv I singular: ich sei, du seist, er sei.",
            ),
            TheoryExercise(
                prompt      = "___ mehrere Sprachen spricht, findet leichter eine Stelle.",
                options     = listOf("Wer", "Wen", "Wem", "Wessen"),
                correctAnswer = "Wer",
                explanation = "The person is the subject of spricht, so the generalizing pronoun is wer.",
            ),
            TheoryExercise(
                prompt      = "Die Angst ___ Fehlern hindert viele am Sprechen.",
                options     = listOf("vor", "von", "für", "über"),
                correctAnswer = "vor",
                explanation = "Angst is fixed with vor plus the dative, whatever the English preposition is.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l08-sollen-subjektiv-nominalisierung",
        title    = "Subjektives sollen und Nominalisierung",
        cefrTag  = "b2",
        overview = "sollen for a claim you are only passing on, verbs turned into nouns, and if and although.",
        vocabularyKeywords = listOf(
            "soll", "Prüfung", "Gerede", "Beginn", "Falls", "Bei Regen", "Trotz des Regens",
        ),
        sections = listOf(
            Theory.Section(
                header   = "sollen for what people say",
                rationale = "Beside its ordinary sense of obligation, sollen relays a claim whose source " +
                        "you are not naming and not vouching for. Er soll sehr reich sein means people " +
                        "say he is rich, not that anyone told him to be. For a claim about the past the " +
                        "plain infinitive becomes a perfect infinitive: er soll gelebt haben.",
                examples = listOf(
                    Theory.Example("Der Chef soll schwer krank sein.",
                        "The boss is said to be seriously ill."),
                    Theory.Example("Das Medikament soll starke Nebenwirkungen haben.",
                        "The medicine is said to have strong side effects."),
                    Theory.Example("Sie soll früher in Wien gelebt haben.",
                        "She is said to have lived in Vienna."),
                ),
            ),
            Theory.Section(
                header   = "Verbs turned into nouns",
                rationale = "German makes nouns out of verbs in a handful of regular ways: -er names the " +
                        "person or thing doing it (der Fahrer), -ung the process or its result (die " +
                        "Prüfung), Ge- something repeated and usually irritating (das Gerede), -e a " +
                        "bare action (die Frage), and the bare stem, which is masculine (der Beginn, " +
                        "der Versuch). The capitalized infinitive is always neuter and names the " +
                        "activity itself.",
                examples = listOf(
                    Theory.Example("Die Prüfung der Anträge dauert mehrere Wochen.",
                        "The checking of the applications takes several weeks."),
                    Theory.Example("Das Gerede der Nachbarn stört mich.",
                        "The chatter of the neighbours annoys me."),
                    Theory.Example("Der Beginn der Bauarbeiten wurde verschoben.",
                        "The start of the building work has been postponed."),
                ),
            ),
            Theory.Section(
                header   = "Conditions and concessions, as clause or as phrase",
                rationale = "wenn, falls and sofern all open a conditional clause with the verb at the " +
                        "end; falls stresses that the case may never arise and sofern states a " +
                        "condition to be met. The same content fits into bei plus a noun. Concession " +
                        "works in two registers too: obwohl and selbst wenn take a clause, trotzdem " +
                        "joins two main clauses from position 1, and trotz or selbst bei plus a noun " +
                        "compresses the whole thing.",
                examples = listOf(
                    Theory.Example("Falls es regnet, fällt das Fest aus.",
                        "If it rains the party is off."),
                    Theory.Example("Bei Regen fällt das Fest aus.",
                        "In case of rain the party is off."),
                    Theory.Example("Trotz des Regens fand das Fest statt.",
                        "Despite the rain the party took place."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "Subjective sollen carries no obligation: er soll krank sein passes on a rumour, while er soll zum Arzt gehen is an instruction.",
            "trotzdem is an adverb and takes position 1 with the verb behind it, whereas obwohl sends its verb to the end.",
            "In careful written German trotz takes the genitive: trotz des schlechten Wetters, not trotz dem schlechten Wetter.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Er ___ in Kanada studiert haben.",
                options     = listOf("soll", "sollen", "hat", "ist"),
                correctAnswer = "soll",
                explanation = "Present soll plus a perfect infinitive relays a claim about someone's past.",
            ),
            TheoryExercise(
                prompt      = "Die ___ des Antrags dauert zwei Wochen.",
                options     = listOf("Prüfung", "Prüfe", "Prüfer", "Geprüfe"),
                correctAnswer = "Prüfung",
                explanation = "The suffix -ung names the process itself; -er would name the person doing it.",
            ),
            TheoryExercise(
                prompt      = "___ es morgen regnet, verschieben wir den Ausflug.",
                options     = listOf("Falls", "Trotz", "Trotzdem", "Wegen"),
                correctAnswer = "Falls",
                explanation = "Only falls opens a conditional clause; trotz and wegen need a noun after them.",
            ),
            TheoryExercise(
                prompt      = "___ schlechtem Wetter findet das Spiel nicht statt.",
                options     = listOf("Bei", "Falls", "Wenn", "Obwohl"),
                correctAnswer = "Bei",
                explanation = "bei takes a noun phrase, while the other three all need a clause with a verb.",
            ),
            TheoryExercise(
                prompt      = "Es regnete stark; ___ sind wir spazieren gegangen.",
                options     = listOf("trotzdem", "obwohl", "trotz", "selbst wenn"),
                correctAnswer = "trotzdem",
                explanation = "Two main clauses need the adverb trotzdem, which keeps the verb in position 2.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l09-konsekutivsaetze",
        title    = "Konsekutive Verknüpfungen und Nomen-Verb-Verbindungen",
        cefrTag  = "b2",
        overview = "Saying what follows from what, light-verb phrases, and negation built into the adjective.",
        vocabularyKeywords = listOf(
            "sodass", "so", "dass", "Infolge", "Entscheidung", "getroffen",
            "Verantwortung", "Rücksicht", "nehmen", "misslungen", "irrelevant", "arbeitslos",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Four ways to state a consequence",
                rationale = "sodass adds a subordinate clause and sends its verb to the end. so … dass " +
                        "splits around the adjective or adverb that caused the result. folglich and " +
                        "infolgedessen are adverbs joining two main clauses and take position 1 with " +
                        "the verb straight after them. infolge is a preposition and takes the genitive.",
                examples = listOf(
                    Theory.Example("Der Zug hatte Verspätung, sodass wir das Konzert verpassten.",
                        "The train was late, so we missed the concert."),
                    Theory.Example("Es war so kalt, dass die Leitungen einfroren.",
                        "It was so cold that the pipes froze."),
                    Theory.Example("Infolge des Sturms fielen viele Züge aus.",
                        "As a result of the storm many trains were cancelled."),
                ),
            ),
            Theory.Section(
                header   = "Noun plus light verb",
                rationale = "Formal German often says with a noun and a near-empty verb what a single " +
                        "verb would also say: eine Entscheidung treffen for entscheiden, Verantwortung " +
                        "übernehmen for verantworten. The noun carries the meaning and the verb is " +
                        "fixed, so it cannot be swapped for machen or nehmen. These combinations " +
                        "belong to reports and official writing rather than to conversation.",
                examples = listOf(
                    Theory.Example("Der Vorstand hat eine Entscheidung getroffen.",
                        "The board has made a decision."),
                    Theory.Example("Sie übernimmt die Verantwortung für das Projekt.",
                        "She is taking responsibility for the project."),
                    Theory.Example("Wir müssen Rücksicht auf die Nachbarn nehmen.",
                        "We have to be considerate of the neighbours."),
                ),
            ),
            Theory.Section(
                header   = "Negation inside the adjective",
                rationale = "An adjective is as often negated by an affix as by nicht. un- is the " +
                        "general prefix (unbekannt, unfreundlich); miss- adds the sense of wrong or " +
                        "failed (misslungen, missverständlich); ir-, in- and des- attach to borrowed " +
                        "stems (irrelevant, inkorrekt, desinteressiert); and the suffix -los means " +
                        "without the thing named (arbeitslos, sinnlos).",
                examples = listOf(
                    Theory.Example("Der erste Versuch war misslungen.",
                        "The first attempt had failed."),
                    Theory.Example("Diese Angaben sind für unsere Frage irrelevant.",
                        "These details are irrelevant to our question."),
                    Theory.Example("Seit einem Jahr ist er arbeitslos.",
                        "He has been out of work for a year."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "so and dass belong on either side of the intensified word; writing them together as sodass loses the degree that caused the result.",
            "folglich and infolgedessen are adverbs, so the verb follows them at once: folglich mussten wir warten.",
            "The light verb is fixed: eine Entscheidung treffen, never eine Entscheidung machen, however natural that looks from English.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Es war ___ kalt, dass die Heizung ausfiel.",
                options     = listOf("so", "sodass", "solch", "also"),
                correctAnswer = "so",
                explanation = "so stands in front of the adjective and dass opens the clause that follows.",
            ),
            TheoryExercise(
                prompt      = "Der Zug fiel aus, ___ wir zu spät kamen.",
                options     = listOf("sodass", "damit", "obwohl", "indem"),
                correctAnswer = "sodass",
                explanation = "The late arrival is a result, not a purpose, so the connector is sodass.",
            ),
            TheoryExercise(
                prompt      = "___ des Unwetters blieb die Schule geschlossen.",
                options     = listOf("Infolge", "Infolgedessen", "Folglich", "Sodass"),
                correctAnswer = "Infolge",
                explanation = "Only infolge is a preposition and can stand in front of a genitive noun.",
            ),
            TheoryExercise(
                prompt      = "Der Vorstand hat gestern eine Entscheidung ___.",
                options     = listOf("getroffen", "gemacht", "genommen", "gestellt"),
                correctAnswer = "getroffen",
                explanation = "eine Entscheidung treffen is fixed, and no other verb fits the noun.",
            ),
            TheoryExercise(
                prompt      = "Für unsere Frage sind diese Zahlen völlig ___.",
                options     = listOf("irrelevant", "unrelevant", "missrelevant", "relevantlos"),
                correctAnswer = "irrelevant",
                explanation = "A borrowed stem beginning with r- takes ir-, not the native prefix un-.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l10-passiversatzformen",
        title    = "Ersatzformen des Passivs",
        cefrTag  = "b2",
        overview = "Three ways to say a thing can be done without using the passive, plus subjectless sentences.",
        vocabularyKeywords = listOf(
            "lösbar", "lesbar", "verständlich", "lässt sich", "abzugeben", "wird", "wurde",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Adjectives in -bar and -lich",
                rationale = "An adjective built from a verb stem with -bar or -lich says that something " +
                        "can be done to the thing: lösbar is what can be solved, verständlich what can " +
                        "be understood. The sentence stays active in form and names no agent. -bar " +
                        "attaches freely to new stems, while -lich is limited to a fixed set.",
                examples = listOf(
                    Theory.Example("Das Problem ist durchaus lösbar.",
                        "The problem can certainly be solved."),
                    Theory.Example("Seine Schrift ist kaum lesbar.",
                        "His handwriting is barely legible."),
                    Theory.Example("Der Text ist gut verständlich.",
                        "The text is easy to understand."),
                ),
            ),
            Theory.Section(
                header   = "sich lassen and sein plus zu",
                rationale = "sich lassen plus an infinitive says what können plus a passive says: das " +
                        "Problem lässt sich lösen. sein plus zu plus infinitive covers both können and " +
                        "müssen, and context decides which — with a deadline it is nearly always müssen. " +
                        "Neither form names who does the work.",
                examples = listOf(
                    Theory.Example("Das Problem lässt sich leicht lösen.",
                        "The problem can easily be solved."),
                    Theory.Example("Die Tür lässt sich nicht öffnen.",
                        "The door cannot be opened."),
                    Theory.Example("Das Formular ist bis Freitag abzugeben.",
                        "The form has to be handed in by Friday."),
                ),
            ),
            Theory.Section(
                header   = "Passive sentences with no subject",
                rationale = "A verb with no object can still go into the passive, and the sentence then " +
                        "has no subject at all: hier wird gearbeitet. If nothing else fills position 1, " +
                        "an es is put there to hold the place, and it disappears the moment anything " +
                        "else is fronted. The verb stays in the third person singular either way.",
                examples = listOf(
                    Theory.Example("Hier wird nicht geraucht.",
                        "There is no smoking here."),
                    Theory.Example("Es wurde bis Mitternacht getanzt.",
                        "There was dancing until midnight."),
                    Theory.Example("Am Sonntag wird nicht gearbeitet.",
                        "No work is done on Sundays."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "The es of es wird gearbeitet only holds position 1: front anything else and it goes, so heute wird gearbeitet.",
            "sich lassen replaces können plus passive only; where the sense is müssen you need sein plus zu or the modal itself.",
            "-bar goes on the stem, not on the infinitive: machbar and lesbar, never machenbar.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Das Problem ___ sich schnell lösen.",
                options     = listOf("lässt", "last", "lasst", "ist"),
                correctAnswer = "lässt",
                explanation = "sich lassen plus infinitive is the substitute for kann gelöst werden.",
            ),
            TheoryExercise(
                prompt      = "Der Schrank ist ohne Werkzeug ___.",
                options     = listOf("aufbaubar", "aufbauenbar", "aufgebaubar", "aufbaulich"),
                correctAnswer = "aufbaubar",
                explanation = "The suffix -bar attaches to the bare stem aufbau-, not to the infinitive.",
            ),
            TheoryExercise(
                prompt      = "Die Formulare sind bis Freitag ___.",
                options     = listOf("abzugeben", "abgeben", "abgegeben", "zu abgeben"),
                correctAnswer = "abzugeben",
                explanation = "In sein plus zu plus infinitive a separable verb takes the zu inside it.",
            ),
            TheoryExercise(
                prompt      = "___ wurde bis spät in die Nacht über die Zukunft geredet.",
                options     = listOf("Es", "Man", "Sie", "Das"),
                correctAnswer = "Es",
                explanation = "A subjectless passive needs es in position 1, since man would be active.",
            ),
            TheoryExercise(
                prompt      = "Am Sonntag ___ hier nicht gearbeitet.",
                options     = listOf("wird", "es wird", "werden", "ist"),
                correctAnswer = "wird",
                explanation = "Something else fills position 1, so the es drops and werden stays singular.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l11-indefinitpronomen-modale-verknuepfungen",
        title    = "Indefinitpronomen und modale Verknüpfungen",
        cefrTag  = "b2",
        overview = "Words for someone, no one and some of them, and how to say by what means something happens.",
        vocabularyKeywords = listOf(
            "Man", "einen", "niemanden", "Irgendein", "welche", "einer",
            "indem", "ohne", "Durch",
        ),
        sections = listOf(
            Theory.Section(
                header   = "man, jemand, niemand",
                rationale = "man is a subject and nothing else: as an object it becomes einen in the " +
                        "accusative and einem in the dative. jemand and niemand take the ein-endings, " +
                        "jemanden and jemandem, and although speech often drops them, written German " +
                        "keeps them. A sentence that starts with man keeps man all the way through and " +
                        "does not switch to du.",
                examples = listOf(
                    Theory.Example("Man sollte hier leiser sprechen.",
                        "One ought to speak more quietly here."),
                    Theory.Example("So etwas macht einen wütend.",
                        "That sort of thing makes you angry."),
                    Theory.Example("Ich habe niemanden gesehen.",
                        "I did not see anyone."),
                ),
            ),
            Theory.Section(
                header   = "irgendein-, welche and kein- as pronouns",
                rationale = "irgendein- means some or other and takes the ein-endings; its plural is " +
                        "irgendwelche. When an indefinite noun is picked up again without being " +
                        "repeated, the pronoun is welche in the plural and kein- for the negative. As " +
                        "pronouns these words take the strong der-endings, so the masculine is einer " +
                        "or keiner and the neuter eins or keins.",
                examples = listOf(
                    Theory.Example("Irgendein Nachbar hat sich beschwert.",
                        "Some neighbour or other has complained."),
                    Theory.Example("Hast du noch Briefmarken? — Ja, ich habe welche.",
                        "Have you any stamps left? — Yes, I have some."),
                    Theory.Example("Ich suche einen Stift. — Hier liegt einer.",
                        "I am looking for a pen. — There is one here."),
                ),
            ),
            Theory.Section(
                header   = "By what means: indem, ohne, anstatt",
                rationale = "How something is achieved is said with indem or dadurch, dass plus a " +
                        "clause with the verb at the end, and compressed into durch plus a noun. ohne " +
                        "dass and anstatt dass work the same way, but where both halves share a " +
                        "subject the infinitive forms ohne … zu and anstatt … zu are the normal " +
                        "choice; their nominal versions are ohne and statt plus a noun.",
                examples = listOf(
                    Theory.Example("Er sparte Geld, indem er zu Fuß zur Arbeit ging.",
                        "He saved money by walking to work."),
                    Theory.Example("Sie ging weg, ohne sich zu verabschieden.",
                        "She left without saying goodbye."),
                    Theory.Example("Durch tägliches Üben hat er große Fortschritte gemacht.",
                        "Through daily practice he has made great progress."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "man cannot be an object: das ärgert einen and das hilft einem, never das ärgert man.",
            "ohne … zu and anstatt … zu need the same subject in both halves; where the subjects differ, only ohne dass and anstatt dass work.",
            "As a pronoun kein- takes the der-endings: ich habe keins and hier ist keiner, not ich habe kein.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Solche Formulare ärgern ___ wirklich.",
                options     = listOf("einen", "man", "einem", "eines"),
                correctAnswer = "einen",
                explanation = "man has no accusative of its own, so the object form is einen.",
            ),
            TheoryExercise(
                prompt      = "Im Flur habe ich ___ getroffen.",
                options     = listOf("niemanden", "niemandes", "niemandem", "keiner"),
                correctAnswer = "niemanden",
                explanation = "The object of treffen is accusative, so niemand takes the -en ending here.",
            ),
            TheoryExercise(
                prompt      = "Hast du noch Zwiebeln? — Ja, ich habe ___.",
                options     = listOf("welche", "eins", "welchen", "einer"),
                correctAnswer = "welche",
                explanation = "A plural indefinite noun is picked up again with the pronoun welche.",
            ),
            TheoryExercise(
                prompt      = "Er hat viel gelernt, ___ er jeden Tag geübt hat.",
                options     = listOf("indem", "durch", "ohne", "statt"),
                correctAnswer = "indem",
                explanation = "indem takes a full clause; durch, ohne and statt take a noun instead.",
            ),
            TheoryExercise(
                prompt      = "Er verließ das Haus, ___ ein Wort zu sagen.",
                options     = listOf("ohne", "ohne dass", "anstatt dass", "indem"),
                correctAnswer = "ohne",
                explanation = "Both halves share a subject, so the infinitive form ohne … zu is used.",
            ),
        ),
    ),
    TheoryLesson(
        id       = "b2-l12-partizipialattribute-adversativ",
        title    = "Erweiterte Partizipien und adversative Konnektoren",
        cefrTag  = "b2",
        overview = "Packing a relative clause in front of a noun, marking a contrast, and joining nouns with -s-.",
        vocabularyKeywords = listOf(
            "geprüfte", "steigenden", "veröffentlichte", "Während", "dagegen",
            "Im Gegensatz zu", "Angestellter", "Studierenden", "Wohnungssuche", "Arbeitsbedingungen",
        ),
        sections = listOf(
            Theory.Section(
                header   = "Participles that bring their own complements",
                rationale = "A participle used as an adjective can carry the words that belong to it, " +
                        "and they all sit between the article and the participle, which stands last, " +
                        "just before the noun. Partizip II is passive and finished, Partizip I active " +
                        "and still going on. The construction belongs to written German and unpacks " +
                        "into a relative clause.",
                examples = listOf(
                    Theory.Example("Der von der Kommission geprüfte Antrag wurde bewilligt.",
                        "The application checked by the committee was approved."),
                    Theory.Example("Die seit Jahren steigenden Mieten sind das Hauptproblem.",
                        "The rents that have been rising for years are the main problem."),
                    Theory.Example("Das gestern veröffentlichte Gutachten ist eindeutig.",
                        "The report published yesterday is unambiguous."),
                ),
            ),
            Theory.Section(
                header   = "Marking a contrast",
                rationale = "während is not only temporal: as an adversative subordinator it sets two " +
                        "facts against each other and sends its verb to the end. dagegen and im " +
                        "Gegensatz dazu are adverbs joining two main clauses, and im Gegensatz zu " +
                        "plus a dative noun compresses the contrast into a phrase.",
                examples = listOf(
                    Theory.Example("Während im Norden Regen fällt, scheint im Süden die Sonne.",
                        "While it is raining in the north, the sun is shining in the south."),
                    Theory.Example("Die Mieten steigen; die Löhne dagegen bleiben gleich.",
                        "Rents are rising; wages, by contrast, are staying the same."),
                    Theory.Example("Im Gegensatz zu ihrem Bruder spricht sie fließend Französisch.",
                        "Unlike her brother she speaks fluent French."),
                ),
            ),
            Theory.Section(
                header   = "Participles as nouns, and the joining -s-",
                rationale = "A participle can be capitalized and used as a noun, and it then keeps its " +
                        "adjective endings: der Angestellte but ein Angestellter, die Studierenden but " +
                        "viele Studierende. Separately, many compounds insert a linking -s- between " +
                        "their parts, regularly after -ung, -heit, -keit, -schaft, -tum and -ling, and " +
                        "never after a stem that already ends in an s-sound.",
                examples = listOf(
                    Theory.Example("Ein Angestellter der Firma hat gekündigt.",
                        "An employee of the firm has handed in his notice."),
                    Theory.Example("Die Studierenden protestieren gegen die Gebühren.",
                        "The students are protesting against the fees."),
                    Theory.Example("Wohnungssuche und Arbeitsbedingungen wurden diskutiert.",
                        "House hunting and working conditions were discussed."),
                ),
            ),
        ),
        practicalNotes = listOf(
            "In an extended attribute the participle stands last, right in front of the noun: der von allen erwartete Bericht.",
            "A nominalized participle still declines like an adjective: der Angestellte, ein Angestellter, mit einem Angestellten.",
            "dagegen is an adverb, not a conjunction: it never sends the verb to the end, while während always does.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt      = "Der von der Jury ___ Film läuft ab Donnerstag.",
                options     = listOf("ausgezeichnete", "auszeichnende", "ausgezeichnet", "auszeichnete"),
                correctAnswer = "ausgezeichnete",
                explanation = "The film was awarded the prize, so the attribute is a Partizip II with -e.",
            ),
            TheoryExercise(
                prompt      = "Die seit Monaten ___ Preise beunruhigen viele Familien.",
                options     = listOf("steigenden", "steigende", "steigend", "steigen"),
                correctAnswer = "steigenden",
                explanation = "After the definite plural article the participle takes the ending -en.",
            ),
            TheoryExercise(
                prompt      = "Ein ___ der Firma hat gestern gekündigt.",
                options     = listOf("Angestellter", "Angestellte", "Angestellten", "Angestelltes"),
                correctAnswer = "Angestellter",
                explanation = "After ein the masculine nominative takes the strong ending -er.",
            ),
            TheoryExercise(
                prompt      = "Die Preise steigen, ___ die Löhne gleich bleiben.",
                options     = listOf("während", "dagegen", "trotzdem", "indem"),
                correctAnswer = "während",
                explanation = "Only während is a subordinator here and sends bleiben to the end of the clause.",
            ),
            TheoryExercise(
                prompt      = "Die ___ dauert in dieser Stadt oft Monate.",
                options     = listOf("Wohnungssuche", "Wohnungsuche", "Wohnungensuche", "Wohnsuche"),
                correctAnswer = "Wohnungssuche",
                explanation = "Wohnung takes a linking -s-, and Suche brings its own, so the form has ss.",
            ),
        ),
    ),
)

// This file's names for a lesson's parts (the lists lead each helper's parameters, so its signature
// differs from the constructor's; the data calls them by name), joined to the declared classes:
// cefrTag is a lesson's level, overview its summary, vocabularyKeywords its terms and
// practicalNotes its pitfalls; a section's header is its heading and its rationale the body; an
// exercise's correctAnswer its answer.
private fun TheoryLesson(
    sections: List<Theory.Section>,
    id: String,
    title: String,
    cefrTag: String,
    overview: String,
    vocabularyKeywords: List<String>,
    practicalNotes: List<String>,
    exercises: List<TheoryExercise>,
) = TheoryLesson(
    id = id, title = title, level = cefrTag, summary = overview, terms = vocabularyKeywords,
    sections = sections, pitfalls = practicalNotes, exercises = exercises,
)

private fun Theory.Companion.Section(header: String, rationale: String, examples: List<Theory.Example>) =
    Theory.Section(heading = header, body = rationale, examples = examples)

private fun TheoryExercise(options: List<String>, prompt: String, correctAnswer: String, explanation: String) =
    TheoryExercise(prompt = prompt, options = options, answer = correctAnswer, explanation = explanation)
