/*
 * Checks how the app recovers from losing the network, driving Robolectric's connectivity shadow
 * and a socket peer. The first test fails a file download while the host is unreachable, then cuts
 * the network and the socket while a peer sends a text. It then makes the host reachable, reports
 * the network as up and broadcasts CONNECTIVITY_ACTION. It expects the missed text to reach the
 * conversation list, a second request for the file, and the saved file to match the served bytes.
 * The second test brings the socket up before anyone logs in and checks that messages still reach
 * the user after login.
 */
package com.briveria.mobilecockpit.ui.receiver;

import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.conversations;
import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.firstRowMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.greendao.MessageDao;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.socket.SocketClient;
import com.briveria.mobilecockpit.ui.activity.ChatActivityTest;
import com.briveria.mobilecockpit.ui.activity.ChatPeer;
import com.briveria.mobilecockpit.ui.activity.FileHost;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.socket.client.Socket;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * J35: when connectivity comes back, the chat reconnects and pending downloads resume.
 */
public class NetReceiverTest extends AppTest {

    @Test
    public void connectivityBackReconnectsChatAndResumesDownloads() throws Exception {
        HomeActivity home = login("13800000005");
        openTab(home, 1);
        RecyclerView list = conversations(home);
        // The same bytes are served by the host, announced as the file size in sendFile and
        // compared with the saved file at the end.
        byte[] data = "agenda".getBytes(StandardCharsets.UTF_8);
        try (FileHost host = new FileHost("agenda.txt", data); ChatPeer peer = new ChatPeer("1006")) {
            peer.sendFile("1005", host.url, "agenda.txt", data.length);
            // Each waitFor blocks until its condition holds, so the next step starts only after
            // the first download attempt has been counted.
            Screens.waitFor(() -> host.requests.get() == 1); // the host can't be reached: the download fails

            ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The shadow now reports an unavailable Wi-Fi network as the active one, as a real
            // device would after losing it.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            ChatActivityTest.dropConnection();
            // Waiting for the disconnect makes sure the next text can only arrive by a reconnect.
            Screens.waitFor(() -> !SocketClient.getInstance().isConnected());
            peer.sendText("1005", "while you were away");

            // This must happen before the broadcast, or the resumed download would fail again and
            // the host would see a second request that does not complete.
            host.setReachable(true);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

            Screens.waitFor(() -> "while you were away".equals(firstRowMessage(list)));
            // A count of 2 means the broadcast started the download again.
            Screens.waitFor(() -> host.requests.get() == 2);
            Screens.waitFor(() -> DBManager.getInstance().getMessageHandler().getUnDownLoadFile().isEmpty());
        }
        // Only one file message is expected in the database; its filePath is where the download
        // was saved.
        Message file = DBManager.getInstance().getDaoSession().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.ContentType.eq("file")).unique();
        assertArrayEquals(data, Files.readAllBytes(new File(file.filePath).toPath()));
    }

    @Test
    public void linkUpBeforeLoginAuthenticatesOnceLoggedIn() throws Exception {
        SocketClient.getInstance().connect(); // as a network change does while no one is logged in
        // The private static "socket" field is read by reflection, so the wait checks the raw
        // socket link, which exists before any login.
        Field field = SocketClient.class.getDeclaredField("socket");
        field.setAccessible(true);
        Screens.waitFor(() -> {
            try {
                return ((Socket) field.get(null)).connected();
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so a failed read fails the test.
                throw new AssertionError(e);
            }
        });
        HomeActivity home = login("13800000005"); // its chat service connects the same client
        Screens.waitFor(() -> SocketClient.getInstance().isConnected());
        openTab(home, 1);
        RecyclerView list = conversations(home);
        try (ChatPeer peer = new ChatPeer("1006")) {
            peer.sendText("1005", "are you there");
            Screens.waitFor(() -> "are you there".equals(firstRowMessage(list)));
        }
        list.getChildAt(0).performClick(); // kept as this user's: the chat shows it
        RecyclerView bubbles = Screens.next(home).findViewById(R.id.chat_view);
        // One bubble means the text received before the chat was opened is in the chat.
        Screens.waitFor(() -> bubbles.getChildCount() == 1);
    }
}
