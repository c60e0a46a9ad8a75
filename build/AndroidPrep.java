// The Android part of the Maven build (run by antrun at generate-sources, JDK only):
// 1. copies src/main/java into target/app-src, less the files named in the exclude list;
// 2. unzips each AAR's classes onto the class paths and keeps its res, assets and manifest;
// 3. merges the AAR manifests into the app's (manifest-merger);
// 4. links the resources with Debian's aapt2 against framework-res.apk: resources.ap_ and R;
// 5. writes each library package's R from the app's R.txt.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All static state is set by main before any other method runs: arg holds the command-line pairs,
 * and target is the output root that every step resolves its paths against.
 */
public class AndroidPrep {
    /**
     * Passed to aapt2 link as -I, the platform package the app's resources are linked against; the
     * link fails if this file is absent on the build machine.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Holds the keys target, exclude, merger and namespace. A repeated key keeps its last value.
     */
    static Map<String, String> arg = new HashMap<>();
    static Path target;

    public static void main(String[] args) throws Exception {
        // Every argument must contain '='; it is split at the first one, so "a=b=c" gives key "a"
        // and value "b=c".
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        target = Paths.get(arg.get("target"));
        // Runs before the stamp check, so a changed exclude list takes effect even when the
        // resource steps below are skipped.
        syncSources(Paths.get("src/main/java"), target.resolve("app-src"), readExcludes(arg.get("exclude")));
        Path aarDir = target.resolve("aar");
        // Both lists hold AAR paths joined by the platform path separator; an AAR only in all.txt
        // is unpacked for its classes alone.
        List<Path> main = readList(aarDir.resolve("main.txt"));
        List<Path> all = readList(aarDir.resolve("all.txt"));
        // The stamp records the two AAR lists plus the path, modification time and size of every
        // file under the app's res, its assets, its manifest and this script; any difference
        // reruns all the steps below.
        String stamp = main + "\n" + all + "\n" + stampOf(Paths.get("src/main/res"))
                + stampOf(Paths.get("src/main/assets")) + stampOf(Paths.get("src/main/AndroidManifest.xml"))
                + stampOf(Paths.get("build/AndroidPrep.java"));
        Path stampFile = aarDir.resolve("stamp.txt");
        // Deleting resources.ap_ forces a full rerun even when the stamp matches.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(target.resolve("resources.ap_"))) {
            System.out.println("AndroidPrep: resources up to date");
            return;
        }
        List<Lib> libs = new ArrayList<>();
        int n = 0;
        // The zero-padded index keeps each AAR's folder distinct and ordered, e.g. the first,
        // foo.aar, goes to lib/000-foo. The list order is then the order of the merger's --libs
        // and of link's -R inputs.
        for (Path aar : main) libs.add(unpack(aar, aarDir.resolve("lib").resolve(String.format("%03d-%s", n++, base(aar))), target.resolve("classes")));
        for (Path aar : all) if (!main.contains(aar)) unpackClasses(aar, target.resolve("test-classes"));
        mergeManifest(libs);
        link(libs);
        writeLibraryR(libs);
        // Written last, so a failure in any step above leaves the old stamp and the next run
        // redoes the work.
        Files.writeString(stampFile, stamp);
    }

    /**
     * dir is the AAR's unpacked folder; pkg is the package attribute of its manifest, or null when
     * it has none.
     */
    static class Lib { Path dir; String pkg; }

    /**
     * A null or absent file gives an empty set. Entries are matched against the walked path's
     * toString, so they must read like src/main/java/a/B.java, with the platform separator.
     */
    static Set<String> readExcludes(String file) throws IOException {
        Set<String> out = new HashSet<>();
        if (file == null || !Files.exists(Paths.get(file))) return out;
        for (String l : Files.readAllLines(Paths.get(file))) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) out.add(l);
        }
        return out;
    }

    /**
     * A missing or blank file gives an empty list. On Unix "x.aar:y.aar" gives two paths.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * The name must contain a dot: "foo.aar" gives "foo".
     */
    static String base(Path p) { String s = p.getFileName().toString(); return s.substring(0, s.lastIndexOf('.')); }

    /**
     * A missing path adds nothing; a single file gives one line. Sorting keeps the text stable
     * between runs, so equal trees give equal stamps.
     */
    static String stampOf(Path p) throws IOException {
        if (!Files.exists(p)) return "";
        try (Stream<Path> s = Files.walk(p)) {
            return s.filter(Files::isRegularFile).sorted().map(f -> {
                try { return f + ":" + Files.getLastModifiedTime(f).toMillis() + ":" + Files.size(f); }
                catch (IOException e) { throw new UncheckedIOException(e); }
            }).collect(Collectors.joining("\n")) + "\n";
        }
    }

    /** Mirrors src into dst, skipping excluded paths; unchanged files keep their times. */
    static void syncSources(Path src, Path dst, Set<String> excludes) throws IOException {
        // Collects destination paths so the second pass can remove files whose source is gone or
        // newly excluded.
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                if (excludes.contains(f.toString())) continue;
                Path to = dst.resolve(src.relativize(f));
                wanted.add(to);
                FileTime t = Files.getLastModifiedTime(f);
                // A copy is skipped when time and size match. COPY_ATTRIBUTES gives the copy the
                // source's time, which is what lets this check match on the next run.
                if (Files.exists(to) && Files.getLastModifiedTime(to).equals(t) && Files.size(to) == Files.size(f)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Only files are deleted; emptied directories stay.
        if (Files.exists(dst)) try (Stream<Path> s = Files.walk(dst)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!wanted.contains(f)) Files.delete(f);
        }
        System.out.println("AndroidPrep: " + wanted.size() + " source files in the build, " + excludes.size() + " listed out");
    }

    /**
     * Resources, assets, manifest and R.txt are extracted once per folder. The done marker is
     * written only after every entry, so an interrupted extraction repeats. Classes are extracted
     * on every call.
     */
    static Lib unpack(Path aar, Path dir, Path classes) throws IOException {
        Lib lib = new Lib();
        lib.dir = dir;
        if (!Files.exists(dir.resolve("done"))) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                        Path to = dir.resolve(name);
                        Files.createDirectories(to.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // Needed when the AAR has none of the kept entries, so the marker still has a folder.
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("done"), "");
        }
        unpackClasses(aar, classes);
        // The AAR must contain AndroidManifest.xml, or readString throws; the first package="..."
        // found is taken.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        lib.pkg = m.find() ? m.group(1) : null;
        return lib;
    }

    static void unpackClasses(Path aar, Path classes) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String name = e.getName();
                // Reads classes.jar and any jar under libs/. Identical names overwrite earlier
                // copies.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Each jar's MANIFEST.MF is skipped so the jars don't overwrite one
                            // another's into the class folder.
                            if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                            Path to = classes.resolve(c.getName());
                            Files.createDirectories(to.getParent());
                            // Copying from the ZipInputStream reads only the current entry,
                            // because the stream ends at the entry's boundary.
                            Files.copy(jar, to, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is merged and read to the end before waitFor, so the child cannot stall on a full
        // pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Lines with "warn:" or "inconsistent" are dropped. Output is printed only on a nonzero
        // exit, and the exception names just the first four command words.
        String shown = out.lines().filter(l -> !l.contains("warn:") && !l.contains("inconsistent")).collect(Collectors.joining("\n"));
        if (rc != 0) {
            System.err.println(shown);
            throw new RuntimeException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 4))));
        }
    }

    static void mergeManifest(List<Lib> libs) throws Exception {
        String libPaths = libs.stream().map(l -> l.dir.resolve("AndroidManifest.xml").toString()).collect(Collectors.joining(File.pathSeparator));
        // Runs the merger in a new JVM from the same java.home, with the merger's class path,
        // setting PACKAGE to the namespace.
        run(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", arg.get("merger"),
                "com.android.manifmerger.Merger", "--main", "src/main/AndroidManifest.xml", "--libs", libPaths,
                "--property", "PACKAGE=" + arg.get("namespace"), "--out", target.resolve("AndroidManifest.xml").toString()));
        // aapt2 10 (API 29) knows neither <queries> nor <property>; nothing here reads them
        Path merged = target.resolve("AndroidManifest.xml");
        // The (?s) flag lets one match span lines, and the lazy .*? removes each queries block
        // separately instead of everything between the first and last.
        Files.writeString(merged, Files.readString(merged).replaceAll("(?s)<queries>.*?</queries>", "")
                .replaceAll("(?s)<property\\b[^>]*/>", ""));
    }

    static void link(List<Lib> libs) throws Exception {
        Path flat = target.resolve("aar/flat");
        Files.createDirectories(flat);
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", target.resolve("AndroidManifest.xml").toString(), "--auto-add-overlay",
                "--java", target.resolve("generated-sources/r").toString(),
                "--output-text-symbols", target.resolve("aar/R.txt").toString()));
        for (Lib l : libs) {
            Path res = l.dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            // A library's compiled zip is built once and reused while it exists, like its unpacked
            // folder. The app's resources are recompiled every run.
            Path zip = flat.resolve(l.dir.getFileName() + ".zip");
            if (!Files.exists(zip)) run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString()));
            // With --auto-add-overlay the last conflicting -R wins, so the app's resources, added
            // after every library, override theirs.
            cmd.add("-R"); cmd.add(zip.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/res"))) {
            Path app = flat.resolve("app.zip");
            Files.deleteIfExists(app);
            run(List.of("aapt2", "compile", "--dir", "src/main/res", "-o", app.toString()));
            cmd.add("-R"); cmd.add(app.toString());
        }
        // aapt2 takes one assets folder: the app's and the libraries' go together
        Path assets = target.resolve("aar/assets");
        // Cleared first so deleted assets do not linger. Copies use REPLACE_EXISTING, so the app's
        // files win over the libraries', and later libraries win over earlier ones.
        deleteTree(assets);
        Files.createDirectories(assets);
        for (Lib l : libs) copyTree(l.dir.resolve("assets"), assets);
        copyTree(Paths.get("src/main/assets"), assets);
        cmd.add("-A"); cmd.add(assets.toString());
        // Cleared so the R files of removed packages don't survive; writeLibraryR later writes
        // into this same tree.
        deleteTree(target.resolve("generated-sources/r"));
        Files.createDirectories(target.resolve("generated-sources/r"));
        run(cmd);
    }

    /**
     * A missing source folder is a no-op.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their directory, so each directory is empty when
            // it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    /** Each library's R holds the symbols of its R.txt, with the ids of the linked package. */
    static void writeLibraryR(List<Lib> libs) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String l : Files.readAllLines(target.resolve("aar/R.txt"))) {
            // The limit of 4 keeps a spaced value whole. "int string app_name 0x7f0e001b" maps key
            // "string app_name" to "int 0x7f0e001b"; "int[] styleable Foo { 0x1, 0x2 }" keeps "{
            // 0x1, 0x2 }".
            String[] p = l.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        String app = arg.get("namespace");
        // Starts with the namespace because link already wrote the app's R. When libraries share a
        // package, the first one's R.txt is used.
        Set<String> done = new HashSet<>(Set.of(app));
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            if (lib.pkg == null || !done.add(lib.pkg) || !Files.exists(rtxt)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                String v = ids.get(p[1] + " " + p[2]);
                // Symbols absent from the linked R.txt are left out.
                if (v == null) continue;
                String[] tv = v.split(" ", 2);
                types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static ")
                        .append(tv[0]).append(' ').append(p[2]).append(" = ")
                        .append(tv[0].equals("int[]") ? "new int[]" + tv[1] : tv[1]).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + lib.pkg + ";\n\npublic final class R {\n");
            // The TreeMap orders the inner classes by type name.
            types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            src.append("}\n");
            Path out = target.resolve("generated-sources/r/" + lib.pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }
}
