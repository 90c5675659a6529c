/*
 * Writes the config text into the game directory, routes standard output and error to one buffer
 * and starts Main as the player Zed. After that, run feeds Main console verbs and returns what
 * they printed, then clears it.
 */
package com.example.level;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.neoforged.api.distmarker.Dist;

/** The mod, loaded once per test JVM by the start's own code, and the console verbs run on it. */
final class Game {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static Main main;
    static String loadLog;

    static void load(Dist dist, Path dir, String config) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/leveluprpg-common.toml"), config);
        PrintStream capture = new PrintStream(OUT, true, UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        main = new Main(dist, "Zed", dir);
        // Taking the startup text here keeps it out of every later run result.
        loadLog = run();
    }

    static String run(String... lines) {
        for (String line : lines) main.run(line);
        String out = OUT.toString(UTF_8);
        OUT.reset();
        return out;
    }
}
