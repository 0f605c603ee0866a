// Compose Resources without Gradle: for each resource package folder under src/main/composeResources
// (named after the package of its Res object), turns values/strings.xml into the runtime file that
// Compose's resource reader reads (one record a line: string|key|b64, string-array|key|b64,b64,
// plurals|key|quantity:b64,...) and writes the Res object and its Res.string/Res.array/Res.plurals
// accessors, as Compose's Gradle plugin would. A values-<language>/strings.xml beside it becomes a
// second runtime file, and each accessor names its record there under that language's qualifier, so
// the reader picks it when the locale's language matches. Other files of the folder (fonts, files/)
// ship as they are.
//
// Run by the build: java build/ComposeResources.java <resources root> <generated sources> <classes dir>

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps the Item and Placed records together with the build steps that move them: main, then
 * copyFiles, Res.kt, and writeStrings with its helpers.
 */
public class ComposeResources {
    /**
     * Most accessors of one group that go into one generated Kotlin file. writeStrings takes the
     * chunk from a running index, so strings 0 to 499 land in String0 and index 500 starts
     * String1.
     */
    private static final int CHUNK = 500;
    /**
     * Name of every runtime file, both the default one under values/ and each one under
     * values-<language>/. place writes these files, and the ResourceItem paths name them relative
     * to the package's composeResources folder.
     */
    private static final String CVR = "strings.commonMain.cvr";

    /**
     * kind is string, array or plurals; key is the name attribute from the XML; line is one
     * complete runtime record without its newline, ready for place to append.
     */
    record Item(String kind, String key, String line) {}

    // One record of one runtime file: the language it is for (null for values/), the file, where the record is.
    record Placed(String language, String path, int offset, int size) {}

