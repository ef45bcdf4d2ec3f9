/*
 * Keeps one Socket.IO link to the chat server for the current user and moves chat messages between
 * it, the local database and the event bus. Creating the singleton starts a 10-second retry timer.
 * Each connect event tries to authenticate, and a successful result marks the client authed and
 * resends queued messages. Outgoing messages wait in messageQueue under their mid until a
 * delivered event removes them. Payloads travel Base64-encoded in the "base64" field of a JSON
 * object.
 */
package com.briveria.mobilecockpit.socket;

import android.util.Base64;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.App;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.LocalDataUtils;
import com.briveria.mobilecockpit.util.MessageConstants;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.Utils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SocketClient {


    public interface FileMsgListener {
        void onReceive(Message message);
    }

    private static SocketClient instance;
    /**
     * Static, so destory() nulls it and connect() then builds a new one through init().
     */
    private static Socket socket;
    /**
     * Stamped as ownerId on received messages and refreshed at each authentication.
     */
    private String ownId;

    /**
     * True from a successful authentication result until the next disconnect; isConnected()
     * requires it.
     */
    boolean authed;
    private Disposable retryDisposable;

    /**
     * Messages that were emitted but not yet confirmed, keyed by mid; socket callbacks and
     * sendMessage callers both touch this map.
     */
    Map<String, SocketInterface> messageQueue = new ConcurrentHashMap<>();
    private FileMsgListener fileMsgListener;

    /**
     * Creating the client starts the retry timer, whose first tick comes only after 10 seconds.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    private SocketClient() {
        User user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user != null) {
            this.ownId = user.getUserId();
        }
        keepConnect();
    }

    /**
     * Handlers are registered before connect(), so no event of the first connection goes
     * unhandled.
     */
    private void init() {
        try {
            socket = IO.socket(System.getProperty("cockpit.server", "https://im.example"));
            socket.on(Socket.EVENT_CONNECT, args -> {
                        Logger.d("socket-----connected");
                        // Runs on every reconnect too, since a disconnect clears authed.
                        sendAuthentication();
                    })
                    .on(Socket.EVENT_DISCONNECT, args -> {
                        Logger.d("socket-----disconnected");
                        authed = false;
                        // For example, two pending messages give two posts on "20004" and leave an
                        // empty queue, so later delivered events for them take the not-pending
                        // branch in handleMessage.
                        if (messageQueue.size() != 0) {
                            for (SocketInterface message : messageQueue.values()) {
                                LiveEventBus.get().with("20004").post(message);
                            }
                            messageQueue.clear();
                        }
                    })
                    .on(SocketEvents.USER_AUTHENTICATION_RESULT, args -> handleMessage(SocketEvents.USER_AUTHENTICATION_RESULT, args))
                    .on(SocketEvents.CHAT_MESSAGE_RECEIVED, args -> {
                        // The last argument is taken as the server's Ack and answered before
                        // handling; a failed cast is only logged, and the message is still
                        // handled.
                        try {
                            ((Ack) args[args.length - 1]).call("message received success");
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                        handleMessage(SocketEvents.CHAT_MESSAGE_RECEIVED, args);
                    })
                    .on(SocketEvents.CHAT_MESSAGE_DELIVERED, args -> handleMessage(SocketEvents.CHAT_MESSAGE_DELIVERED, args)
                    );
            socket.connect();
        } catch (URISyntaxException e) {
            // On a bad address socket stays null, so the next connect() runs init() again.
            e.printStackTrace();
            Logger.e(e.getMessage());
        }

    }

    /**
     * Emits nothing without a user or a live socket; the connect handler or the timer tries again
     * later.
     */
    private void sendAuthentication() {
        User user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user != null && socket != null && socket.connected()) {
            ownId = user.getUserId();
            ChatAuthRequest authRequest = new ChatAuthRequest(user.getUserId());
            socket.emit(SocketEvents.USER_AUTHENTICATION, authRequest.toJsonObj());
        }
    }

    public void setFileMsgListener(FileMsgListener fileMsgListener) {
        this.fileMsgListener = fileMsgListener;
    }

    /**
     * Builds the socket, reconnects or re-authenticates as needed; a link that is connected and
     * authed needs no action.
     */
    public void connect() {
        if (socket == null) {
            init();
        } else if (!socket.connected()) {
            socket.connect();
        } else if (!authed) {
            // A live link that is not authenticated (it came up before the login, or the server
            // refused) only needs the authentication sent again.
            sendAuthentication();
        }
    }

    private void handleMessage(String event, Object... args) {
        // The first argument's "base64" field holds UTF-8 JSON; a missing field decodes as an
        // empty string.
        JSONObject object = (JSONObject) args[0];
        byte[] bytes = Base64.decode(object.optString("base64", ""), Base64.NO_WRAP);
        String content = new String(bytes, StandardCharsets.UTF_8);
        Logger.d("event:" + event + "\n" + content);
        switch (event) {
            case SocketEvents.USER_AUTHENTICATION_RESULT:
                ChatAuthResult authResult = GsonParseUtil.getInstance().gson.fromJson(content, ChatAuthResult.class);
                authed = authResult.authed;
                // Queued messages are re-emitted as CHAT_MESSAGE and stay queued until their
                // delivered event removes them.
                if (authed && messageQueue.size() != 0) {
                    for (SocketInterface message : messageQueue.values()) {
                        send(SocketEvents.CHAT_MESSAGE, message);
                    }
                }
                break;
            case SocketEvents.CHAT_MESSAGE_RECEIVED:
                Message msgReceived = GsonParseUtil.getInstance().gson.fromJson(content, Message.class);
                msgReceived.ownerId = ownId;
                // Group and system messages are filed under the recipient, and p2p and self
                // messages under the sender; any other type keeps its parsed values.
                if ("group".equals(msgReceived.type)) {
                    msgReceived.chatWithId = msgReceived.to;
                    msgReceived.itemType = MessageConstants.ITEM_LEFT;
                    msgReceived.memberStrs = GsonParseUtil.getInstance().toJson(msgReceived.members);
                } else if ("p2p".equals(msgReceived.type)) {
                    msgReceived.chatWithId = msgReceived.from;
                    msgReceived.itemType = MessageConstants.ITEM_LEFT;
                } else if ("system".equals(msgReceived.type)) {
                    msgReceived.chatWithId = msgReceived.to;
                    msgReceived.itemType = 1003;
                    msgReceived.memberStrs = GsonParseUtil.getInstance().toJson(msgReceived.members);
                } else if ("self".equals(msgReceived.type)) {
                    msgReceived.chatWithId = msgReceived.from;
                    msgReceived.itemType = MessageConstants.ITEM_RIGHT;
                }

                // Content type overrides the item type chosen above: for example a p2p file
                // message gets 1005 and a self file message gets 1004.
                if ("file".equals(msgReceived.contentType)) {
                    msgReceived.itemType = !"self".equals(msgReceived.type) ? 1005 : 1004;
                } else if ("url".equals(msgReceived.contentType)) {
                    msgReceived.itemType = !"self".equals(msgReceived.type) ? 1007 : 1006;
                }


                // System and self messages keep the parsed read state.
                if (!"system".equals(msgReceived.type) && !"self".equals(msgReceived.type)) {
                    msgReceived.readState = MessageConstants.STATE_UNREAD;
                }
                // Replaces any parsed mid with one built from owner, conversation, timestamp and
                // the current clock.
                msgReceived.mid = Utils.getMid(msgReceived.ownerId + msgReceived.chatWithId + msgReceived.timestamp
                        + System.currentTimeMillis());
                LocalDataUtils.removeIgnore(msgReceived.chatWithId);
                // The listener call and both bus posts happen only when the insert reports
                // success.
                if (DBManager.getInstance().getMessageHandler().insertMessage(msgReceived)) {
                    if ("file".equals(msgReceived.contentType) && fileMsgListener != null) {
                        fileMsgListener.onReceive(msgReceived);
                    }
                    LiveEventBus.get().with("20001").post(msgReceived);
                    LiveEventBus.get().with("10005").post(true);
                }
                break;
            case SocketEvents.CHAT_MESSAGE_DELIVERED:
                Message msgSent = GsonParseUtil.getInstance().gson.fromJson(content, Message.class);
                // Removing by mid updates each queued message at most once; a repeated
                // confirmation takes the else branch.
                Message pending = (Message) messageQueue.remove(msgSent.mid);
                if (pending != null) {
                    pending.userName = msgSent.userName;
                    pending.headImg = msgSent.headImg;
                    pending.memberStrs = GsonParseUtil.getInstance().gson.toJson(msgSent.members);
                    pending.groupName = msgSent.groupName;
                    pending.timestamp = msgSent.timestamp;
                    // An errorCode of 0 gives "1001"; any other value, such as 5, gives "1003".
                    pending.state = msgSent.errorCode != 0 ? "1003" : "1001";
                    pending.messageId = msgSent.messageId;
                    DBManager.getInstance().getMessageHandler().updateMessage(pending);
                    // These are set after updateMessage, so the error fields reach the "20003"
                    // post but are not part of that update.
                    pending.errorCode = msgSent.errorCode;
                    pending.errorMsg = msgSent.errorMsg;
                    LiveEventBus.get().with("20003").post(pending);
                } else {
                    // A confirmation with no queued entry, such as one cleared by a disconnect, is
                    // stored as a new outgoing message marked "1001" and read.
                    msgSent.ownerId = msgSent.from;
                    msgSent.chatWithId = msgSent.to;
                    if ("file".equals(msgSent.contentType)) {
                        msgSent.itemType = 1004;
                        msgSent.filePath = SharePreferenceUtil.getCache(App.getInstance()).getString(msgSent.mid);
                    } else if ("url".equals(msgSent.contentType)) {
                        msgSent.itemType = 1006;
                    } else {
                        msgSent.itemType = MessageConstants.ITEM_RIGHT;
                    }
                    msgSent.memberStrs = GsonParseUtil.getInstance().gson.toJson(msgSent.members);
                    msgSent.state = "1001";
                    msgSent.readState = MessageConstants.STATE_READ;
                    DBManager.getInstance().getMessageHandler().insertMessage(msgSent);
                    // Forced to 0 after the insert so that "20003" listeners see success.
                    msgSent.errorCode = 0;
                    LiveEventBus.get().with("20003").post(msgSent);
                }
                break;
        }
    }

    public void sendMessage(String event, Message msg) {
        if (isConnected()) {
            // Queued before emitting, so the delivered event can find the message by its mid.
            messageQueue.put(msg.mid, msg);
            send(event, msg);
        } else {
            // An offline message is not queued; it goes to "20004" while a connect starts.
            this.connect();
            LiveEventBus.get().with("20004").post(msg);
        }
    }

    private void send(String event, SocketInterface socketInterface) {
        socket.emit(event, socketInterface.toJsonObj());
    }

    public boolean isConnected() {
        return socket != null && socket.connected() && authed;
    }

    public void destory() {
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        if (socket != null) {
            // Also ends a link that is still connecting or reconnecting, and drops its listeners.
            socket.disconnect();
            socket.off();
            socket = null;
        }
        // Clearing instance makes the next getInstance() build a fresh client with an empty queue
        // and a new timer.
        instance = null;
    }

    /**
     * interval ticks on RxJava's computation scheduler by default, so connect() runs off the main
     * thread.
     */
    private void keepConnect() {
        retryDisposable = Observable
                .interval(10, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    if (!isConnected() && Utils.isNetworkAvailable()) {
                        connect();
                    }
                });
    }

}
