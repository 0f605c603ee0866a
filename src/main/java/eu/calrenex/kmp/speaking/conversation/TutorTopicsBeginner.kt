package eu.calrenex.kmp.speaking.conversation

/** Beginner topics, levels A1 and A2. */
internal val BEGINNER_TOPICS = listOf(
    TutorTopic("vorstellung", "Sich vorstellen", "Dein Name, deine Herkunft und die Wörter dafür", "a1", listOf(
        "Hallo! Wie heißt du?",
        "Schön! Und woher kommst du?",
        "Wo wohnst du jetzt?",
        "Welche Sprachen sprichst du?",
        "Wie alt bist du, wenn ich fragen darf?",
    )),
    TutorTopic("familie", "Meine Familie", "Die Menschen, mit denen du lebst, und die, die du anrufst", "a1", listOf(
        "Hast du Geschwister?",
        "Wo wohnt deine Familie?",
        "Wie oft siehst du deine Familie?",
        "Wer in deiner Familie kocht am besten?",
    )),
    TutorTopic("wohnen", "Wohnen", "Deine Wohnung, deine Straße und dein liebstes Zimmer", "a1", listOf(
        "Wohnst du in einem Haus oder in einer Wohnung?",
        "Wie viele Zimmer hast du?",
        "Welches Zimmer magst du am liebsten? Warum?",
        "Was siehst du aus deinem Fenster?",
    )),
    TutorTopic("alltag", "Mein Tag", "Der Alltag vom Aufstehen bis zum Schlafengehen", "a1", listOf(
        "Wann stehst du auf?",
        "Was machst du am Morgen?",
        "Was machst du am Abend?",
        "Was möchtest du an deinem Tag gern ändern?",
    )),
    TutorTopic("essen-trinken", "Essen & Trinken", "Frühstück, Mittagessen und was im Kühlschrank steht", "a1", listOf(
        "Was isst du zum Frühstück?",
        "Trinkst du lieber Kaffee oder Tee?",
        "Was hast du heute gegessen?",
        "Was magst du gar nicht essen?",
    )),
    TutorTopic("hobbys", "Hobbys", "Was du tust, wenn niemand etwas von dir will", "a1", listOf(
        "Was machst du gern in deiner Freizeit?",
        "Machst du das allein oder mit Freunden?",
        "Wie oft machst du das?",
        "Was möchtest du gern einmal lernen?",
    )),
    TutorTopic("einkaufen", "Einkaufen", "Geschäfte, Preise und wie man nach etwas fragt", "a1", listOf(
        "Wo kaufst du dein Essen?",
        "Was kaufst du jede Woche?",
        "Gehst du gern einkaufen?",
        "Was war dein letzter Einkauf?",
    )),
    TutorTopic("wetter", "Wetter & Jahreszeiten", "Das Wetter heute und die Jahreszeit, auf die du wartest", "a1", listOf(
        "Wie ist das Wetter heute bei dir?",
        "Welche Jahreszeit magst du am liebsten?",
        "Was machst du, wenn es regnet?",
        "Ist es bei dir im Winter kalt?",
    )),
    TutorTopic("reisen", "Reisen", "Reisen, Urlaub und Orte, die du liebst", "a2", listOf(
        "Erzähl mir von einer Reise, die du gemacht hast. Wohin bist du gefahren?",
        "Interessant! Und was hat dir dort am besten gefallen?",
        "Reist du lieber allein oder mit anderen Menschen? Warum?",
        "Wohin möchtest du als Nächstes reisen, und was würdest du dort machen?",
        "Was packst du immer in deinen Koffer, egal wohin du fährst?",
    )),
    TutorTopic("essen", "Essen & Kochen", "Essen, Restaurants und Kochen zu Hause", "a2", listOf(
        "Was hast du heute gegessen? Erzähl mir davon.",
        "Lecker! Kochst du gern selbst, oder gehst du lieber ins Restaurant?",
        "Gibt es ein Gericht aus deiner Heimat, das du besonders magst?",
        "Was würdest du kochen, wenn Freunde zu Besuch kommen?",
    )),
    TutorTopic("arbeit", "Arbeit & Schule", "Wie dein Arbeitstag von innen aussieht", "a2", listOf(
        "Arbeitest du, oder studierst du im Moment?",
        "Wie sieht ein normaler Arbeitstag bei dir aus?",
        "Was gefällt dir an deiner Arbeit am besten?",
        "Was war dein erster Job?",
        "Was würdest du gern beruflich machen, wenn alles möglich wäre?",
    )),
    TutorTopic("gesundheit", "Beim Arzt", "Sich krank fühlen, Termine und sagen, wo es wehtut", "a2", listOf(
        "Warst du in letzter Zeit beim Arzt?",
        "Was machst du, wenn du krank bist?",
        "Treibst du Sport, um gesund zu bleiben?",
        "Schläfst du genug? Erzähl mal.",
    )),
    TutorTopic("kleidung", "Kleidung", "Was du trägst, was du nie tragen würdest, und warum", "a2", listOf(
        "Was trägst du heute?",
        "Kaufst du Kleidung lieber im Geschäft oder online?",
        "Hast du ein Lieblingskleidungsstück?",
        "Ist dir Mode wichtig?",
    )),
    TutorTopic("verkehr", "Unterwegs", "Busse, Fahrräder und wie du durch die Stadt kommst", "a2", listOf(
        "Wie kommst du morgens zur Arbeit oder zur Schule?",
        "Fährst du gern Fahrrad?",
        "Wie lange bist du jeden Tag unterwegs?",
        "Was nervt dich am meisten im Verkehr?",
    )),
    TutorTopic("feste", "Feste & Feiern", "Geburtstage, Feiertage und wie du sie feierst", "a2", listOf(
        "Welches Fest feierst du am liebsten?",
        "Wie hast du deinen letzten Geburtstag gefeiert?",
        "Gibt es ein Fest in deinem Land, das man in Deutschland nicht kennt?",
        "Was schenkst du Menschen, die du magst?",
    )),
    TutorTopic("freunde", "Freunde & Verabredungen", "Pläne machen und die Menschen, mit denen du sie machst", "a2", listOf(
        "Wie hast du deine beste Freundin oder deinen besten Freund kennengelernt?",
        "Was macht ihr zusammen, wenn ihr euch trefft?",
        "Wann hast du dich das letzte Mal mit jemandem verabredet?",
        "Ist es für dich leicht, neue Leute kennenzulernen?",
    )),
)
