package eu.calrenex.kmp.grammar.domain.theory

/**
 * The eight theory lessons at level B1.
 */
val B1_LESSONS: List<TheoryLesson> = listOf(
    TheoryLesson(
        id = "b1-l01-temporaladverbien-adjektivdeklination",
        title = "Temporaladverbien und Adjektivendungen",
        code = "b1",
        summary = "Adverbs for how often and in what order, and the full set of adjective endings.",
        words = listOf("selten", "montags", "zuerst", "danach",
            "der neue", "den neuen", "ein guter", "ein kleines", "starken"),
        sections = listOf(
            Theory.Section(
                title = "How often, how regularly, in what order",
                body = "Frequency is a scale: immer, oft, manchmal, selten, nie. Repetition is built from a " +
                    "noun plus -s — morgens, abends, montags — or from an adjective like täglich. A " +
                    "sequence is stepped through with zuerst, dann, danach, anschließend and schließlich, " +
                    "and any of them can open the sentence, which puts the subject behind the verb.",
                examples = listOf(
                    Theory.Example("Ich gehe selten ins Kino.",
                        "I rarely go to the cinema."),
                    Theory.Example("Montags arbeite ich zu Hause.",
                        "On Mondays I work at home."),
                    Theory.Example("Zuerst koche ich, danach esse ich.",
                        "First I cook, then I eat."))),
            Theory.Section(
                title = "Endings after der, die, das",
                body = "After a definite article the gender and case are already visible, so the adjective " +
                    "adds only -e or -en. -e stands in the nominative singular of all three genders and " +
                    "in the accusative of feminine and neuter; everywhere else, the whole plural " +
                    "included, the ending is -en. dieser, jeder and welcher behave exactly like der.",
                examples = listOf(
                    Theory.Example("Der neue Kollege kommt aus Bonn.",
                        "The new colleague is from Bonn."),
                    Theory.Example("Ich kenne den neuen Kollegen nicht.",
                        "I don't know the new colleague."),
                    Theory.Example("Wir sprechen mit den neuen Kollegen.",
                        "We're talking to the new colleagues."))),
            Theory.Section(
                title = "After ein-, kein-, mein- and after nothing at all",
                body = "Where the article shows nothing, the adjective shows it instead. ein and kein " +
                    "have no ending in the masculine nominative and in the neuter nominative and " +
                    "accusative, so there the adjective carries the signal: ein guter Wein, ein kleines " +
                    "Kind. With no article at all it carries that signal almost everywhere — starker " +
                    "Kaffee, kalte Milch, frische Brötchen — with the masculine and neuter genitive as " +
                    "the one exception, while a plural after keine or meine goes back to -en.",
                examples = listOf(
                    Theory.Example("Das ist ein guter Wein.",
                        "That's a good wine."),
                    Theory.Example("Wir haben ein kleines Kind.",
                        "We have a small child."),
                    Theory.Example("Ich trinke gern starken Kaffee.",
                        "I like strong coffee.")))),
        tips = listOf(
            "A bare plural takes -e in the nominative and accusative — frische Brötchen — but after die or keine it is -en.",
            "An adjective after sein, werden or bleiben takes no ending at all: \"Der Wein ist gut\".",
            "morgens means every morning, am Morgen is one particular morning, and morgen without the -s means tomorrow."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Der ___ Kollege kommt aus Bonn.",
                options = listOf("neue", "neuer", "neuen", "neues"),
                correct = "neue",
                explanation = "After der in the nominative singular the adjective adds only -e."),
            TheoryExercise(
                prompt = "Das ist ein ___ Wein.",
                options = listOf("guter", "gute", "guten", "gutes"),
                correct = "guter",
                explanation = "ein shows nothing in the masculine nominative, so the adjective takes the -er."),
            TheoryExercise(
                prompt = "Ich trinke gern ___ Kaffee.",
                options = listOf("starken", "starker", "starke", "starkes"),
                correct = "starken",
                explanation = "No article, masculine accusative — the adjective carries the -en itself."),
            TheoryExercise(
                prompt = "Zuerst frühstücke ich, ___ fahre ich ins Büro.",
                options = listOf("dann", "denn", "wann", "schon"),
                correct = "dann",
                explanation = "dann is the sequence word; denn would give a reason instead."),
            TheoryExercise(
                prompt = "___ stehe ich immer um sechs Uhr auf.",
                options = listOf("Morgens", "Morgen", "Am Morgens", "Der Morgen"),
                correct = "Morgens",
                explanation = "A habit repeated every morning is morgens; morgen alone means tomorrow."))),

    TheoryLesson(
        id = "b1-l02-modalpartikeln-praepositionalverben",
        title = "Modalpartikeln und Verben mit Präposition",
        code = "b1",
        summary = "Small words that colour a sentence, and the prepositions some verbs never let go of.",
        words = listOf("doch", "denn", "ja", "warte auf", "bedanken uns für", "hilft mir bei",
            "Worauf", "darauf", "An wen"),
        sections = listOf(
            Theory.Section(
                title = "What the particles signal",
                body = "Modal particles add no information; they tell the listener how the sentence is " +
                    "meant. doch marks a contrast or softens a request, denn and eigentlich make a " +
                    "question sound interested rather than blunt, ja registers surprise at something " +
                    "obvious, and mal makes an imperative small. They stand in the middle of the sentence " +
                    "and are never stressed.",
                examples = listOf(
                    Theory.Example("Komm doch mit ins Kino!",
                        "Do come to the cinema with us."),
                    Theory.Example("Wie alt bist du denn?",
                        "How old are you, then?"),
                    Theory.Example("Du bist ja schon da!",
                        "Oh, you're here already."))),
            Theory.Section(
                title = "Verbs that keep one preposition",
                body = "Many verbs are welded to a preposition, and that preposition fixes the case. With " +
                    "the accusative: denken an, hoffen auf, sich freuen auf and über, warten auf, sich " +
                    "bedanken für, bitten um, sich kümmern um. With the dative: helfen bei, sich melden " +
                    "bei, sich beschäftigen mit, sich verabreden mit, einladen zu, gratulieren zu. The " +
                    "pairing rarely matches English, so learn verb and preposition as one item.",
                examples = listOf(
                    Theory.Example("Ich warte auf den Bus.",
                        "I'm waiting for the bus."),
                    Theory.Example("Wir bedanken uns für die Einladung.",
                        "We thank you for the invitation."),
                    Theory.Example("Sie hilft mir bei der Arbeit.",
                        "She helps me with the work."))),
            Theory.Section(
                title = "worauf, darauf — things and people",
                body = "To ask about the thing, fuse wo- with the preposition: worauf, woran, wofür, " +
                    "womit. To point back at it, use da-: darauf, daran, dafür, damit. An r slides in " +
                    "when the preposition begins with a vowel. A person is different: there the " +
                    "preposition stays separate and takes a pronoun — auf wen, an wen, mit wem.",
                examples = listOf(
                    Theory.Example("Worauf wartest du? — Auf den Zug.",
                        "What are you waiting for? — For the train."),
                    Theory.Example("Ich freue mich schon darauf.",
                        "I'm already looking forward to it."),
                    Theory.Example("An wen denkst du?",
                        "Who are you thinking about?")))),
        tips = listOf(
            "wo- and da- stand only for things; a person keeps the preposition plus wen or wem.",
            "The r in darauf and woran is there because the preposition starts with a vowel — damit and womit have none.",
            "denn in a question is only a flavour; the denn that gives a reason joins two clauses and is a different word."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich warte ___ den Bus.",
                options = listOf("auf", "für", "an", "über"),
                correct = "auf",
                explanation = "warten is fixed to auf plus accusative, whatever English does with for."),
            TheoryExercise(
                prompt = "Sie hilft mir ___ der Arbeit.",
                options = listOf("bei", "um", "für", "an"),
                correct = "bei",
                explanation = "helfen takes bei plus the dative, and der Arbeit shows that dative."),
            TheoryExercise(
                prompt = "___ wartest du? — Auf den Zug.",
                options = listOf("Worauf", "Woran", "Wofür", "Womit"),
                correct = "Worauf",
                explanation = "The verb is warten auf, so the question word is wo- plus auf."),
            TheoryExercise(
                prompt = "Komm ___ mit ins Kino!",
                options = listOf("doch", "denn", "eigentlich", "wohl"),
                correct = "doch",
                explanation = "doch turns a bare order into an invitation."),
            TheoryExercise(
                prompt = "Wie alt bist du ___?",
                options = listOf("denn", "doch", "mal", "ja"),
                correct = "denn",
                explanation = "denn in a question signals interest and nothing else."))),

    TheoryLesson(
        id = "b1-l03-werden-relativsaetze",
        title = "werden für Vermutungen, und Relativsätze",
        code = "b1",
        summary = "werden for what you assume or promise, and clauses that describe the noun before them.",
        words = listOf("wird", "werde", "der", "den", "dem", "deren", "wo", "was"),
        sections = listOf(
            Theory.Section(
                title = "werden plus infinitive",
                body = "werden with an infinitive at the end is less a tense than a stance: the speaker " +
                    "is assuming, predicting, promising or planning. An assumption usually carries wohl, " +
                    "vermutlich or wahrscheinlich, and it can be about now as easily as about later. For " +
                    "a plain future the present tense with a time word is commoner, so werden is chosen " +
                    "when the attitude is the point.",
                examples = listOf(
                    Theory.Example("Er wird wohl im Stau stehen.",
                        "He's probably stuck in traffic."),
                    Theory.Example("Morgen wird es wahrscheinlich regnen.",
                        "It will probably rain tomorrow."),
                    Theory.Example("Ich werde dich morgen anrufen.",
                        "I'll call you tomorrow."))),
            Theory.Section(
                title = "Relative clauses",
                body = "A relative clause describes the noun in front of it, is fenced off by commas and " +
                    "sends its verb to the end. The pronoun looks like the definite article and takes " +
                    "gender and number from that noun — but its case from the job it does inside its own " +
                    "clause. So the same masculine noun can be followed by der, den or dem, depending on " +
                    "what the relative clause needs.",
                examples = listOf(
                    Theory.Example("Das ist der Mann, der nebenan wohnt.",
                        "That's the man who lives next door."),
                    Theory.Example("Der Film, den wir gesehen haben, war lang.",
                        "The film we saw was long."),
                    Theory.Example("Der Kollege, dem ich geholfen habe, ist krank.",
                        "The colleague I helped is ill."))),
            Theory.Section(
                title = "dessen, deren, denen — and wo, was",
                body = "Three forms do not simply copy the article. The genitive is dessen for masculine " +
                    "and neuter and deren for feminine and plural, and it replaces a possessive, so the " +
                    "noun after it stands bare. The dative plural is denen. After a place name wo often " +
                    "replaces in dem, and after etwas, nichts, alles or a whole preceding clause the " +
                    "pronoun is was.",
                examples = listOf(
                    Theory.Example("Das ist die Frau, deren Sohn in Wien studiert.",
                        "That's the woman whose son studies in Vienna."),
                    Theory.Example("Die Stadt, wo ich geboren bin, liegt am Rhein.",
                        "The town where I was born is on the Rhine."),
                    Theory.Example("Alles, was du sagst, stimmt.",
                        "Everything you say is true.")))),
        tips = listOf(
            "The relative pronoun takes its case from inside its own clause, not from the noun it describes.",
            "werden plus infinitive is not the werden that means to become: \"Er wird Arzt\" is another sentence entirely.",
            "dessen and deren are followed by a bare noun: deren Sohn, never \"deren ihr Sohn\"."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Er ___ wohl im Büro sein.",
                options = listOf("wird", "wurde", "würde", "werdet"),
                correct = "wird",
                explanation = "An assumption about now takes werden plus infinitive, and wohl marks the guess."),
            TheoryExercise(
                prompt = "Der Film, ___ wir gestern gesehen haben, war lang.",
                options = listOf("den", "der", "dem", "dessen"),
                correct = "den",
                explanation = "Inside the clause the film is the object of sehen, so the case is accusative."),
            TheoryExercise(
                prompt = "Das ist der Kollege, ___ ich geholfen habe.",
                options = listOf("dem", "den", "der", "dessen"),
                correct = "dem",
                explanation = "helfen takes the dative, so the masculine pronoun is dem."),
            TheoryExercise(
                prompt = "Das ist die Frau, ___ Sohn in Wien studiert.",
                options = listOf("deren", "dessen", "der", "die"),
                correct = "deren",
                explanation = "The noun described is feminine, and its genitive relative form is deren."),
            TheoryExercise(
                prompt = "Alles, ___ du sagst, stimmt.",
                options = listOf("was", "das", "dem", "welches"),
                correct = "was",
                explanation = "After alles, etwas and nichts the relative pronoun is was."))),

    TheoryLesson(
        id = "b1-l04-komposita-wortstellung",
        title = "Komposita, brauchen … zu und die Wortstellung",
        code = "b1",
        summary = "Building nouns out of nouns, a lighter way to say need not, and where each part goes.",
        words = listOf("Haustür", "Schreibtisch", "Arbeitszeit", "brauchst", "braucht", "nicht zu",
            "nur anzurufen", "nicht auszufüllen", "Gegen acht Uhr", "Während der Woche"),
        sections = listOf(
            Theory.Section(
                title = "Compound nouns",
                body = "German glues words together rather than stringing them out. The pieces can be " +
                    "adjective plus noun (Hochhaus), noun plus noun (Haustür) or a verb stem plus noun " +
                    "(Schreibtisch). The last element decides everything — gender, article and plural — " +
                    "while the ones in front of it only narrow the meaning. A linking -s or -n often " +
                    "appears between them: Arbeitszeit, Sonnenschein.",
                examples = listOf(
                    Theory.Example("das Haus + die Tür = die Haustür",
                        "house + door = the front door"),
                    Theory.Example("schreiben + der Tisch = der Schreibtisch",
                        "write + table = the desk"),
                    Theory.Example("Meine Arbeitszeit beginnt um acht.",
                        "My working hours start at eight."))),
            Theory.Section(
                title = "nicht und nur brauchen … zu",
                body = "nicht müssen sounds heavy, and everyday German prefers nicht brauchen with zu " +
                    "plus infinitive for the same thing: there is no obligation. nur brauchen … zu is " +
                    "the other half of the pair — this one thing is all that has to be done. brauchen " +
                    "works this way only with nicht or nur; there is no positive version of it.",
                examples = listOf(
                    Theory.Example("Du brauchst morgen nicht zu kommen.",
                        "You don't have to come tomorrow."),
                    Theory.Example("Ihr braucht nur anzurufen.",
                        "All you have to do is call."),
                    Theory.Example("Sie braucht das Formular nicht auszufüllen.",
                        "She doesn't have to fill in the form."))),
            Theory.Section(
                title = "What stands where in a main clause",
                body = "The verb is the second element and everything else arranges itself around it. " +
                    "Position 1 can hold the subject, an object, a time or place phrase or a whole " +
                    "subordinate clause, and whatever stands there pushes the subject behind the verb. " +
                    "In the middle the dative object comes before the accusative, and time comes before " +
                    "place. Time phrases at this level use gegen for an approximate hour, seit and von … " +
                    "an for a starting point, and während, innerhalb and außerhalb with the genitive.",
                examples = listOf(
                    Theory.Example("Gegen acht Uhr fahre ich los.",
                        "I set off at about eight."),
                    Theory.Example("Während der Woche arbeite ich in Köln.",
                        "During the week I work in Cologne."),
                    Theory.Example("Morgen bringe ich meinem Kollegen die Unterlagen.",
                        "Tomorrow I'll bring my colleague the documents.")))),
        tips = listOf(
            "A compound takes the article of its last part: die Tür, therefore die Haustür, however the first part behaves.",
            "brauchen replaces müssen only with nicht or nur, and careful German keeps the zu: nicht zu kommen.",
            "Only one element fits in front of the verb: \"Morgen fahre ich\", never \"Morgen ich fahre\"."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ein Tisch zum Schreiben ist ein ___.",
                options = listOf("Schreibtisch", "Tischschreiben", "Schreibentisch", "Tischschreib"),
                correct = "Schreibtisch",
                explanation = "The thing itself stands last, so the table comes second and the stem first."),
            TheoryExercise(
                prompt = "das Haus + die Tür = ___ Haustür",
                options = listOf("die", "der", "das", "den"),
                correct = "die",
                explanation = "Tür is the last element and hands the compound its article."),
            TheoryExercise(
                prompt = "Du brauchst morgen nicht ___ kommen.",
                options = listOf("zu", "zum", "um zu", "dass"),
                correct = "zu",
                explanation = "brauchen in this use is followed by zu plus the infinitive."),
            TheoryExercise(
                prompt = "Gestern ___ meinen Bruder besucht.",
                options = listOf("habe ich", "ich habe", "ich bin", "bin ich"),
                correct = "habe ich",
                explanation = "The time phrase fills position 1, so the verb is second and subject third."),
            TheoryExercise(
                prompt = "___ einem Jahr wohnen wir in Bonn.",
                options = listOf("Seit", "Vor", "Während", "Gegen"),
                correct = "Seit",
                explanation = "seit plus dative names the point at which something still going on began."))),

    TheoryLesson(
        id = "b1-l05-konjunktiv-ii-finalsaetze",
        title = "Konjunktiv II und Finalsätze",
        code = "b1",
        summary = "Unreal wishes with würde and hätte, the word order of wenn, and clauses of purpose.",
        words = listOf("würde", "hätte", "damit", "um", "zu studieren", "Zum Lernen"),
        sections = listOf(
            Theory.Section(
                title = "würde, and the verbs that need no würde",
                body = "Konjunktiv II is the form for what is not the case: a wish, a piece of advice, a " +
                    "condition that will not be met. The everyday way to build it is würde plus the " +
                    "infinitive at the end of the clause. A short list of verbs keeps a one-word form of " +
                    "its own instead — hätte, wäre, könnte, müsste, dürfte, sollte, käme, ginge, wüsste " +
                    "— and with those würde sounds clumsy.",
                examples = listOf(
                    Theory.Example("Ich würde gern in Wien wohnen.",
                        "I would like to live in Vienna."),
                    Theory.Example("Ich hätte gern mehr Zeit.",
                        "I would like more time."),
                    Theory.Example("An deiner Stelle würde ich langsamer fahren.",
                        "In your place I would drive more slowly."))),
            Theory.Section(
                title = "Where wenn puts the verb",
                body = "wenn opens a subordinate clause and sends its conjugated verb to the end. Put " +
                    "that clause first and it fills the first position on its own, so the main clause " +
                    "begins with its verb straight after the comma, or with dann and then the verb. Put " +
                    "it second and the main clause looks ordinary. wenn can also be dropped, and then " +
                    "the conjugated verb itself opens the clause.",
                examples = listOf(
                    Theory.Example("Wenn ich Zeit hätte, würde ich dich besuchen.",
                        "If I had time, I would visit you."),
                    Theory.Example("Ich würde dich besuchen, wenn ich Zeit hätte.",
                        "I would visit you if I had time."),
                    Theory.Example("Hätte ich Zeit, dann würde ich dich besuchen.",
                        "Had I the time, I would visit you."))),
            Theory.Section(
                title = "Saying what for: damit, um … zu, zum",
                body = "damit introduces a purpose clause with its own subject and its verb at the end; " +
                    "wollen, möchten and sollen do not appear inside it, because the wanting is already " +
                    "in damit. Where both halves have the same subject, German prefers um plus zu with " +
                    "the infinitive last. A single named activity can be shortened further to zum plus a " +
                    "capitalised infinitive.",
                examples = listOf(
                    Theory.Example("Ich spreche langsam, damit mich alle verstehen.",
                        "I speak slowly so that everyone understands me."),
                    Theory.Example("Ich lerne Deutsch, um in Berlin zu studieren.",
                        "I'm learning German in order to study in Berlin."),
                    Theory.Example("Zum Lernen brauche ich Ruhe.",
                        "For studying I need quiet.")))),
        tips = listOf(
            "\"würde haben\" and \"würde sein\" are not used — hätte and wäre already are the Konjunktiv II.",
            "An um … zu clause cannot change the subject; where the two halves have different subjects, the conjunction is damit.",
            "The wenn-clause counts as one element, so the main verb follows the comma: \"Wenn ich Zeit hätte, würde ich kommen\"."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Wenn ich du ___, würde ich das nicht sagen.",
                options = listOf("wäre", "bin", "wären", "würde sein"),
                correct = "wäre",
                explanation = "sein has its own Konjunktiv II form, so ich wäre replaces würde sein."),
            TheoryExercise(
                prompt = "Ich ___ gern einmal nach Japan fliegen.",
                options = listOf("würde", "wurde", "wäre", "hätte"),
                correct = "würde",
                explanation = "fliegen keeps no one-word form, so the default würde plus infinitive is used."),
            TheoryExercise(
                prompt = "___ ich mehr Geld, würde ich ein Haus kaufen.",
                options = listOf("Hätte", "Wenn", "Habe", "Würde"),
                correct = "Hätte",
                explanation = "Leave wenn out and the conjugated verb opens the clause instead."),
            TheoryExercise(
                prompt = "Ich lerne Deutsch, ___ in Österreich zu arbeiten.",
                options = listOf("um", "damit", "zum", "dass"),
                correct = "um",
                explanation = "Both halves have the same subject, so the infinitive construction um … zu fits."),
            TheoryExercise(
                prompt = "Ich erkläre es noch einmal, ___ alle es verstehen.",
                options = listOf("damit", "um", "zum", "denn"),
                correct = "damit",
                explanation = "The second clause has a different subject, and that is what damit is for."))),

    TheoryLesson(
        id = "b1-l06-negation-kausal-konzessiv",
        title = "Negationswörter, Kausal- und Konzessivsätze",
        code = "b1",
        summary = "Words for nothing and nobody, and the ways German gives a reason or an objection.",
        words = listOf("nichts", "niemand", "nirgends", "denn", "deshalb", "trotzdem",
            "weil", "obwohl", "wegen"),
        sections = listOf(
            Theory.Section(
                title = "nichts, nie, niemand, nirgends",
                body = "Beside nicht and kein, German has a word for each kind of nothing: nichts for a " +
                    "thing, niemand for a person, nie or the stronger niemals for a time, nirgends or " +
                    "nirgendwo for a place. niemand takes endings like an article — niemanden in the " +
                    "accusative, niemandem in the dative. One negative word per clause is enough, " +
                    "because German does not stack them the way spoken English does.",
                examples = listOf(
                    Theory.Example("Ich habe nichts gesagt.",
                        "I didn't say anything."),
                    Theory.Example("Niemand hat mir geholfen.",
                        "Nobody helped me."),
                    Theory.Example("Ich finde meinen Schlüssel nirgends.",
                        "I can't find my key anywhere."))),
            Theory.Section(
                title = "Joining two main clauses",
                body = "denn and aber stand in front of the first position and change nothing, so the " +
                    "clause after them keeps ordinary word order. deshalb, deswegen, darum, daher and " +
                    "trotzdem are adverbs: they either take position 1, with the verb straight after " +
                    "them, or sit in the middle field after the verb. nämlich only ever sits in the " +
                    "middle field and delivers the reason after the statement it explains.",
                examples = listOf(
                    Theory.Example("Ich bleibe zu Hause, denn ich bin krank.",
                        "I'm staying at home, because I'm ill."),
                    Theory.Example("Ich bin krank. Deshalb bleibe ich zu Hause.",
                        "I'm ill. That's why I'm staying at home."),
                    Theory.Example("Es regnet. Trotzdem gehen wir spazieren.",
                        "It's raining. All the same we're going for a walk."))),
            Theory.Section(
                title = "weil and obwohl — and wegen and trotz",
                body = "weil and obwohl open subordinate clauses and send the conjugated verb to the " +
                    "end. Either order works: the subordinate clause can follow the main clause, or come " +
                    "first, in which case the main clause verb follows the comma. The same two ideas fit " +
                    "into a noun phrase with the prepositions wegen and trotz, which take the genitive.",
                examples = listOf(
                    Theory.Example("Ich bleibe zu Hause, weil ich krank bin.",
                        "I'm staying at home because I'm ill."),
                    Theory.Example("Obwohl es regnet, gehen wir spazieren.",
                        "Although it's raining, we're going for a walk."),
                    Theory.Example("Wegen des Regens bleiben wir zu Hause.",
                        "Because of the rain we're staying at home.")))),
        tips = listOf(
            "One negative word does the whole job: \"Ich habe nichts gesagt\", never with a second nicht.",
            "denn leaves the word order alone and weil does not: \"denn ich bin krank\", but \"weil ich krank bin\".",
            "nämlich cannot open a sentence: \"Ich bin nämlich krank\", not \"Nämlich bin ich krank\"."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich habe gestern ___ getroffen.",
                options = listOf("niemanden", "niemandes", "niemandem", "nirgends"),
                correct = "niemanden",
                explanation = "treffen takes an accusative object, and niemand declines: niemanden."),
            TheoryExercise(
                prompt = "Ich bleibe zu Hause, ___ ich krank bin.",
                options = listOf("weil", "denn", "deshalb", "trotzdem"),
                correct = "weil",
                explanation = "The verb stands at the end, which only the subordinating weil allows."),
            TheoryExercise(
                prompt = "Ich bin krank. ___ bleibe ich zu Hause.",
                options = listOf("Deshalb", "Weil", "Denn", "Obwohl"),
                correct = "Deshalb",
                explanation = "Deshalb in position 1 pushes the verb to position 2 and the subject after it."),
            TheoryExercise(
                prompt = "___ es regnet, gehen wir spazieren.",
                options = listOf("Obwohl", "Trotzdem", "Trotz", "Aber"),
                correct = "Obwohl",
                explanation = "A concessive clause with the verb at the end needs obwohl; trotz takes a noun."),
            TheoryExercise(
                prompt = "___ des schlechten Wetters bleiben wir zu Hause.",
                options = listOf("Wegen", "Weil", "Denn", "Darum"),
                correct = "Wegen",
                explanation = "What follows is a genitive noun phrase, and of these only wegen governs one."))),

    TheoryLesson(
        id = "b1-l07-passiv-nomensuffixe",
        title = "Passiv und Nomensuffixe",
        code = "b1",
        summary = "Saying what is done rather than who does it, and the endings that fix a noun's gender.",
        words = listOf("wird", "werden", "wurde", "worden", "ausgefüllt", "geputzt", "unterschrieben",
            "gebaut", "Fahrer", "Mädchen", "Wohnung", "Krankheit", "Bäckerei"),
        sections = listOf(
            Theory.Section(
                title = "What the passive is for",
                body = "The passive moves the object of an action into the subject slot and leaves the " +
                    "doer out, which is why it belongs to instructions, notices and reports, where who " +
                    "did it is not the point. It is built with werden plus the Partizip II at the end " +
                    "of the clause. Where the doer has to be named after all, it comes back in with von " +
                    "plus the dative.",
                examples = listOf(
                    Theory.Example("Das Formular wird ausgefüllt.",
                        "The form is filled in."),
                    Theory.Example("Die Zimmer werden jeden Tag geputzt.",
                        "The rooms are cleaned every day."),
                    Theory.Example("Der Brief wird von der Chefin unterschrieben.",
                        "The letter is signed by the boss."))),
            Theory.Section(
                title = "Past tenses, and the passive with a modal",
                body = "The written past is the preterite of werden: wurde plus the Partizip II. The " +
                    "perfect uses sein plus the participle plus worden — worden, not geworden, which " +
                    "belongs to the ordinary verb werden. With a modal, the modal is the verb in " +
                    "position 2 and the clause ends with the Partizip II followed by the infinitive " +
                    "werden.",
                examples = listOf(
                    Theory.Example("Das Haus wurde 1920 gebaut.",
                        "The house was built in 1920."),
                    Theory.Example("Der Vertrag ist gestern unterschrieben worden.",
                        "The contract was signed yesterday."),
                    Theory.Example("Das Formular muss heute ausgefüllt werden.",
                        "The form has to be filled in today."))),
            Theory.Section(
                title = "Endings that settle the gender",
                body = "A noun's ending often decides its article. Nouns in -er, -ler, -ent and -ant are " +
                    "masculine and mostly name people who do something. -chen is neuter, whatever it " +
                    "names. Nouns in -ung, -heit, -ik, -ei and -ie are feminine.",
                examples = listOf(
                    Theory.Example("der Fahrer, der Sportler, der Student",
                        "the driver, the sportsman, the student"),
                    Theory.Example("das Mädchen, das Häuschen",
                        "the girl, the little house"),
                    Theory.Example("die Wohnung, die Krankheit, die Bäckerei",
                        "the flat, the illness, the bakery")))),
        tips = listOf(
            "In the perfect passive the participle of werden is worden: \"ist gebaut worden\", not geworden.",
            "With a modal the clause ends with the participle and then werden: \"muss ausgefüllt werden\".",
            "das Mädchen is neuter because -chen is, however grown-up the person the word names."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Das Haus ___ 1920 gebaut.",
                options = listOf("wurde", "war", "hatte", "ist"),
                correct = "wurde",
                explanation = "The preterite passive is wurde plus the Partizip II."),
            TheoryExercise(
                prompt = "Der Brief ist gestern geschrieben ___.",
                options = listOf("worden", "geworden", "werden", "wurde"),
                correct = "worden",
                explanation = "The passive perfect ends in worden; geworden belongs to werden as a full verb."),
            TheoryExercise(
                prompt = "Die Rechnung muss heute bezahlt ___.",
                options = listOf("werden", "worden", "wird", "geworden"),
                correct = "werden",
                explanation = "After a modal the passive ends with the bare infinitive werden."),
            TheoryExercise(
                prompt = "Der Text wird ___ Lehrerin korrigiert.",
                options = listOf("von der", "von die", "von den", "vom"),
                correct = "von der",
                explanation = "The agent takes von plus the dative, and feminine dative is der."),
            TheoryExercise(
                prompt = "___ Wohnung ist sehr hell.",
                options = listOf("Die", "Der", "Das", "Dem"),
                correct = "Die",
                explanation = "Every noun in -ung is feminine, so the article is die."))),

    TheoryLesson(
        id = "b1-l08-genitiv-negation-lokale-praepositionen",
        title = "Genitiv, die Stellung von nicht und lokale Präpositionen",
        code = "b1",
        summary = "Whose it is, where nicht goes, and local prepositions with an unexpected case.",
        words = listOf("des Lehrers", "des Hauses", "der Wohnung", "von Büchern", "nicht",
            "um den See herum", "die Straße entlang", "außerhalb der Stadt"),
        sections = listOf(
            Theory.Section(
                title = "The genitive, and von as its stand-in",
                body = "The genitive says whose: des before a masculine or neuter noun, der before a " +
                    "feminine or plural one, and the endings -es and -er on ein-, kein- and the " +
                    "possessives. The masculine and neuter noun itself adds -s, or -es where the word " +
                    "has one syllable or ends in -s, -ß, -x or -z. In speech, and always with a bare " +
                    "plural that has no article to carry an ending, von plus the dative does the job.",
                examples = listOf(
                    Theory.Example("das Auto des Lehrers",
                        "the teacher's car"),
                    Theory.Example("die Farbe des Hauses, die Größe der Wohnung",
                        "the colour of the house, the size of the flat"),
                    Theory.Example("die Preise von Büchern",
                        "the prices of books"))),
            Theory.Section(
                title = "Where nicht stands",
                body = "nicht goes at the end of the clause when it denies the whole statement. It moves " +
                    "left, though, in front of anything the clause cannot end without: the second verb " +
                    "part, a noun that belongs to the verb, a prepositional or local complement, and a " +
                    "predicative adjective after sein or werden.",
                examples = listOf(
                    Theory.Example("Ich kenne diesen Mann nicht.",
                        "I don't know this man."),
                    Theory.Example("Ich habe den Film nicht gesehen.",
                        "I haven't seen the film."),
                    Theory.Example("Wir fahren nicht nach Berlin.",
                        "We're not going to Berlin."))),
            Theory.Section(
                title = "Local prepositions in three cases",
                body = "A few local prepositions come in two parts or take a case you would not guess. " +
                    "With the accusative: um … herum goes right round something, and entlang follows a " +
                    "line and stands after its noun. With the dative: an … vorbei passes something, and " +
                    "gegenüber stands opposite it. außerhalb and innerhalb take the genitive.",
                examples = listOf(
                    Theory.Example("Wir gehen um den See herum.",
                        "We're walking around the lake."),
                    Theory.Example("Ich gehe die Straße entlang.",
                        "I'm walking along the street."),
                    Theory.Example("Das Hotel liegt außerhalb der Stadt.",
                        "The hotel is outside the town.")))),
        tips = listOf(
            "entlang follows its noun and takes the accusative: \"die Straße entlang\", not \"entlang die Straße\".",
            "nicht comes before a predicative adjective, not after it: \"Das ist nicht teuer\".",
            "An article-less plural has nothing to carry a genitive ending, so it takes von plus the dative."),
        exercises = listOf(
            TheoryExercise(
                prompt = "Das ist das Auto ___ Lehrers.",
                options = listOf("des", "der", "dem", "den"),
                correct = "des",
                explanation = "Lehrer is masculine, and the masculine genitive article is des."),
            TheoryExercise(
                prompt = "Die Fenster des ___ sind neu.",
                options = listOf("Hauses", "Haus", "Hause", "Hausen"),
                correct = "Hauses",
                explanation = "A one-syllable neuter noun takes -es in the genitive: des Hauses."),
            TheoryExercise(
                prompt = "Wir fahren ___.",
                options = listOf("nicht nach Berlin", "nach Berlin nicht", "nach nicht Berlin", "nicht Berlin nach"),
                correct = "nicht nach Berlin",
                explanation = "A local complement belongs to the verb, so nicht stands in front of it."),
            TheoryExercise(
                prompt = "Die Apotheke ist gegenüber ___ Bahnhof.",
                options = listOf("dem", "den", "des", "der"),
                correct = "dem",
                explanation = "gegenüber takes the dative, and Bahnhof is masculine: dem Bahnhof."),
            TheoryExercise(
                prompt = "Wir gehen die Straße ___.",
                options = listOf("entlang", "vorbei", "herum", "gegenüber"),
                correct = "entlang",
                explanation = "entlang stands after its accusative noun; the others need an, um or a dative."))))

// This file's names for a lesson's parts (the lists lead each helper's parameters, so its signature
// differs from the constructor's; the data calls them by name), joined to the declared classes:
// code is a lesson's level, words its terms and tips its pitfalls, a section's title is its
// heading, an exercise's correct option its answer.
private fun TheoryLesson(
    sections: List<Theory.Section>,
    id: String,
    title: String,
    code: String,
    summary: String,
    words: List<String>,
    tips: List<String>,
    exercises: List<TheoryExercise>,
) = TheoryLesson(
    id = id, title = title, level = code, summary = summary, terms = words,
    sections = sections, pitfalls = tips, exercises = exercises,
)

private fun Theory.Companion.Section(title: String, body: String, examples: List<Theory.Example>) =
    Theory.Section(heading = title, body = body, examples = examples)

private fun TheoryExercise(options: List<String>, prompt: String, correct: String, explanation: String) =
    TheoryExercise(prompt = prompt, options = options, answer = correct, explanation = explanation)
