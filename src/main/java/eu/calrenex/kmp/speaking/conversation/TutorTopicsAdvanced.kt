/*
 * Builds a fixed catalogue of German discussion topics for the two highest levels as one read-only
 * list of TutorTopic values. Each entry passes id, title, description, level and questions by
 * position, in the constructor's order. Because the first four are all String, swapping two of
 * them still compiles and only shows up as wrong text. No entry sets isOpen, so every topic here
 * keeps the default false and carries its own scripted question list. Entries are grouped with all
 * "c1" topics first, then all "c2" topics.
 */
package eu.calrenex.kmp.speaking.conversation

/**
 * Holds 16 topics: eight tagged "c1" and eight tagged "c2", each with exactly four questions, so
 * 64 questions in all. Every id is distinct and written in lowercase ASCII, with umlauts spelled
 * out as in "identitaet" and "aesthetik", while titles and descriptions keep the umlauts. A new
 * entry should keep that id style and stay unique among these ids. Its level should be written in
 * the same lowercase form, since "C1" is a different string from "c1" in any equality check.
 */
val ADVANCED_TOPICS = listOf(
    // --- C1 ---
    TutorTopic(
        "politik", "Politik & Gesellschaft",
        "Wo die Bruchlinien einer Gesellschaft wirklich verlaufen", "c1",
        listOf(
            "Welche gesellschaftliche Debatte verfolgst du im Moment am aufmerksamsten?",
            "Wo stehst du selbst dabei — und was spricht gegen deine Position?",
            "Lassen sich politische Gegensätze überhaupt noch überbrücken?",
            "Was hältst du von Volksabstimmungen bei komplexen Fragen?",
        ),
    ),

    TutorTopic(
        "wirtschaft", "Wirtschaft & Verteilung",
        "Wachstum, Ungleichheit und was eine Wirtschaft leisten soll", "c1",
        listOf(
            "Muss eine Wirtschaft wachsen, um zu funktionieren?",
            "Wie viel Ungleichheit hält eine Gesellschaft aus?",
            "Was hältst du von einem bedingungslosen Grundeinkommen?",
            "Wo sollte der Staat eingreifen — und wo besser nicht?",
        ),
    ),

    TutorTopic(
        "wissenschaft", "Wissenschaft & Vertrauen",
        "Expertise, Zweifel und wie ein Laie entscheidet, was wahr ist", "c1",
        listOf(
            "Woran erkennst du als Laie, ob eine wissenschaftliche Aussage belastbar ist?",
            "Hat das Vertrauen in die Wissenschaft gelitten? Woran liegt das?",
            "Wie sollten Forschende mit Unsicherheit öffentlich umgehen?",
            "Gibt es Forschung, die man besser nicht betreiben sollte?",
        ),
    ),

    TutorTopic(
        "medienkritik", "Medien & Meinung",
        "Wie Meinung gemacht wird und wer dafür zahlt", "c1",
        listOf(
            "Woher beziehst du deine Nachrichten, und warum ausgerechnet von dort?",
            "Wie erkennt man Manipulation, die handwerklich gut gemacht ist?",
            "Braucht es öffentlich-rechtliche Medien?",
            "Hat die Diskussion in sozialen Netzwerken die Sprache der Politik verändert?",
        ),
    ),

    TutorTopic(
        "digitalisierung", "Digitalisierung & KI",
        "Was Maschinen entscheiden dürfen sollten", "c1",
        listOf(
            "Welche Entscheidungen sollte man einer Maschine nie überlassen?",
            "Verändert künstliche Intelligenz, was wir unter Können verstehen?",
            "Wem gehören die Daten, die über dich anfallen?",
            "Wie würdest du deinen Beruf gegen Automatisierung verteidigen?",
        ),
    ),

    TutorTopic(
        "identitaet", "Identität & Zugehörigkeit",
        "Was jemanden zu einem von uns macht und wer das bestimmt", "c1",
        listOf(
            "Was macht für dich Zugehörigkeit aus — Sprache, Herkunft, etwas anderes?",
            "Kann man mehrere Heimaten haben?",
            "Wie verändert eine neue Sprache die Person, die sie spricht?",
            "Wo verläuft die Grenze zwischen Integration und Anpassung?",
        ),
    ),

    TutorTopic(
        "literatur", "Literatur & Sprache",
        "Stil, Übersetzung und was eine Sprache nicht sagen kann", "c1",
        listOf(
            "Welches Buch hat deine Sicht auf etwas verändert?",
            "Geht beim Übersetzen mehr verloren als Wörter?",
            "Gibt es Gedanken, die sich in einer Sprache leichter denken lassen?",
            "Was macht einen Stil erkennbar?",
        ),
    ),

    TutorTopic(
        "zukunft", "Zukunftsszenarien",
        "Dreißig Jahre voraus — begründet statt geraten", "c1",
        listOf(
            "Wie sieht das Leben in dreißig Jahren aus — und woran machst du das fest?",
            "Welche heutige Selbstverständlichkeit wird künftigen Generationen fremd sein?",
            "Worauf sollte man sich jetzt vorbereiten?",
            "Ist Fortschritt zwangsläufig?",
        ),
    ),

    // --- C2 ---
    TutorTopic(
        "ethik", "Ethik & Dilemmata",
        "Die Fälle, in denen jede Antwort etwas kostet", "c2",
        listOf(
            "Gibt es Grundsätze, die auch dann gelten, wenn sie schaden?",
            "Darf man einem Einzelnen etwas zumuten, um vielen zu helfen?",
            "Wie viel Verantwortung trägt man für die Folgen, die man nicht absehen konnte?",
            "Woran erkennst du, dass eine moralische Intuition dich in die Irre führt?",
        ),
    ),

    TutorTopic(
        "sprachwandel", "Sprachwandel",
        "Normen, Dialekte und wem eine Sprache gehört", "c2",
        listOf(
            "Ist Sprachwandel Verfall oder einfach Wandel?",
            "Wer legt fest, was richtiges Deutsch ist?",
            "Was geht verloren, wenn Dialekte verschwinden?",
            "Kann man Sprache gezielt gerechter machen?",
        ),
    ),

    TutorTopic(
        "geschichte", "Geschichte & Erinnerung",
        "Wie ein Land entscheidet, woran es sich erinnert", "c2",
        listOf(
            "Wie geht eine Gesellschaft mit den dunklen Kapiteln ihrer Geschichte um?",
            "Wem gehört die Deutung der Vergangenheit?",
            "Was sollte mit Denkmälern geschehen, die heute anstößig sind?",
            "Lernt man aus der Geschichte tatsächlich etwas?",
        ),
    ),

    TutorTopic(
        "philosophie", "Philosophische Fragen",
        "Willensfreiheit, Sinn und die Fragen ohne Ausweg", "c2",
        listOf(
            "Handelst du frei, oder erklärt sich jede Entscheidung aus dem, was vorher war?",
            "Was macht ein Leben zu einem gelungenen?",
            "Kann man etwas wissen, ohne es begründen zu können?",
            "Ist Bedeutung etwas, das man findet, oder etwas, das man herstellt?",
        ),
    ),

    TutorTopic(
        "rhetorik", "Rhetorik & Überzeugen",
        "Argumentation als Handwerk — auch die unredliche Art", "c2",
        listOf(
            "Was überzeugt dich eher: ein Argument oder eine Erzählung?",
            "Wo endet Rhetorik und beginnt Manipulation?",
            "Wie widerlegt man jemanden, ohne ihn bloßzustellen?",
            "Hast du deine Meinung schon einmal in einem Gespräch geändert? Was hat das bewirkt?",
        ),
    ),

    TutorTopic(
        "humor", "Humor & Ironie",
        "Was komisch ist, für wen, und was Witze dürfen", "c2",
        listOf(
            "Worüber lachst du, und worüber überhaupt nicht?",
            "Darf Satire alles?",
            "Warum ist Humor so schwer zu übersetzen?",
            "Was verrät die Ironie einer Gesellschaft über sie selbst?",
        ),
    ),

    TutorTopic(
        "institutionen", "Institutionen & Macht",
        "Gerichte, Bürokratien und Regeln, die ihre Gründe überleben", "c2",
        listOf(
            "Woran erkennt man, dass eine Institution ihren Zweck verloren hat?",
            "Wie viel Macht sollte ein Verfassungsgericht haben?",
            "Ist Bürokratie ein Schutz oder ein Hindernis?",
            "Was hält eine Demokratie zusammen, wenn das Vertrauen fehlt?",
        ),
    ),

    TutorTopic(
        "aesthetik", "Ästhetik & Urteil",
        "Geschmack, Urteil und ob beides falsch sein kann", "c2",
        listOf(
            "Lässt sich über Geschmack streiten?",
            "Was unterscheidet ein begründetes Urteil von einer bloßen Vorliebe?",
            "Muss man das Werk vom Menschen trennen, der es geschaffen hat?",
            "Wird etwas dadurch wertvoller, dass es selten ist?",
        ),
    ),

)
