package cosmic.extraction;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** Runs the stand-in client with the mod in a fresh JVM, as the README's start command does. */
public final class StandInClient {

    public static Path newGameDir() throws IOException {
        Path dir = Files.createTempDirectory("cosmic-extraction");
        Files.createDirectories(dir.resolve("config"));
        return dir;
    }

    /** Feeds the lines to the client and returns all it printed; "#sleep <ms>" waits instead. */
    public static String runAs(String username, Path gameDir, String... lines) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher",
                "--gameDir", gameDir.toString(), "--username", username).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            for (String line : lines) {
                if (line.startsWith("#sleep ")) {
                    in.flush();
                    Thread.sleep(Long.parseLong(line.substring(7)));
                } else {
                    in.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new AssertionError("client failed:\n" + output);
        }
        return output;
    }

    public static String run(Path gameDir, String... lines) throws Exception {
        return runAs("Steve", gameDir, lines);
    }

    /** Runs the lines; each "---" line (answered as unknown) ends one part of the returned output. */
    public static String[] runInParts(Path gameDir, String... lines) throws Exception {
        return run(gameDir, lines).split("Unknown line: ---");
    }

    public static String read(Path gameDir, String configFile) throws IOException {
        return Files.readString(gameDir.resolve("config").resolve(configFile));
    }
}
