/*
 * Unpacks every AAR in aars/main into build/aar and copies its class files into build/classes; a
 * main AAR whose res folder holds any file also has its XML rewritten and its folder and manifest
 * package recorded. AARs found only in aars/test add classes to test-classes and nothing else. One
 * aapt call then joins the project's manifest, resources and assets with the recorded folders,
 * writing R sources for the project and each recorded package plus the resources.ap_ archive. The
 * order matters: every rewrite ends before aapt reads the folders, and unpack wipes an earlier
 * extraction first.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin) before compiling:
 * unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the class path
 * (target/classes, or target/test-classes for test-only AARs), rewrites the few resource forms that aapt v1
 * rejects, and runs aapt to make the R classes and the resource apk that Robolectric loads.
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class AarResources {

    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]);
        Path build = Paths.get(args[1]);
        String frameworkRes = args[2];
        Path unpacked = build.resolve("aar");
        // Names come back sorted, so AARs are handled in name order. That order sets the order of
        // the -S folders, and later jars overwrite classes of the same name.
        List<String> mainAars = list(build.resolve("aars/main"));
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : mainAars) {
            Path dir = unpack(build.resolve("aars/main").resolve(aar), unpacked.resolve(aar));
            copyClasses(dir, build.resolve("classes"));
            Path res = dir.resolve("res");
            // An AAR with no res folder, or an empty one, adds no -S folder and no extra package.
            if (Files.isDirectory(res) && hasFiles(res)) {
                rewriteResources(res);
                resDirs.add(res.toString());
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        for (String aar : list(build.resolve("aars/test"))) {
            // The match is by file name: an AAR in both folders already put its classes into
            // classes, so test-classes gets only the test-only ones.
            if (mainAars.contains(aar)) continue;
            Path dir = unpack(build.resolve("aars/test").resolve(aar), unpacked.resolve(aar));
            copyClasses(dir, build.resolve("test-classes"));
        }
        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -f overwrites older output and -m puts R.java under package folders in the -J dir.
        // --auto-add-overlay lets the later -S folders add resources the project lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes,
                "-S", project.resolve("src/main/res").toString()));
        // The project's res comes first, and aapt gives an earlier -S folder precedence on a
        // clash.
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (Files.isDirectory(project.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(project.resolve("src/main/assets").toString());
        }
        cmd.addAll(List.of("-J", gen.toString(),
                "--extra-packages", packages.stream().distinct().collect(Collectors.joining(":")),
                "-F", build.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output has already gone to this console through inheritIO; a nonzero exit fails
        // the build step.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    private static List<String> list(Path dir) throws IOException {
        // A missing folder gives an empty list, so a build without test AARs still runs.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".aar")).sorted()
                    .collect(Collectors.toList());
        }
    }

    private static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static Path unpack(Path zip, Path to) throws IOException {
        // Removing the old extraction stops files dropped from a newer AAR from surviving.
        if (Files.isDirectory(to)) {
            deleteTree(to);
        }
        unzip(Files.newInputStream(zip), to, false);
        return to;
    }

    /** Extracts classes.jar and libs/*.jar into the given class output folder. */
    private static void copyClasses(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar goes first, then libs jars in listing order, so a libs class overwrites a
        // same-named one from classes.jar.
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classes, true);
        }
    }

    private static void unzip(InputStream in, Path to, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.isDirectory()) continue;
                // For class folders, "a/B.class" is kept, while
                // "META-INF/versions/9/module-info.class" and any non-class entry are skipped.
                if (classesOnly && (e.getName().startsWith("META-INF/") || !e.getName().endsWith(".class"))) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target, such as "../x.class", is
                // skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each path after its children ("aar/x/res" before "aar/x"), so
            // every folder is empty when deleted.
            for (Path f : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                Files.delete(f);
            }
        }
    }

    private static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the manifest text; a manifest without one stops the
        // build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** Rewrites forms written for aapt2 into ones aapt v1 reads, keeping their meaning. */
    private static void rewriteResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            String out;
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // In values folders, <id name="foo"/> becomes <item type="id" name="foo"/>. A
                // format is also dropped from android: attrs, in either attribute order: <attr
                // name="android:textSize" format="dimension"/> becomes <attr
                // name="android:textSize"/>.
                out = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                // In other folders, "@id/foo" becomes "@+id/foo", which declares the id where it
                // is used.
                out = text.replaceAll("\"@id/", "\"@+id/");
            }
            // Only changed files are written, so untouched ones keep their timestamps.
            if (!out.equals(text)) {
                Files.write(f, out.getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
