package eu.calrenex.kmp.speaking.conversation

/** Intermediate topics, levels B1 and B2. */
internal val INTERMEDIATE_TOPICS = listOf(
    TutorTopic("traeume", "Träume & Pläne", "Ziele, Träume und die Zukunft", "b1", listOf(
        "Was ist ein großes Ziel, das du dir für die Zukunft gesetzt hast?",
        "Spannend! Warum ist dir das so wichtig?",
        "Was hält dich im Moment noch davon ab?",
        "Wo siehst du dich in fünf Jahren?",
    )),
    TutorTopic("sport", "Sport & Bewegung", "Training, Zuschauen und der Sport, den du aufgegeben hast", "b1", listOf(
        "Treibst du Sport? Erzähl mir, was du machst.",
        "Wie hast du damit angefangen?",
        "Schaust du dir Sport lieber an, oder machst du lieber selbst mit?",
        "Gab es eine Sportart, die du aufgegeben hast? Warum?",
    )),
    TutorTopic("medien", "Filme, Serien & Bücher", "Das Letzte, was du gesehen oder gelesen hast, und ob es etwas taugte", "b1", listOf(
        "Was hast du zuletzt gesehen oder gelesen?",
        "Was hat dir daran gefallen — und was nicht?",
        "Würdest du es weiterempfehlen? An wen?",
        "Gibt es ein Buch oder einen Film, den du mehrmals erlebt hast?",
    )),
    TutorTopic("geld", "Geld & Ausgaben", "Sparen, Ausgeben und was es dir wert ist", "b1", listOf(
        "Wofür gibst du gern Geld aus?",
        "Sparst du auf etwas Bestimmtes?",
        "War dein letzter größerer Kauf es wert?",
        "Redet man in deinem Land offen über Geld?",
    )),
    TutorTopic("nachbarschaft", "Nachbarn & Zusammenleben", "Die Leute nebenan und wie gern du sie los wärst", "b1", listOf(
        "Kennst du deine Nachbarn?",
        "Wie ist die Gegend, in der du wohnst?",
        "Gab es schon mal Ärger mit Nachbarn? Was ist passiert?",
        "Was macht für dich eine gute Nachbarschaft aus?",
    )),
    TutorTopic("lernen", "Sprachen lernen", "Warum du angefangen hast, was schwer ist und was endlich geholfen hat", "b1", listOf(
        "Warum lernst du Deutsch?",
        "Was fällt dir am schwersten daran?",
        "Was hat dir bisher am meisten geholfen?",
        "Erinnerst du dich an das erste deutsche Wort, das du wirklich benutzt hast?",
    )),
    TutorTopic("natur", "Natur & Draußen", "Wochenenden im Freien und die Landschaft, zu der du zurückkehren würdest", "b1", listOf(
        "Bist du gern draußen in der Natur?",
        "Wann warst du das letzte Mal wandern oder spazieren?",
        "Berge, Meer oder Wald — was ist deins?",
        "Gibt es einen Ort in der Natur, an den du immer wieder zurückkehrst?",
    )),
    TutorTopic("erinnerungen", "Erinnerungen", "Kindheit, Schule und das, was geblieben ist", "b1", listOf(
        "Erzähl mir von einer schönen Erinnerung aus deiner Kindheit.",
        "Wie war deine Schulzeit?",
        "Was hat sich seitdem in deinem Leben am meisten verändert?",
        "Gibt es etwas aus dieser Zeit, das du vermisst?",
    )),
    TutorTopic("arbeitswelt", "Arbeitswelt", "Homeoffice, Arbeitszeiten und wozu Arbeit eigentlich da ist", "b2", listOf(
        "Wie hat sich die Arbeitswelt in den letzten Jahren verändert?",
        "Homeoffice oder Büro — was spricht wofür?",
        "Sollte die Vier-Tage-Woche kommen? Was wären die Folgen?",
        "Wie viel sollte Arbeit im Leben eines Menschen bedeuten?",
    )),
    TutorTopic("technik", "Technik im Alltag", "Die Geräte, auf die du dich verlässt, und die, die dich nerven", "b2", listOf(
        "Welche Technik benutzt du täglich, ohne darüber nachzudenken?",
        "Gibt es etwas, das dein Leben eher komplizierter gemacht hat?",
        "Wie lange könntest du ohne Smartphone auskommen?",
        "Was sollte man Kindern über Technik beibringen?",
    )),
    TutorTopic("umwelt", "Umwelt & Klima", "Was du tust, was du lässt und wo die Verantwortung liegt", "b2", listOf(
        "Achtest du im Alltag auf die Umwelt? Woran merkt man das?",
        "Wer sollte hier mehr tun: Einzelne, Unternehmen oder der Staat?",
        "Würdest du auf das Fliegen verzichten?",
        "Bist du eher optimistisch oder pessimistisch, was das Klima angeht?",
    )),
    TutorTopic("bildung", "Bildung", "Was die Schule richtig macht und was sie dir nie beigebracht hat", "b2", listOf(
        "Was sollte man in der Schule lernen, was man dort nicht lernt?",
        "Sind Noten ein guter Maßstab?",
        "Wie wichtig ist ein Studium heute noch?",
        "Wie hat dich deine eigene Ausbildung geprägt?",
    )),
    TutorTopic("kunst", "Kunst & Kultur", "Museen, Konzerte und ob der Staat das bezahlen sollte", "b2", listOf(
        "Wann hast du zuletzt etwas Kulturelles erlebt — ein Konzert, ein Museum?",
        "Was hat dich daran bewegt?",
        "Sollte der Staat Kunst finanzieren?",
        "Gibt es Kunst, mit der du überhaupt nichts anfangen kannst?",
    )),
    TutorTopic("ernaehrung", "Ernährung & Gesundheit", "Diäten, Gewohnheiten und wie viel davon wirklich Wahl ist", "b2", listOf(
        "Hat sich deine Ernährung in den letzten Jahren verändert?",
        "Was hältst du von vegetarischer oder veganer Ernährung?",
        "Sollte ungesundes Essen teurer sein?",
        "Wie viel Einfluss hat man wirklich auf die eigene Gesundheit?",
    )),
    TutorTopic("stadtleben", "Stadt & Wohnen", "Mieten, Verkehr und für wen eine Stadt eigentlich gebaut ist", "b2", listOf(
        "Was macht eine Stadt lebenswert?",
        "Wohnungen sind vielerorts kaum bezahlbar. Woran liegt das?",
        "Sollten Innenstädte autofrei werden?",
        "Würdest du lieber auf dem Land leben? Warum, warum nicht?",
    )),
    TutorTopic("interkulturell", "Zwischen Kulturen", "Leben in einer Sprache und einem Land, die nicht deine ersten waren", "b2", listOf(
        "Was war für dich der größte Unterschied zwischen den Kulturen, die du kennst?",
        "Gab es ein Missverständnis, das dir im Nachhinein etwas erklärt hat?",
        "Was vermisst du, und was hast du dazugewonnen?",
        "Was sollte man wissen, bevor man in ein anderes Land zieht?",
    )),
)
