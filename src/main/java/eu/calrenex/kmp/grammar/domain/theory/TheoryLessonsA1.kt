package eu.calrenex.kmp.grammar.domain.theory

/**
 * Grammar theory for level A1 (CEFR): lessons a1-l01..a1-l24, each with its keywords,
 * explanatory sections, common pitfalls and a short quiz.
 */
internal val A1_LESSONS: List<TheoryLesson> = listOf(
  TheoryLesson(
    id = "a1-l01-praesens-und-sein",
    title = "Das Präsens und sein",
    level = "a1",
    summary = "One set of verb endings, the irregular sein, and the rule that the verb comes second.",
    keywords = listOf(
      "wohne", "kommst", "lernen", "lerne", "heißen", "bin", "ist", "sind", "Wie", "Woher",
    ),
    sections = listOf(
      Theory.Section(
        heading = "The endings",
        body = "Drop the -en from the infinitive and add the ending for the person: " +
          "-e, -st, -t, -en, -t, -en. That is the regular present tense, and German has only " +
          "one present — \"ich wohne\" is both \"I live\" and \"I am living\".",
        examples = listOf(
          Theory.Example("Ich wohne in Berlin.", "I live in Berlin."),
          Theory.Example("Du kommst aus Polen.", "You come from Poland."),
          Theory.Example("Wir lernen Deutsch.", "We are learning German."),
        ),
      ),
      Theory.Section(
        heading = "sein, which follows no pattern",
        body = "The commonest verb in the language is the one you cannot work out: " +
          "bin, bist, ist, sind, seid, sind. Learn it as six words rather than as a rule, " +
          "because every other topic will use it.",
        examples = listOf(
          Theory.Example("Ich bin Anna.", "I am Anna."),
          Theory.Example("Er ist Lehrer.", "He is a teacher."),
          Theory.Example("Wir sind aus Wien.", "We are from Vienna."),
        ),
      ),
      Theory.Section(
        heading = "Statements and W-questions",
        body = "In a statement the verb is the second element — not the second word, " +
          "the second block. Put something else first and the subject moves behind the " +
          "verb. In a question with wer, wie or woher, the question word takes that " +
          "first place.",
        examples = listOf(
          Theory.Example("Heute lerne ich Deutsch.", "Today I'm learning German."),
          Theory.Example("Wie heißen Sie?", "What is your name?"),
          Theory.Example("Woher kommst du?", "Where do you come from?"),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "There is no separate continuous form: \"Ich lerne\" covers \"I learn\" and \"I am learning\".",
      "When something else opens the sentence, the subject follows the verb: " +
        "\"Heute lerne ich\", never \"Heute ich lerne\".",
      "\"Wie heißt du?\" asks for a name; \"Wer bist du?\" is direct to the point of rudeness.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich ___ aus Spanien.",
        options = listOf("bin", "ist", "bist", "sind"),
        answer = "bin",
        explanation = "sein with ich is bin — one of the six forms worth memorising early.",
      ),
      TheoryExercise(
        prompt = "Woher ___ du?",
        options = listOf("kommst", "kommt", "kommen", "komme"),
        answer = "kommst",
        explanation = "The du ending is -st: du kommst, du wohnst, du lernst.",
      ),
      TheoryExercise(
        prompt = "Heute ___ ich Deutsch.",
        options = listOf("lerne", "lernst", "lernen", "lernt"),
        answer = "lerne",
        explanation = "The verb stays in position 2 and still agrees with ich, so: Heute lerne ich.",
      ),
      TheoryExercise(
        prompt = "___ heißen Sie?",
        options = listOf("Wie", "Wer", "Woher", "Was"),
        answer = "Wie",
        explanation = "German asks for a name with wie, not with was: Wie heißen Sie?",
      ),
      TheoryExercise(
        prompt = "Wir ___ Studenten.",
        options = listOf("sind", "seid", "ist", "bin"),
        answer = "sind",
        explanation = "wir takes sind; seid belongs to ihr, which is the plural you.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l02-arbeiten-heissen-nicht",
    title = "arbeiten, heißen und nicht",
    level = "a1",
    summary = "Verbs that need a helping -e, verbs that lose one, and how to say no to a verb.",
    keywords = listOf(
      "arbeitest", "findet", "wartet", "heißt", "reist", "tanzt",
      "arbeite", "als", "nicht",
    ),
    sections = listOf(
      Theory.Section(
        heading = "A linking -e for stems in -t, -d, -n",
        body = "Where the stem ends in -t, -d, or a consonant plus -n, an -e slips in " +
          "before the du, er/es/sie and ihr endings, because otherwise the word cannot be " +
          "said: arbeiten, finden, öffnen, warten.",
        examples = listOf(
          Theory.Example("Du arbeitest in Köln.", "You work in Cologne."),
          Theory.Example("Er findet die Wohnung gut.", "He likes the flat."),
          Theory.Example("Ihr wartet auf den Bus.", "You're waiting for the bus."),
        ),
      ),
      Theory.Section(
        heading = "Stems in -s, -ß, -z lose the s of -st",
        body = "heißen, reisen, tanzen and their kind already end in an s-sound, so the " +
          "du form adds only -t. One -t, not -st: du heißt, du reist, du tanzt.",
        examples = listOf(
          Theory.Example("Wie heißt du?", "What's your name?"),
          Theory.Example("Du reist gern.", "You like travelling."),
          Theory.Example("Du tanzt sehr gut.", "You dance very well."),
        ),
      ),
      Theory.Section(
        heading = "als, bei, in — and nicht",
        body = "als names the job you do, bei the employer, in the place. To say no to " +
          "a verb or an adjective, use nicht: after the verb for the whole statement, " +
          "in front of the word it contradicts. A woman's job title takes -in: " +
          "Lehrer → Lehrerin.",
        examples = listOf(
          Theory.Example("Ich arbeite als Ärztin in einer Klinik.", "I work as a doctor at a clinic."),
          Theory.Example("Ich wohne nicht in München.", "I don't live in Munich."),
          Theory.Example("Das ist nicht richtig.", "That isn't right."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"du arbeitst\" is unsayable and wrong — the linking -e is not optional: du arbeitest.",
      "\"du heißst\" doubles a sound German only writes once: du heißt.",
      "nicht negates verbs and adjectives; a noun with an article needs kein-, which comes later.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Du ___ bei Siemens.",
        options = listOf("arbeitest", "arbeitst", "arbeitet", "arbeite"),
        answer = "arbeitest",
        explanation = "The stem arbeit- ends in -t, so du takes the linking -e: du arbeitest.",
      ),
      TheoryExercise(
        prompt = "Wie ___ du?",
        options = listOf("heißt", "heißst", "heißen", "heiße"),
        answer = "heißt",
        explanation = "Stems in -ß add only -t in the du form: du heißt.",
      ),
      TheoryExercise(
        prompt = "Er ___ die Tür.",
        options = listOf("öffnet", "öffnt", "öffnest", "öffne"),
        answer = "öffnet",
        explanation = "öffn- ends in a consonant plus -n, so the er form is öffnet.",
      ),
      TheoryExercise(
        prompt = "Ich arbeite ___ Kellner.",
        options = listOf("als", "bei", "in", "wie"),
        answer = "als",
        explanation = "als names the role itself; bei would name the employer.",
      ),
      TheoryExercise(
        prompt = "Das ist ___ richtig.",
        options = listOf("nicht", "kein", "keine", "nein"),
        answer = "nicht",
        explanation = "richtig is an adjective, and adjectives are negated with nicht.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l03-mein-dein-doch",
    title = "mein, dein und doch",
    level = "a1",
    summary = "Saying whose it is, verbs that change their vowel, and the answer German keeps for no.",
    keywords = listOf(
      "mein", "meine", "dein", "sprichst", "liest", "fährt", "ja", "doch", "kein",
    ),
    sections = listOf(
      Theory.Section(
        heading = "mein and dein take the article's ending",
        body = "Possessive articles behave like ein: nothing extra before a masculine or " +
          "neuter noun, -e before a feminine or plural one. So mein Bruder, mein Kind, " +
          "meine Schwester, meine Eltern.",
        examples = listOf(
          Theory.Example("Das ist mein Bruder.", "That's my brother."),
          Theory.Example("Meine Schwester heißt Lena.", "My sister is called Lena."),
          Theory.Example("Ist das dein Auto?", "Is that your car?"),
        ),
      ),
      Theory.Section(
        heading = "Verbs that change their vowel",
        body = "A group of common verbs shifts its stem vowel in the du and er/es/sie " +
          "forms only: e → i or ie (sprechen, lesen), a → ä (fahren, schlafen). The " +
          "endings are the regular ones; it is the vowel underneath them that moves.",
        examples = listOf(
          Theory.Example("Du sprichst sehr gut Deutsch.", "You speak German very well."),
          Theory.Example("Sie liest ein Buch.", "She's reading a book."),
          Theory.Example("Er fährt nach Hamburg.", "He's going to Hamburg."),
        ),
      ),
      Theory.Section(
        heading = "ja, nein — and doch",
        body = "A yes-no question puts the verb first and is answered with ja or nein. " +
          "But a question containing a negative gets a third answer: doch contradicts " +
          "it. English has to say \"yes, I do\"; German has one word for it.",
        examples = listOf(
          Theory.Example("Kommst du aus Berlin? — Ja.", "Are you from Berlin? — Yes."),
          Theory.Example("Wohnst du nicht hier? — Doch!", "Don't you live here? — Yes, I do!"),
          Theory.Example("Hast du kein Auto? — Doch, ich habe eins.", "Don't you have a car? — Yes, I do."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "The possessive agrees with the thing owned, not with the owner: meine Schwester " +
        "even from a man.",
      "The vowel change is only du and er/es/sie: ich spreche and wir sprechen keep the e.",
      "Answering a negative question with ja leaves the listener unsure — the word you want is doch.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Das ist ___ Schwester.",
        options = listOf("meine", "mein", "meinen", "meiner"),
        answer = "meine",
        explanation = "Schwester is feminine, and a feminine noun takes meine.",
      ),
      TheoryExercise(
        prompt = "Du ___ sehr gut Deutsch.",
        options = listOf("sprichst", "sprechst", "spricht", "sprechen"),
        answer = "sprichst",
        explanation = "sprechen changes e → i in the du form: du sprichst.",
      ),
      TheoryExercise(
        prompt = "Er ___ nach Hamburg.",
        options = listOf("fährt", "fahrt", "fahren", "fährst"),
        answer = "fährt",
        explanation = "fahren takes an umlaut in the er form: er fährt.",
      ),
      TheoryExercise(
        prompt = "Wohnst du nicht in Wien? — ___, ich wohne hier.",
        options = listOf("Doch", "Ja", "Nein", "Nicht"),
        answer = "Doch",
        explanation = "A negative question contradicted is exactly what doch is for.",
      ),
      TheoryExercise(
        prompt = "Ist das ___ Auto?",
        options = listOf("dein", "deine", "deinen", "deiner"),
        answer = "dein",
        explanation = "Auto is neuter, and neuter takes the bare form: dein Auto.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l04-der-das-die",
    title = "der, das, die — und er, es, sie",
    level = "a1",
    summary = "Every noun has a gender, and the pronoun that replaces it has the same one.",
    keywords = listOf("der", "das", "die", "er", "es", "sie"),
    sections = listOf(
      Theory.Section(
        heading = "Three genders, one article each",
        body = "German nouns are masculine, feminine or neuter, and the gender belongs " +
          "to the word rather than to the thing. Learn the article with the noun — " +
          "\"der Tisch\", never \"Tisch\" alone — because every ending later in the " +
          "sentence follows from it.",
        examples = listOf(
          Theory.Example("der Tisch, der Mann, der Tag", "the table, the man, the day"),
          Theory.Example("die Lampe, die Frau, die Nacht", "the lamp, the woman, the night"),
          Theory.Example("das Fenster, das Kind, das Jahr", "the window, the child, the year"),
        ),
      ),
      Theory.Section(
        heading = "Endings that give the gender away",
        body = "Gender is not fully predictable, but some endings are reliable. Nouns " +
          "in -ung, -heit, -keit, -schaft and -ion are feminine; -chen and -lein are " +
          "neuter whatever they name; days, months and seasons are masculine.",
        examples = listOf(
          Theory.Example("die Wohnung, die Freiheit", "the flat, the freedom"),
          Theory.Example("das Mädchen, das Brötchen", "the girl, the bread roll"),
          Theory.Example("der Montag, der Juli, der Sommer", "Monday, July, summer"),
        ),
      ),
      Theory.Section(
        heading = "er, es, sie replace the noun",
        body = "The pronoun copies the noun's gender, not the thing's sex. A table is " +
          "er, a lamp is sie, a window is es — and a girl, because Mädchen is neuter, " +
          "is es. In the plural everything is sie.",
        examples = listOf(
          Theory.Example("Der Tisch ist neu. Er ist neu.", "The table is new. It is new."),
          Theory.Example("Die Lampe ist teuer. Sie ist teuer.", "The lamp is expensive. It is."),
          Theory.Example("Das Kind schläft. Es schläft.", "The child is asleep. It is asleep."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"das Mädchen\" is neuter although it means girl — the -chen ending beats the meaning.",
      "Don't reach for es because the thing is an object: der Tisch is er, die Lampe is sie.",
      "Plural is die for all three genders, so die can be feminine singular or any plural.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "___ Wohnung ist klein.",
        options = listOf("Die", "Der", "Das", "Den"),
        answer = "Die",
        explanation = "Nouns ending in -ung are feminine, so Wohnung takes die.",
      ),
      TheoryExercise(
        prompt = "___ Mädchen spielt im Garten.",
        options = listOf("Das", "Die", "Der", "Dem"),
        answer = "Das",
        explanation = "The -chen ending makes any noun neuter, even one that names a girl.",
      ),
      TheoryExercise(
        prompt = "___ Montag ist mein Lieblingstag.",
        options = listOf("Der", "Die", "Das", "Den"),
        answer = "Der",
        explanation = "Days of the week are masculine: der Montag, der Dienstag.",
      ),
      TheoryExercise(
        prompt = "Die Lampe ist neu. ___ ist neu.",
        options = listOf("Sie", "Er", "Es", "Der"),
        answer = "Sie",
        explanation = "The pronoun keeps the noun's gender, and Lampe is feminine: sie.",
      ),
      TheoryExercise(
        prompt = "Der Tisch ist alt. ___ ist alt.",
        options = listOf("Er", "Sie", "Es", "Das"),
        answer = "Er",
        explanation = "A masculine noun is replaced by er, whether or not it names a person.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l05-ein-kein",
    title = "ein, eine, kein, keine",
    level = "a1",
    summary = "The article for a thing not yet mentioned, and the one that says there isn't one.",
    keywords = listOf("ein", "eine", "kein", "keine"),
    sections = listOf(
      Theory.Section(
        heading = "ein and eine",
        body = "The indefinite article says \"one of those\" — a thing the listener doesn't " +
          "know yet. ein covers masculine and neuter, eine feminine. There is no plural: " +
          "for several unknown things German simply uses the bare noun.",
        examples = listOf(
          Theory.Example("Das ist ein Tisch.", "That is a table."),
          Theory.Example("Das ist eine Lampe.", "That is a lamp."),
          Theory.Example("Das sind Bücher.", "Those are books."),
        ),
      ),
      Theory.Section(
        heading = "kein is ein with a k",
        body = "To say a noun isn't there, put k- in front of the indefinite article: " +
          "kein, keine. It is how German negates a noun, and unlike ein it does have a " +
          "plural — keine.",
        examples = listOf(
          Theory.Example("Ich habe kein Auto.", "I don't have a car."),
          Theory.Example("Das ist keine Lampe.", "That isn't a lamp."),
          Theory.Example("Wir haben keine Kinder.", "We don't have children."),
        ),
      ),
      Theory.Section(
        heading = "Which article, and when",
        body = "First mention takes ein, and from then on the thing is known and takes " +
          "der, die or das. Jobs and nationalities after sein and werden take no article " +
          "at all.",
        examples = listOf(
          Theory.Example("Da ist ein Hotel. Das Hotel ist neu.", "There's a hotel. The hotel is new."),
          Theory.Example("Er ist Lehrer.", "He is a teacher."),
          Theory.Example("Sie ist Ärztin.", "She is a doctor."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"nicht ein\" is not how German says it — a negated noun takes kein-.",
      "Jobs after sein take no article: \"Er ist Lehrer\", not \"Er ist ein Lehrer\".",
      "ein has no plural, but kein does: keine Kinder, keine Fragen.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich habe ___ Auto.",
        options = listOf("kein", "keine", "nicht ein", "nicht das"),
        answer = "kein",
        explanation = "Auto is neuter, and a negated noun takes kein-: kein Auto.",
      ),
      TheoryExercise(
        prompt = "Das ist ___ Lampe.",
        options = listOf("eine", "ein", "einen", "einem"),
        answer = "eine",
        explanation = "Lampe is feminine, and the feminine indefinite article is eine.",
      ),
      TheoryExercise(
        prompt = "Wir haben ___ Kinder.",
        options = listOf("keine", "kein", "nicht", "einen"),
        answer = "keine",
        explanation = "In the plural kein takes -e: keine Kinder.",
      ),
      TheoryExercise(
        prompt = "Er ist ___ Lehrer.",
        options = listOf("—", "ein", "eine", "der"),
        answer = "—",
        explanation = "A job after sein takes no article at all: Er ist Lehrer.",
      ),
      TheoryExercise(
        prompt = "Da ist ein Hotel. ___ Hotel ist neu.",
        options = listOf("Das", "Ein", "Der", "Die"),
        answer = "Das",
        explanation = "Once mentioned, the thing is known, so the definite article takes over.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l06-plural-und-akkusativ",
    title = "Der Plural und der Akkusativ",
    level = "a1",
    summary = "Five ways to make a plural, and the case that arrives with haben, brauchen and suchen.",
    keywords = listOf(
      "Tage", "Lampen", "Bücher", "Tische", "Fenster", "einen", "den", "eine",
    ),
    sections = listOf(
      Theory.Section(
        heading = "Five plural patterns",
        body = "German plurals fall into five groups: -e, sometimes with an umlaut " +
          "(Tag → Tage, Stuhl → Stühle); -(e)n (Lampe → Lampen); -s (Auto → Autos); -er " +
          "with an umlaut (Kind → Kinder, Buch → Bücher); and no ending (Fenster → " +
          "Fenster, Mutter → Mütter). Learn the plural with the word, the way you learn " +
          "the article.",
        examples = listOf(
          Theory.Example("der Tag → die Tage", "the day → the days"),
          Theory.Example("die Lampe → die Lampen", "the lamp → the lamps"),
          Theory.Example("das Buch → die Bücher", "the book → the books"),
        ),
      ),
      Theory.Section(
        heading = "The article in the plural",
        body = "All three genders share die in the plural, and the indefinite article " +
          "disappears: \"ein Buch\" but simply \"Bücher\". The negative keeps a plural " +
          "form — keine Bücher.",
        examples = listOf(
          Theory.Example("die Tische, die Lampen, die Fenster", "the tables, the lamps, the windows"),
          Theory.Example("Ich kaufe Bücher.", "I'm buying books."),
          Theory.Example("Ich habe keine Bücher.", "I don't have any books."),
        ),
      ),
      Theory.Section(
        heading = "The accusative after haben, brauchen, suchen",
        body = "The thing a verb acts on stands in the accusative. Only the masculine " +
          "changes shape: der → den, ein → einen, kein → keinen. Feminine, neuter and " +
          "plural look exactly as they do in the nominative, which is why the masculine " +
          "is worth watching.",
        examples = listOf(
          Theory.Example("Ich habe einen Bruder.", "I have a brother."),
          Theory.Example("Wir brauchen den Tisch.", "We need the table."),
          Theory.Example("Ich suche eine Wohnung.", "I'm looking for a flat."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "There is no rule that predicts the plural — Autos but Bücher — so it is learnt with the noun.",
      "In the accusative only the masculine moves: den Tisch, but die Lampe and das Buch stay put.",
      "\"Ich habe ein Bruder\" is the commonest slip of all; haben takes the accusative: " +
        "einen Bruder.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich habe ___ Bruder.",
        options = listOf("einen", "ein", "eine", "einem"),
        answer = "einen",
        explanation = "haben takes the accusative, and the masculine ein becomes einen.",
      ),
      TheoryExercise(
        prompt = "das Buch → die ___",
        options = listOf("Bücher", "Buchen", "Buchs", "Buche"),
        answer = "Bücher",
        explanation = "Buch belongs to the -er group and takes an umlaut: die Bücher.",
      ),
      TheoryExercise(
        prompt = "Wir brauchen ___ Tisch.",
        options = listOf("den", "der", "dem", "das"),
        answer = "den",
        explanation = "brauchen takes the accusative, where der becomes den.",
      ),
      TheoryExercise(
        prompt = "Ich suche ___ Wohnung.",
        options = listOf("eine", "einen", "ein", "einem"),
        answer = "eine",
        explanation = "Wohnung is feminine, and the feminine looks the same in the " +
          "accusative: eine.",
      ),
      TheoryExercise(
        prompt = "das Auto → die ___",
        options = listOf("Autos", "Auten", "Autoe", "Autor"),
        answer = "Autos",
        explanation = "Auto takes the -s plural, the group most loanwords belong to.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l07-koennen-satzklammer",
    title = "Das Modalverb können",
    level = "a1",
    summary = "The first modal verb, and the bracket it opens: modal second, infinitive last.",
    keywords = listOf(
      "kann", "kannst", "können", "könnt", "kochen", "arbeiten",
      "spielen", "öffnen", "schwimmen", "parken", "helfen",
    ),
    sections = listOf(
      Theory.Section(
        heading = "The forms of können",
        body = "Modal verbs conjugate unlike anything else: the ich and er/es/sie forms " +
          "are identical and carry no ending at all, and the vowel changes in the " +
          "singular. kann, kannst, kann, können, könnt, können.",
        examples = listOf(
          Theory.Example("Ich kann gut kochen.", "I can cook well."),
          Theory.Example("Kannst du Deutsch?", "Do you know German?"),
          Theory.Example("Wir können morgen kommen.", "We can come tomorrow."),
        ),
      ),
      Theory.Section(
        heading = "The sentence bracket",
        body = "The modal takes position 2 and the other verb goes to the very end, as a " +
          "bare infinitive. Everything the sentence says sits between the two — which is " +
          "why German sentences have to be heard to the end.",
        examples = listOf(
          Theory.Example("Ich kann heute nicht arbeiten.", "I can't work today."),
          Theory.Example("Sie kann sehr gut Klavier spielen.", "She can play the piano very well."),
          Theory.Example("Könnt ihr das Fenster öffnen?", "Can you open the window?"),
        ),
      ),
      Theory.Section(
        heading = "What können means",
        body = "Ability, but also permission and — as a question — a request. With a " +
          "language as its object it stands alone without an infinitive: \"Ich kann " +
          "Deutsch\" is a complete sentence.",
        examples = listOf(
          Theory.Example("Ich kann schwimmen.", "I can swim."),
          Theory.Example("Kann ich hier parken?", "Can I park here?"),
          Theory.Example("Können Sie mir helfen?", "Could you help me?"),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "The infinitive goes right to the end, after the negation and everything else: " +
        "\"nicht arbeiten\".",
      "ich and er share one form and take no ending: \"er kann\", never \"er kannt\".",
      "The infinitive at the end is bare — no zu after a modal verb.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich ___ heute nicht arbeiten.",
        options = listOf("kann", "kanne", "könne", "kannst"),
        answer = "kann",
        explanation = "Modal verbs take no ending in the ich form: ich kann.",
      ),
      TheoryExercise(
        prompt = "___ du mir helfen?",
        options = listOf("Kannst", "Kann", "Könnt", "Können"),
        answer = "Kannst",
        explanation = "The du form of können is kannst.",
      ),
      TheoryExercise(
        prompt = "Wir können morgen ___.",
        options = listOf("kommen", "kommt", "gekommen", "zu kommen"),
        answer = "kommen",
        explanation = "A modal verb is followed by a bare infinitive at the end of the sentence.",
      ),
      TheoryExercise(
        prompt = "Sie ___ sehr gut Klavier spielen.",
        options = listOf("kann", "kannst", "könnt", "kannen"),
        answer = "kann",
        explanation = "sie (singular) takes the same form as ich: kann.",
      ),
      TheoryExercise(
        prompt = "Er kann heute nicht ___.",
        options = listOf("kommen", "kommen kann", "kommt", "gekommen"),
        answer = "kommen",
        explanation = "The bracket closes with the infinitive, and nothing follows it.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l08-am-und-um",
    title = "am Montag, um acht",
    level = "a1",
    summary = "Which preposition a day and a clock time take, and what moves when the time goes first.",
    keywords = listOf("am", "um", "in der Nacht"),
    sections = listOf(
      Theory.Section(
        heading = "am for days and parts of the day",
        body = "am is the answer for a day of the week, a date, and a part of the day: " +
          "am Montag, am Abend, am Wochenende. The one exception worth learning at once " +
          "is in der Nacht, which takes a different preposition because Nacht is feminine.",
        examples = listOf(
          Theory.Example("Am Montag habe ich Zeit.", "On Monday I have time."),
          Theory.Example("Am Abend sehe ich fern.", "In the evening I watch TV."),
          Theory.Example("In der Nacht schlafe ich.", "At night I sleep."),
        ),
      ),
      Theory.Section(
        heading = "um for clock times",
        body = "A time on the clock takes um: um acht Uhr, um halb neun. \"Wann?\" asks " +
          "for it. Note that German's halb counts forward to the coming hour, so halb " +
          "neun is half past eight, not half past nine.",
        examples = listOf(
          Theory.Example("Der Kurs beginnt um neun Uhr.", "The course starts at nine."),
          Theory.Example("Wir treffen uns um halb acht.", "We're meeting at half past seven."),
          Theory.Example("Wann kommst du? — Um zehn.", "When are you coming? — At ten."),
        ),
      ),
      Theory.Section(
        heading = "Putting the time first",
        body = "A time phrase often opens the sentence, and then the subject moves behind " +
          "the verb. The verb has not moved — it is still second; the first place has " +
          "simply been given to something other than the subject.",
        examples = listOf(
          Theory.Example("Ich habe am Montag Zeit.", "I have time on Monday."),
          Theory.Example("Am Montag habe ich Zeit.", "On Monday I have time."),
          Theory.Example("Um acht Uhr fängt die Arbeit an.", "Work starts at eight."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "halb neun is 8:30 — German counts towards the next hour, English back from it.",
      "\"Am Montag ich habe Zeit\" puts three things before the verb; the subject has to follow it.",
      "Clock times take um and days take am; \"am acht Uhr\" mixes the two.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Der Kurs beginnt ___ neun Uhr.",
        options = listOf("um", "am", "in", "an"),
        answer = "um",
        explanation = "A time on the clock takes um.",
      ),
      TheoryExercise(
        prompt = "___ Montag habe ich frei.",
        options = listOf("Am", "Um", "In", "Auf"),
        answer = "Am",
        explanation = "Days of the week take am: am Montag.",
      ),
      TheoryExercise(
        prompt = "Am Wochenende ___ ich lange.",
        options = listOf("schlafe", "ich schlafe", "schläfst", "schlafen"),
        answer = "schlafe",
        explanation = "The time phrase holds position 1, so the verb comes next and ich follows it.",
      ),
      TheoryExercise(
        prompt = "Wir treffen uns um halb neun, also um ___.",
        options = listOf("8:30", "9:30", "9:00", "8:00"),
        answer = "8:30",
        explanation = "halb neun is halfway to nine — half past eight.",
      ),
      TheoryExercise(
        prompt = "___ der Nacht ist es ruhig.",
        options = listOf("In", "Am", "Um", "An"),
        answer = "In",
        explanation = "Nacht is the exception to the am pattern: in der Nacht.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l09-moegen-und-moechte",
    title = "mögen und möchte",
    level = "a1",
    summary = "Liking something and wanting it now — and how German builds a new noun out of two.",
    keywords = listOf(
      "mag", "magst", "gern", "möchte", "möchtest", "möchten",
      "Apfelsaft", "Hausaufgabe", "Schokoladenkuchen",
    ),
    sections = listOf(
      Theory.Section(
        heading = "mögen: liking a thing",
        body = "mögen says you like something, and it takes a noun rather than another " +
          "verb: mag, magst, mag, mögen, mögt, mögen. To say you like doing something, " +
          "German uses gern with an ordinary verb instead.",
        examples = listOf(
          Theory.Example("Ich mag Kaffee.", "I like coffee."),
          Theory.Example("Magst du Schokolade?", "Do you like chocolate?"),
          Theory.Example("Ich koche gern.", "I like cooking."),
        ),
      ),
      Theory.Section(
        heading = "möchte: wanting it now",
        body = "möchte is the polite \"would like\", and it behaves like a modal verb: " +
          "möchte, möchtest, möchte, möchten, möchtet, möchten, with an infinitive at " +
          "the end — or with a plain noun, which is how you order in a café.",
        examples = listOf(
          Theory.Example("Ich möchte einen Kaffee.", "I'd like a coffee."),
          Theory.Example("Möchtest du etwas trinken?", "Would you like something to drink?"),
          Theory.Example("Wir möchten bezahlen.", "We'd like to pay."),
        ),
      ),
      Theory.Section(
        heading = "Two nouns, one word",
        body = "German writes compounds as a single word, and the last part decides the " +
          "gender and the meaning: die Schokolade + der Kuchen = der Schokoladenkuchen, " +
          "a cake. Read a long noun from the back.",
        examples = listOf(
          Theory.Example("der Apfelsaft", "apple juice"),
          Theory.Example("die Hausaufgabe", "the homework"),
          Theory.Example("der Schokoladenkuchen", "the chocolate cake"),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"Ich mag schwimmen\" is not how it is said — liking an activity is \"Ich schwimme " +
        "gern\".",
      "möchte already ends in -e in the ich form: \"ich möchte\", never \"ich möchtee\".",
      "A compound's gender comes from its last part: der Kuchen makes der Schokoladenkuchen.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich ___ einen Tee, bitte.",
        options = listOf("möchte", "mag", "möchtest", "mögen"),
        answer = "möchte",
        explanation = "Ordering something you want now is möchte, not mag.",
      ),
      TheoryExercise(
        prompt = "___ du Schokolade?",
        options = listOf("Magst", "Mag", "Mögt", "Möchtest"),
        answer = "Magst",
        explanation = "Liking a thing in general is mögen: du magst.",
      ),
      TheoryExercise(
        prompt = "Ich koche ___.",
        options = listOf("gern", "mag", "möchte", "gut mag"),
        answer = "gern",
        explanation = "Liking an activity is said with gern beside the ordinary verb.",
      ),
      TheoryExercise(
        prompt = "Wir ___ bezahlen.",
        options = listOf("möchten", "möchtet", "mögen", "möchte"),
        answer = "möchten",
        explanation = "wir takes möchten, with the infinitive bezahlen at the end.",
      ),
      TheoryExercise(
        prompt = "die Schokolade + der Kuchen = ___ Schokoladenkuchen",
        options = listOf("der", "die", "das", "den"),
        answer = "der",
        explanation = "The last part of a compound decides its gender, and Kuchen is masculine.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l10-trennbare-verben",
    title = "Trennbare Verben",
    level = "a1",
    summary = "Verbs that break in half, with the prefix waiting at the end of the sentence.",
    keywords = listOf(
      "stehe", "auf", "kaufen", "ein", "ruft", "an", "stehst", "kaufst",
      "rufst", "aufstehen", "anrufen", "einkaufen",
    ),
    sections = listOf(
      Theory.Section(
        heading = "The prefix goes to the end",
        body = "Verbs like aufstehen, einkaufen, anrufen and fernsehen split when they " +
          "are the conjugated verb: the stem takes position 2 and the prefix goes to " +
          "the very end. The prefix carries the meaning, so the sentence isn't finished " +
          "without it.",
        examples = listOf(
          Theory.Example("Ich stehe um sieben auf.", "I get up at seven."),
          Theory.Example("Wir kaufen am Samstag ein.", "We do the shopping on Saturday."),
          Theory.Example("Er ruft seine Mutter an.", "He's calling his mother."),
        ),
      ),
      Theory.Section(
        heading = "In questions",
        body = "Nothing changes: the prefix still waits at the end, whether the question " +
          "starts with a W-word or with the verb itself.",
        examples = listOf(
          Theory.Example("Wann stehst du auf?", "When do you get up?"),
          Theory.Example("Kaufst du heute ein?", "Are you doing the shopping today?"),
          Theory.Example("Warum rufst du nicht an?", "Why don't you call?"),
        ),
      ),
      Theory.Section(
        heading = "When it stays whole",
        body = "After a modal verb the separable verb is an infinitive at the end of the " +
          "sentence, and there it stays in one piece: \"Ich muss früh aufstehen.\" It " +
          "splits only when it is the verb doing the conjugating.",
        examples = listOf(
          Theory.Example("Ich muss früh aufstehen.", "I have to get up early."),
          Theory.Example("Kannst du mich anrufen?", "Can you call me?"),
          Theory.Example("Wir möchten heute einkaufen.", "We'd like to shop today."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "The prefix closes the whole sentence, not just the verb: \"Ich stehe um sieben auf\".",
      "Not every prefix separates — be-, ver-, er- never do: \"Ich bezahle\", never \"Ich zahle be\".",
      "After a modal verb the verb is whole again: \"Ich muss aufstehen\", not \"Ich muss auf stehen\".",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich ___ um sieben Uhr ___.",
        options = listOf("stehe … auf", "aufstehe … —", "stehe auf … —", "auf … stehe"),
        answer = "stehe … auf",
        explanation = "The stem takes position 2 and the prefix closes the sentence.",
      ),
      TheoryExercise(
        prompt = "Wann ___ du an?",
        options = listOf("rufst", "anrufst", "rufst an", "ruf"),
        answer = "rufst",
        explanation = "In a question the prefix still waits at the end: Wann rufst du an?",
      ),
      TheoryExercise(
        prompt = "Ich muss früh ___.",
        options = listOf("aufstehen", "stehe auf", "auf stehen", "stehen auf"),
        answer = "aufstehen",
        explanation = "After a modal the separable verb is one word again, at the end.",
      ),
      TheoryExercise(
        prompt = "Wir ___ am Samstag ein.",
        options = listOf("kaufen", "einkaufen", "kaufen ein", "kauft"),
        answer = "kaufen",
        explanation = "einkaufen splits: kaufen in position 2, ein at the end.",
      ),
      TheoryExercise(
        prompt = "Er ___ jeden Abend fern.",
        options = listOf("sieht", "fernsieht", "sieht fern", "seht"),
        answer = "sieht",
        explanation = "fernsehen splits too, and sehen changes its vowel: er sieht … fern.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l11-perfekt-mit-haben",
    title = "Perfekt mit haben",
    level = "a1",
    summary = "The past tense German speaks in, built from haben and a participle at the end.",
    keywords = listOf(
      "habe", "haben", "hast", "hat", "gelernt", "gekauft", "gearbeitet",
      "gesehen", "gelesen", "getrunken", "eingekauft", "angerufen", "telefoniert",
    ),
    sections = listOf(
      Theory.Section(
        heading = "haben plus the participle",
        body = "Spoken German tells the past with the Perfekt: haben in position 2, and " +
          "the Partizip II at the end. Regular verbs build it as ge- + stem + -t: " +
          "gekauft, gelernt, gearbeitet.",
        examples = listOf(
          Theory.Example("Ich habe Deutsch gelernt.", "I learnt German."),
          Theory.Example("Wir haben ein Auto gekauft.", "We bought a car."),
          Theory.Example("Hast du gestern gearbeitet?", "Did you work yesterday?"),
        ),
      ),
      Theory.Section(
        heading = "Irregular participles end in -en",
        body = "A large group builds ge- + stem + -en, often with a changed vowel: " +
          "gesehen, gelesen, getrunken, gegessen, geschrieben. There is no rule that " +
          "predicts the vowel, so the participle is learnt with the verb.",
        examples = listOf(
          Theory.Example("Ich habe einen Film gesehen.", "I watched a film."),
          Theory.Example("Er hat ein Buch gelesen.", "He read a book."),
          Theory.Example("Wir haben Kaffee getrunken.", "We drank coffee."),
        ),
      ),
      Theory.Section(
        heading = "Separable verbs, and verbs in -ieren",
        body = "A separable verb takes the ge- inside, between prefix and stem: " +
          "eingekauft, angerufen. Verbs ending in -ieren take no ge- at all: " +
          "telefoniert, studiert, fotografiert.",
        examples = listOf(
          Theory.Example("Ich habe eingekauft.", "I did the shopping."),
          Theory.Example("Sie hat mich angerufen.", "She called me."),
          Theory.Example("Wir haben lange telefoniert.", "We talked on the phone for ages."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "The participle waits at the very end: \"Ich habe gestern ein Buch gelesen.\"",
      "Verbs in -ieren never take ge-: telefoniert, studiert — not \"getelefoniert\".",
      "A separable verb puts ge- in the middle: eingekauft, not \"geeinkauft\".",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich habe gestern Deutsch ___.",
        options = listOf("gelernt", "lernte", "gelernen", "lernen"),
        answer = "gelernt",
        explanation = "lernen is regular: ge- + lern + -t.",
      ),
      TheoryExercise(
        prompt = "Wir haben einen Film ___.",
        options = listOf("gesehen", "geseht", "sehen", "gesieht"),
        answer = "gesehen",
        explanation = "sehen is irregular and its participle ends in -en: gesehen.",
      ),
      TheoryExercise(
        prompt = "Sie hat mich ___.",
        options = listOf("angerufen", "geanrufen", "anrufen", "gerufen an"),
        answer = "angerufen",
        explanation = "A separable verb takes ge- between the prefix and the stem: angerufen.",
      ),
      TheoryExercise(
        prompt = "Wir haben lange ___.",
        options = listOf("telefoniert", "getelefoniert", "telefonieren", "telefonierte"),
        answer = "telefoniert",
        explanation = "Verbs in -ieren build the participle without ge-.",
      ),
      TheoryExercise(
        prompt = "___ du gestern gearbeitet?",
        options = listOf("Hast", "Bist", "Habst", "Hat"),
        answer = "Hast",
        explanation = "arbeiten builds its Perfekt with haben, and the du form is hast.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l12-perfekt-mit-sein",
    title = "Perfekt mit sein",
    level = "a1",
    summary = "The verbs that take sein instead of haben, and the months and seasons that take im.",
    keywords = listOf(
      "bin", "sind", "ist", "im", "gefahren", "gekommen", "geblieben",
      "angekommen", "umgestiegen", "eingestiegen", "gezogen",
    ),
    sections = listOf(
      Theory.Section(
        heading = "Movement and change take sein",
        body = "Verbs of going somewhere — gehen, fahren, kommen, fliegen, reisen — " +
          "build the Perfekt with sein rather than haben, as do bleiben, sein and " +
          "werden. The participle sits at the end exactly as before.",
        examples = listOf(
          Theory.Example("Ich bin nach Berlin gefahren.", "I went to Berlin."),
          Theory.Example("Wir sind um acht gekommen.", "We arrived at eight."),
          Theory.Example("Sie ist zu Hause geblieben.", "She stayed at home."),
        ),
      ),
      Theory.Section(
        heading = "Separable verbs of movement",
        body = "ankommen, einsteigen, aussteigen, umsteigen and their kind take sein " +
          "too, and still put ge- in the middle: angekommen, eingestiegen, " +
          "umgestiegen.",
        examples = listOf(
          Theory.Example("Der Zug ist pünktlich angekommen.", "The train arrived on time."),
          Theory.Example("Ich bin in Köln umgestiegen.", "I changed trains in Cologne."),
          Theory.Example("Wir sind in den Bus eingestiegen.", "We got on the bus."),
        ),
      ),
      Theory.Section(
        heading = "im for months and seasons",
        body = "A month or a season takes im: im Januar, im Sommer. A year takes " +
          "nothing at all, or the phrase im Jahr — but never the English \"in 2020\" " +
          "pattern on its own with in.",
        examples = listOf(
          Theory.Example("Im Juli fahre ich nach Italien.", "In July I'm going to Italy."),
          Theory.Example("Im Winter ist es kalt.", "In winter it's cold."),
          Theory.Example("2019 bin ich nach Wien gezogen.", "In 2019 I moved to Vienna."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"Ich habe nach Berlin gefahren\" is the classic error — verbs of movement take sein.",
      "bleiben means staying put but still takes sein: ich bin geblieben.",
      "A bare year takes no preposition: \"2019 bin ich umgezogen\", not \"in 2019\".",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich ___ nach Berlin gefahren.",
        options = listOf("bin", "habe", "hat", "ist"),
        answer = "bin",
        explanation = "fahren is movement, so its Perfekt takes sein: ich bin gefahren.",
      ),
      TheoryExercise(
        prompt = "Der Zug ist pünktlich ___.",
        options = listOf("angekommen", "gekommen an", "ankommen", "geankommen"),
        answer = "angekommen",
        explanation = "ankommen is separable: ge- goes between an- and -kommen.",
      ),
      TheoryExercise(
        prompt = "Sie ___ zu Hause geblieben.",
        options = listOf("ist", "hat", "bist", "sind"),
        answer = "ist",
        explanation = "bleiben takes sein although nobody moves anywhere.",
      ),
      TheoryExercise(
        prompt = "___ Juli fahre ich nach Italien.",
        options = listOf("Im", "Am", "In", "Um"),
        answer = "Im",
        explanation = "Months take im: im Juli, im August.",
      ),
      TheoryExercise(
        prompt = "Wir ___ in Köln umgestiegen.",
        options = listOf("sind", "haben", "seid", "ist"),
        answer = "sind",
        explanation = "umsteigen is movement and takes sein; wir takes sind.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l13-lokale-praepositionen-dativ",
    title = "Wo? — Präpositionen mit Dativ",
    level = "a1",
    summary = "Saying where something is: nine prepositions, the dative after them, and im and am.",
    keywords = listOf(
      "auf dem", "neben der", "über dem", "im", "am", "beim", "mit den", "vor den",
      "bei den",
    ),
    sections = listOf(
      Theory.Section(
        heading = "The nine that answer Wo?",
        body = "in, an, auf, über, unter, vor, hinter, neben and zwischen place one " +
          "thing in relation to another. Answering \"Wo?\", they all take the dative: " +
          "dem for masculine and neuter, der for feminine, den for the plural.",
        examples = listOf(
          Theory.Example("Das Buch liegt auf dem Tisch.", "The book is on the table."),
          Theory.Example("Die Lampe steht neben der Tür.", "The lamp is next to the door."),
          Theory.Example("Das Bild hängt über dem Sofa.", "The picture hangs above the sofa."),
        ),
      ),
      Theory.Section(
        heading = "im and am",
        body = "in dem contracts to im and an dem to am, and in speech the contraction " +
          "is the normal form rather than a shortcut. bei dem becomes beim, von dem " +
          "becomes vom.",
        examples = listOf(
          Theory.Example("Ich bin im Büro.", "I'm at the office."),
          Theory.Example("Wir sitzen am Fenster.", "We're sitting by the window."),
          Theory.Example("Er ist beim Arzt.", "He's at the doctor's."),
        ),
      ),
      Theory.Section(
        heading = "Where the dative endings show",
        body = "The plural adds -n to the noun itself as well as taking den: den Kindern, " +
          "den Häusern. It is the one place at A1 where the noun changes shape, and it " +
          "is worth noticing early.",
        examples = listOf(
          Theory.Example("Wir sprechen mit den Kindern.", "We're talking to the children."),
          Theory.Example("Das Auto steht vor den Häusern.", "The car is in front of the houses."),
          Theory.Example("Sie wohnt bei den Eltern.", "She lives with her parents."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "These prepositions can also take the accusative — but only for Wohin?, " +
        "which comes at A2.",
      "The dative plural adds -n to the noun: mit den Kindern, not \"mit den Kinder\".",
      "in dem is almost always said as im; writing it out sounds stilted rather than careful.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Das Buch liegt auf ___ Tisch.",
        options = listOf("dem", "den", "der", "das"),
        answer = "dem",
        explanation = "Wo? takes the dative, and Tisch is masculine: auf dem Tisch.",
      ),
      TheoryExercise(
        prompt = "Die Lampe steht neben ___ Tür.",
        options = listOf("der", "die", "dem", "den"),
        answer = "der",
        explanation = "Tür is feminine, and the feminine dative article is der.",
      ),
      TheoryExercise(
        prompt = "Ich arbeite ___ Büro.",
        options = listOf("im", "in dem Büro", "am", "auf dem"),
        answer = "im",
        explanation = "in dem contracts to im, which is the form actually spoken.",
      ),
      TheoryExercise(
        prompt = "Das Auto steht vor ___ Häusern.",
        options = listOf("den", "die", "dem", "der"),
        answer = "den",
        explanation = "The dative plural article is den, and the noun adds -n as well.",
      ),
      TheoryExercise(
        prompt = "Er ist ___ Arzt.",
        options = listOf("beim", "bei dem Arzt", "am", "im"),
        answer = "beim",
        explanation = "bei dem contracts to beim.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l14-sein-ihr-und-genitiv",
    title = "sein, ihr und Ottos Auto",
    level = "a1",
    summary = "His and hers, in two cases — and the one genitive German uses without thinking.",
    keywords = listOf("sein", "seinen", "ihr", "ihre", "Ottos", "Annas", "Peters"),
    sections = listOf(
      Theory.Section(
        heading = "sein for a man, ihr for a woman",
        body = "The possessive says who owns the thing: sein for a masculine or neuter " +
          "owner, ihr for a feminine or plural one. The ending on it, though, comes " +
          "from the thing owned — sein Bruder but seine Schwester.",
        examples = listOf(
          Theory.Example("Das ist Peter. Das ist sein Auto.", "That's Peter. That's his car."),
          Theory.Example("Das ist Anna. Das ist ihr Auto.", "That's Anna. That's her car."),
          Theory.Example("Ihre Kinder sind schon groß.", "Her children are grown up already."),
        ),
      ),
      Theory.Section(
        heading = "In the accusative",
        body = "In the accusative only the masculine changes, exactly as ein does: " +
          "seinen Bruder, ihren Mann. Everything else keeps its nominative shape.",
        examples = listOf(
          Theory.Example("Ich kenne seinen Bruder.", "I know his brother."),
          Theory.Example("Sie besucht ihre Mutter.", "She's visiting her mother."),
          Theory.Example("Wir sehen sein Haus.", "We can see his house."),
        ),
      ),
      Theory.Section(
        heading = "Ottos Nachbarin",
        body = "With a name, German marks possession with a bare -s and no apostrophe: " +
          "Ottos Auto, Annas Bruder. It is the one genitive a beginner needs, and it " +
          "comes before the noun it owns.",
        examples = listOf(
          Theory.Example("Das ist Ottos Nachbarin.", "That's Otto's neighbour."),
          Theory.Example("Annas Bruder wohnt in Kiel.", "Anna's brother lives in Kiel."),
          Theory.Example("Wo ist Peters Handy?", "Where's Peter's phone?"),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "sein/ihr picks the owner, the ending the thing: Anna und ihr Bruder, Peter und seine Frau.",
      "German writes no apostrophe before that -s: Ottos Auto, not \"Otto's Auto\".",
      "ihr is also the word for the plural you, so context rather than the word tells you which it is.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Das ist Anna und das ist ___ Bruder.",
        options = listOf("ihr", "sein", "ihre", "seine"),
        answer = "ihr",
        explanation = "The owner is a woman, so ihr — and Bruder is masculine, so no ending.",
      ),
      TheoryExercise(
        prompt = "Das ist Peter und das ist ___ Schwester.",
        options = listOf("seine", "sein", "ihre", "ihr"),
        answer = "seine",
        explanation = "A male owner takes sein, and the feminine Schwester adds -e.",
      ),
      TheoryExercise(
        prompt = "Ich kenne ___ Bruder.",
        options = listOf("seinen", "sein", "seine", "seinem"),
        answer = "seinen",
        explanation = "kennen takes the accusative, where the masculine adds -en.",
      ),
      TheoryExercise(
        prompt = "Das ist ___ Nachbarin.",
        options = listOf("Ottos", "Otto's", "Otto", "von Otto"),
        answer = "Ottos",
        explanation = "A name marks possession with a bare -s and no apostrophe.",
      ),
      TheoryExercise(
        prompt = "Sie besucht ___ Mutter.",
        options = listOf("ihre", "ihren", "ihr", "ihrem"),
        answer = "ihre",
        explanation = "Mutter is feminine, and the feminine accusative looks like the nominative.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l15-dativpronomen",
    title = "mir, dir, ihm — der Dativ",
    level = "a1",
    summary = "The pronouns for the person something happens to, and the verbs that insist on them.",
    keywords = listOf(
      "mir", "dir", "ihm", "uns", "Ihnen", "danke", "gehört", "gefallen",
      "gefällt", "schmeckt", "passen",
    ),
    sections = listOf(
      Theory.Section(
        heading = "The dative pronouns",
        body = "mir, dir, ihm, ihr, uns, euch, ihnen and the polite Ihnen. They name the " +
          "person affected — the one you give something to, help, or who likes a thing.",
        examples = listOf(
          Theory.Example("Kannst du mir helfen?", "Can you help me?"),
          Theory.Example("Ich gebe dir das Buch.", "I'll give you the book."),
          Theory.Example("Wie geht es Ihnen?", "How are you?"),
        ),
      ),
      Theory.Section(
        heading = "Verbs that take the dative",
        body = "helfen, danken, gehören, gefallen, passen, schmecken and antworten take " +
          "a dative object where English uses a plain one. There is no logic to deduce; " +
          "the case belongs to the verb and is learnt with it.",
        examples = listOf(
          Theory.Example("Ich danke dir.", "Thank you."),
          Theory.Example("Das Buch gehört mir.", "The book is mine."),
          Theory.Example("Der Film hat uns gefallen.", "We liked the film."),
        ),
      ),
      Theory.Section(
        heading = "gefallen turns the sentence round",
        body = "With gefallen and schmecken the thing is the subject and the person is " +
          "in the dative — literally \"the film pleases me\". English puts the person " +
          "first, so the two languages build the sentence from opposite ends.",
        examples = listOf(
          Theory.Example("Die Wohnung gefällt mir.", "I like the flat."),
          Theory.Example("Der Kuchen schmeckt ihm.", "He likes the cake."),
          Theory.Example("Die Schuhe passen mir nicht.", "The shoes don't fit me."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "helfen takes the dative, not the accusative: \"Ich helfe dir\", never \"ich helfe dich\".",
      "With gefallen the thing liked is the subject: die Bücher gefallen mir.",
      "ihr is the dative of sie (she); ihnen is the dative of they, and Ihnen the polite you.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Kannst du ___ helfen?",
        options = listOf("mir", "mich", "ich", "mein"),
        answer = "mir",
        explanation = "helfen takes a dative object: mir.",
      ),
      TheoryExercise(
        prompt = "Das Buch gehört ___.",
        options = listOf("ihm", "ihn", "er", "sein"),
        answer = "ihm",
        explanation = "gehören takes the dative, and the dative of er is ihm.",
      ),
      TheoryExercise(
        prompt = "Die Wohnung gefällt ___ sehr.",
        options = listOf("uns", "wir", "unser", "euch nicht"),
        answer = "uns",
        explanation = "The flat pleases us, so we stand in the dative: uns.",
      ),
      TheoryExercise(
        prompt = "Wie geht es ___?",
        options = listOf("Ihnen", "Sie", "Ihr", "Ihres"),
        answer = "Ihnen",
        explanation = "The polite you in the dative is Ihnen, capitalised.",
      ),
      TheoryExercise(
        prompt = "Die Schuhe passen ___ nicht.",
        options = listOf("mir", "mich", "meine", "ich"),
        answer = "mir",
        explanation = "passen names the person in the dative: sie passen mir.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l16-wann-und-wie-lange",
    title = "Wann? Wie lange?",
    level = "a1",
    summary = "vor, nach and in for when, für for how long — and which case each of them takes.",
    keywords = listOf("vor", "nach", "in", "für", "seit"),
    sections = listOf(
      Theory.Section(
        heading = "vor, nach, in + dative",
        body = "Answering \"Wann?\", these three take the dative: vor einem Jahr (a year " +
          "ago), nach dem Essen (after the meal), in zwei Wochen (in two weeks' time). " +
          "in points forward, vor back.",
        examples = listOf(
          Theory.Example("Vor einem Jahr bin ich umgezogen.", "A year ago I moved."),
          Theory.Example("Nach dem Essen trinken wir Kaffee.", "After the meal we have coffee."),
          Theory.Example("In zwei Wochen habe ich Urlaub.", "In two weeks I'm on holiday."),
        ),
      ),
      Theory.Section(
        heading = "für + accusative for a stretch of time",
        body = "\"Wie lange?\" is answered with für and the accusative — für zwei Tage, " +
          "für ein Jahr — or with no preposition at all: \"Ich bleibe drei Tage.\" Both " +
          "are ordinary German.",
        examples = listOf(
          Theory.Example("Ich bleibe für eine Woche.", "I'm staying for a week."),
          Theory.Example("Wir fahren für zwei Tage weg.", "We're going away for two days."),
          Theory.Example("Er lernt schon drei Jahre Deutsch.", "He's been learning German for three years."),
        ),
      ),
      Theory.Section(
        heading = "seit for something still going on",
        body = "seit + dative says when something started that is still true, and German " +
          "puts the verb in the present where English uses a perfect: \"Ich wohne seit " +
          "2020 hier\" — I have lived here since 2020.",
        examples = listOf(
          Theory.Example("Ich wohne seit zwei Jahren hier.", "I've lived here for two years."),
          Theory.Example("Seit dem Sommer arbeite ich hier.", "I've worked here since the summer."),
          Theory.Example("Wir kennen uns seit Januar.", "We've known each other since January."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "in points to the future, vor to the past: \"in zwei Wochen\" is not \"two weeks ago\".",
      "seit takes the present tense in German: \"Ich wohne seit 2020 hier\", not the Perfekt.",
      "für answers Wie lange? and takes the accusative; seit answers Seit wann? and " +
        "takes the dative.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "___ einem Jahr bin ich umgezogen.",
        options = listOf("Vor", "In", "Für", "Seit"),
        answer = "Vor",
        explanation = "vor + dative points back into the past: a year ago.",
      ),
      TheoryExercise(
        prompt = "___ zwei Wochen habe ich Urlaub.",
        options = listOf("In", "Vor", "Für", "Nach"),
        answer = "In",
        explanation = "in + dative points forward: in two weeks' time.",
      ),
      TheoryExercise(
        prompt = "Ich bleibe ___ eine Woche.",
        options = listOf("für", "seit", "vor", "in"),
        answer = "für",
        explanation = "A stretch of time takes für with the accusative.",
      ),
      TheoryExercise(
        prompt = "Ich wohne ___ zwei Jahren hier.",
        options = listOf("seit", "für", "vor", "ab"),
        answer = "seit",
        explanation = "Something that started then and is still true takes seit + dative.",
      ),
      TheoryExercise(
        prompt = "Nach ___ Essen trinken wir Kaffee.",
        options = listOf("dem", "das", "den", "der"),
        answer = "dem",
        explanation = "nach takes the dative, and Essen is neuter: nach dem Essen.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l17-wollen-mit-ohne",
    title = "wollen, mit und ohne",
    level = "a1",
    summary = "Saying what you want, and the two prepositions that pull in opposite cases.",
    keywords = listOf("will", "willst", "wollen", "mit", "ohne"),
    sections = listOf(
      Theory.Section(
        heading = "wollen",
        body = "will, willst, will, wollen, wollt, wollen — the modal for intention. It " +
          "is blunter than möchte: \"Ich will\" states a plan or a demand, while " +
          "\"Ich möchte\" asks politely. In a café, use möchte.",
        examples = listOf(
          Theory.Example("Ich will nach Spanien fahren.", "I want to go to Spain."),
          Theory.Example("Willst du mitkommen?", "Do you want to come along?"),
          Theory.Example("Wir wollen heute Abend kochen.", "We want to cook this evening."),
        ),
      ),
      Theory.Section(
        heading = "mit + dative",
        body = "mit says with whom or by what means, and always takes the dative: mit " +
          "dem Bus, mit meiner Schwester, mit dir.",
        examples = listOf(
          Theory.Example("Ich fahre mit dem Bus.", "I go by bus."),
          Theory.Example("Sie kommt mit ihrem Freund.", "She's coming with her boyfriend."),
          Theory.Example("Kommst du mit mir?", "Are you coming with me?"),
        ),
      ),
      Theory.Section(
        heading = "ohne + accusative",
        body = "ohne is its opposite in meaning and its opposite in case: it takes the " +
          "accusative. ohne meinen Bruder, ohne dich. The pair is worth learning " +
          "together for exactly that reason.",
        examples = listOf(
          Theory.Example("Ich gehe ohne meinen Bruder.", "I'm going without my brother."),
          Theory.Example("Ohne dich macht es keinen Spaß.", "It's no fun without you."),
          Theory.Example("Er trinkt den Kaffee ohne Zucker.", "He takes his coffee without sugar."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"Ich will einen Kaffee\" sounds demanding to a waiter; the polite form is möchte.",
      "mit is always dative and ohne always accusative, however alike they feel.",
      "The ich and er forms of wollen are both will and take no ending.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich ___ nach Spanien fahren.",
        options = listOf("will", "wille", "willst", "wollt"),
        answer = "will",
        explanation = "The ich form of wollen is will, with no ending.",
      ),
      TheoryExercise(
        prompt = "Ich fahre mit ___ Bus.",
        options = listOf("dem", "den", "der", "das"),
        answer = "dem",
        explanation = "mit takes the dative: mit dem Bus.",
      ),
      TheoryExercise(
        prompt = "Ich gehe ohne ___ Bruder.",
        options = listOf("meinen", "meinem", "mein", "meiner"),
        answer = "meinen",
        explanation = "ohne takes the accusative, where the masculine adds -en.",
      ),
      TheoryExercise(
        prompt = "___ du mitkommen?",
        options = listOf("Willst", "Will", "Wollt", "Wollen"),
        answer = "Willst",
        explanation = "The du form of wollen is willst.",
      ),
      TheoryExercise(
        prompt = "Sie kommt mit ___ Freundin.",
        options = listOf("ihrer", "ihre", "ihren", "ihr"),
        answer = "ihrer",
        explanation = "mit is dative, and a feminine noun takes ihrer.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l18-sollen-imperativ-sie",
    title = "sollen und der Imperativ mit Sie",
    level = "a1",
    summary = "Telling someone politely what to do, and passing on what someone else said to do.",
    keywords = listOf("Nehmen Sie", "Kommen Sie", "Sprechen Sie", "soll", "sollst"),
    sections = listOf(
      Theory.Section(
        heading = "The imperative with Sie",
        body = "The polite command is the easiest form in German: take the Sie form of " +
          "the verb, put it first, and keep Sie after it. bitte softens it into a " +
          "request.",
        examples = listOf(
          Theory.Example("Nehmen Sie bitte Platz.", "Please take a seat."),
          Theory.Example("Kommen Sie herein!", "Come in!"),
          Theory.Example("Sprechen Sie bitte langsamer.", "Please speak more slowly."),
        ),
      ),
      Theory.Section(
        heading = "sollen: what someone else says to do",
        body = "soll, sollst, soll, sollen, sollt, sollen. It relays an instruction that " +
          "came from somewhere else — the doctor, the boss, the sign — rather than " +
          "issuing one, and as a question it asks for instructions.",
        examples = listOf(
          Theory.Example("Ich soll mehr Sport machen.", "I'm supposed to do more sport."),
          Theory.Example("Der Arzt sagt, ich soll weniger arbeiten.", "The doctor says I should work less."),
          Theory.Example("Soll ich das Fenster öffnen?", "Shall I open the window?"),
        ),
      ),
      Theory.Section(
        heading = "Direct or relayed",
        body = "\"Trinken Sie viel Wasser!\" is the doctor speaking. \"Ich soll viel Wasser " +
          "trinken\" is you telling someone what the doctor said. Same instruction, " +
          "different speaker — and that is the whole difference between the two forms.",
        examples = listOf(
          Theory.Example("Nehmen Sie die Tabletten!", "Take the tablets!"),
          Theory.Example("Ich soll die Tabletten nehmen.", "I'm to take the tablets."),
          Theory.Example("Du sollst nicht so viel arbeiten.", "You shouldn't work so much."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "The Sie imperative keeps the pronoun: \"Kommen Sie!\", not \"Kommen!\".",
      "sollen is not a promise or a plan — that is wollen; sollen is somebody else's instruction.",
      "\"Soll ich …?\" offers help; \"Will ich …?\" is not a question German asks.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "___ Sie bitte Platz!",
        options = listOf("Nehmen", "Nimm", "Nehmt", "Nehme"),
        answer = "Nehmen",
        explanation = "The polite imperative uses the Sie form of the verb, with Sie after it.",
      ),
      TheoryExercise(
        prompt = "Ich ___ mehr Sport machen, sagt der Arzt.",
        options = listOf("soll", "solle", "sollst", "will"),
        answer = "soll",
        explanation = "An instruction from someone else is relayed with sollen: ich soll.",
      ),
      TheoryExercise(
        prompt = "___ ich das Fenster öffnen?",
        options = listOf("Soll", "Will", "Sollst", "Solle"),
        answer = "Soll",
        explanation = "Offering to do something is asked with soll ich …?",
      ),
      TheoryExercise(
        prompt = "Du ___ nicht so viel arbeiten.",
        options = listOf("sollst", "soll", "sollt", "willst"),
        answer = "sollst",
        explanation = "The du form of sollen is sollst.",
      ),
      TheoryExercise(
        prompt = "___ Sie bitte langsamer!",
        options = listOf("Sprechen", "Sprich", "Sprecht", "Spricht"),
        answer = "Sprechen",
        explanation = "The Sie imperative takes the plain infinitive form, with no vowel change.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l19-war-hatte-perfekt-ohne-ge",
    title = "war, hatte und Perfekt ohne ge-",
    level = "a1",
    summary = "The two verbs German tells the past with directly, and the prefixes that swallow the ge-.",
    keywords = listOf(
      "war", "waren", "hatte", "bezahlt", "verkauft", "erzählt", "unbequem",
      "unfreundlich", "unklar",
    ),
    sections = listOf(
      Theory.Section(
        heading = "war and hatte",
        body = "sein and haben are told in the Präteritum even in speech, where every " +
          "other verb takes the Perfekt: war, warst, war, waren, wart, waren; hatte, " +
          "hattest, hatte, hatten, hattet, hatten.",
        examples = listOf(
          Theory.Example("Gestern war ich krank.", "Yesterday I was ill."),
          Theory.Example("Wir waren im Urlaub.", "We were on holiday."),
          Theory.Example("Ich hatte keine Zeit.", "I didn't have time."),
        ),
      ),
      Theory.Section(
        heading = "Inseparable prefixes take no ge-",
        body = "be-, er-, ver-, ent-, emp-, miss- and zer- are never separated and never " +
          "take ge- in the participle: bezahlt, verkauft, erzählt, entschieden. The " +
          "prefix is unstressed, which is the audible sign that it stays put.",
        examples = listOf(
          Theory.Example("Ich habe die Rechnung bezahlt.", "I paid the bill."),
          Theory.Example("Er hat sein Auto verkauft.", "He sold his car."),
          Theory.Example("Sie hat mir alles erzählt.", "She told me everything."),
        ),
      ),
      Theory.Section(
        heading = "un- turns an adjective round",
        body = "Put un- in front of an adjective and it means its opposite: " +
          "freundlich → unfreundlich, bequem → unbequem, interessant → uninteressant. " +
          "The stress moves onto the un-.",
        examples = listOf(
          Theory.Example("Der Stuhl ist unbequem.", "The chair is uncomfortable."),
          Theory.Example("Er war sehr unfreundlich.", "He was very unfriendly."),
          Theory.Example("Das ist mir unklar.", "That isn't clear to me."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"Ich bin gestern krank gewesen\" is possible but sounds heavy; say \"Ich war krank\".",
      "bezahlen, verkaufen and their kind never take ge-: bezahlt, not \"gebezahlt\".",
      "un- is not universal — the opposite of gut is schlecht, not \"ungut\".",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Gestern ___ ich krank.",
        options = listOf("war", "bin", "wart", "hatte"),
        answer = "war",
        explanation = "sein tells the past directly: ich war.",
      ),
      TheoryExercise(
        prompt = "Wir ___ keine Zeit.",
        options = listOf("hatten", "haben", "hattet", "waren"),
        answer = "hatten",
        explanation = "haben in the Präteritum with wir is hatten.",
      ),
      TheoryExercise(
        prompt = "Ich habe die Rechnung ___.",
        options = listOf("bezahlt", "gebezahlt", "bezahlen", "gezahlt be"),
        answer = "bezahlt",
        explanation = "be- is inseparable, so the participle takes no ge-.",
      ),
      TheoryExercise(
        prompt = "Er hat sein Auto ___.",
        options = listOf("verkauft", "gekauft ver", "geverkauft", "verkaufen"),
        answer = "verkauft",
        explanation = "ver- is inseparable: verkauft.",
      ),
      TheoryExercise(
        prompt = "Der Stuhl ist ___.",
        options = listOf("unbequem", "nichtbequem", "keinbequem", "bequem nicht"),
        answer = "unbequem",
        explanation = "The opposite of an adjective is often built with un-.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l20-imperativ-du-ihr",
    title = "Imperativ mit du und ihr",
    level = "a1",
    summary = "Telling a friend what to do, the handful of verbs that misbehave, and mich, dich, ihn.",
    keywords = listOf("Komm", "Gib", "Fahr", "Kommt", "Sei", "Vergiss", "Ruf", "mich", "ihn", "euch"),
    sections = listOf(
      Theory.Section(
        heading = "The du imperative drops everything",
        body = "Take the du form, remove the -st and remove du: du kommst → Komm! du " +
          "gibst → Gib! Verbs that change e → i keep the change; verbs that take an " +
          "umlaut lose it — du fährst → Fahr!",
        examples = listOf(
          Theory.Example("Komm bitte her!", "Come here, please!"),
          Theory.Example("Gib mir das Buch!", "Give me the book!"),
          Theory.Example("Fahr langsamer!", "Drive more slowly!"),
        ),
      ),
      Theory.Section(
        heading = "ihr, and the three irregulars",
        body = "The ihr imperative is simply the ihr form without the pronoun: Kommt! " +
          "Nehmt! The ones to memorise are sein and haben, and the du form of " +
          "vergessen: Sei ruhig! Hab keine Angst! Vergiss das nicht!",
        examples = listOf(
          Theory.Example("Kommt bitte pünktlich!", "Please come on time!"),
          Theory.Example("Sei nicht so laut!", "Don't be so loud!"),
          Theory.Example("Vergiss deinen Schlüssel nicht!", "Don't forget your key!"),
        ),
      ),
      Theory.Section(
        heading = "mich, dich, ihn — the accusative pronouns",
        body = "mich, dich, ihn, sie, es, uns, euch, sie and the polite Sie replace a noun " +
          "in the accusative. They are the objects of the verb, and they come straight " +
          "after it in an imperative.",
        examples = listOf(
          Theory.Example("Ruf mich heute Abend an!", "Call me this evening!"),
          Theory.Example("Ich kenne ihn gut.", "I know him well."),
          Theory.Example("Wir besuchen euch morgen.", "We'll visit you tomorrow."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "The du imperative has no -st and no pronoun: \"Komm!\", not \"Kommst du!\".",
      "Umlaut verbs lose the umlaut in the imperative: Fahr!, Schlaf! — but Gib! keeps its i.",
      "mir is the person given to, mich the thing acted on: \"Ruf mich an\", \"Gib mir das Buch\".",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "___ bitte her! (du)",
        options = listOf("Komm", "Kommst", "Kommen", "Kommt"),
        answer = "Komm",
        explanation = "The du imperative is the du form without -st and without the pronoun.",
      ),
      TheoryExercise(
        prompt = "___ mir bitte das Salz! (du)",
        options = listOf("Gib", "Gebe", "Gibst", "Geben"),
        answer = "Gib",
        explanation = "geben changes e → i, and the imperative keeps that change: Gib!",
      ),
      TheoryExercise(
        prompt = "___ nicht so laut! (du)",
        options = listOf("Sei", "Bist", "Sein", "Seid"),
        answer = "Sei",
        explanation = "sein has its own imperative: Sei! for du, Seid! for ihr.",
      ),
      TheoryExercise(
        prompt = "Ruf ___ heute Abend an!",
        options = listOf("mich", "mir", "ich", "mein"),
        answer = "mich",
        explanation = "anrufen takes the accusative, so the pronoun is mich.",
      ),
      TheoryExercise(
        prompt = "___ bitte pünktlich! (ihr)",
        options = listOf("Kommt", "Komm", "Kommen", "Kommst"),
        answer = "Kommt",
        explanation = "The ihr imperative is the ihr form with the pronoun dropped.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l21-duerfen-und-muessen",
    title = "dürfen und müssen",
    level = "a1",
    summary = "What is allowed and what is necessary — and the trap in saying neither.",
    keywords = listOf("darf", "darfst", "dürfen", "muss", "musst", "müssen", "nicht"),
    sections = listOf(
      Theory.Section(
        heading = "dürfen: permission",
        body = "darf, darfst, darf, dürfen, dürft, dürfen. It asks for and grants " +
          "permission, and negated it is a prohibition: \"Hier darf man nicht rauchen\" " +
          "— smoking is not allowed here.",
        examples = listOf(
          Theory.Example("Darf ich hier rauchen?", "May I smoke here?"),
          Theory.Example("Kinder dürfen hier spielen.", "Children may play here."),
          Theory.Example("Hier darf man nicht parken.", "You may not park here."),
        ),
      ),
      Theory.Section(
        heading = "müssen: necessity",
        body = "muss, musst, muss, müssen, müsst, müssen. It says the thing has to " +
          "happen — because of a rule, a timetable, or the facts.",
        examples = listOf(
          Theory.Example("Ich muss früh aufstehen.", "I have to get up early."),
          Theory.Example("Du musst das Formular ausfüllen.", "You have to fill in the form."),
          Theory.Example("Wir müssen jetzt gehen.", "We have to go now."),
        ),
      ),
      Theory.Section(
        heading = "nicht müssen is not nicht dürfen",
        body = "\"Du musst nicht kommen\" means you don't have to; \"Du darfst nicht " +
          "kommen\" means you're not allowed to. English uses \"mustn't\" for the " +
          "second, which is exactly why this pair is worth a minute.",
        examples = listOf(
          Theory.Example("Du musst nicht kommen.", "You don't have to come."),
          Theory.Example("Du darfst nicht kommen.", "You're not allowed to come."),
          Theory.Example("Ich muss nicht arbeiten. Ich habe frei.", "I don't have to work. I'm off."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "\"Du musst nicht\" is not English \"you mustn't\" — a prohibition is \"du darfst nicht\".",
      "The ich and er forms are identical and endingless: ich muss, er muss; ich darf, er darf.",
      "The infinitive still closes the sentence: \"Ich muss heute früh aufstehen.\"",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "___ ich hier rauchen?",
        options = listOf("Darf", "Muss", "Darfst", "Dürfe"),
        answer = "Darf",
        explanation = "Asking permission is dürfen, and the ich form is darf.",
      ),
      TheoryExercise(
        prompt = "Ich ___ morgen früh aufstehen.",
        options = listOf("muss", "musse", "musst", "müsst"),
        answer = "muss",
        explanation = "The ich form of müssen is muss, with no ending.",
      ),
      TheoryExercise(
        prompt = "Hier ___ man nicht parken.",
        options = listOf("darf", "muss", "dürfen", "darfst"),
        answer = "darf",
        explanation = "A prohibition is dürfen + nicht; man takes the er form.",
      ),
      TheoryExercise(
        prompt = "Du hast frei — du ___ nicht arbeiten.",
        options = listOf("musst", "darfst", "muss", "sollst"),
        answer = "musst",
        explanation = "Not being obliged is nicht müssen; nicht dürfen would forbid it.",
      ),
      TheoryExercise(
        prompt = "Wir ___ jetzt gehen.",
        options = listOf("müssen", "musst", "muss", "müsst"),
        answer = "müssen",
        explanation = "wir takes müssen.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l22-vergleichen",
    title = "besser, lieber, am liebsten",
    level = "a1",
    summary = "Comparing two things and picking the best of all — including the three that break the pattern.",
    keywords = listOf(
      "gut", "besser", "lieber", "am liebsten", "älter", "schneller", "am wärmsten",
      "größer", "genauso", "als", "wie",
    ),
    sections = listOf(
      Theory.Section(
        heading = "The three irregulars first",
        body = "gut → besser → am besten, gern → lieber → am liebsten, viel → mehr → am " +
          "meisten. They are the ones you will say every day, and they follow nothing.",
        examples = listOf(
          Theory.Example("Der Kaffee ist gut, der Tee ist besser.", "The coffee is good, the tea is better."),
          Theory.Example("Ich trinke lieber Tee.", "I prefer tea."),
          Theory.Example("Am liebsten trinke ich Wasser.", "Most of all I like water."),
        ),
      ),
      Theory.Section(
        heading = "The regular pattern",
        body = "Add -er for the comparative and am …-sten for the superlative: " +
          "schnell → schneller → am schnellsten. Short adjectives with a, o or u " +
          "usually take an umlaut on the way: alt → älter → am ältesten, groß → größer " +
          "→ am größten.",
        examples = listOf(
          Theory.Example("Mein Bruder ist älter als ich.", "My brother is older than me."),
          Theory.Example("Der Zug ist schneller als das Auto.", "The train is faster than the car."),
          Theory.Example("Im Juli ist es am wärmsten.", "It's warmest in July."),
        ),
      ),
      Theory.Section(
        heading = "als and wie",
        body = "A difference takes als, a likeness takes wie: \"größer als\" but " +
          "\"genauso groß wie\". Mixing them is the single commonest mistake in this " +
          "topic, and it is audible.",
        examples = listOf(
          Theory.Example("Berlin ist größer als Hamburg.", "Berlin is bigger than Hamburg."),
          Theory.Example("Anna ist genauso alt wie ich.", "Anna is exactly as old as me."),
          Theory.Example("Der Film war nicht so gut wie das Buch.", "The film wasn't as good as the book."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "A comparison of difference takes als; wie is only for \"just as … as\".",
      "gern has no \"gerner\" — the comparative is lieber and the superlative am liebsten.",
      "Long adjectives never take the umlaut: interessanter, not \"interessänter\".",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Mein Bruder ist älter ___ ich.",
        options = listOf("als", "wie", "so", "denn"),
        answer = "als",
        explanation = "A difference is expressed with als.",
      ),
      TheoryExercise(
        prompt = "Anna ist genauso alt ___ ich.",
        options = listOf("wie", "als", "so", "wenn"),
        answer = "wie",
        explanation = "genauso … wie states that the two are equal.",
      ),
      TheoryExercise(
        prompt = "Ich trinke ___ Tee als Kaffee.",
        options = listOf("lieber", "gerner", "gerner als", "am liebsten"),
        answer = "lieber",
        explanation = "gern is irregular: gern → lieber → am liebsten.",
      ),
      TheoryExercise(
        prompt = "Im Juli ist es ___.",
        options = listOf("am wärmsten", "wärmer", "der wärmste", "am warm"),
        answer = "am wärmsten",
        explanation = "The superlative of an adjective standing alone is am …-sten.",
      ),
      TheoryExercise(
        prompt = "Der Tee ist gut, der Kaffee ist ___.",
        options = listOf("besser", "guter", "gutter", "am besten"),
        answer = "besser",
        explanation = "gut is irregular: gut → besser → am besten.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l23-denn",
    title = "Die Konjunktion denn",
    level = "a1",
    summary = "Giving a reason without touching the word order — and the ending that means \"without\".",
    keywords = listOf("denn", "aber", "oder", "und", "arbeitslos", "kostenlos", "sinnlos"),
    sections = listOf(
      Theory.Section(
        heading = "denn joins two whole sentences",
        body = "denn means \"because\", and it changes nothing: both halves keep the verb " +
          "in position 2, and a comma goes in front of it. That makes it the easiest " +
          "way to give a reason at this level.",
        examples = listOf(
          Theory.Example("Ich bleibe zu Hause, denn ich bin krank.", "I'm staying at home, because I'm ill."),
          Theory.Example("Wir gehen nicht, denn es regnet.", "We're not going, because it's raining."),
          Theory.Example("Er lernt Deutsch, denn er zieht nach Wien.", "He's learning German, as he's moving to Vienna."),
        ),
      ),
      Theory.Section(
        heading = "denn, und, oder, aber",
        body = "These four behave alike: they sit between two main clauses and leave " +
          "both of them as they were. The subordinating weil, which sends the verb to " +
          "the end, comes at A2 — until then denn does the same job with no " +
          "rearranging.",
        examples = listOf(
          Theory.Example("Ich habe Zeit, aber ich bin müde.", "I have time, but I'm tired."),
          Theory.Example("Wir kochen, oder wir gehen essen.", "We'll cook, or we'll eat out."),
          Theory.Example("Sie kommt, und ihr Bruder kommt auch.", "She's coming, and her brother too."),
        ),
      ),
      Theory.Section(
        heading = "-los: the adjective that says \"without\"",
        body = "Add -los to a noun and you get an adjective meaning without it: Arbeit " +
          "→ arbeitslos, Kosten → kostenlos, Sinn → sinnlos.",
        examples = listOf(
          Theory.Example("Er ist seit einem Jahr arbeitslos.", "He's been unemployed for a year."),
          Theory.Example("Der Eintritt ist kostenlos.", "Admission is free."),
          Theory.Example("Das ist sinnlos.", "That's pointless."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "denn does not send the verb to the end — weil does: \"weil ich krank bin\".",
      "denn is also a flavouring word in questions, where it only signals interest.",
      "-los attaches to a noun, not to an adjective: arbeitslos, but not \"gutlos\".",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich bleibe zu Hause, denn ich ___ krank.",
        options = listOf("bin", "sein bin", "bin nicht", "krank bin"),
        answer = "bin",
        explanation = "After denn the clause keeps its normal order, verb in position 2.",
      ),
      TheoryExercise(
        prompt = "Wir gehen nicht spazieren, ___ es regnet.",
        options = listOf("denn", "weil es", "dass", "wenn"),
        answer = "denn",
        explanation = "denn joins two main clauses and leaves the word order alone.",
      ),
      TheoryExercise(
        prompt = "Der Eintritt ist ___.",
        options = listOf("kostenlos", "kostenslos", "loskosten", "kostenfrei los"),
        answer = "kostenlos",
        explanation = "-los turns the noun Kosten into an adjective meaning free of charge.",
      ),
      TheoryExercise(
        prompt = "Ich habe Zeit, ___ ich bin sehr müde.",
        options = listOf("aber", "denn", "und", "oder"),
        answer = "aber",
        explanation = "The two halves contrast, which is what aber is for.",
      ),
      TheoryExercise(
        prompt = "Er ist seit einem Jahr ___.",
        options = listOf("arbeitslos", "losarbeit", "arbeitlos", "ohne Arbeitslos"),
        answer = "arbeitslos",
        explanation = "Arbeit + -los, with the linking -s: arbeitslos.",
      ),
    ),
  ),
  TheoryLesson(
    id = "a1-l24-wuerde-und-datum",
    title = "würde und das Datum",
    level = "a1",
    summary = "Wishing for something you haven't got, and saying which day it is.",
    keywords = listOf(
      "würde", "würden", "würdest", "erste", "dritte", "zwanzigster",
      "achte", "achten", "ersten", "fünften",
    ),
    sections = listOf(
      Theory.Section(
        heading = "würde + infinitive for a wish",
        body = "würde, würdest, würde, würden, würdet, würden, with the verb at the end. " +
          "It is the form for something not real — a wish, a daydream — and gern often " +
          "stands beside it.",
        examples = listOf(
          Theory.Example("Ich würde gern nach Japan reisen.", "I'd love to travel to Japan."),
          Theory.Example("Wir würden gern ein Haus kaufen.", "We'd like to buy a house."),
          Theory.Example("Würdest du mir helfen?", "Would you help me?"),
        ),
      ),
      Theory.Section(
        heading = "Ordinal numbers",
        body = "Up to 19 add -te, from 20 add -ste: der zweite, der siebte, der " +
          "zwanzigste. Three are irregular: erste, dritte, siebte. As an adjective " +
          "before a noun they take the usual endings.",
        examples = listOf(
          Theory.Example("Heute ist der erste Mai.", "Today is the first of May."),
          Theory.Example("Der dritte Tag war der beste.", "The third day was the best."),
          Theory.Example("Das ist mein zwanzigster Geburtstag.", "This is my twentieth birthday."),
        ),
      ),
      Theory.Section(
        heading = "Dates",
        body = "\"Der wievielte ist heute?\" — \"Heute ist der achte Januar.\" On a date " +
          "takes am and the -n ending: am achten Januar. A span runs vom … bis zum: " +
          "vom ersten bis zum fünften Mai.",
        examples = listOf(
          Theory.Example("Heute ist der achte Januar.", "Today is the eighth of January."),
          Theory.Example("Ich habe am achten Januar Geburtstag.", "My birthday is on the eighth of January."),
          Theory.Example("Ich bin vom ersten bis zum fünften Mai da.", "I'm here from the first to the fifth of May."),
        ),
      ),
    ),
    commonPitfalls = listOf(
      "würde takes an infinitive at the end: \"Ich würde gern reisen\", not \"gern reise\".",
      "The date after am adds -n: am achten Mai, not \"am achte Mai\".",
      "erste, dritte and siebte are irregular; the rest are simply the number plus -te or -ste.",
    ),
    quiz = listOf(
      TheoryExercise(
        prompt = "Ich ___ gern nach Japan reisen.",
        options = listOf("würde", "werde", "wurde", "würdest"),
        answer = "würde",
        explanation = "A wish takes würde plus an infinitive at the end.",
      ),
      TheoryExercise(
        prompt = "Heute ist ___ erste Mai.",
        options = listOf("der", "den", "dem", "das"),
        answer = "der",
        explanation = "A date as a statement stands in the nominative: der erste Mai.",
      ),
      TheoryExercise(
        prompt = "Ich habe am ___ Januar Geburtstag.",
        options = listOf("achten", "achte", "acht", "achter"),
        answer = "achten",
        explanation = "After am the ordinal takes -n: am achten Januar.",
      ),
      TheoryExercise(
        prompt = "___ du mir helfen?",
        options = listOf("Würdest", "Wurdest", "Wirst", "Würde"),
        answer = "Würdest",
        explanation = "The du form is würdest, and it makes the request polite.",
      ),
      TheoryExercise(
        prompt = "Ich bin ___ ersten bis zum fünften Mai da.",
        options = listOf("vom", "von", "am", "im"),
        answer = "vom",
        explanation = "A span of dates runs vom … bis zum.",
      ),
    ),
  ),
)

// This file's names for a lesson's parts (the lists lead each helper's parameters, so its signature
// differs from the constructor's; the data calls them by name), joined to [TheoryLesson]: keywords
// are its terms, commonPitfalls its pitfalls, quiz its exercises.
private fun TheoryLesson(
  sections: List<Theory.Section>,
  id: String,
  title: String,
  level: String,
  summary: String,
  keywords: List<String>,
  commonPitfalls: List<String>,
  quiz: List<TheoryExercise>,
) = TheoryLesson(
  id = id, title = title, level = level, summary = summary, terms = keywords,
  sections = sections, pitfalls = commonPitfalls, exercises = quiz,
)
