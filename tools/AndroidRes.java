/*
 * Prepares an Android app's resources, and those of the AARs Maven copied for main and test
 * scopes, so that aapt v1 can package them for Robolectric tests. main runs a fixed sequence:
 * unpack and patch each AAR once, stage the app's res, remove duplicate attr definitions across
 * all resource roots in priority order, merge assets, run aapt, rewrite the generated R sources
 * and unpack AAR jars into the class output folders. The order matters: dedupeAttrs needs the
 * final resDirs order, and rewriteR reads aapt's output. Steps share no fields, only the file tree
 * under target.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin in generate-sources, as a JDK single-file program):
 * unpacks the AARs that maven-dependency-plugin copied, makes their res/ readable for Debian's
 * aapt v1, runs aapt over the app's res and theirs, writes R for the app and the libraries,
 * puts the AARs' classes on the class path and writes Robolectric's test_config.properties.
 *
 * Usage: java tools/AndroidRes.java BASEDIR APP_PACKAGE
 */
public class AndroidRes {

    /**
     * aapt gets this APK with -I so android: attributes and styles resolve; the path is fixed and
     * must exist.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Both arguments are required; a missing one throws ArrayIndexOutOfBoundsException before
        // anything is written.
        Path base = Path.of(args[0]).toAbsolutePath();
        String appPackage = args[1];
        Path target = base.resolve("target");
        Path android = target.resolve("android");
        Files.createDirectories(android);

        List<Path> aars = unpackAll(target.resolve("aar-files"), target.resolve("aar"));
        // Holds the directory names of the main AARs, so a test AAR that is also a main dependency
        // is skipped and its classes land only in target/classes.
        Set<String> mainNames = new HashSet<>();
        for (Path aar : aars) {
            mainNames.add(aar.getFileName().toString());
        }
        List<Path> testAars = new ArrayList<>();
        // Test AARs unpack into the same target/aar tree, so one already unpacked for main keeps
        // its .done marker and is reused.
        for (Path aar : unpackAll(target.resolve("aar-test-files"), target.resolve("aar"))) {
            if (!mainNames.contains(aar.getFileName().toString())) {
                testAars.add(aar);
            }
        }

        // Resource directories: the app first (it wins), then androidx and the rest, then the support library.
        Path appRes = stageAppRes(base.resolve("src/main/res"), android.resolve("app-res"));
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(appRes);
        List<Path> sorted = new ArrayList<>(aars);
        // The key is false before true: names starting with com.android.support or android.arch
        // sort last, and the rest sort by path. For example, androidx.core-1.9 comes before
        // com.android.support.appcompat, so attrs are kept from the app first, then the others,
        // then the support library.
        sorted.sort(Comparator.comparing((Path p) -> p.getFileName().toString().startsWith("com.android.support")
                || p.getFileName().toString().startsWith("android.arch")).thenComparing(Path::toString));
        Set<String> extraPackages = new LinkedHashSet<>();
        for (Path aar : sorted) {
            Path res = aar.resolve("res");
            // A res tree with no regular files adds nothing as an -S root and is left out.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
            }
            // Each library package other than the app's goes to --extra-packages, so aapt writes
            // an R for it; the LinkedHashSet keeps the sorted order and drops repeats.
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            if (pkg != null && !pkg.equals(appPackage)) {
                extraPackages.add(pkg);
            }
        }
        // This runs only once resDirs is final, since the first directory to define an attr keeps
        // it.
        dedupeAttrs(resDirs);

        Path assets = android.resolve("assets");
        // The assets folder is rebuilt on every run, so assets removed from the sources do not
        // linger.
        deleteTree(assets);
        Files.createDirectories(assets);
        for (Path aar : aars) {
            copyTree(aar.resolve("assets"), assets);
        }
        // App assets are copied last and replace any AAR asset at the same path.
        copyTree(base.resolve("src/main/assets"), assets);

        Path rDir = target.resolve("generated-sources/r");
        // Stale R sources are removed so packages that are no longer passed leave no R.java
        // behind.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // With several -S roots aapt gives the leftmost match precedence, and --auto-add-overlay
        // lets later roots add resources the earlier ones lack. -m with -J writes R.java files
        // into package folders, -F writes resources.ap_, and --output-text-symbols writes R.txt
        // into the android folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK_RES, "-A", assets.toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extraPackages));
        }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString()));
        // inheritIO puts aapt's messages in the build log; any nonzero exit stops the build with
        // IllegalStateException.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The flag is true only when the app has a navigation folder, which stageAppRes renamed to
        // xml; rewriteR then adds a navigation class that aliases those ids.
        rewriteR(rDir, appPackage, Files.isDirectory(base.resolve("src/main/res/navigation")));

        Path classes = target.resolve("classes");
        for (Path aar : aars) {
            // Each main AAR's classes.jar and libs jars are unpacked into target/classes; a later
            // jar overwrites entries with the same name.
            extractJars(aar, classes);
        }
        Path testClasses = target.resolve("test-classes");
        for (Path aar : testAars) {
            extractJars(aar, testClasses);
        }

        // Robolectric reads this file from the test class path; the paths in it are absolute
        // because base was made absolute.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    // ---------------------------------------------------------------- AARs

    static List<Path> unpackAll(Path from, Path into) throws IOException {
        // A missing source folder gives an empty list, for example when no test AARs were copied.
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(from)) {
            return out;
        }
        try (Stream<Path> files = Files.list(from)) {
            // Sorting gives a stable order, which main uses as the tiebreak for resource priority
            // and for the order in which jars overwrite one another.
            for (Path aar : files.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                // For example, foo-1.0.aar unpacks into a folder named foo-1.0.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = into.resolve(name);
                // The .done marker is written last, so an interrupted unpack, or a dedupeAttrs
                // edit that deletes the marker, leads to a fresh unzip and rewrite on the next
                // run.
                if (!Files.exists(dir.resolve(".done"))) {
                    // Clears partial output left by an earlier attempt.
                    deleteTree(dir);
                    unzip(aar, dir);
                    rewriteAarRes(dir.resolve("res"));
                    Files.writeString(dir.resolve(".done"), "");
                }
                out.add(dir);
            }
        }
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // After normalize, an entry whose name climbs out of dir (such as ../x) fails the
                // startsWith test and is skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir.normalize())) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created here because a zip may list a file without a directory
                    // entry before it.
                    Files.createDirectories(out.getParent());
                    // Copying from a ZipInputStream reads only the current entry's bytes.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void extractJars(Path aar, Path into) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) {
            jars.add(aar.resolve("classes.jar"));
        }
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                ZipEntry e;
                while ((e = in.getNextEntry()) != null) {
                    String n = e.getName();
                    // The jar manifest and signature files are skipped, so one jar's signature
                    // data does not go into the shared output folder.
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF")
                            || n.endsWith(".RSA") || n.endsWith(".DSA")) {
                        continue;
                    }
                    Path out = into.resolve(n).normalize();
                    if (!out.startsWith(into.normalize())) {
                        continue;
                    }
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Returns the first package="..." found anywhere in the text, or null when the file or the
     * attribute is absent.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- resource rewrites

    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * Group 1 is the macro name and group 2 its body; DOTALL lets the body span lines, and the
     * lazy match stops at the first closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches the self-closing <id name="x"/> form, which is rewritten below as an item of type
     * id.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches a self-closing attr with a format attribute. Group 1 holds the attributes before
     * format and group 2 those after it, so format can be dropped while the rest is kept.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr((?:\\s+\\w+=\"[^\"]*\")*?)\\s+format=\"[^\"]*\"((?:\\s+\\w+=\"[^\"]*\")*)\\s*/>");
    /**
     * Matches a dimen whose value is a number followed by % or %p, for example 50%p.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>");
    static final Pattern LSTAR_ATTR = Pattern.compile("<attr\\s+name=\"android:lStar\"\\s*/>");
    static final Pattern LSTAR_USE = Pattern.compile("\\s+android:lStar=\"[^\"]*\"");

