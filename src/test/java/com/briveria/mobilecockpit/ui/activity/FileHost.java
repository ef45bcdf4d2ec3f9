package com.briveria.mobilecockpit.ui.activity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where a chat file is downloaded from, under the test's control: it can be unreachable (503),
 * and it can stop halfway through sending the file until released, as a slow network would.
 */
public final class FileHost implements AutoCloseable {
    public final String url;
    private final HttpServer server;
    private final byte[] data;
    private volatile boolean reachable;
    private volatile CountDownLatch halfway;
    /** Requests answered so far. */
    public final AtomicInteger requests = new AtomicInteger();

    public FileHost(String name, byte[] data) throws Exception {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            if (!reachable) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, 0, data.length / 2);
                out.flush();
                CountDownLatch gate = halfway;
                if (gate != null) gate.await(10, TimeUnit.SECONDS);
                out.write(data, data.length / 2, data.length - data.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** Later downloads stop after the first half of the file until release() is called. */
    public void holdHalfway() {
        halfway = new CountDownLatch(1);
    }

    public void release() {
        if (halfway != null) halfway.countDown();
        halfway = null;
    }

    @Override
    public void close() {
        release();
        server.stop(0);
    }
}
