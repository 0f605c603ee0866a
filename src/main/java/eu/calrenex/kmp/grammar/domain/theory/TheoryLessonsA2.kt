package eu.calrenex.kmp.grammar.domain.theory

/**
 * The theory lessons for level A2.
 */
public val A2_LESSONS: List<TheoryLesson> = listOf(
    TheoryLesson(
        id = "a2-l01-possessivartikel-vollstaendig",
        title = "unser, euer und die ganze Reihe",
        level = "a2",
        summary = "The possessive articles completed, and what they look like in all three cases.",
        markers = listOf(
            "unser",
            "eure",
            "ihr",
            "mein",
            "meinen",
            "meinem",
            "meiner",
            "unserem",
            "ihren",
        ),
        sections = listOf(
            Theory.Section(
                title = "The last three: unser, euer, ihr/Ihr",
                body = "mein, dein, sein, ihr are joined by unser (our), euer (your, plural) " +
                    "and ihr (their), with the polite Ihr capitalised. euer drops its second e " +
                    "before an ending: euer Auto, but eure Wohnung.",
                examples = listOf(
                    Theory.Example("Das ist unser Haus.", "That's our house."),
                    Theory.Example("Wo ist eure Wohnung?", "Where is your flat?"),
                    Theory.Example("Ihr Zug fährt um acht.", "Your train leaves at eight."),
                ),
            ),
            Theory.Section(
                title = "One set of endings for all of them",
                body = "Every possessive takes the same endings as ein and kein. Nominative: -, " +
                    "-e, -, -e. Accusative: -en, -e, -, -e. Dative: -em, -er, -em, -en. Learn " +
                    "the endings once and they fit all eight words.",
                examples = listOf(
                    Theory.Example("Mein Bruder wohnt hier.", "My brother lives here."),
                    Theory.Example("Ich besuche meinen Bruder.", "I'm visiting my brother."),
                    Theory.Example("Ich fahre mit meinem Bruder.", "I'm going with my brother."),
                ),
            ),
            Theory.Section(
                title = "The dative is where they show up",
                body = "Because so many prepositions take the dative, the -em and -er endings are " +
                    "the ones heard most: mit meiner Schwester, bei unseren Eltern, aus eurem " +
                    "Haus. The dative plural adds -n to the noun as well.",
                examples = listOf(
                    Theory.Example("Ich wohne bei meiner Tante.", "I live at my aunt's."),
                    Theory.Example("Wir kommen aus unserem Büro.", "We're coming from our office."),
                    Theory.Example("Sie spielt mit ihren Kindern.", "She's playing with her children."),
                ),
            ),
        ),
        warnings = listOf(
            "euer loses an e before an ending: eure Wohnung, eurem Sohn — never \"euere\".",
            "The ending belongs to the noun owned, the word itself to the owner: ihr Bruder, " +
                "ihre Schwester.",
            "unser keeps its -er: unsere Kinder is one word plus -e, not \"unse-re\" with the r " +
                "dropped.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Wo ist ___ Wohnung? (ihr, plural)",
                options = listOf("eure", "euer", "euren", "eurer"),
                correctAnswer = "eure",
                explanation = "Wohnung is feminine, and euer drops its second e before the -e ending.",
            ),
            TheoryExercise(
                prompt = "Ich fahre mit ___ Bruder.",
                options = listOf("meinem", "meinen", "mein", "meiner"),
                correctAnswer = "meinem",
                explanation = "mit takes the dative, and the masculine dative ending is -em.",
            ),
            TheoryExercise(
                prompt = "Sie spielt mit ___ Kindern.",
                options = listOf("ihren", "ihre", "ihrem", "ihrer"),
                correctAnswer = "ihren",
                explanation = "The dative plural takes -en, and the noun adds -n as well.",
            ),
            TheoryExercise(
                prompt = "Ich besuche ___ Bruder.",
                options = listOf("meinen", "meinem", "mein", "meine"),
                correctAnswer = "meinen",
                explanation = "besuchen takes the accusative, where the masculine adds -en.",
            ),
            TheoryExercise(
                prompt = "Das ist ___ Haus.",
                options = listOf("unser", "unsere", "unserem", "unseren"),
                correctAnswer = "unser",
                explanation = "Haus is neuter, and the neuter nominative takes no ending.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l02-wechselpraepositionen",
        title = "Wohin? Wo? — Wechselpräpositionen",
        level = "a2",
        summary = "Nine prepositions that take two cases, and the verb pairs that go with each.",
        markers = listOf(
            "in die",
            "in der",
            "auf den",
            "auf dem",
            "an die",
            "ins",
            "im",
            "ans",
            "lege",
            "liegt",
            "stellt",
            "hängt",
        ),
        sections = listOf(
            Theory.Section(
                title = "The question decides the case",
                body = "in, an, auf, über, unter, vor, hinter, neben and zwischen take the " +
                    "accusative when the sentence answers Wohin? — movement to a place — and the " +
                    "dative when it answers Wo? — position. The preposition doesn't change; the " +
                    "article does.",
                examples = listOf(
                    Theory.Example("Ich gehe in die Küche.", "I'm going into the kitchen."),
                    Theory.Example("Ich bin in der Küche.", "I'm in the kitchen."),
                    Theory.Example("Er stellt das Glas auf den Tisch.", "He puts the glass on the table."),
                ),
            ),
            Theory.Section(
                title = "The verbs come in pairs",
                body = "stellen, legen, hängen and setzen describe putting something somewhere and " +
                    "take the accusative. Their partners stehen, liegen, hängen and sitzen " +
                    "describe where it then is, and take the dative.",
                examples = listOf(
                    Theory.Example("Ich lege das Buch auf den Tisch.", "I put the book on the table."),
                    Theory.Example("Das Buch liegt auf dem Tisch.", "The book is on the table."),
                    Theory.Example("Sie hängt das Bild an die Wand.", "She hangs the picture on the wall."),
                ),
            ),
            Theory.Section(
                title = "Contractions",
                body = "Accusative: in das → ins, an das → ans. Dative: in dem → im, an dem → am. " +
                    "The pair ins/im and ans/am is the quickest way to hear which case a speaker " +
                    "chose.",
                examples = listOf(
                    Theory.Example("Wir gehen ins Kino.", "We're going to the cinema."),
                    Theory.Example("Wir sind im Kino.", "We're at the cinema."),
                    Theory.Example("Sie fährt ans Meer.", "She's going to the sea."),
                ),
            ),
        ),
        warnings = listOf(
            "hängen is both verbs at once — the case, not the verb, says whether it's hanging or " +
                "being hung.",
            "Movement inside a place is still Wo?: \"Ich laufe im Park\" is running around in the " +
                "park.",
            "ins and im are not interchangeable: ins Kino gehen, im Kino sitzen.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich gehe in ___ Küche.",
                options = listOf("die", "der", "dem", "den"),
                correctAnswer = "die",
                explanation = "Wohin? takes the accusative: in die Küche.",
            ),
            TheoryExercise(
                prompt = "Das Buch liegt auf ___ Tisch.",
                options = listOf("dem", "den", "der", "das"),
                correctAnswer = "dem",
                explanation = "liegen describes position, so Wo? and the dative.",
            ),
            TheoryExercise(
                prompt = "Er stellt das Glas auf ___ Tisch.",
                options = listOf("den", "dem", "der", "das"),
                correctAnswer = "den",
                explanation = "stellen is putting something somewhere: accusative.",
            ),
            TheoryExercise(
                prompt = "Wir gehen ___ Kino.",
                options = listOf("ins", "im", "in der", "an das"),
                correctAnswer = "ins",
                explanation = "in das contracts to ins, and going there is the accusative.",
            ),
            TheoryExercise(
                prompt = "Das Bild hängt an ___ Wand.",
                options = listOf("der", "die", "dem", "den"),
                correctAnswer = "der",
                explanation = "Here hängen describes where it is: dative, and Wand is feminine.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l03-nomen-aus-verben",
        title = "Aus Verben werden Nomen",
        level = "a2",
        summary = "Two endings that turn a verb into a noun — and what gender each of them brings.",
        markers = listOf(
            "Wanderer",
            "Lehrerin",
            "Verkäufer",
            "Fahrer",
            "Erfahrung",
            "Wohnung",
            "Meinung",
            "Bestellung",
            "Entscheidung",
        ),
        sections = listOf(
            Theory.Section(
                title = "-er: the person who does it",
                body = "Take the verb stem and add -er for the man doing it, -erin for the woman: " +
                    "wandern → der Wanderer, lehren → der Lehrer, die Lehrerin. Words in -er are " +
                    "masculine, always.",
                examples = listOf(
                    Theory.Example("Er ist ein guter Wanderer.", "He's a good walker."),
                    Theory.Example("Die Lehrerin kommt aus Bonn.", "The teacher is from Bonn."),
                    Theory.Example("Der Verkäufer war freundlich.", "The salesman was friendly."),
                ),
            ),
            Theory.Section(
                title = "-ung: the thing that happens",
                body = "The same stem plus -ung names the action or its result: erfahren → die " +
                    "Erfahrung, wohnen → die Wohnung, meinen → die Meinung. Every noun in -ung is " +
                    "feminine, which makes it one of the few reliable gender rules.",
                examples = listOf(
                    Theory.Example("Das war eine gute Erfahrung.", "That was a good experience."),
                    Theory.Example("Meine Wohnung ist klein.", "My flat is small."),
                    Theory.Example("Was ist deine Meinung?", "What's your opinion?"),
                ),
            ),
            Theory.Section(
                title = "Why it is worth spotting",
                body = "Recognising the ending gives you the gender and half the meaning of a word " +
                    "you have never seen. A long unknown noun ending in -ung is feminine and names " +
                    "an action; one in -er is masculine and names somebody.",
                examples = listOf(
                    Theory.Example("die Bestellung", "the order"),
                    Theory.Example("die Entscheidung", "the decision"),
                    Theory.Example("der Fahrer", "the driver"),
                ),
            ),
        ),
        warnings = listOf(
            "-ung is always feminine, whatever the verb it came from: die Wohnung, die Zeitung.",
            "Not every -er noun is a person: der Computer, der Fehler — the ending only guarantees " +
                "the gender.",
            "The female form is -erin with the plural -erinnen: Lehrerinnen, Verkäuferinnen.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "wohnen → ___ Wohnung",
                options = listOf("die", "der", "das", "den"),
                correctAnswer = "die",
                explanation = "Every noun ending in -ung is feminine.",
            ),
            TheoryExercise(
                prompt = "fahren → ___ Fahrer",
                options = listOf("der", "die", "das", "dem"),
                correctAnswer = "der",
                explanation = "Nouns in -er are masculine.",
            ),
            TheoryExercise(
                prompt = "erfahren → die ___",
                options = listOf("Erfahrung", "Erfahrer", "Erfahren", "Erfahre"),
                correctAnswer = "Erfahrung",
                explanation = "-ung names the action or its result: die Erfahrung.",
            ),
            TheoryExercise(
                prompt = "Die Frau, die unterrichtet, ist die ___.",
                options = listOf("Lehrerin", "Lehrer", "Lehrung", "Lehrende"),
                correctAnswer = "Lehrerin",
                explanation = "The female form of an -er noun adds -in: die Lehrerin.",
            ),
            TheoryExercise(
                prompt = "entscheiden → die ___",
                options = listOf("Entscheidung", "Entscheider", "Entscheiden", "Entscheide"),
                correctAnswer = "Entscheidung",
                explanation = "-ung again: die Entscheidung, feminine.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l04-adjektive-nach-ein",
        title = "Adjektive nach ein, kein, mein",
        level = "a2",
        summary = "Adjective endings when the article in front is the indefinite one.",
        markers = listOf(
            "ein guter",
            "eine gute",
            "ein gutes",
            "einen guten",
            "einer guten",
            "einem kleinen",
            "neuer",
            "keine gute",
            "besten",
        ),
        sections = listOf(
            Theory.Section(
                title = "The adjective finishes the article's job",
                body = "ein says nothing about gender in the masculine and neuter, so the " +
                    "adjective says it instead: ein guter Wein, ein gutes Buch. Where the article " +
                    "already shows it — eine — the adjective simply takes -e.",
                examples = listOf(
                    Theory.Example("Das ist ein guter Wein.", "That's a good wine."),
                    Theory.Example("Das ist eine gute Idee.", "That's a good idea."),
                    Theory.Example("Das ist ein gutes Buch.", "That's a good book."),
                ),
            ),
            Theory.Section(
                title = "In the accusative and dative",
                body = "Accusative: only the masculine moves, to einen guten Wein. Dative: " +
                    "everything ends in -en — einem guten Wein, einer guten Idee, einem guten " +
                    "Buch — and so does the plural, keinen guten Ideen.",
                examples = listOf(
                    Theory.Example("Ich trinke einen guten Wein.", "I'm drinking a good wine."),
                    Theory.Example("Mit einer guten Idee geht alles.", "With a good idea anything works."),
                    Theory.Example("Er kommt aus einem kleinen Dorf.", "He's from a small village."),
                ),
            ),
            Theory.Section(
                title = "kein and the possessives behave the same",
                body = "Anything built like ein — kein, mein, dein, sein, ihr, unser, euer — takes " +
                    "the same adjective endings after it. In the plural there is no ein, but there " +
                    "is keine and meine, and after those the adjective ends in -en.",
                examples = listOf(
                    Theory.Example("Mein neuer Chef ist nett.", "My new boss is nice."),
                    Theory.Example("Ich habe keine gute Antwort.", "I don't have a good answer."),
                    Theory.Example("Meine besten Freunde wohnen weit weg.", "My best friends live far away."),
                ),
            ),
        ),
        warnings = listOf(
            "\"ein gutes Buch\" needs the -es: the article cannot show neuter here, so the " +
                "adjective must.",
            "In the dative everything ends in -en, whatever the gender: einem guten, einer guten.",
            "After a plural possessive the adjective takes -en: meine guten Freunde.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Das ist ein ___ Wein.",
                options = listOf("guter", "gute", "gutes", "guten"),
                correctAnswer = "guter",
                explanation = "ein shows no gender in the masculine, so the adjective takes -er.",
            ),
            TheoryExercise(
                prompt = "Das ist ein ___ Buch.",
                options = listOf("gutes", "guter", "gute", "guten"),
                correctAnswer = "gutes",
                explanation = "The neuter needs -es on the adjective, since ein cannot show it.",
            ),
            TheoryExercise(
                prompt = "Ich trinke einen ___ Wein.",
                options = listOf("guten", "guter", "gutes", "gute"),
                correctAnswer = "guten",
                explanation = "In the masculine accusative both article and adjective take -en.",
            ),
            TheoryExercise(
                prompt = "Er kommt aus einem ___ Dorf.",
                options = listOf("kleinen", "kleines", "kleiner", "kleine"),
                correctAnswer = "kleinen",
                explanation = "In the dative the adjective always ends in -en.",
            ),
            TheoryExercise(
                prompt = "Meine ___ Freunde wohnen in Wien.",
                options = listOf("besten", "beste", "bester", "bestes"),
                correctAnswer = "besten",
                explanation = "After a plural possessive the adjective takes -en.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l05-adjektive-nach-der",
        title = "Adjektive nach der, die, das",
        level = "a2",
        summary = "The easy half of adjective endings: after a definite article there are only two.",
        markers = listOf(
            "der neue",
            "die kleine",
            "das alte",
            "den neuen",
            "dem neuen",
            "die neuen",
            "dieser rote",
            "jedes kleine",
            "alle neuen",
        ),
        sections = listOf(
            Theory.Section(
                title = "-e or -en, and nothing else",
                body = "When der, die or das has already shown the gender and case, the adjective " +
                    "has nothing left to say. It takes -e in the nominative singular and in the " +
                    "feminine and neuter accusative, and -en everywhere else.",
                examples = listOf(
                    Theory.Example("Der neue Chef ist nett.", "The new boss is nice."),
                    Theory.Example("Die kleine Wohnung gefällt mir.", "I like the small flat."),
                    Theory.Example("Das alte Haus steht leer.", "The old house is empty."),
                ),
            ),
            Theory.Section(
                title = "Where -en takes over",
                body = "The masculine accusative, the whole dative and the whole plural take -en: " +
                    "den neuen Chef, mit dem neuen Chef, die neuen Kollegen. If in doubt at this " +
                    "level, -en is the likelier of the two.",
                examples = listOf(
                    Theory.Example("Ich kenne den neuen Chef.", "I know the new boss."),
                    Theory.Example("Ich spreche mit dem neuen Chef.", "I'm talking to the new boss."),
                    Theory.Example("Die neuen Kollegen sind nett.", "The new colleagues are nice."),
                ),
            ),
            Theory.Section(
                title = "dieser and welcher count as definite",
                body = "dieser, jeder, welcher and alle carry the same endings as der, die, das, " +
                    "so the adjective after them behaves exactly as it does after the definite " +
                    "article.",
                examples = listOf(
                    Theory.Example("Dieser rote Wein ist gut.", "This red wine is good."),
                    Theory.Example("Jedes kleine Kind weiß das.", "Every small child knows that."),
                    Theory.Example("Alle neuen Studenten kommen morgen.", "All the new students come tomorrow."),
                ),
            ),
        ),
        warnings = listOf(
            "The masculine accusative takes -en, unlike the nominative: der neue Chef, but den " +
                "neuen Chef.",
            "Every dative adjective ends in -en, definite article or not.",
            "After dieser and jeder the endings are the definite ones, not the ein- ones.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Der ___ Chef ist nett.",
                options = listOf("neue", "neuen", "neuer", "neues"),
                correctAnswer = "neue",
                explanation = "In the nominative singular the adjective takes -e after der.",
            ),
            TheoryExercise(
                prompt = "Ich kenne den ___ Chef.",
                options = listOf("neuen", "neue", "neuer", "neues"),
                correctAnswer = "neuen",
                explanation = "The masculine accusative takes -en.",
            ),
            TheoryExercise(
                prompt = "Ich spreche mit dem ___ Kollegen.",
                options = listOf("neuen", "neue", "neuer", "neues"),
                correctAnswer = "neuen",
                explanation = "Every adjective in the dative ends in -en.",
            ),
            TheoryExercise(
                prompt = "Die ___ Kollegen sind freundlich.",
                options = listOf("neuen", "neue", "neuer", "neues"),
                correctAnswer = "neuen",
                explanation = "After a plural definite article the adjective takes -en.",
            ),
            TheoryExercise(
                prompt = "Dieser ___ Wein schmeckt gut.",
                options = listOf("rote", "roten", "roter", "rotes"),
                correctAnswer = "rote",
                explanation = "dieser counts as a definite article, so the nominative takes -e.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l06-zeitangaben",
        title = "von … an, von … bis, seit",
        level = "a2",
        summary = "Marking the start of something, its span, and how long it has been going on.",
        markers = listOf(
            "Von morgen an",
            "Von Montag an",
            "Ab nächster Woche",
            "von acht bis fünf",
            "von 9 bis 18",
            "Vom ersten bis zum fünften",
            "seit",
            "über",
        ),
        sections = listOf(
            Theory.Section(
                title = "von … an: from then onwards",
                body = "von diesem Moment an, von morgen an — the point where something starts and " +
                    "does not stop. ab does the same job in one word and is commoner in speech: " +
                    "ab morgen.",
                examples = listOf(
                    Theory.Example("Von morgen an rauche ich nicht mehr.", "From tomorrow on I'm not smoking."),
                    Theory.Example("Ab nächster Woche arbeite ich hier.", "From next week I work here."),
                    Theory.Example("Von Montag an habe ich Zeit.", "From Monday I have time."),
                ),
            ),
            Theory.Section(
                title = "von … bis: the whole span",
                body = "von acht bis fünf, von Montag bis Freitag. With an article, bis takes zum " +
                    "or zur: vom ersten bis zum fünften Mai.",
                examples = listOf(
                    Theory.Example("Ich arbeite von acht bis fünf.", "I work from eight to five."),
                    Theory.Example("Das Geschäft ist von 9 bis 18 Uhr offen.", "The shop is open from 9 to 6."),
                    Theory.Example("Vom ersten bis zum fünften Mai.", "From the first to the fifth of May."),
                ),
            ),
            Theory.Section(
                title = "seit and über",
                body = "seit + dative says how long something has been true, and German keeps the " +
                    "present tense for it. über + accusative measures a duration in the other " +
                    "direction: \"über eine Stunde\" is more than an hour.",
                examples = listOf(
                    Theory.Example("Ich lerne seit einem Jahr Deutsch.", "I've been learning German for a year."),
                    Theory.Example("Wir warten seit zwei Stunden.", "We've been waiting for two hours."),
                    Theory.Example("Der Film dauert über zwei Stunden.", "The film lasts over two hours."),
                ),
            ),
        ),
        warnings = listOf(
            "seit takes the present in German where English uses \"have been\": Ich wohne seit " +
                "2020 hier.",
            "seit is dative and über accusative, although both measure time.",
            "von … an and ab mean the same; \"von morgen ab\" mixes the two and sounds wrong.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich lerne ___ einem Jahr Deutsch.",
                options = listOf("seit", "für", "vor", "ab"),
                correctAnswer = "seit",
                explanation = "Something started then and still going on takes seit + dative.",
            ),
            TheoryExercise(
                prompt = "Ich arbeite ___ acht ___ fünf.",
                options = listOf("von … bis", "ab … zu", "seit … bis", "von … an"),
                correctAnswer = "von … bis",
                explanation = "A span between two times is von … bis.",
            ),
            TheoryExercise(
                prompt = "___ morgen an rauche ich nicht mehr.",
                options = listOf("Von", "Seit", "Für", "Bis"),
                correctAnswer = "Von",
                explanation = "von … an marks the point something starts from.",
            ),
            TheoryExercise(
                prompt = "Der Film dauert ___ zwei Stunden.",
                options = listOf("über", "seit", "von", "ab"),
                correctAnswer = "über",
                explanation = "über + accusative measures more than that much time.",
            ),
            TheoryExercise(
                prompt = "Wir warten seit zwei ___.",
                options = listOf("Stunden", "Stunde", "Stunden lang", "Stundens"),
                correctAnswer = "Stunden",
                explanation = "seit takes the dative, and the dative plural of Stunde is Stunden.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l07-koennte-sollte",
        title = "könnte und sollte",
        level = "a2",
        summary = "Suggesting and advising politely, plus \"between eight and nine\" and \"on Mondays\".",
        markers = listOf(
            "könnten",
            "könntest",
            "solltest",
            "sollten",
            "zwischen",
            "abends",
            "montags",
        ),
        sections = listOf(
            Theory.Section(
                title = "könnte: a suggestion",
                body = "könnte, könntest, könnte, könnten, könntet, könnten. Where kann states an " +
                    "ability, könnte floats an idea: \"Wir könnten ins Kino gehen\" is an offer, " +
                    "not a claim about what is possible.",
                examples = listOf(
                    Theory.Example("Wir könnten ins Kino gehen.", "We could go to the cinema."),
                    Theory.Example("Du könntest ihn anrufen.", "You could give him a call."),
                    Theory.Example("Könnten Sie mir helfen?", "Could you help me?"),
                ),
            ),
            Theory.Section(
                title = "sollte: advice",
                body = "sollte is what a friend says: \"Du solltest mehr schlafen.\" It is softer " +
                    "than sollst, which relays somebody's instruction, and much softer than musst.",
                examples = listOf(
                    Theory.Example("Du solltest mehr schlafen.", "You should sleep more."),
                    Theory.Example("Sie sollten zum Arzt gehen.", "You should see a doctor."),
                    Theory.Example("Wir sollten früher losfahren.", "We ought to set off earlier."),
                ),
            ),
            Theory.Section(
                title = "zwischen for time, and abends, montags",
                body = "zwischen + dative frames a stretch: zwischen acht und neun. A part of the " +
                    "day written small with -s means it happens regularly: abends, morgens, " +
                    "montags — \"in the evenings\", \"on Mondays\".",
                examples = listOf(
                    Theory.Example("Ich komme zwischen acht und neun.", "I'll come between eight and nine."),
                    Theory.Example("Abends lese ich gern.", "In the evenings I like to read."),
                    Theory.Example("Montags habe ich frei.", "On Mondays I'm off."),
                ),
            ),
        ),
        warnings = listOf(
            "\"Am Montag\" is one particular Monday; \"montags\" is every Monday.",
            "sollte gives advice, sollst passes on an order — they are not interchangeable.",
            "könnte and sollte still send the infinitive to the end of the sentence.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Du ___ mehr schlafen.",
                options = listOf("solltest", "sollst", "musst", "sollte"),
                correctAnswer = "solltest",
                explanation = "Advice from a friend takes sollte; the du form is solltest.",
            ),
            TheoryExercise(
                prompt = "Wir ___ ins Kino gehen.",
                options = listOf("könnten", "können", "könntet", "konnten"),
                correctAnswer = "könnten",
                explanation = "A suggestion takes könnte, and wir takes könnten.",
            ),
            TheoryExercise(
                prompt = "___ habe ich frei. (every Monday)",
                options = listOf("Montags", "Am Montag", "Der Montag", "Im Montag"),
                correctAnswer = "Montags",
                explanation = "The small -s form means it happens regularly: montags.",
            ),
            TheoryExercise(
                prompt = "Ich komme ___ acht und neun.",
                options = listOf("zwischen", "unter", "von", "in"),
                correctAnswer = "zwischen",
                explanation = "zwischen + dative frames a stretch of time.",
            ),
            TheoryExercise(
                prompt = "___ Sie mir bitte helfen?",
                options = listOf("Könnten", "Konnten", "Können Sie sollten", "Sollten"),
                correctAnswer = "Könnten",
                explanation = "könnten makes the request polite rather than a question about ability.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l08-weil-und-deshalb",
        title = "weil und deshalb",
        level = "a2",
        summary = "Two ways to give a reason, and the very different things they do to the word order.",
        markers = listOf("weil", "deshalb", "darum"),
        sections = listOf(
            Theory.Section(
                title = "weil sends the verb to the end",
                body = "weil opens a subordinate clause, and in a subordinate clause the " +
                    "conjugated verb goes last: \"Ich bleibe zu Hause, weil ich krank bin.\" A " +
                    "modal verb ends up behind the infinitive: \"weil ich arbeiten muss\".",
                examples = listOf(
                    Theory.Example("Ich bleibe zu Hause, weil ich krank bin.", "I'm staying home because I'm ill."),
                    Theory.Example("Er kommt nicht, weil er arbeiten muss.", "He isn't coming because he has to work."),
                    Theory.Example("Weil es regnet, bleiben wir hier.", "Because it's raining, we're staying here."),
                ),
            ),
            Theory.Section(
                title = "deshalb states the consequence",
                body = "deshalb, deswegen and darum link two main clauses and point the other way: " +
                    "not the reason but what follows from it. They take the first position, so the " +
                    "verb comes straight after them.",
                examples = listOf(
                    Theory.Example("Ich bin krank. Deshalb bleibe ich zu Hause.", "I'm ill. So I'm staying home."),
                    Theory.Example("Es regnet, deshalb bleiben wir hier.", "It's raining, so we're staying here."),
                    Theory.Example("Er hat keine Zeit. Darum kommt er nicht.", "He has no time. That's why he isn't coming."),
                ),
            ),
            Theory.Section(
                title = "The subordinate clause can come first",
                body = "Put the weil-clause first and it counts as the first element of the whole " +
                    "sentence, so the main clause's verb follows immediately: \"Weil ich krank " +
                    "bin, bleibe ich zu Hause.\" Two verbs meet in the middle, separated by a comma.",
                examples = listOf(
                    Theory.Example("Weil ich krank bin, bleibe ich zu Hause.", "As I'm ill, I'm staying home."),
                    Theory.Example("Weil er arbeitet, kommt er später.", "Since he's working, he'll come later."),
                    Theory.Example("Weil es kalt ist, ziehe ich eine Jacke an.", "As it's cold, I'll put a jacket on."),
                ),
            ),
        ),
        warnings = listOf(
            "weil sends the verb to the end; denn does not. The meaning is the same, the order is " +
                "not.",
            "deshalb introduces the consequence, weil the reason — swapping them reverses the " +
                "sentence.",
            "With the weil-clause first, the main clause starts with its verb: \"…, bleibe ich zu " +
                "Hause.\"",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich bleibe zu Hause, weil ich krank ___.",
                options = listOf("bin", "bin nicht mehr", "ist", "sein"),
                correctAnswer = "bin",
                explanation = "In a weil-clause the conjugated verb stands last.",
            ),
            TheoryExercise(
                prompt = "Es regnet. Deshalb ___ wir zu Hause.",
                options = listOf("bleiben", "wir bleiben", "bleiben wir nicht", "geblieben"),
                correctAnswer = "bleiben",
                explanation = "deshalb takes position 1, so the verb comes straight after it.",
            ),
            TheoryExercise(
                prompt = "Er kommt nicht, weil er arbeiten ___.",
                options = listOf("muss", "muss arbeiten", "musste nicht", "will arbeiten"),
                correctAnswer = "muss",
                explanation = "The modal verb goes right to the end, behind the infinitive.",
            ),
            TheoryExercise(
                prompt = "Weil ich krank bin, ___ ich zu Hause.",
                options = listOf("bleibe", "ich bleibe", "bleiben", "blieb ich"),
                correctAnswer = "bleibe",
                explanation = "The subordinate clause fills position 1, so the main verb follows it.",
            ),
            TheoryExercise(
                prompt = "Ich habe keine Zeit, ___ ich viel arbeite.",
                options = listOf("weil", "deshalb", "denn ich", "darum"),
                correctAnswer = "weil",
                explanation = "The second half gives the reason, and the verb is at the end: weil.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l09-adjektive-ohne-artikel",
        title = "Adjektive ohne Artikel",
        level = "a2",
        summary = "With no article in front, the adjective carries the whole load itself.",
        markers = listOf(
            "guter",
            "frische",
            "kaltes",
            "schwarzen",
            "nette",
            "kalte",
            "frischem",
            "netten",
            "italienischem",
        ),
        sections = listOf(
            Theory.Section(
                title = "The adjective becomes the article",
                body = "With nothing in front of it, the adjective takes the endings the definite " +
                    "article would have had: guter Wein, gute Milch, gutes Bier, gute Weine. That " +
                    "is why the endings look so unlike the ones after ein.",
                examples = listOf(
                    Theory.Example("Guter Wein ist teuer.", "Good wine is expensive."),
                    Theory.Example("Frische Milch schmeckt besser.", "Fresh milk tastes better."),
                    Theory.Example("Kaltes Bier, bitte.", "Cold beer, please."),
                ),
            ),
            Theory.Section(
                title = "Where it turns up",
                body = "Mostly with uncountable things and plurals — menus, shopping lists, " +
                    "general statements — and after numbers: zwei kalte Getränke. It is the German " +
                    "of labels and recipes.",
                examples = listOf(
                    Theory.Example("Ich trinke gern schwarzen Kaffee.", "I like drinking black coffee."),
                    Theory.Example("Wir suchen nette Kollegen.", "We're looking for nice colleagues."),
                    Theory.Example("Zwei kalte Getränke, bitte.", "Two cold drinks, please."),
                ),
            ),
            Theory.Section(
                title = "In the dative",
                body = "The dative endings are -em, -er, -em and -en for the plural: mit frischem " +
                    "Brot, aus alter Tradition, mit netten Kollegen. Again, exactly what der, die, " +
                    "das would have shown.",
                examples = listOf(
                    Theory.Example("Mit frischem Brot schmeckt es besser.", "It tastes better with fresh bread."),
                    Theory.Example("Er arbeitet mit netten Kollegen.", "He works with nice colleagues."),
                    Theory.Example("Sie kocht mit italienischem Olivenöl.", "She cooks with Italian olive oil."),
                ),
            ),
        ),
        warnings = listOf(
            "Without an article the adjective takes the strong ending: guter Wein, not \"gute " +
                "Wein\".",
            "The neuter is -es here: kaltes Bier — the same shape ein forces in \"ein kaltes " +
                "Bier\".",
            "After a number there is no article, so this is the pattern: drei große Zimmer.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "___ Wein ist teuer.",
                options = listOf("Guter", "Gute", "Gutes", "Guten"),
                correctAnswer = "Guter",
                explanation = "With no article the adjective takes the masculine -er.",
            ),
            TheoryExercise(
                prompt = "Ich trinke gern ___ Kaffee.",
                options = listOf("schwarzen", "schwarzer", "schwarzes", "schwarze"),
                correctAnswer = "schwarzen",
                explanation = "Masculine accusative takes -en, exactly as den would.",
            ),
            TheoryExercise(
                prompt = "___ Bier, bitte.",
                options = listOf("Kaltes", "Kalter", "Kalte", "Kalten"),
                correctAnswer = "Kaltes",
                explanation = "Bier is neuter, and the neuter strong ending is -es.",
            ),
            TheoryExercise(
                prompt = "Mit ___ Brot schmeckt es besser.",
                options = listOf("frischem", "frisches", "frischer", "frische"),
                correctAnswer = "frischem",
                explanation = "The neuter dative ending is -em: mit frischem Brot.",
            ),
            TheoryExercise(
                prompt = "Wir suchen ___ Kollegen.",
                options = listOf("nette", "netten", "netter", "nettes"),
                correctAnswer = "nette",
                explanation = "The plural accusative with no article takes -e: nette Kollegen.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l10-dass",
        title = "Die Konjunktion dass",
        level = "a2",
        summary = "Packing a whole sentence inside another one, after thinking, hoping and finding.",
        markers = listOf("dass", "Schade", "wichtig"),
        sections = listOf(
            Theory.Section(
                title = "dass makes a clause into an object",
                body = "After hoffen, denken, glauben, wissen, sagen and finden, what is hoped or " +
                    "thought can be a whole clause introduced by dass — and, being subordinate, it " +
                    "puts its verb at the end.",
                examples = listOf(
                    Theory.Example("Ich hoffe, dass du kommst.", "I hope you'll come."),
                    Theory.Example("Ich glaube, dass er recht hat.", "I think he's right."),
                    Theory.Example("Sie sagt, dass sie später kommt.", "She says she'll come later."),
                ),
            ),
            Theory.Section(
                title = "After Schade and Gut",
                body = "Short reactions take dass too: \"Schade, dass du nicht kommst.\" \"Gut, " +
                    "dass du da bist.\" The comma is obligatory in German, however short the first " +
                    "half is.",
                examples = listOf(
                    Theory.Example("Schade, dass du nicht kommst.", "A shame you're not coming."),
                    Theory.Example("Gut, dass du da bist.", "Good that you're here."),
                    Theory.Example("Es ist wichtig, dass du übst.", "It's important that you practise."),
                ),
            ),
            Theory.Section(
                title = "When dass can be left out",
                body = "After sagen, denken and glauben the dass may be dropped — but then the " +
                    "clause is no longer subordinate and the verb goes back to position 2: \"Ich " +
                    "glaube, er hat recht.\" Both are correct; they simply have different word order.",
                examples = listOf(
                    Theory.Example("Ich glaube, dass er recht hat.", "I think he's right."),
                    Theory.Example("Ich glaube, er hat recht.", "I think he's right."),
                    Theory.Example("Sie sagt, sie kommt später.", "She says she's coming later."),
                ),
            ),
        ),
        warnings = listOf(
            "dass with two s is the conjunction; das with one is the article or the relative " +
                "pronoun.",
            "The verb goes last in a dass-clause: \"dass er recht hat\", not \"dass er hat recht\".",
            "German always puts a comma before dass, even after two words.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich hoffe, ___ du morgen kommst.",
                options = listOf("dass", "das", "denn", "weil"),
                correctAnswer = "dass",
                explanation = "The conjunction is spelled with two s: dass.",
            ),
            TheoryExercise(
                prompt = "Ich glaube, dass er recht ___.",
                options = listOf("hat", "hat nicht mehr", "haben", "ist"),
                correctAnswer = "hat",
                explanation = "In a dass-clause the conjugated verb stands at the end.",
            ),
            TheoryExercise(
                prompt = "Schade, ___ du nicht mitkommst.",
                options = listOf("dass", "das", "ob", "wenn"),
                correctAnswer = "dass",
                explanation = "Short reactions like Schade are completed with a dass-clause.",
            ),
            TheoryExercise(
                prompt = "Ich glaube, er ___ recht.",
                options = listOf("hat", "hat gehabt nicht", "haben", "hatte zu"),
                correctAnswer = "hat",
                explanation = "With dass dropped the clause is a main clause again: verb in position 2.",
            ),
            TheoryExercise(
                prompt = "Es ist wichtig, dass du jeden Tag ___.",
                options = listOf("übst", "übst nicht mehr gern", "üben", "geübt"),
                correctAnswer = "übst",
                explanation = "The verb of the dass-clause goes last and still agrees with du.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l11-reflexive-verben",
        title = "Reflexive Verben",
        level = "a2",
        summary = "Verbs that need a pronoun pointing back at the subject, whether English uses one or not.",
        markers = listOf("mich", "dich", "uns", "sich", "freue", "ärgert", "interessiert", "fühle", "gefreut"),
        sections = listOf(
            Theory.Section(
                title = "The reflexive pronouns",
                body = "mich, dich, sich, uns, euch, sich. They are the accusative pronouns with one " +
                    "change: the third person, singular and plural, is sich. The pronoun usually " +
                    "stands right after the verb.",
                examples = listOf(
                    Theory.Example("Ich freue mich auf den Urlaub.", "I'm looking forward to the holiday."),
                    Theory.Example("Setz dich bitte!", "Please sit down!"),
                    Theory.Example("Wir treffen uns um acht.", "We're meeting at eight."),
                ),
            ),
            Theory.Section(
                title = "Verbs that are simply built this way",
                body = "sich freuen, sich ärgern, sich fühlen, sich beschweren, sich interessieren, " +
                    "sich erinnern. English often has no reflexive at all — \"I feel well\", not " +
                    "\"I feel myself well\" — so the pronoun has to be learnt with the verb.",
                examples = listOf(
                    Theory.Example("Ich fühle mich nicht gut.", "I don't feel well."),
                    Theory.Example("Er ärgert sich über den Lärm.", "He's annoyed about the noise."),
                    Theory.Example("Sie interessiert sich für Musik.", "She's interested in music."),
                ),
            ),
            Theory.Section(
                title = "Where the pronoun goes",
                body = "After the conjugated verb in a main clause, after the subject in a " +
                    "question, and after the subject in a subordinate clause. In the Perfekt it " +
                    "stays put while the participle goes to the end.",
                examples = listOf(
                    Theory.Example("Freust du dich auf den Sommer?", "Are you looking forward to summer?"),
                    Theory.Example("Ich habe mich sehr gefreut.", "I was very pleased."),
                    Theory.Example("…, weil ich mich nicht gut fühle.", "…because I don't feel well."),
                ),
            ),
        ),
        warnings = listOf(
            "The third person is sich for one person and for many: er freut sich, sie freuen sich.",
            "Don't drop the pronoun because English does: \"Ich fühle gut\" is not German.",
            "In the Perfekt the pronoun stays near the front: \"Ich habe mich gefreut.\"",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich freue ___ auf den Urlaub.",
                options = listOf("mich", "mir", "sich", "meine"),
                correctAnswer = "mich",
                explanation = "The reflexive pronoun for ich is mich.",
            ),
            TheoryExercise(
                prompt = "Er ärgert ___ über den Lärm.",
                options = listOf("sich", "ihn", "ihm", "er"),
                correctAnswer = "sich",
                explanation = "The third person reflexive is sich, singular and plural alike.",
            ),
            TheoryExercise(
                prompt = "Wir treffen ___ um acht.",
                options = listOf("uns", "sich", "euch", "unser"),
                correctAnswer = "uns",
                explanation = "wir takes uns.",
            ),
            TheoryExercise(
                prompt = "Ich fühle ___ heute nicht gut.",
                options = listOf("mich", "mir", "—", "sich"),
                correctAnswer = "mich",
                explanation = "sich fühlen is reflexive in German even though English drops the pronoun.",
            ),
            TheoryExercise(
                prompt = "Ich habe ___ sehr gefreut.",
                options = listOf("mich", "mir", "sich", "meiner"),
                correctAnswer = "mich",
                explanation = "In the Perfekt the pronoun stays after the conjugated verb: habe mich.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l12-wenn",
        title = "Die Konjunktion wenn",
        level = "a2",
        summary = "If and whenever, in one word — and what happens to the sentence in either order.",
        markers = listOf("wenn", "wann", "Immer wenn"),
        sections = listOf(
            Theory.Section(
                title = "wenn for a condition",
                body = "\"Wenn ich Zeit habe, komme ich.\" The wenn-clause is subordinate, so its " +
                    "verb goes last, and when it stands first the main clause begins with its own " +
                    "verb.",
                examples = listOf(
                    Theory.Example("Wenn ich Zeit habe, komme ich.", "If I have time, I'll come."),
                    Theory.Example("Ich komme, wenn ich Zeit habe.", "I'll come if I have time."),
                    Theory.Example("Wenn es regnet, bleiben wir hier.", "If it rains, we'll stay here."),
                ),
            ),
            Theory.Section(
                title = "wenn for something repeated",
                body = "The same word covers \"whenever\": \"Wenn ich müde bin, trinke ich Kaffee\" " +
                    "is a habit, not a plan. immer wenn makes the repetition explicit.",
                examples = listOf(
                    Theory.Example("Wenn ich müde bin, trinke ich Kaffee.", "When I'm tired, I drink coffee."),
                    Theory.Example("Immer wenn er kommt, regnet es.", "Whenever he comes, it rains."),
                    Theory.Example("Wenn wir uns sehen, reden wir viel.", "When we meet we talk a lot."),
                ),
            ),
            Theory.Section(
                title = "wenn is not wann, and not als",
                body = "wann asks a question — \"Wann kommst du?\" — and als tells about a single " +
                    "event in the past, which comes next. wenn covers the conditional and the " +
                    "repeated.",
                examples = listOf(
                    Theory.Example("Wann kommst du?", "When are you coming?"),
                    Theory.Example("Wenn du kommst, koche ich.", "When you come, I'll cook."),
                    Theory.Example("Ich weiß nicht, wann er kommt.", "I don't know when he's coming."),
                ),
            ),
        ),
        warnings = listOf(
            "wann only asks; a statement takes wenn: \"Wenn du kommst\", not \"Wann du kommst\".",
            "The main clause after a fronted wenn-clause starts with the verb: \"…, komme ich.\"",
            "A single event in the past takes als, not wenn — that is the next lesson.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "___ ich Zeit habe, komme ich vorbei.",
                options = listOf("Wenn", "Wann", "Als", "Ob"),
                correctAnswer = "Wenn",
                explanation = "A condition takes wenn; wann would ask a question.",
            ),
            TheoryExercise(
                prompt = "Wenn es regnet, ___ wir zu Hause.",
                options = listOf("bleiben", "wir bleiben", "geblieben", "bleiben wir nicht"),
                correctAnswer = "bleiben",
                explanation = "The wenn-clause fills position 1, so the main verb comes next.",
            ),
            TheoryExercise(
                prompt = "Ich komme, wenn ich Zeit ___.",
                options = listOf("habe", "habe nicht mehr", "haben", "hatte gehabt"),
                correctAnswer = "habe",
                explanation = "In the subordinate clause the verb stands at the end.",
            ),
            TheoryExercise(
                prompt = "___ kommst du?",
                options = listOf("Wann", "Wenn", "Als", "Dass"),
                correctAnswer = "Wann",
                explanation = "A direct question about time takes wann.",
            ),
            TheoryExercise(
                prompt = "Immer ___ er kommt, regnet es.",
                options = listOf("wenn", "wann", "als", "dass"),
                correctAnswer = "wenn",
                explanation = "Something repeated takes wenn, often with immer in front of it.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l13-als",
        title = "Die Konjunktion als",
        level = "a2",
        summary = "The word for one particular moment in the past, and how it differs from wenn.",
        markers = listOf("als", "wenn", "wann"),
        sections = listOf(
            Theory.Section(
                title = "als for a single past event",
                body = "One thing, once, in the past: \"Als ich zehn war, sind wir umgezogen.\" It " +
                    "is a subordinating conjunction, so the verb goes to the end of its clause.",
                examples = listOf(
                    Theory.Example("Als ich zehn war, zogen wir um.", "When I was ten, we moved."),
                    Theory.Example("Als er ankam, regnete es.", "When he arrived, it was raining."),
                    Theory.Example("Ich war müde, als ich nach Hause kam.", "I was tired when I got home."),
                ),
            ),
            Theory.Section(
                title = "Either order works",
                body = "The als-clause can open the sentence, in which case the main clause begins " +
                    "with its verb, or follow it after a comma. The meaning is identical; the first " +
                    "version puts the weight on the moment.",
                examples = listOf(
                    Theory.Example("Als ich klein war, wohnten wir in Kiel.", "When I was small we lived in Kiel."),
                    Theory.Example("Wir wohnten in Kiel, als ich klein war.", "We lived in Kiel when I was small."),
                    Theory.Example("Als das Kind kam, zogen sie um.", "When the child came, they moved."),
                ),
            ),
            Theory.Section(
                title = "als, wenn, wann — the three-way split",
                body = "als for one past event, wenn for a condition or something repeated, wann " +
                    "only for questions. English \"when\" covers all three, which is why the split " +
                    "has to be learnt rather than felt.",
                examples = listOf(
                    Theory.Example("Als ich in Wien war, …", "When I was in Vienna, … (once)"),
                    Theory.Example("Wenn ich in Wien bin, …", "When I'm in Vienna, … (each time)"),
                    Theory.Example("Wann warst du in Wien?", "When were you in Vienna?"),
                ),
            ),
        ),
        warnings = listOf(
            "One past event takes als, however often you describe it: \"Als ich geboren wurde\".",
            "Repeated events in the past take wenn: \"Wenn wir Ferien hatten, fuhren wir ans " +
                "Meer.\"",
            "The verb goes to the end of the als-clause: \"als ich zehn war\", not \"als ich war " +
                "zehn\".",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "___ ich zehn war, sind wir umgezogen.",
                options = listOf("Als", "Wenn", "Wann", "Dass"),
                correctAnswer = "Als",
                explanation = "A single event in the past takes als.",
            ),
            TheoryExercise(
                prompt = "Als er ___, hat es geregnet.",
                options = listOf("ankam", "kam an", "ankommen", "angekommen"),
                correctAnswer = "ankam",
                explanation = "The verb goes last, and a separable verb is written as one word there.",
            ),
            TheoryExercise(
                prompt = "___ ich in Wien bin, besuche ich das Museum. (every time)",
                options = listOf("Wenn", "Als", "Wann", "Ob"),
                correctAnswer = "Wenn",
                explanation = "Something repeated takes wenn, even about the past.",
            ),
            TheoryExercise(
                prompt = "___ warst du in Wien?",
                options = listOf("Wann", "Als", "Wenn", "Dass"),
                correctAnswer = "Wann",
                explanation = "A question about time takes wann.",
            ),
            TheoryExercise(
                prompt = "Als ich klein war, ___ wir in Kiel.",
                options = listOf("wohnten", "wir wohnten", "gewohnt", "wohnen"),
                correctAnswer = "wohnten",
                explanation = "The als-clause fills position 1, so the main verb follows the comma.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l14-passiv-praesens",
        title = "Das Passiv im Präsens",
        level = "a2",
        summary = "Saying what is done without saying who does it: werden plus a participle.",
        markers = listOf(
            "wird",
            "werden",
            "gebaut",
            "gesprochen",
            "ausgefüllt",
            "geschrieben",
            "geputzt",
            "bezahlt",
            "repariert",
            "serviert",
        ),
        sections = listOf(
            Theory.Section(
                title = "werden + Partizip II",
                body = "The passive is built from werden in position 2 and the Partizip II at the " +
                    "end: \"Das Haus wird gebaut.\" The thing that would have been the object " +
                    "becomes the subject, and the doer disappears.",
                examples = listOf(
                    Theory.Example("Das Haus wird gebaut.", "The house is being built."),
                    Theory.Example("Hier wird Deutsch gesprochen.", "German is spoken here."),
                    Theory.Example("Das Formular wird ausgefüllt.", "The form is being filled in."),
                ),
            ),
            Theory.Section(
                title = "Singular and plural",
                body = "werden agrees with the new subject: wird for one thing, werden for several. " +
                    "The participle never changes.",
                examples = listOf(
                    Theory.Example("Der Brief wird geschrieben.", "The letter is being written."),
                    Theory.Example("Die Briefe werden geschrieben.", "The letters are being written."),
                    Theory.Example("Die Zimmer werden geputzt.", "The rooms are being cleaned."),
                ),
            ),
            Theory.Section(
                title = "Why German reaches for it",
                body = "Instructions, notices and processes: what matters is what happens, not who " +
                    "does it. Where the doer does matter it can be added with von, but at this " +
                    "level the point of the passive is leaving it out.",
                examples = listOf(
                    Theory.Example("Die Rechnung wird bezahlt.", "The bill is being paid."),
                    Theory.Example("Das Auto wird repariert.", "The car is being repaired."),
                    Theory.Example("Das Essen wird serviert.", "The food is being served."),
                ),
            ),
        ),
        warnings = listOf(
            "The passive is built with werden, not sein: wird gebaut is in progress, ist gebaut is done.",
            "werden agrees with the subject, so several things take werden: die Briefe werden geschrieben.",
            "The participle sits at the very end, after everything else in the sentence.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Das Haus ___ gebaut.",
                options = listOf("wird", "ist", "hat", "werden"),
                correctAnswer = "wird",
                explanation = "The present passive takes werden plus the participle.",
            ),
            TheoryExercise(
                prompt = "Die Briefe ___ heute geschrieben.",
                options = listOf("werden", "wird", "sind", "haben"),
                correctAnswer = "werden",
                explanation = "The subject is plural, so werden.",
            ),
            TheoryExercise(
                prompt = "Hier wird Deutsch ___.",
                options = listOf("gesprochen", "sprechen", "spricht", "gesprochen wird"),
                correctAnswer = "gesprochen",
                explanation = "The Partizip II closes the sentence: gesprochen.",
            ),
            TheoryExercise(
                prompt = "Das Auto wird ___.",
                options = listOf("repariert", "reparieren", "gerepariert", "repariert wird"),
                correctAnswer = "repariert",
                explanation = "A verb in -ieren builds its participle without ge-: repariert.",
            ),
            TheoryExercise(
                prompt = "Das Formular ___ ausgefüllt.",
                options = listOf("wird", "werden", "hat", "ist worden"),
                correctAnswer = "wird",
                explanation = "One form, so wird — and the participle keeps its ge- in the middle.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l15-dativ-und-akkusativ",
        title = "Zwei Objekte: wem und was",
        level = "a2",
        summary = "Verbs that take a person and a thing at once, and the order the two stand in.",
        markers = listOf(
            "meinem Bruder",
            "ihrer Mutter",
            "dem Kunden",
            "den Schülern",
            "den Gästen",
            "uns",
            "es",
            "ihm",
            "sie",
        ),
        sections = listOf(
            Theory.Section(
                title = "The person in the dative, the thing in the accusative",
                body = "geben, schenken, empfehlen, leihen, zeigen, erklären and schicken take " +
                    "both: \"Ich gebe meinem Bruder das Buch.\" The person receiving stands in the " +
                    "dative, the thing handed over in the accusative.",
                examples = listOf(
                    Theory.Example("Ich gebe meinem Bruder das Buch.", "I give my brother the book."),
                    Theory.Example("Sie schenkt ihrer Mutter Blumen.", "She gives her mother flowers."),
                    Theory.Example("Er zeigt uns die Fotos.", "He shows us the photos."),
                ),
            ),
            Theory.Section(
                title = "Two nouns: dative first",
                body = "With two ordinary nouns the dative comes first — the person before the " +
                    "thing. That is the default order and the one to fall back on.",
                examples = listOf(
                    Theory.Example("Ich schicke dem Kunden die Rechnung.", "I'm sending the customer the bill."),
                    Theory.Example("Er erklärt den Schülern die Regel.", "He explains the rule to the pupils."),
                    Theory.Example("Wir empfehlen den Gästen das Hotel.", "We recommend the hotel to the guests."),
                ),
            ),
            Theory.Section(
                title = "A pronoun jumps the queue",
                body = "As soon as the thing is a pronoun, it moves in front: \"Ich gebe es " +
                    "meinem Bruder.\" With two pronouns the accusative still leads: \"Ich gebe es " +
                    "ihm.\" Short words first is the rule underneath it.",
                examples = listOf(
                    Theory.Example("Ich gebe es meinem Bruder.", "I'm giving it to my brother."),
                    Theory.Example("Ich gebe es ihm.", "I'm giving it to him."),
                    Theory.Example("Er zeigt sie uns.", "He's showing them to us."),
                ),
            ),
        ),
        warnings = listOf(
            "The person is dative even where English has no preposition: \"Ich gebe ihm das Buch.\"",
            "An accusative pronoun goes in front of the dative: \"Ich gebe es ihm\", not \"ihm es\".",
            "erklären and empfehlen take the dative for the person, however transitive they feel.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich gebe ___ Bruder das Buch.",
                options = listOf("meinem", "meinen", "mein", "meiner"),
                correctAnswer = "meinem",
                explanation = "The person receiving stands in the dative: meinem Bruder.",
            ),
            TheoryExercise(
                prompt = "Sie schenkt ___ Mutter Blumen.",
                options = listOf("ihrer", "ihre", "ihren", "ihr"),
                correctAnswer = "ihrer",
                explanation = "Mutter is feminine, and the feminine dative takes -er.",
            ),
            TheoryExercise(
                prompt = "Ich gebe ___ ihm.",
                options = listOf("es", "ihn es", "das Buch es", "sie es"),
                correctAnswer = "es",
                explanation = "An accusative pronoun comes before the dative one: es ihm.",
            ),
            TheoryExercise(
                prompt = "Er erklärt ___ Schülern die Regel.",
                options = listOf("den", "die", "dem", "der"),
                correctAnswer = "den",
                explanation = "The dative plural takes den, and the noun already ends in -n.",
            ),
            TheoryExercise(
                prompt = "Ich schicke ___ die Rechnung.",
                options = listOf("dem Kunden", "den Kunden die", "der Kunde", "des Kunden"),
                correctAnswer = "dem Kunden",
                explanation = "Person in the dative, thing in the accusative, dative first.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l16-indirekte-fragen",
        title = "Indirekte Fragen mit ob",
        level = "a2",
        summary = "Packing a question inside a sentence, and three more prepositions with their cases.",
        markers = listOf("ob", "wann", "wo", "warum", "gegenüber von", "vorbei", "durch"),
        sections = listOf(
            Theory.Section(
                title = "ob for a yes-no question",
                body = "\"Kommt er?\" becomes \"Ich weiß nicht, ob er kommt.\" ob is the conjunction " +
                    "for a question that had no question word, and like every conjunction of its " +
                    "kind it sends the verb to the end.",
                examples = listOf(
                    Theory.Example("Ich weiß nicht, ob er kommt.", "I don't know whether he's coming."),
                    Theory.Example("Kannst du fragen, ob es noch Karten gibt?", "Can you ask if there are still tickets?"),
                    Theory.Example("Sie fragt, ob wir Zeit haben.", "She's asking whether we have time."),
                ),
            ),
            Theory.Section(
                title = "W-words stay, the order changes",
                body = "A question with wann, wo or warum keeps its question word and simply moves " +
                    "the verb to the end: \"Wann kommt er?\" → \"Ich weiß nicht, wann er kommt.\"",
                examples = listOf(
                    Theory.Example("Ich weiß nicht, wann er kommt.", "I don't know when he's coming."),
                    Theory.Example("Sagen Sie mir bitte, wo der Bahnhof ist.", "Please tell me where the station is."),
                    Theory.Example("Er fragt, warum wir nicht kommen.", "He's asking why we aren't coming."),
                ),
            ),
            Theory.Section(
                title = "gegenüber von, an … vorbei, durch",
                body = "Directions come with their own cases: gegenüber von and an … vorbei take " +
                    "the dative, durch the accusative. They turn up together whenever someone " +
                    "explains a route.",
                examples = listOf(
                    Theory.Example("Die Bank ist gegenüber von der Post.", "The bank is opposite the post office."),
                    Theory.Example("Gehen Sie an der Kirche vorbei.", "Go past the church."),
                    Theory.Example("Gehen Sie durch den Park.", "Go through the park."),
                ),
            ),
        ),
        warnings = listOf(
            "An indirect question has no question mark unless the whole sentence is a question.",
            "ob is for yes-no questions and wenn is a condition — they are not interchangeable.",
            "durch takes the accusative while the other two here take the dative.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich weiß nicht, ___ er kommt.",
                options = listOf("ob", "wenn", "dass", "als"),
                correctAnswer = "ob",
                explanation = "A yes-no question inside a sentence is introduced by ob.",
            ),
            TheoryExercise(
                prompt = "Ich weiß nicht, wann er ___.",
                options = listOf("kommt", "kommt an heute", "kommen", "gekommen"),
                correctAnswer = "kommt",
                explanation = "The verb of an indirect question stands at the end.",
            ),
            TheoryExercise(
                prompt = "Die Bank ist gegenüber von ___ Post.",
                options = listOf("der", "die", "dem", "den"),
                correctAnswer = "der",
                explanation = "gegenüber von takes the dative, and Post is feminine.",
            ),
            TheoryExercise(
                prompt = "Gehen Sie durch ___ Park.",
                options = listOf("den", "dem", "der", "das"),
                correctAnswer = "den",
                explanation = "durch takes the accusative: durch den Park.",
            ),
            TheoryExercise(
                prompt = "Gehen Sie an ___ Kirche vorbei.",
                options = listOf("der", "die", "dem", "den"),
                correctAnswer = "der",
                explanation = "an … vorbei takes the dative: an der Kirche vorbei.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l17-laendernamen",
        title = "nach Berlin, in die Schweiz",
        level = "a2",
        summary = "Which preposition a country, an island or a mountain takes — going there and being there.",
        markers = listOf(
            "nach Berlin",
            "nach Italien",
            "in Berlin",
            "in die Schweiz",
            "in der Türkei",
            "in die USA",
            "ans Meer",
            "auf einer Insel",
            "in die Berge",
        ),
        sections = listOf(
            Theory.Section(
                title = "nach for most places",
                body = "Towns and most countries take nach for going and in for being: nach Berlin " +
                    "fahren, in Berlin sein. No article is involved, which is what makes them the " +
                    "easy case.",
                examples = listOf(
                    Theory.Example("Ich fahre nach Berlin.", "I'm going to Berlin."),
                    Theory.Example("Ich wohne in Berlin.", "I live in Berlin."),
                    Theory.Example("Wir fliegen nach Italien.", "We're flying to Italy."),
                ),
            ),
            Theory.Section(
                title = "Countries with an article take in",
                body = "die Schweiz, die Türkei, die USA, der Iran: these keep their article, so " +
                    "going there is in die Schweiz and being there in der Schweiz. The pattern is " +
                    "the two-way preposition again.",
                examples = listOf(
                    Theory.Example("Ich fahre in die Schweiz.", "I'm going to Switzerland."),
                    Theory.Example("Ich war in der Türkei.", "I was in Turkey."),
                    Theory.Example("Sie fliegen in die USA.", "They're flying to the USA."),
                ),
            ),
            Theory.Section(
                title = "Sea, island, mountains",
                body = "ans Meer / am Meer, auf eine Insel / auf einer Insel, in die Berge / in " +
                    "den Bergen. The preposition is chosen by the kind of place, and the case by " +
                    "whether you are going or already there.",
                examples = listOf(
                    Theory.Example("Wir fahren ans Meer.", "We're going to the seaside."),
                    Theory.Example("Wir sind auf einer Insel.", "We're on an island."),
                    Theory.Example("Im Winter fahren wir in die Berge.", "In winter we go to the mountains."),
                ),
            ),
        ),
        warnings = listOf(
            "\"in die Schweiz\" but \"nach Österreich\" — the article decides, not the geography.",
            "zu is for people and businesses, nach for places: zum Arzt, but nach Hamburg.",
            "\"nach Hause\" means homewards and \"zu Hause\" means at home; both are fixed.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich fahre ___ Berlin.",
                options = listOf("nach", "in", "zu", "an"),
                correctAnswer = "nach",
                explanation = "A town with no article takes nach for movement.",
            ),
            TheoryExercise(
                prompt = "Wir fahren ___ Schweiz.",
                options = listOf("in die", "nach", "in der", "zu der"),
                correctAnswer = "in die",
                explanation = "die Schweiz keeps its article, so going there is in die Schweiz.",
            ),
            TheoryExercise(
                prompt = "Ich war letztes Jahr ___ Türkei.",
                options = listOf("in der", "in die", "nach", "zu der"),
                correctAnswer = "in der",
                explanation = "Being there is the dative: in der Türkei.",
            ),
            TheoryExercise(
                prompt = "Im Sommer fahren wir ___ Meer.",
                options = listOf("ans", "am", "in das Meeres", "nach"),
                correctAnswer = "ans",
                explanation = "Going to the sea is ans Meer; being there is am Meer.",
            ),
            TheoryExercise(
                prompt = "Wir machen Urlaub ___ einer Insel.",
                options = listOf("auf", "in", "an", "nach"),
                correctAnswer = "auf",
                explanation = "An island takes auf, with the dative for being there.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l18-verben-mit-praeposition",
        title = "Verben mit fester Präposition",
        level = "a2",
        summary = "Verbs that come welded to a preposition, and the wo- and da- forms that go with them.",
        markers = listOf(
            "warte auf",
            "sprechen über",
            "denkt an",
            "Worauf",
            "darauf",
            "Worüber",
            "Auf wen",
            "auf ihn",
            "An wen",
        ),
        sections = listOf(
            Theory.Section(
                title = "The preposition belongs to the verb",
                body = "warten auf, sich freuen auf, denken an, sprechen über, sich interessieren " +
                    "für. The preposition is not chosen by meaning — it is part of the verb and " +
                    "brings its own case with it, usually the accusative.",
                examples = listOf(
                    Theory.Example("Ich warte auf den Bus.", "I'm waiting for the bus."),
                    Theory.Example("Wir sprechen über das Wetter.", "We're talking about the weather."),
                    Theory.Example("Sie denkt an ihre Familie.", "She's thinking about her family."),
                ),
            ),
            Theory.Section(
                title = "Things take wo(r)- and da(r)-",
                body = "To ask about a thing, fuse the preposition onto wo-: worauf, woran, worüber. " +
                    "To refer back to one, fuse it onto da-: darauf, daran, darüber. The extra r " +
                    "appears when the preposition starts with a vowel.",
                examples = listOf(
                    Theory.Example("Worauf wartest du?", "What are you waiting for?"),
                    Theory.Example("Ich warte darauf.", "I'm waiting for it."),
                    Theory.Example("Worüber sprecht ihr?", "What are you talking about?"),
                ),
            ),
            Theory.Section(
                title = "People keep the preposition",
                body = "For a person the preposition stays separate and takes a pronoun: \"Auf wen " +
                    "wartest du?\" — \"Ich warte auf ihn.\" Thing or person is the whole " +
                    "distinction, and it runs through this topic.",
                examples = listOf(
                    Theory.Example("Auf wen wartest du?", "Who are you waiting for?"),
                    Theory.Example("Ich warte auf ihn.", "I'm waiting for him."),
                    Theory.Example("An wen denkst du?", "Who are you thinking of?"),
                ),
            ),
        ),
        warnings = listOf(
            "The preposition is fixed: warten auf, never \"warten für\", however English says it.",
            "wo(r)- and da(r)- are for things only; a person takes preposition plus wen or a pronoun.",
            "The r appears before a vowel: worauf, worüber — but womit, wovon.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich warte ___ den Bus.",
                options = listOf("auf", "für", "an", "über"),
                correctAnswer = "auf",
                explanation = "warten takes auf with the accusative.",
            ),
            TheoryExercise(
                prompt = "___ wartest du? (on the bus)",
                options = listOf("Worauf", "Auf was für", "Auf wen", "Wofür"),
                correctAnswer = "Worauf",
                explanation = "Asking about a thing fuses the preposition onto wo-: worauf.",
            ),
            TheoryExercise(
                prompt = "___ wartest du? (on your brother)",
                options = listOf("Auf wen", "Worauf", "Wem", "Wofür"),
                correctAnswer = "Auf wen",
                explanation = "For a person the preposition stays separate: auf wen.",
            ),
            TheoryExercise(
                prompt = "Sie freut sich ___ den Urlaub.",
                options = listOf("auf", "für", "über", "an"),
                correctAnswer = "auf",
                explanation = "sich freuen auf looks forward; sich freuen über is about something present.",
            ),
            TheoryExercise(
                prompt = "Wir sprechen über das Wetter. Wir sprechen ___.",
                options = listOf("darüber", "über es", "davon", "darauf"),
                correctAnswer = "darüber",
                explanation = "Referring back to a thing takes da(r)- plus the preposition: darüber.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l19-woher-wo-wohin",
        title = "Woher, wo, wohin",
        level = "a2",
        summary = "Three questions about place, and the different prepositions places, activities and people take.",
        markers = listOf("aus dem", "im", "ins", "vom", "beim", "zum", "von", "bei"),
        sections = listOf(
            Theory.Section(
                title = "Places: aus dem, im, ins",
                body = "For a building or a room, coming from it is aus plus the dative, being in " +
                    "it is in plus the dative, and going to it is in plus the accusative. The last " +
                    "two contract: im Supermarkt for being there, in den Supermarkt or ins Kino " +
                    "for going.",
                examples = listOf(
                    Theory.Example("Ich komme aus dem Supermarkt.", "I'm coming from the supermarket."),
                    Theory.Example("Ich bin im Supermarkt.", "I'm at the supermarket."),
                    Theory.Example("Wir gehen ins Kino.", "We're going to the cinema."),
                ),
            ),
            Theory.Section(
                title = "Activities: vom, beim, zum",
                body = "An activity is not a room, so it takes a different set: von dem for coming " +
                    "away from it, bei dem for being at it, zu dem for going to it. All three " +
                    "contract to vom, beim and zum, and the pattern covers Sport, Training, " +
                    "Unterricht and Einkaufen.",
                examples = listOf(
                    Theory.Example("Ich komme gerade vom Sport.", "I've just come from sports."),
                    Theory.Example("Sie ist beim Training.", "She's at training."),
                    Theory.Example("Wir gehen zum Deutschkurs.", "We're going to the German class."),
                ),
            ),
            Theory.Section(
                title = "People: von, bei, zu",
                body = "A person is never somewhere you go into, so a name or a profession takes " +
                    "von, bei and zu with the dative. With a name they stay separate; with an " +
                    "article they contract in the same way: vom Arzt, beim Arzt, zum Arzt.",
                examples = listOf(
                    Theory.Example("Ich komme von Anna.", "I'm coming from Anna's."),
                    Theory.Example("Am Wochenende war ich bei meiner Schwester.", "At the weekend I was at my sister's."),
                    Theory.Example("Morgen gehe ich zum Arzt.", "Tomorrow I'm going to the doctor."),
                ),
            ),
        ),
        warnings = listOf(
            "English says where for both, but wo asks where something is and wohin where it is going.",
            "People and activities never take in: it is zum Arzt and beim Arzt, never \"im Arzt\".",
            "Home has its own words: nach Hause for going, zu Hause for being there.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Wir gehen heute Abend ___ Kino.",
                options = listOf("ins", "im", "aus dem", "beim"),
                correctAnswer = "ins",
                explanation = "Going into a building is in plus the accusative, contracted to ins Kino.",
            ),
            TheoryExercise(
                prompt = "Ich bin gerade ___ Supermarkt und kaufe Brot.",
                options = listOf("im", "ins", "in den", "zum"),
                correctAnswer = "im",
                explanation = "Being inside is in plus the dative, contracted to im Supermarkt.",
            ),
            TheoryExercise(
                prompt = "Ich komme gerade ___ Sport.",
                options = listOf("vom", "aus dem", "beim", "zum"),
                correctAnswer = "vom",
                explanation = "An activity you have left takes von dem, contracted to vom Sport.",
            ),
            TheoryExercise(
                prompt = "Morgen gehe ich ___ Arzt.",
                options = listOf("zum", "ins", "im", "aus dem"),
                correctAnswer = "zum",
                explanation = "A person is a destination with zu, and zu dem contracts to zum.",
            ),
            TheoryExercise(
                prompt = "Am Wochenende war ich ___ meiner Schwester.",
                options = listOf("bei", "zu", "von", "in"),
                correctAnswer = "bei",
                explanation = "Being at a person's place is bei plus the dative.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l20-modalverben-praeteritum",
        title = "Modalverben im Präteritum",
        level = "a2",
        summary = "konnte, musste, durfte, sollte, wollte, mochte — the past German actually uses for modals.",
        markers = listOf(
            "konnte",
            "mussten",
            "wollte",
            "mochte",
            "durften",
            "musste",
            "sollten",
        ),
        sections = listOf(
            Theory.Section(
                title = "One -te- for all six",
                body = "The past of a modal verb is built with -te- and the regular past endings: " +
                    "ich konnte, du konntest, er konnte, wir konnten, ihr konntet, sie konnten. The " +
                    "ich and er forms are identical and carry no ending at all.",
                examples = listOf(
                    Theory.Example("Ich konnte gestern nicht kommen.", "I couldn't come yesterday."),
                    Theory.Example("Wir mussten früh aufstehen.", "We had to get up early."),
                    Theory.Example("Sie wollte Ärztin werden.", "She wanted to become a doctor."),
                ),
            ),
            Theory.Section(
                title = "The umlaut goes",
                body = "können, müssen, dürfen and mögen drop their umlaut in the past: konnte, " +
                    "musste, durfte, mochte. mögen changes further, to mochte with ch. sollen and " +
                    "wollen never had an umlaut, so sollte and wollte are the whole story.",
                examples = listOf(
                    Theory.Example("Als Kind mochte ich keinen Fisch.", "As a child I didn't like fish."),
                    Theory.Example("Wir durften abends nicht fernsehen.", "We weren't allowed to watch TV in the evening."),
                    Theory.Example("Er musste jeden Samstag arbeiten.", "He had to work every Saturday."),
                ),
            ),
            Theory.Section(
                title = "Why not the Perfekt",
                body = "Most verbs tell the past with the Perfekt in speech, but the modals do " +
                    "not. Their Perfekt needs two infinitives at the end and is rarely used, so a " +
                    "modal in the past is simply the Präteritum, with the other verb at the end.",
                examples = listOf(
                    Theory.Example("Ich wollte dich gestern anrufen.", "I wanted to call you yesterday."),
                    Theory.Example("Er konnte den Text nicht verstehen.", "He couldn't understand the text."),
                    Theory.Example("Wir sollten um acht da sein.", "We were supposed to be there at eight."),
                ),
            ),
        ),
        warnings = listOf(
            "musste and müsste are different words: the first is the past, the second is a " +
                "Konjunktiv II form.",
            "ich and er take no ending here: ich konnte and er konnte, never \"er konntet\".",
            "In conversation say \"Ich musste arbeiten\" rather than building a Perfekt with two " +
                "infinitives.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Gestern ___ ich leider nicht kommen.",
                options = listOf("konnte", "konnten", "könnte", "kann"),
                correctAnswer = "konnte",
                explanation = "The past of können loses the umlaut and adds nothing after ich: ich konnte.",
            ),
            TheoryExercise(
                prompt = "Wir ___ gestern früh aufstehen.",
                options = listOf("mussten", "musstet", "müssten", "musste"),
                correctAnswer = "mussten",
                explanation = "wir takes -n on the -te- stem: wir mussten, with no umlaut.",
            ),
            TheoryExercise(
                prompt = "Als Kind ___ ich keinen Fisch.",
                options = listOf("mochte", "möchte", "mochten", "mag"),
                correctAnswer = "mochte",
                explanation = "mögen becomes mochte in the past; möchte is a present-tense wish.",
            ),
            TheoryExercise(
                prompt = "Als Kinder ___ wir abends nicht fernsehen.",
                options = listOf("durften", "dürften", "durftet", "durfte"),
                correctAnswer = "durften",
                explanation = "dürfen loses its umlaut and takes -n for wir: wir durften.",
            ),
            TheoryExercise(
                prompt = "Er ___ um acht da sein, aber er kam später.",
                options = listOf("sollte", "sollten", "solltest", "sollt"),
                correctAnswer = "sollte",
                explanation = "er takes the bare -te form, the same one ich uses: er sollte.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l21-welcher-dieser-lassen",
        title = "welcher, dieser und lassen",
        level = "a2",
        summary = "Asking which one, pointing at this one, and having a job done by somebody else.",
        markers = listOf(
            "welcher",
            "welchen",
            "welche",
            "dieses",
            "diesen",
            "der hier",
            "lasse",
            "lässt",
        ),
        sections = listOf(
            Theory.Section(
                title = "welch- asks which one",
                body = "welch- picks one item out of several and takes the endings of the definite " +
                    "article: welcher Mantel, welches Hemd, welche Jacke, welche Schuhe. Its case " +
                    "comes from its job in the sentence, so a direct object gives welchen Mantel.",
                examples = listOf(
                    Theory.Example("Welcher Mantel gefällt dir?", "Which coat do you like?"),
                    Theory.Example("Welchen Mantel nimmst du?", "Which coat are you taking?"),
                    Theory.Example("Welche Jacke ist billiger?", "Which jacket is cheaper?"),
                ),
            ),
            Theory.Section(
                title = "dieser and der point",
                body = "dieser answers welch- and declines the same way: dieser, dieses, diese, " +
                    "diesen. In speech the plain article often does the pointing instead, stressed " +
                    "and usually with hier or da, and it can stand alone without a noun after it.",
                examples = listOf(
                    Theory.Example("Ich nehme dieses Hemd hier.", "I'll take this shirt here."),
                    Theory.Example("Diesen Mantel finde ich zu teuer.", "I find this coat too expensive."),
                    Theory.Example("Der hier gefällt mir besser.", "I like this one here better."),
                ),
            ),
            Theory.Section(
                title = "lassen: having it done",
                body = "lassen plus an infinitive at the end says that somebody else does the work " +
                    "for you. The forms are irregular in the singular: ich lasse, du lässt, er " +
                    "lässt. The thing being dealt with stands in the accusative.",
                examples = listOf(
                    Theory.Example("Ich lasse meinen Briefkasten leeren.", "I have my letterbox emptied."),
                    Theory.Example("Er lässt sein Auto reparieren.", "He is having his car repaired."),
                    Theory.Example("Lässt du dir die Haare schneiden?", "Are you having your hair cut?"),
                ),
            ),
        ),
        warnings = listOf(
            "welch- takes the case of its own role: Welchen Mantel nimmst du, because the coat is " +
                "the object.",
            "dieser is never left undeclined: diese Jacke and dieses Hemd, never \"diese Hemd\".",
            "With lassen the second verb stays an infinitive at the end and is not a participle.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "___ Mantel nimmst du?",
                options = listOf("Welchen", "Welcher", "Welches", "Welche"),
                correctAnswer = "Welchen",
                explanation = "der Mantel is the object of nimmst, so the accusative welchen is needed.",
            ),
            TheoryExercise(
                prompt = "___ Jacke gefällt dir am besten?",
                options = listOf("Welche", "Welcher", "Welchen", "Welches"),
                correctAnswer = "Welche",
                explanation = "die Jacke is the subject here, and a feminine subject takes welche.",
            ),
            TheoryExercise(
                prompt = "Ich nehme ___ Hemd hier.",
                options = listOf("dieses", "diesen", "dieser", "diese"),
                correctAnswer = "dieses",
                explanation = "das Hemd is neuter, and neuter looks the same in the accusative: dieses Hemd.",
            ),
            TheoryExercise(
                prompt = "Ich ___ meinen Briefkasten leeren.",
                options = listOf("lasse", "lässt", "lassen", "gelassen"),
                correctAnswer = "lasse",
                explanation = "ich takes the regular -e ending and keeps the plain a: ich lasse.",
            ),
            TheoryExercise(
                prompt = "Er ___ sein Auto reparieren.",
                options = listOf("lässt", "lasst", "lasse", "lassen"),
                correctAnswer = "lässt",
                explanation = "lassen takes an umlaut in the du and er forms: er lässt.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l22-bis-und-seitdem",
        title = "bis und seitdem",
        level = "a2",
        summary = "Two time conjunctions — one names the end point, one the beginning — both with the verb last.",
        markers = listOf("bis", "seit", "seitdem"),
        sections = listOf(
            Theory.Section(
                title = "bis names the end point",
                body = "bis introduces a whole clause and says how long something goes on: up to " +
                    "the moment the other thing happens. It is a subordinating conjunction, so the " +
                    "verb moves to the end, and German uses the present tense there even for a " +
                    "future moment.",
                examples = listOf(
                    Theory.Example("Ich warte hier, bis der Regen aufhört.", "I'll wait here until the rain stops."),
                    Theory.Example("Wir bleiben, bis der Film zu Ende ist.", "We'll stay until the film is over."),
                    Theory.Example("Bis das Essen fertig ist, decke ich den Tisch.", "Until the food is ready I'll set the table."),
                ),
            ),
            Theory.Section(
                title = "seit and seitdem name the beginning",
                body = "seitdem, or the shorter seit, names the point at which something started " +
                    "and adds that it is still going on. Because it still holds, the German verb " +
                    "stays in the present tense where English reaches for a perfect.",
                examples = listOf(
                    Theory.Example("Seitdem ich in Hamburg wohne, fahre ich jeden Tag Rad.", "Since I've lived in Hamburg I cycle every day."),
                    Theory.Example("Seit sie den neuen Job hat, ist sie viel zufriedener.", "Since she's had the new job she is much happier."),
                    Theory.Example("Wir kennen uns, seitdem wir Kinder waren.", "We've known each other since we were children."),
                ),
            ),
            Theory.Section(
                title = "Where the verbs go",
                body = "In both clauses the verb closes the clause, and a compound verb goes there " +
                    "as a block: umgezogen ist, aufhören kann. If the bis or seitdem clause comes " +
                    "first, it fills position one, so the main clause opens with its own verb " +
                    "straight after the comma.",
                examples = listOf(
                    Theory.Example("Seitdem er umgezogen ist, sehen wir ihn selten.", "Since he moved we rarely see him."),
                    Theory.Example("Bis der Bus kommt, trinken wir einen Kaffee.", "Until the bus comes we'll have a coffee."),
                    Theory.Example("Ich lese, bis ich müde werde.", "I read until I get tired."),
                ),
            ),
        ),
        warnings = listOf(
            "seit before a noun is a preposition with the dative: seit einem Jahr, never seitdem einem Jahr.",
            "Something still going on stays in the present: Seitdem ich hier wohne, not a past tense.",
            "Both send the verb to the end, and neither needs a dass propped up behind it.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Ich warte hier, bis der Regen ___.",
                options = listOf("aufhört", "hört auf", "aufgehört", "aufhören"),
                correctAnswer = "aufhört",
                explanation = "bis sends the verb to the end, and a separable verb goes there in one piece.",
            ),
            TheoryExercise(
                prompt = "Seitdem ich in Hamburg ___, fahre ich jeden Tag Rad.",
                options = listOf("wohne", "wohne ich", "gewohnt", "wohnen"),
                correctAnswer = "wohne",
                explanation = "The verb closes the seitdem clause and stays present, because it still holds.",
            ),
            TheoryExercise(
                prompt = "___ das Essen fertig ist, decke ich den Tisch.",
                options = listOf("Bis", "Seitdem", "Seit", "Bis dass"),
                correctAnswer = "Bis",
                explanation = "The meal being ready is the end point of the waiting, which is what bis names.",
            ),
            TheoryExercise(
                prompt = "Seitdem er umgezogen ist, ___ ihn selten.",
                options = listOf("sehen wir", "wir sehen", "wir gesehen", "sehen wir ihn"),
                correctAnswer = "sehen wir",
                explanation = "The seitdem clause fills position one, so the verb comes before the subject.",
            ),
            TheoryExercise(
                prompt = "Seit sie den neuen Job ___, ist sie viel zufriedener.",
                options = listOf("hat", "hatte", "gehabt", "haben"),
                correctAnswer = "hat",
                explanation = "It still holds, so seit takes the present, and the verb closes the clause.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l23-relativsaetze",
        title = "Relativsätze im Nominativ und Akkusativ",
        level = "a2",
        summary = "Clauses that describe a noun, with a pronoun that borrows its gender and earns its own case.",
        markers = listOf("der", "den", "die", "das"),
        sections = listOf(
            Theory.Section(
                title = "Gender from outside, case from inside",
                body = "A relative clause describes the noun standing right before it and opens with " +
                    "a pronoun that looks like the definite article. Gender and number come from " +
                    "that noun, but the case comes from the pronoun's own job inside the relative " +
                    "clause.",
                examples = listOf(
                    Theory.Example("Ich kenne einen Mann, der Italienisch spricht.", "I know a man who speaks Italian."),
                    Theory.Example("Ich kenne einen Mann, den du auch kennst.", "I know a man whom you know too."),
                    Theory.Example("Das sind die Bücher, die mir gefallen.", "Those are the books that I like."),
                ),
            ),
            Theory.Section(
                title = "Nominative: the pronoun is the subject",
                body = "When the pronoun does the action in its own clause, it is nominative: der, " +
                    "das, die, and die in the plural. The verb goes to the end of the relative " +
                    "clause and agrees with that pronoun, so a plural noun gives a plural verb.",
                examples = listOf(
                    Theory.Example("Das ist der Mann, der nebenan wohnt.", "That's the man who lives next door."),
                    Theory.Example("Ich habe eine Freundin, die in Wien lebt.", "I have a friend who lives in Vienna."),
                    Theory.Example("Das Kind, das dort spielt, ist mein Neffe.", "The child playing over there is my nephew."),
                ),
            ),
            Theory.Section(
                title = "Accusative: the pronoun is the object",
                body = "When the pronoun is what the action is done to, it is accusative, and only " +
                    "the masculine changes shape: der becomes den, while das, die and the plural " +
                    "die stay as they are. The clause still closes with its verb.",
                examples = listOf(
                    Theory.Example("Das ist der Film, den ich gestern gesehen habe.", "That's the film I saw yesterday."),
                    Theory.Example("Der Kuchen, den du gebacken hast, war sehr gut.", "The cake you baked was very good."),
                    Theory.Example("Die Wohnung, die wir gemietet haben, ist klein.", "The flat we rented is small."),
                ),
            ),
        ),
        warnings = listOf(
            "The case comes from the relative clause: in Ich kenne den Mann, der dort wohnt, der is subject.",
            "The relative clause always ends with its verb, and a comma always opens it.",
            "English can drop the pronoun in the film I saw; German never can, and needs den there.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Das ist der Mann, ___ nebenan wohnt.",
                options = listOf("der", "den", "die", "das"),
                correctAnswer = "der",
                explanation = "The man does the living, so the masculine pronoun is nominative: der.",
            ),
            TheoryExercise(
                prompt = "Das ist der Film, ___ ich gestern gesehen habe.",
                options = listOf("den", "der", "dem", "das"),
                correctAnswer = "den",
                explanation = "The film is what was watched, so the masculine pronoun is accusative: den.",
            ),
            TheoryExercise(
                prompt = "Ich habe eine Freundin, ___ in Wien lebt.",
                options = listOf("die", "der", "den", "das"),
                correctAnswer = "die",
                explanation = "Freundin is feminine and is the subject of lebt, so the pronoun is die.",
            ),
            TheoryExercise(
                prompt = "Das Kind, ___ dort spielt, ist mein Neffe.",
                options = listOf("das", "der", "den", "die"),
                correctAnswer = "das",
                explanation = "Kind is neuter, and neuter takes das in both nominative and accusative.",
            ),
            TheoryExercise(
                prompt = "Der Kuchen, den du ___, war sehr gut.",
                options = listOf("gebacken hast", "hast gebacken", "backst", "gebacken"),
                correctAnswer = "gebacken hast",
                explanation = "The verb block closes the relative clause: participle first, hast last.",
            ),
        ),
    ),

    TheoryLesson(
        id = "a2-l24-praeteritum",
        title = "Das Präteritum",
        level = "a2",
        summary = "The written past: -te- for regular verbs, a changed vowel for the rest, nothing after ich.",
        markers = listOf(
            "wohnte",
            "arbeiteten",
            "kaufte",
            "ging",
            "schrieb",
            "kamen",
            "stand",
            "wartete",
            "wohnten",
            "hatte",
        ),
        sections = listOf(
            Theory.Section(
                title = "Regular verbs take -te-",
                body = "Put -te- between the stem and the ending: ich machte, du machtest, er " +
                    "machte, wir machten, ihr machtet, sie machten. A stem ending in -t or -d " +
                    "needs a linking -e first, which is why arbeiten gives arbeitete.",
                examples = listOf(
                    Theory.Example("Sie wohnte zehn Jahre in Bonn.", "She lived in Bonn for ten years."),
                    Theory.Example("Wir arbeiteten den ganzen Tag.", "We worked all day."),
                    Theory.Example("Er kaufte ein neues Fahrrad.", "He bought a new bicycle."),
                ),
            ),
            Theory.Section(
                title = "Irregular verbs change their vowel",
                body = "The irregular group has no -te- at all. The stem vowel changes instead — " +
                    "gehen gives ging, kommen gives kam, schreiben gives schrieb — and ich and er " +
                    "add nothing to that new stem, while the other persons take the usual endings.",
                examples = listOf(
                    Theory.Example("Er ging früh nach Hause.", "He went home early."),
                    Theory.Example("Ich schrieb ihr einen langen Brief.", "I wrote her a long letter."),
                    Theory.Example("Sie kamen erst um Mitternacht an.", "They only arrived at midnight."),
                ),
            ),
            Theory.Section(
                title = "When German prefers it",
                body = "In conversation most verbs tell the past with the Perfekt, and the " +
                    "Präteritum belongs to written narrative: reports, novels, anything told rather " +
                    "than said. Three groups keep it in speech as well — sein, haben and the modal " +
                    "verbs.",
                examples = listOf(
                    Theory.Example("Anna stand am Fenster und wartete.", "Anna stood at the window and waited."),
                    Theory.Example("Als ich klein war, wohnten wir in Leipzig.", "When I was small we lived in Leipzig."),
                    Theory.Example("Gestern hatte ich leider keine Zeit.", "Yesterday I unfortunately had no time."),
                ),
            ),
        ),
        warnings = listOf(
            "ich and er are the same and take no ending: ich ging and er ging, ich machte and er machte.",
            "The vowel change is learnt with the verb, not derived: gehen gives ging, but stehen gives stand.",
            "Do not use the Präteritum of ordinary verbs in conversation; there the Perfekt is what is said.",
        ),
        exercises = listOf(
            TheoryExercise(
                prompt = "Meine Tante ___ zehn Jahre in Bonn.",
                options = listOf("wohnte", "wohnten", "wohnt", "wohntest"),
                correctAnswer = "wohnte",
                explanation = "A regular verb adds -te and nothing more in the third person singular.",
            ),
            TheoryExercise(
                prompt = "Wir ___ den ganzen Tag.",
                options = listOf("arbeiteten", "arbeitten", "arbeitete", "arbeitetet"),
                correctAnswer = "arbeiteten",
                explanation = "The stem ends in -t, so it takes a linking -e, then -te- and the wir ending -n.",
            ),
            TheoryExercise(
                prompt = "Er ___ gestern früh nach Hause.",
                options = listOf("ging", "gingen", "gehte", "gingst"),
                correctAnswer = "ging",
                explanation = "gehen is irregular: the vowel changes to ging and er adds no ending.",
            ),
            TheoryExercise(
                prompt = "Ich ___ ihr einen langen Brief.",
                options = listOf("schrieb", "schreibte", "schrieben", "schriebst"),
                correctAnswer = "schrieb",
                explanation = "schreiben changes its vowel and takes no -te- and no ending after ich.",
            ),
            TheoryExercise(
                prompt = "Gestern ___ ich leider keine Zeit.",
                options = listOf("hatte", "hatten", "habe", "hattest"),
                correctAnswer = "hatte",
                explanation = "haben keeps its Präteritum even in speech, and ich takes hatte.",
            ),
        ),
    ),
)

// This file's names for a lesson's parts (the lists lead each helper's parameters, so its signature
// differs from the constructor's; the data calls them by name), joined to the declared classes:
// markers are a lesson's terms and warnings its pitfalls, a section's title is its heading, an
// exercise's correctAnswer its answer.
private fun TheoryLesson(
    sections: List<Theory.Section>,
    id: String,
    title: String,
    level: String,
    summary: String,
    markers: List<String>,
    warnings: List<String>,
    exercises: List<TheoryExercise>,
) = TheoryLesson(
    id = id, title = title, level = level, summary = summary, terms = markers,
    sections = sections, pitfalls = warnings, exercises = exercises,
)

private fun Theory.Companion.Section(title: String, body: String, examples: List<Theory.Example>) =
    Theory.Section(heading = title, body = body, examples = examples)

private fun TheoryExercise(options: List<String>, prompt: String, correctAnswer: String, explanation: String) =
    TheoryExercise(prompt = prompt, options = options, answer = correctAnswer, explanation = explanation)