    /** Makes an AAR's res/ readable for aapt v1 (API 29 framework, no macros, no forward @id). */
    static void rewriteAarRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.toList()) {
                Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
                // Folders whose qualifier ends in -v30 or higher, such as values-v31, are deleted;
                // values-v29 is kept. The $ anchor means only a trailing -vN counts.
                if (m.find() && Integer.parseInt(m.group(1)) >= 30) {
                    deleteTree(d);
                }
            }
        }
        List<Path> xmls = xmlFiles(res);
        Map<String, String> macros = new LinkedHashMap<>();
        // Macros are gathered from every file first, because a file can use a macro defined in
        // another.
        for (Path f : xmls) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : xmls) {
            String s = Files.readString(f);
            String o = s;
            // Files in values folders get the id, attr, dimen and lStar fixes; files in any other
            // folder get the @id to @+id change instead.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (!macros.isEmpty()) {
                s = MACRO.matcher(s).replaceAll("");
                // Each pass replaces @macro/name when followed by " or <, so @macro/foo cannot
                // match inside @macro/foobar. Five passes resolve macros that refer to other
                // macros up to five levels deep; deeper chains keep their @macro/ text. The loop
                // stops early once no @macro/ remains.
                for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                    for (Map.Entry<String, String> e : macros.entrySet()) {
                        s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                                .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
                    }
                }
            }
            if (values) {
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // format is removed only when the attr's name is android:..., which is a reference
                // to a framework attr. Any other match is put back unchanged, and quoteReplacement
                // keeps $ and \ in the text from being read as group references.
                s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll(r -> (r.group(1) + r.group(2)).contains("name=\"android:")
                        ? Matcher.quoteReplacement("<attr" + r.group(1) + r.group(2) + "/>") : Matcher.quoteReplacement(r.group()));
                // For example, <dimen name="w">50%p</dimen> becomes an item of type dimen with
                // format fraction.
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // The android:lStar declaration becomes a local float attr named android_lStar,
                // and LSTAR_USE below removes the android:lStar attributes wherever they are used.
                s = LSTAR_ATTR.matcher(s).replaceAll("<attr name=\"android_lStar\" format=\"float\"/>");
            } else {
                // Turns every @id reference into @+id, so aapt defines the id wherever it first
                // sees it.
                s = s.replace("=\"@id/", "=\"@+id/");
            }
            s = LSTAR_USE.matcher(s).replaceAll("");
            // Only changed files are written, so unchanged files keep their timestamps.
            if (!s.equals(o)) {
                Files.writeString(f, s);
            }
        }
    }

    /** Copies the app's res/ for aapt: navigation graphs become xml resources, forward @id refs become @+id. */
    static Path stageAppRes(Path src, Path out) throws IOException {
        // The staged copy is rebuilt on every run; with no app res folder, an empty folder is
        // returned.
        deleteTree(out);
        Files.createDirectories(out);
        if (!Files.isDirectory(src)) {
            return out;
        }
        try (Stream<Path> dirs = Files.list(src)) {
            for (Path d : dirs.toList()) {
                // navigation and qualified folders such as navigation-land become xml and
                // xml-land; the ^ anchor touches only the prefix.
                String name = d.getFileName().toString().replaceFirst("^navigation", "xml");
                copyTree(d, out.resolve(name));
            }
        }
        for (Path f : xmlFiles(out)) {
            String s = Files.readString(f);
            // References to navigation graphs are pointed at the renamed xml resources.
            String o = s.replace("@navigation/", "@xml/");
            if (!f.getParent().getFileName().toString().startsWith("values")) {
                o = o.replace("=\"@id/", "=\"@+id/");
            }
            if (!o.equals(s)) {
                Files.writeString(f, o);
            }
        }
        return out;
    }

    /**
     * Group 1 holds the tag's attributes, and group 2 is either /> or a body form whose inner text
     * is group 3; group 3 is null when the tag is self-closing.
     */
    static final Pattern ATTR_FULL = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);

    /**
     * Keeps the first full definition of each attr (app, androidx, then the support library); later full
     * definitions become plain references inside declare-styleable and go at top level.
     */
    static void dedupeAttrs(List<Path> resDirs) throws IOException {
        // Holds the names already kept by earlier files and roots, gathered across the whole list
        // in resDirs order.
        Set<String> defined = new HashSet<>();
        for (Path res : resDirs) {
            for (Path f : xmlFiles(res)) {
                // Only files in the unqualified values folder are checked; qualified folders such
                // as values-v21 are left alone.
                if (!f.getParent().getFileName().toString().equals("values")) {
                    continue;
                }
                String s = Files.readString(f);
                if (!s.contains("<attr")) {
                    continue;
                }
                // The spans of declare-styleable blocks are recorded so each attr can be tested
                // for whether it sits inside one.
                List<int[]> styleables = new ArrayList<>();
                Matcher sm = STYLEABLE.matcher(s);
                while (sm.find()) {
                    styleables.add(new int[] {sm.start(), sm.end()});
                }
                StringBuilder out = new StringBuilder();
                Matcher m = ATTR_FULL.matcher(s);
                int last = 0;
                Set<String> here = new HashSet<>();
                while (m.find()) {
                    Matcher nm = NAME.matcher(m.group(1));
                    // An attr counts as a full definition when it has a format or a body with
                    // child elements such as enum or flag. A bare <attr name="x"/> and any name
                    // with a colon, such as android:text, are left as they are.
                    boolean full = m.group(1).contains("format=") || (m.group(3) != null && m.group(3).contains("<"));
                    if (!full || !nm.find() || nm.group(1).contains(":")) {
                        continue;
                    }
                    String name = nm.group(1);
                    boolean inStyleable = false;
                    for (int[] r : styleables) {
                        inStyleable |= m.start() >= r[0] && m.end() <= r[1];
                    }
                    out.append(s, last, m.start());
                    // A name defined in an earlier file becomes a bare reference inside a
                    // styleable and is dropped at top level. A name already defined earlier in
                    // this same file keeps its repeat copy.
                    if (defined.contains(name) && !here.contains(name)) {
                        out.append(inStyleable ? "<attr name=\"" + name + "\"/>" : "");
                    } else {
                        here.add(name);
                        out.append(m.group());
                    }
                    last = m.end();
                }
                out.append(s.substring(last));
                // The defined set is updated only after the whole file, so the check above
                // compares this file only against earlier ones.
                defined.addAll(here);
                if (!out.toString().equals(s)) {
                    // Deleting the AAR folder's .done marker makes unpackAll unzip it afresh on
                    // the next run, since this edit depends on which other roots were present. For
                    // the staged app res, no marker exists at that path and nothing happens.
                    Files.deleteIfExists(res.getParent().resolve(".done"));
                    Files.writeString(f, out.toString());
                }
            }
        }
    }

    // ---------------------------------------------------------------- R classes

    static final Pattern NESTED = Pattern.compile("public static final class (\\w+) \\{");

    /**
     * The app's R keeps every field, with non-final nested classes; each library R extends them, so
     * the fields resolve through the superclass and only one full copy is compiled.
     */
    static void rewriteR(Path rDir, String appPackage, boolean navigation) throws IOException {
        // The path comes from the package name; for example, com.example.app resolves to
        // com/example/app/R.java under rDir. readString throws if aapt did not write this file.
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String app = Files.readString(appR);
        List<String> nested = new ArrayList<>();
        Matcher m = NESTED.matcher(app);
        // The nested class names are collected before the rename below, because NESTED matches
        // only the final form.
        while (m.find()) {
            nested.add(m.group(1));
        }
        // Dropping final from the nested classes lets each library R extend them.
        app = app.replace("public static final class ", "public static class ");
        if (navigation) {
            StringBuilder nav = new StringBuilder("    public static class navigation {\n");
            // Captures the xml class body up to a closing brace indented four spaces, which relies
            // on the layout aapt writes.
            Matcher x = Pattern.compile("public static class xml \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(app);
            if (x.find()) {
                Matcher f = Pattern.compile("public static final int (\\w+)=").matcher(x.group(1));
                while (f.find()) {
                    // Each xml field gets an alias, so navigation.foo has the same value as
                    // xml.foo.
                    nav.append("        public static final int ").append(f.group(1)).append(" = xml.")
                            .append(f.group(1)).append(";\n");
                }
            }
            nav.append("    }\n");
            // The navigation class goes just before R's last closing brace.
            int end = app.lastIndexOf('}');
            app = app.substring(0, end) + nav + "}\n";
        }
        Files.writeString(appR, app);
        try (Stream<Path> all = Files.walk(rDir)) {
            // Every other R.java, one for each --extra-packages entry, is replaced with a thin
            // version.
            for (Path r : all.filter(p -> p.getFileName().toString().equals("R.java") && !p.equals(appR)).toList()) {
                // The package comes from the folder path relative to rDir; for example,
                // androidx/core becomes androidx.core.
                String pkg = rDir.relativize(r.getParent()).toString().replace('/', '.');
                StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
                for (String n : nested) {
                    // Each nested class extends the app R's class of the same name and inherits
                    // its fields; only the kinds aapt wrote for the app appear.
                    sb.append("    public static final class ").append(n).append(" extends ").append(appPackage)
                            .append(".R.").append(n).append(" {}\n");
                }
                sb.append("}\n");
                Files.writeString(r, sb.toString());
            }
        }
    }

    // ---------------------------------------------------------------- files

    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting makes the order of processing the same on every run.
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().toList();
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Stops at the first regular file found; a tree that holds only folders gives false.
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.toList()) {
                // Files.walk visits a folder before its contents, so each target folder exists
                // before its files are copied in; existing files are replaced.
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(out);
                } else {
                    Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // In reverse order a child path comes before its parent, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }
}
