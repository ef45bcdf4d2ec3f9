package com.briveria.mobilecockpit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the stand-in server (stubs/server) once per test JVM on a free loopback port and points
 * the app at it through the system property cockpit.server.
 */
public final class StandInServer {
    private static final Pattern LISTENING = Pattern.compile("listening on (http://\\S+)");
    private static final List<String> output = new ArrayList<>();
    private static String url;

    private StandInServer() {
    }

    public static synchronized String start() throws IOException, InterruptedException {
        if (url != null) return url;
        Process process = new ProcessBuilder("node", "stubs/server/server.js", "0")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        CountDownLatch started = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    synchronized (output) {
                        output.add(line);
                    }
                    if (Boolean.getBoolean("server.echo")) System.out.println("[server] " + line);
                    Matcher m = LISTENING.matcher(line);
                    if (m.find()) {
                        url = m.group(1);
                        started.countDown();
                    }
                }
            } catch (IOException ignored) {
                // the server went away with the JVM
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!started.await(20, TimeUnit.SECONDS)) {
            throw new IllegalStateException("stand-in server did not start: " + output);
        }
        System.setProperty("cockpit.server", url);
        return url;
    }

    /** How many calls of api (e.g. "news/favor/query") the server has answered so far. */
    public static int answered(String api) {
        synchronized (output) {
            return (int) output.stream().filter(line -> line.startsWith("POST /pa/app/" + api + " -> ")).count();
        }
    }

    /** The newest login code the server printed for this phone number (its SMS gateway). */
    public static String loginCode(String phone) {
        Pattern p = Pattern.compile("login code for " + phone + ": (\\d+)");
        synchronized (output) {
            for (int i = output.size() - 1; i >= 0; i--) {
                Matcher m = p.matcher(output.get(i));
                if (m.find()) return m.group(1);
            }
        }
        throw new IllegalStateException("no login code printed for " + phone);
    }
}
