/*
 * Connects a Socket.IO client to the server and, in the constructor, authenticates as userId
 * before returning. send builds a p2p message for any of four content types and emits it. Each
 * payload in either direction is wrapped as a "base64" field holding the UTF-8 JSON, through
 * encode and decode. Incoming chat messages are decoded into received and acknowledged with "ok",
 * and delivery notices go into delivered. Both lists are CopyOnWriteArrayList because socket
 * callbacks add to them on the event thread while tests read them. The static upload and post call
 * the HTTP API with a token and need no socket.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

/** A second chat user on the stand-in server: a bare Socket.IO client that acks what it gets. */
public final class ChatPeer implements AutoCloseable {
    public final String userId;
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    public final List<JSONObject> delivered = new CopyOnWriteArrayList<>();
    private final Socket socket;

    public ChatPeer(String userId) throws Exception {
        this.userId = userId;
        socket = IO.socket(StandInServer.start());
        CountDownLatch authed = new CountDownLatch(1);
        JSONObject auth = encode(new JSONObject().put("userId", userId));
        // Authentication is emitted on every connect event, including reconnects, but only the
        // first result opens the latch.
        socket.on(Socket.EVENT_CONNECT, a -> socket.emit("user-authentication", auth))
                .on("user-authentication-result", a -> authed.countDown())
                .on("chat-message-delivered", a -> delivered.add(decode(a[0])))
                .on("chat-message-received", a -> {
                    received.add(decode(a[0]));
                    ((Ack) a[a.length - 1]).call("ok");
                });
        socket.connect();
        // The constructor fails after 10 seconds without an authentication result.
        if (!authed.await(10, TimeUnit.SECONDS)) throw new AssertionError("peer not authenticated");
    }

    /** Sends a p2p text to another user. */
    public void sendText(String to, String text) throws Exception {
        send(to, "text", new JSONObject().put("content", text));
    }

    /** Sends a p2p picture message: the picture's URL. */
    public void sendPicture(String to, String url) throws Exception {
        send(to, "picture", new JSONObject().put("content", url));
    }

    /** Sends a p2p file message: the file's URL, name and size. */
    public void sendFile(String to, String url, String name, long size) throws Exception {
        send(to, "file", new JSONObject().put("content", url).put("name", name).put("size", size));
    }

    /** Sends a p2p link message (a shared article). */
    public void sendLink(String to, String id, String title, String url) throws Exception {
        send(to, "url", new JSONObject().put("id", id).put("title", title).put("content", url)
                .put("desc", "").put("thumUrl", ""));
    }

    private void send(String to, String contentType, JSONObject content) throws Exception {
        // nanoTime makes each mid distinct; content is serialized to a string, so receivers must
        // parse it a second time.
        JSONObject msg = new JSONObject().put("mid", "peer" + System.nanoTime()).put("from", userId)
                .put("to", to).put("type", "p2p").put("contentType", contentType)
                .put("timestamp", System.currentTimeMillis()).put("content", content.toString());
        socket.emit("chat-message", encode(msg));
    }

    /** Uploads a file to the stand-in server (chat-file/upload) with a session token; returns its URL. */
    public static String upload(String token, String name, byte[] data) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("description", name)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data))
                .build();
        Request request = new Request.Builder().url(StandInServer.start() + "/pa/app/chat-file/upload")
                .header("token", token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The answer is expected to carry the file's URL under data.url; any other shape
            // throws.
            return new JSONObject(response.body().string()).getJSONObject("data").getString("url");
        }
    }

    /** Calls the stand-in server's HTTP API with a session token; returns its answer. */
    public static JSONObject post(String token, String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(StandInServer.start() + "/pa/app/" + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The messages received so far of one content type. */
    public List<JSONObject> received(String contentType) {
        List<JSONObject> found = new ArrayList<>();
        // Messages without a contentType are skipped, because optString then returns an empty
        // string.
        for (JSONObject m : received) if (contentType.equals(m.optString("contentType"))) found.add(m);
        return found;
    }

    /** The count-th message received, running the app's main looper until it comes. */
    public JSONObject awaitReceived(int count) throws InterruptedException {
        // count is 1-based; waitFor runs the app's main looper so the app can keep sending while
        // this waits.
        Screens.waitFor(() -> received.size() >= count);
        return received.get(count - 1);
    }

    @Override
    public void close() {
        socket.disconnect();
        socket.close();
    }

    private static JSONObject encode(JSONObject obj) {
        try {
            return new JSONObject().put("base64",
                    Base64.getEncoder().encodeToString(obj.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // JSON failures are rethrown unchecked so the socket lambdas can call encode and
            // decode.
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject decode(Object raw) {
        try {
            String base64 = ((JSONObject) raw).getString("base64");
            return new JSONObject(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
