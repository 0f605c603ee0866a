// Compose Resources without Gradle: for each resource package folder under src/main/composeResources
// (named after the package of its Res object), turns values/strings.xml into the runtime file that
// Compose's resource reader reads (one record a line: string|key|b64, string-array|key|b64,b64,
// plurals|key|quantity:b64,...) and writes the Res object and its Res.string/Res.array/Res.plurals
// accessors, as Compose's Gradle plugin would. Other files of the folder (fonts, files/) ship as they are.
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

public class ComposeResources {
    private static final int CHUNK = 500;
    private static final String CVR = "values/strings.commonMain.cvr";

    record Item(String kind, String key, String line) {}

    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[0]);
        Path sources = Path.of(args[1]);
        Path classes = Path.of(args[2]);
        if (!Files.isDirectory(root)) return;
        try (Stream<Path> folders = Files.list(root)) {
            for (Path folder : folders.filter(Files::isDirectory).sorted().toList()) {
                String pkg = folder.getFileName().toString();
                Path outDir = sources.resolve(pkg.replace('.', '/'));
                Files.createDirectories(outDir);
                Path base = classes.resolve("composeResources").resolve(pkg);
                copyFiles(folder, base);
                Files.writeString(outDir.resolve("Res.kt"), resObject(pkg));
                Path strings = folder.resolve("values/strings.xml");
                if (Files.exists(strings)) writeStrings(pkg, strings, base, outDir);
            }
        }
    }

    private static void copyFiles(Path folder, Path base) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path relative = folder.relativize(file);
                if (relative.toString().equals("values/strings.xml")) continue;
                Path target = base.resolve(relative.toString());
                Files.createDirectories(target.getParent());
                Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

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

    private static void writeStrings(String pkg, Path xml, Path base, Path outDir) throws Exception {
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
                    for (Element item : elements(e)) values.add(b64(text(item)));
                    items.put("array:" + key, new Item("array", key, "string-array|" + key + "|" + String.join(",", values)));
                }
                case "plurals" -> {
                    List<String> values = new ArrayList<>();
                    for (Element item : elements(e)) values.add(item.getAttribute("quantity") + ":" + b64(text(item)));
                    items.put("plurals:" + key, new Item("plurals", key, "plurals|" + key + "|" + String.join(",", values)));
                }
                default -> throw new IllegalArgumentException(xml + ": unknown element " + e.getTagName());
            }
        }
        StringBuilder cvr = new StringBuilder();
        Map<String, List<String>> accessors = new TreeMap<>();
        Map<String, Integer> counts = new TreeMap<>();
        for (Item item : items.values()) {
            int offset = cvr.toString().getBytes(StandardCharsets.UTF_8).length;
            int size = item.line().getBytes(StandardCharsets.UTF_8).length;
            cvr.append(item.line()).append('\n');
            String group = switch (item.kind()) {
                case "string" -> "String";
                case "array" -> "Array";
                default -> "Plurals";
            };
            int n = counts.merge(group, 1, Integer::sum) - 1;
            accessors.computeIfAbsent(group + (n / CHUNK), k -> new ArrayList<>())
                .add(item.key() + "|" + offset + "|" + size);
        }
        Path cvrFile = base.resolve(CVR);
        Files.createDirectories(cvrFile.getParent());
        Files.writeString(cvrFile, cvr.toString());
        for (var chunk : accessors.entrySet()) {
            Files.writeString(outDir.resolve(chunk.getKey() + ".commonMain.kt"), accessorFile(pkg, chunk.getKey(), chunk.getValue()));
        }
    }

    private static String accessorFile(String pkg, String chunk, List<String> entries) {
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
        String prefix = group.equals("Array") ? "string-array" : receiver;
        StringBuilder out = new StringBuilder("package " + pkg + "\n\n")
            .append("import org.jetbrains.compose.resources.InternalResourceApi\n")
            .append("import org.jetbrains.compose.resources.ResourceItem\n")
            .append("import org.jetbrains.compose.resources.").append(type).append("\n\n")
            .append("private const val MD: String = \"composeResources/").append(pkg).append("/\"\n\n");
        List<String> keys = new ArrayList<>();
        for (String entry : entries) {
            String[] parts = entry.split("\\|");
            keys.add(parts[0]);
            out.append("public val Res.").append(receiver).append('.').append(parts[0]).append(": ").append(type)
                .append(" by lazy {\n    ").append(type).append("(\"").append(prefix).append(':').append(parts[0])
                .append("\", \"").append(parts[0]).append("\", setOf(ResourceItem(setOf(), \"${MD}").append(CVR)
                .append("\", ").append(parts[1]).append(", ").append(parts[2]).append(")))\n}\n\n");
        }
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
        String raw = node.getTextContent();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c != '\\' || i + 1 == raw.length()) { out.append(c); continue; }
            char next = raw.charAt(++i);
            switch (next) {
                case 'n' -> out.append('\n');
                case 't' -> out.append('\t');
                case 'u' -> { out.append((char) Integer.parseInt(raw.substring(i + 1, i + 5), 16)); i += 4; }
                default -> out.append(next);
            }
        }
        return out.toString();
    }

    private static String b64(String value) {
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