    /**
     * Arguments are positional: resources root, generated Kotlin sources root, compiled classes
     * root.
     */
    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[0]);
        Path sources = Path.of(args[1]);
        Path classes = Path.of(args[2]);
        // Without a resources root the run ends here and writes nothing.
        if (!Files.isDirectory(root)) return;
        try (Stream<Path> folders = Files.list(root)) {
            // Each direct subfolder is one package, named with dots. Sorting keeps the processing
            // order the same on every run.
            for (Path folder : folders.filter(Files::isDirectory).sorted().toList()) {
                String pkg = folder.getFileName().toString();
                Path outDir = sources.resolve(pkg.replace('.', '/'));
                Files.createDirectories(outDir);
                // Files land under classes/composeResources/<package>, the same prefix that
                // Res.readBytes and Res.getUri prepend. A relative path given to those functions
                // therefore resolves to what is copied here.
                Path base = classes.resolve("composeResources").resolve(pkg);
                // Copying comes first and skips the strings.xml sources; writeStrings later writes
                // their runtime files into the same base.
                copyFiles(folder, base);
                Files.writeString(outDir.resolve("Res.kt"), resObject(pkg));
                // Strings are handled only when the default values/strings.xml exists. Without it,
                // a values-<language>/strings.xml in the folder yields nothing, since copyFiles
                // skips it as well.
                if (Files.exists(folder.resolve("values/strings.xml"))) writeStrings(pkg, folder, base, outDir);
            }
        }
    }

    private static void copyFiles(Path folder, Path base) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path relative = folder.relativize(file);
                if (relative.toString().matches("values(-[a-z]+)?/strings\\.xml")) continue;
                Path target = base.resolve(relative.toString());
                Files.createDirectories(target.getParent());
                // REPLACE_EXISTING lets a rerun overwrite copies left in the classes directory by
                // an earlier run.
                Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The empty nested objects serve only as receivers for extension properties such as
     * Res.string.<key> in the accessor files; this program generates none for drawable or font.
     */
    private static String resObject(String pkg) {
        return "package " + pkg + "\n\n"
            + "import org.jetbrains.compose.resources.ExperimentalResourceApi\n"
            + "import org.jetbrains.compose.resources.getResourceUri\n"
            + "import org.jetbrains.compose.resources.readResourceBytes\n\n"
            + "public object Res {\n"
            + "    @ExperimentalResourceApi\n"
            + "    public suspend fun readBytes(path: String): ByteArray = readResourceBytes(\"composeResources/" + pkg + "/\" + path)\n\n"
            + "    @ExperimentalResourceApi\n"
            + "    public fun getUri(path: String): String = getResourceUri(\"composeResources/" + pkg + "/\" + path)\n\n"
            + "    public object drawable\n\n    public object string\n\n    public object array\n\n"
            + "    public object plurals\n\n    public object font\n}\n";
    }

    /**
     * Parses the default strings and writes their runtime file, then writes one runtime file per
     * translated folder. It then sorts every default item into chunked accessor files whose
     * ResourceItems point at all the records placed for it.
     */
    private static void writeStrings(String pkg, Path folder, Path base, Path outDir) throws Exception {
        Map<String, Item> items = parse(folder.resolve("values/strings.xml"));
        // Keyed by the kind-prefixed item key. Each list starts with the default record because
        // values/ is placed first; languages follow in sorted folder order.
        Map<String, List<Placed>> placed = new TreeMap<>();
        place(items, null, "values/", base, placed);
        try (Stream<Path> dirs = Files.list(folder)) {
            for (Path dir : dirs.filter(d -> d.getFileName().toString().matches("values-[a-z]+")).sorted().toList()) {
                Path xml = dir.resolve("strings.xml");
                if (!Files.exists(xml)) continue;
                Map<String, Item> translated = parse(xml);
                // Drops translations whose key has no default entry, because accessors are made
                // only for default items. A default key that a translation lacks simply gets no
                // record in that language.
                translated.keySet().retainAll(items.keySet());
                String dirName = dir.getFileName().toString();
                // The qualifier is the folder suffix, so values-de gives language de and the
                // record path values-de/strings.commonMain.cvr.
                place(translated, dirName.substring("values-".length()), dirName + "/", base, placed);
            }
        }
        Map<String, List<String>> accessors = new TreeMap<>();
        Map<String, Integer> counts = new TreeMap<>();
        // Items come in TreeMap order of their kind-prefixed keys, so within each group the index
        // n follows the alphabetical order of the names.
        for (var entry : items.entrySet()) {
            Item item = entry.getValue();
            String group = switch (item.kind()) {
                case "string" -> "String";
                case "array" -> "Array";
                default -> "Plurals";
            };
            // merge returns the count after adding, so subtracting one gives a zero-based index.
            // The third string yields 2 and goes to String0; the 501st yields 500 and goes to
            // String1.
            int n = counts.merge(group, 1, Integer::sum) - 1;
            StringBuilder resourceItems = new StringBuilder();
            for (Placed where : placed.get(entry.getKey())) {
                if (!resourceItems.isEmpty()) resourceItems.append(", ");
                // ${MD} is copied literally into the Kotlin source. There it is a string template
                // that reads the MD constant declared by accessorFile, so the path becomes
                // composeResources/<package>/values/strings.commonMain.cvr.
                resourceItems.append("ResourceItem(")
                    .append(where.language() == null ? "setOf()" : "setOf(LanguageQualifier(\"" + where.language() + "\"))")
                    .append(", \"${MD}").append(where.path()).append("\", ").append(where.offset()).append(", ")
                    .append(where.size()).append(')');
            }
            // An entry is the key, a bar, then the ResourceItem list; accessorFile splits it at
            // the first bar only.
            accessors.computeIfAbsent(group + (n / CHUNK), k -> new ArrayList<>()).add(item.key() + "|" + resourceItems);
        }
        // Writes one file per chunk, such as String0.commonMain.kt; a group with no items gets no
        // file.
        for (var chunk : accessors.entrySet()) {
            Files.writeString(outDir.resolve(chunk.getKey() + ".commonMain.kt"), accessorFile(pkg, chunk.getKey(), chunk.getValue()));
        }
    }

    // Writes one runtime file (under dir, e.g. values-de/) and notes where each record of it is.
    private static void place(Map<String, Item> items, String language, String dir, Path base, Map<String, List<Placed>> placed)
            throws IOException {
        StringBuilder cvr = new StringBuilder();
        for (var entry : items.entrySet()) {
            String line = entry.getValue().line();
            // Offset is the UTF-8 byte length of everything written so far; size counts the
            // record's bytes without its newline. If the first record is string|a|YQ== (13 bytes),
            // it gets offset 0 and size 13, and the next record starts at offset 14, past the
            // newline.
            int offset = cvr.toString().getBytes(StandardCharsets.UTF_8).length;
            int size = line.getBytes(StandardCharsets.UTF_8).length;
            cvr.append(line).append('\n');
            placed.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(new Placed(language, dir + CVR, offset, size));
        }
        Path cvrFile = base.resolve(dir + CVR);
        Files.createDirectories(cvrFile.getParent());
        // The file is written even when no item reaches it, for instance a translation that shares
        // no keys with the default; it is then left empty.
        Files.writeString(cvrFile, cvr.toString());
    }

    /**
     * Keys records as kind:name, so a string and an array with the same name do not collide. A
     * repeated name of the same kind keeps the last entry.
     */
    private static Map<String, Item> parse(Path xml) throws Exception {
        var factory = DocumentBuilderFactory.newInstance();
        Element resources = factory.newDocumentBuilder().parse(xml.toFile()).getDocumentElement();
        Map<String, Item> items = new TreeMap<>();
        NodeList children = resources.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element e)) continue;
            String key = e.getAttribute("name");
            switch (e.getTagName()) {
                case "string" -> items.put("string:" + key, new Item("string", key, "string|" + key + "|" + b64(text(e))));
                case "string-array" -> {
                    List<String> values = new ArrayList<>();
                    // Standard Base64 output holds no commas, bars or colons, so the record
                    // separators stay unambiguous whatever the text contains.
                    for (Element item : elements(e)) values.add(b64(text(item)));
                    items.put("array:" + key, new Item("array", key, "string-array|" + key + "|" + String.join(",", values)));
                }
                case "plurals" -> {
                    List<String> values = new ArrayList<>();
                    for (Element item : elements(e)) values.add(item.getAttribute("quantity") + ":" + b64(text(item)));
                    items.put("plurals:" + key, new Item("plurals", key, "plurals|" + key + "|" + String.join(",", values)));
                }
                // Any other element stops the build with the file and the tag name.
                default -> throw new IllegalArgumentException(xml + ": unknown element " + e.getTagName());
            }
        }
        return items;
    }

    private static String accessorFile(String pkg, String chunk, List<String> entries) {
        // Strips the trailing index, so String0 gives String and Plurals12 gives Plurals.
        String group = chunk.replaceAll("[0-9]+$", "");
        String type = switch (group) {
            case "String" -> "StringResource";
            case "Array" -> "StringArrayResource";
            default -> "PluralStringResource";
        };
        String receiver = switch (group) {
            case "String" -> "string";
            case "Array" -> "array";
            default -> "plurals";
        };
        // The id prefix follows the XML tag, so arrays get ids like string-array:name, while
        // strings and plurals use their receiver name.
        String prefix = group.equals("Array") ? "string-array" : receiver;
        StringBuilder out = new StringBuilder("package " + pkg + "\n\n")
            .append("import org.jetbrains.compose.resources.InternalResourceApi\n")
            .append("import org.jetbrains.compose.resources.LanguageQualifier\n")
            .append("import org.jetbrains.compose.resources.ResourceItem\n")
            .append("import org.jetbrains.compose.resources.").append(type).append("\n\n")
            .append("private const val MD: String = \"composeResources/").append(pkg).append("/\"\n\n");
        List<String> keys = new ArrayList<>();
        for (String entry : entries) {
            String[] parts = entry.split("\\|", 2);
            keys.add(parts[0]);
            out.append("public val Res.").append(receiver).append('.').append(parts[0]).append(": ").append(type)
                .append(" by lazy {\n    ").append(type).append("(\"").append(prefix).append(':').append(parts[0])
                .append("\", \"").append(parts[0]).append("\", setOf(").append(parts[1]).append("))\n}\n\n");
        }
        // The function name carries the chunk name, so String0 and String1 each get their own
        // function. Each function fills the map with key to accessor.
        out.append("@InternalResourceApi\ninternal fun _collectCommonMain").append(chunk)
            .append("Resources(map: MutableMap<String, ").append(type).append(">) {\n");
        for (String key : keys) out.append("    map.put(\"").append(key).append("\", Res.").append(receiver).append('.').append(key).append(")\n");
        return out.append("}\n").toString();
    }

    private static List<Element> elements(Element parent) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) if (nodes.item(i) instanceof Element e) result.add(e);
        return result;
    }

    // strings.xml escapes as Android writes them: \n, \t, \', \", \\ and \\u
    private static String text(Node node) {
        // getTextContent joins all text below the node, so any markup inside an entry is flattened
        // to its text.
        String raw = node.getTextContent();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            // A backslash at the very end is kept as it is.
            if (c != '\\' || i + 1 == raw.length()) { out.append(c); continue; }
            char next = raw.charAt(++i);
            switch (next) {
                case 'n' -> out.append('\n');
                case 't' -> out.append('\t');
                case 'u' -> { out.append((char) Integer.parseInt(raw.substring(i + 1, i + 5), 16)); i += 4; }
                // Every other escaped character stands for itself: \' gives ', and \\ gives one
                // backslash.
                default -> out.append(next);
            }
        }
        return out.toString();
    }

    private static String b64(String value) {
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
