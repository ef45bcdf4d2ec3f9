/*
 * These tests log a user in, drive the chat screens under Robolectric, and check both what the
 * screen shows and what a ChatPeer socket client receives from the server. Sending is observed
 * through each bubble's state view, which the waits expect to be visible while a message is
 * pending and invisible once it has gone. holdSocketThread stalls the Socket.IO event thread so
 * that in-between states can be asserted before a send completes. dropConnection reaches into
 * SocketClient's static socket to cut the link. A message's "content" field is itself a JSON
 * string, so the assertions parse it twice.
 */
package com.briveria.mobilecockpit.ui.activity;

import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.conversations;
import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.firstRowMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.socket.SocketClient;
import com.briveria.mobilecockpit.util.CacheManager;
import com.briveria.mobilecockpit.widget.PhotoShowFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;
import io.socket.thread.EventThread;

/**
 * J19-J21, J23: a p2p chat with a second user (ChatPeer) on the stand-in server: texts both ways,
 * a failed send, older pages; pictures (gallery, camera), files and links.
 */
public class ChatActivityTest extends AppTest {

    @Test
    public void textGoesBothWaysAndOpeningMarksRead() throws Exception {
        // The logged-in user is the one addressed as 1005 below, since the peer's texts to 1005
        // show up in this user's conversation list.
        HomeActivity home = login("13800000005");
        // Tab 1 holds the conversation list that conversations(home) reads.
        openTab(home, 1);
        RecyclerView list = conversations(home);
        // The peer stays connected only inside the try; closing it disconnects the socket.
        try (ChatPeer peer = new ChatPeer("1006")) {
            peer.sendText("1005", "hi");
            // Waits for both the row text and the unread badge on tab 1, because the badge must be
            // gone again after the chat has been opened.
            Screens.waitFor(() -> "hi".equals(firstRowMessage(list)) && home.tabLayout.getMsgView(1).isShown());

            list.getChildAt(0).performClick();
            ChatActivity chat = (ChatActivity) Screens.next(home);
            RecyclerView bubbles = chat.findViewById(R.id.chat_view);
            // The chat loads its messages asynchronously, so waitFor keeps running the main looper
            // until one bubble is laid out.
            Screens.waitFor(() -> bubbles.getChildCount() == 1);
            // Position 0 holds the newest message, as the later checks of "bye" at 0 and the
            // newest-first order of the paging test show.
            assertEquals("hi", bubble(bubbles, 0));

            // A whitespace-only input is sent first; the item count of 2 below proves it added no
            // bubble.
            type(chat, R.id.input_view, "  ");
            click(chat, R.id.send_button);
            // Stalling the event thread keeps "hello" pending, so its state view can be seen
            // visible before the socket carries it.
            CountDownLatch socketHeld = holdSocketThread();
            type(chat, R.id.input_view, "hello");
            click(chat, R.id.send_button);
            // The two items are "hi" and the pending "hello", not the blank input.
            assertEquals(2, bubbles.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, state(bubbles, 0));
            // Opening the latch lets the queued emit run, after which the state view turns
            // invisible.
            socketHeld.countDown();
            Screens.waitFor(() -> state(bubbles, 0) == View.INVISIBLE);
            assertEquals("hello", new JSONObject(peer.awaitReceived(1).getString("content")).getString("content"));

            peer.sendText("1005", "bye");
            // The adapter count grows before the view is rebound, so the text at position 0 is
            // awaited separately.
            Screens.waitFor(() -> bubbles.getAdapter().getItemCount() == 3);
            Screens.waitFor(() -> "bye".equals(bubble(bubbles, 0)));

            // Back on home, the badge is hidden because opening the chat marked its messages read.
            Screens.backTo(home);
            assertFalse(home.tabLayout.getMsgView(1).isShown());
            assertEquals("bye", firstRowMessage(list));
        }
    }

    @Test
    public void sendWhileDisconnectedFailsAndWarningResends() throws Exception {
        ChatActivity chat = openChatWithPeer(login("13800000005"));
        // The title comes from the profile that openChatWithPeer opened the chat from.
        assertEquals("赵磊", ((TextView) chat.findViewById(R.id.common_title_view)).getText().toString());
        RecyclerView bubbles = chat.findViewById(R.id.chat_view);
        try (ChatPeer peer = new ChatPeer("1006")) {
            // The socket must be connected first, or dropConnection would have no live connection
            // to cut.
            Screens.waitFor(() -> SocketClient.getInstance().isConnected());
            dropConnection();
            Screens.waitFor(() -> !SocketClient.getInstance().isConnected());

            type(chat, R.id.input_view, "offline");
            click(chat, R.id.send_button);
            // A send while disconnected fails at once and shows the warning icon in the same state
            // view that a pending send uses.
            ImageView warning = bubbles.getLayoutManager().findViewByPosition(0).findViewById(R.id.state_view);
            assertEquals(View.VISIBLE, warning.getVisibility());
            assertEquals(R.drawable.icon_warning, shadowOf(warning.getDrawable()).getCreatedFromResId());

            // The test does nothing to reconnect; SocketClient comes back on its own, and the
            // resend is only tapped after that.
            Screens.waitFor(() -> SocketClient.getInstance().isConnected());
            warning.performClick();
            Screens.waitFor(() -> state(bubbles, 0) == View.INVISIBLE);
            // Tapping the warning resends the same message instead of adding a second bubble, so
            // the count stays at 1.
            assertEquals(1, bubbles.getAdapter().getItemCount());
            assertEquals("offline", new JSONObject(peer.awaitReceived(1).getString("content")).getString("content"));
        }
    }

    @Test
    public void messageSentBeforeServiceConnectsGoesOutAndClosingUnbinds() throws Exception {
        ChatActivity chat = openChatWithPeer(login("13800000005"));
        RecyclerView bubbles = chat.findViewById(R.id.chat_view);
        try (ChatPeer peer = new ChatPeer("1006")) {
            Screens.waitFor(() -> SocketClient.getInstance().isConnected());
            // With chatService null the send cannot go to the service, so the message stays
            // pending with its state view visible.
            chat.chatService = null; // as before the system calls onServiceConnected
            type(chat, R.id.input_view, "early");
            click(chat, R.id.send_button);
            assertEquals(View.VISIBLE, state(bubbles, 0));
            // Calling onServiceConnected by hand with the activity's binder hands the queued
            // message to the service, which then sends it.
            chat.chatConnection.onServiceConnected(null, chat.binder);
            Screens.waitFor(() -> state(bubbles, 0) == View.INVISIBLE);
            assertEquals("early", new JSONObject(peer.awaitReceived(1).getString("content")).getString("content"));
        }
        chat.finish();
        Screens.close(chat);
        // After finishing and closing, the activity's own connection is among those the
        // application shadow recorded as unbound.
        assertTrue(shadowOf(chat.getApplication()).getUnboundServiceConnections().contains(chat.chatConnection));
    }

    @Test
    public void scrollingUpLoadsOlderPagesOfWholeDays() throws Exception {
        HomeActivity home = login("13800000005");
        // Every stored message is placed relative to noon today, so its day does not depend on
        // when the test runs.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        for (int i = 1; i <= 40; i++) { // 15 and 25 messages of two earlier days, stored when they came
            Message old = new Message();
            old.mid = "old" + i;
            old.from = old.chatWithId = "1006";
            old.to = old.ownerId = "1005";
            old.type = "p2p";
            old.contentType = "text";
            old.itemType = 1001;
            old.content = new JSONObject().put("content", "m" + i).toString();
            // m1 to m15 land on noon three days back and m16 to m40 on noon two days back, each i
            // seconds later, so the time order follows i; for example m15 is three days back plus
            // 15 s and m16 is two days back plus 16 s.
            old.timestamp = noon.getTimeInMillis() - (i <= 15 ? 3 : 2) * 86_400_000L + i * 1000L;
            DBManager.getInstance().getMessageHandler().insertMessage(old);
        }
        openTab(home, 1);
        RecyclerView list = conversations(home);
        try (ChatPeer peer = new ChatPeer("1006")) {
            // Ten live messages, m41 to m50, arrive today, so m50 is the newest of all 50.
            for (int i = 41; i <= 50; i++) peer.sendText("1005", "m" + i);
            // The peer is closed only after the last live message has reached the list.
            Screens.waitFor(() -> "m50".equals(firstRowMessage(list)));
        }
        list.getChildAt(0).performClick();
        ChatActivity chat = (ChatActivity) Screens.next(home);
        RecyclerView bubbles = chat.findViewById(R.id.chat_view);
        Screens.waitFor(() -> bubbles.getChildCount() > 0);
        // The first page takes the 20 newest, m50 to m31; m31 falls on the day two days back, so
        // the rest of that day, m30 to m16, is added: 20 plus 15 gives 35.
        assertEquals(35, chat.chatAdapter.getData().size()); // 20, then the rest of the 20th's day
        // Scrolling to the last and oldest position triggers the next page, which brings the 15
        // messages from three days back and reaches 50.
        bubbles.scrollToPosition(chat.chatAdapter.getData().size() - 1);
        Screens.waitFor(() -> chat.chatAdapter.getData().size() == 50);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            texts.append(new JSONObject(chat.chatAdapter.getData().get(i).content).getString("content")).append(' ');
        }
        StringBuilder expected = new StringBuilder();
        // The expected order is newest first, m50 down to m1.
        for (int i = 50; i >= 1; i--) expected.append('m').append(i).append(' ');
        assertEquals(expected.toString(), texts.toString());
    }

    @Test
    public void pickedPictureIsUploadedSentAndShownFullScreen() throws Exception {
        ChatActivity chat = openChatWithPeer(login("13800000005"));
        try (ChatPeer peer = new ChatPeer("1006")) {
            Activity picker = openOption(chat, "照片");
            // The picker starts the gallery itself, so the gallery's result is fed to the picker,
            // which passes the picked Uri on to the chat.
            Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(RED_PNG)));
            returnPicked(chat, picker);

            JSONObject received = peer.awaitReceived(1);
            assertEquals("picture", received.getString("contentType"));
            String url = new JSONObject(received.getString("content")).getString("content");
            // The uploaded picture's URL must serve exactly the bytes of the picked file.
            assertArrayEquals(Files.readAllBytes(RED_PNG.toPath()), fetch(url));
            RecyclerView bubbles = chat.findViewById(R.id.chat_view);
            Screens.waitFor(() -> state(bubbles, 0) == View.INVISIBLE);
            View picture = bubbles.getLayoutManager().findViewByPosition(0).findViewById(R.id.chat_img_view);
            assertEquals(View.VISIBLE, picture.getVisibility());
            picture.performClick();
            // Running the main looper commits the fragment transaction that the click queued.
            ShadowLooper.idleMainLooper();
            Fragment shown = chat.getSupportFragmentManager().findFragmentByTag("photo");
            assertTrue(shown instanceof PhotoShowFragment);
            // The full-screen fragment is tagged "photo" and gets the message's local file path
            // under "file_path".
            assertEquals(chat.messages.get(0).filePath, shown.getArguments().getString("file_path"));
        }
    }

    @Test
    public void cameraPhotoIsSentAsAPicture() throws Exception {
        ChatActivity chat = openChatWithPeer(login("13800000005"));
        try (ChatPeer peer = new ChatPeer("1006")) {
            Activity picker = openOption(chat, "相机");
            Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The camera writes to the Uri passed in EXTRA_OUTPUT; registering an input stream for
            // that Uri makes the content resolver return the PNG as the captured photo, and the
            // result carries no intent.
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(picker.getContentResolver()).registerInputStream(output, new FileInputStream(RED_PNG));
            shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
            returnPicked(chat, picker);

            JSONObject received = peer.awaitReceived(1);
            assertEquals("picture", received.getString("contentType"));
            assertArrayEquals(Files.readAllBytes(RED_PNG.toPath()),
                    fetch(new JSONObject(received.getString("content")).getString("content")));
        }
    }

    @Test
    public void pickedFileUploadsWithProgressAndIsSentWithNameAndSize() throws Exception {
        ChatActivity chat = openChatWithPeer(login("13800000005"));
        // The storage permission is granted before the file picker opens.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 300,000 random bytes from the fixed seed 7 give an upload large enough to show progress
        // and are checked byte for byte after the round trip.
        byte[] data = new byte[300_000];
        new Random(7).nextBytes(data);
        // The file is written into the app's file cache directory, where the picker lists it as
        // "scan.jpg".
        File scan = new File(CacheManager.getFileCachePath(), "scan.jpg");
        Files.write(scan.toPath(), data);
        try (ChatPeer peer = new ChatPeer("1006")) {
            Activity picker = openOption(chat, "文件");
            tapListRow(picker, "scan.jpg");
            // Stalling the socket thread holds back the send after the upload, so the progress bar
            // can be seen full and still visible.
            CountDownLatch socketHeld = holdSocketThread();
            returnPicked(chat, picker);
            RecyclerView bubbles = chat.findViewById(R.id.chat_view);
            View row = bubbles.getLayoutManager().findViewByPosition(0);
            assertEquals("scan.jpg", ((TextView) row.findViewById(R.id.file_name_view)).getText().toString());
            ProgressBar bar = row.findViewById(R.id.progress_bar);
            Screens.waitFor(() -> bar.getProgress() == 100);
            assertEquals(View.VISIBLE, bar.getVisibility());
            socketHeld.countDown();

            JSONObject content = new JSONObject(peer.awaitReceived(1).getString("content"));
            assertEquals("scan.jpg|300000", content.getString("name") + "|" + content.getLong("size"));
            assertArrayEquals(data, fetch(content.getString("content")));
            // After release, the row is rebound and its progress bar is no longer visible.
            Screens.waitFor(() -> bubbles.getLayoutManager().findViewByPosition(0)
                    .findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void linkMessageOpensTheArticle() throws Exception {
        HomeActivity home = login("13800000005");
        openTab(home, 1);
        RecyclerView list = conversations(home);
        String title = "市政府召开常务会议部署近期重点工作";
        // StandInServer.start() returns the server's base URL, under which the article is served.
        String url = StandInServer.start() + "/news/n101";
        try (ChatPeer peer = new ChatPeer("1006")) {
            peer.sendLink("1005", "n101", title, url);
            // Any row text is enough to close the peer; the exact text is checked after the try.
            Screens.waitFor(() -> firstRowMessage(list) != null);
        }
        // The list row shows the link's title after a fixed tag rather than the URL.
        assertEquals("[链接]" + title, firstRowMessage(list));
        list.getChildAt(0).performClick();
        ChatActivity chat = (ChatActivity) Screens.next(home);
        RecyclerView bubbles = chat.findViewById(R.id.chat_view);
        Screens.waitFor(() -> bubbles.getChildCount() == 1);
        View card = bubbles.getChildAt(0);
        assertEquals(title, ((TextView) card.findViewById(R.id.title_view)).getText().toString());

        card.findViewById(R.id.url_layout).performClick();
        WebShareActivity article = (WebShareActivity) Screens.next(chat);
        // The WebView sits two levels deep inside containerView, under its first child.
        WebView web = (WebView) ((ViewGroup) article.containerView.getChildAt(0)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, article.shareView.getVisibility());
    }

    /**
     * The absolute path makes Uri.fromFile produce a full path no matter what the working
     * directory is.
     */
    private static final File RED_PNG = new File("stubs/server/public/red.png").getAbsoluteFile();

    /** Opens the keyboard's option panel and taps an option (照片, 相机, 文件); returns the picker. */
    static Activity openOption(ChatActivity chat, String option) throws Exception {
        // extra_view opens the option panel whose option texts clickText looks for.
        click(chat, R.id.extra_view);
        clickText(chat, option);
        return Screens.next(chat);
    }

    /** Hands the picker's result to the chat, as the system does once the picker finishes. */
    static void returnPicked(ChatActivity chat, Activity picker) throws InterruptedException {
        // The picker is only finished once it has set its result, so waiting for isFinishing
        // guarantees the result code and intent are in place.
        Screens.waitFor(picker::isFinishing);
        // The chat's next started-for-result intent is the one that launched the picker, so the
        // result is paired with that request; reading it also removes it from the shadow's queue.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Opens the chat with 赵磊 (1006) from his profile. */
    static ChatActivity openChatWithPeer(HomeActivity home) throws Exception {
        PersonInfoActivity.intoActivity(home, "1006");
        PersonInfoActivity person = (PersonInfoActivity) Screens.next(home);
        // The chat button is tapped only after the profile model has loaded.
        Screens.waitFor(() -> person.model != null);
        click(person, R.id.chat_view);
        return (ChatActivity) Screens.next(person);
    }

    /** Taps the row of a ListView that shows text. */
    static void tapListRow(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // If the text is not shown, found.get(0) throws.
        View row = found.get(0);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        ShadowLooper.idleMainLooper();
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole response body in 8 KiB chunks until end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** The chat connection drops, as when the network goes away. */
    public static void dropConnection() throws Exception {
        // SocketClient keeps its socket in a private static field, so field.get(null) reads it,
        // and disconnect cuts the link without going through SocketClient's own methods.
        Field field = SocketClient.class.getDeclaredField("socket");
        field.setAccessible(true);
        ((Socket) field.get(null)).disconnect();
    }

    /** Holds Socket.IO's event thread (sends and answers of every client) until the latch opens. */
    static CountDownLatch holdSocketThread() {
        CountDownLatch latch = new CountDownLatch(1);
        // Socket.IO runs all emits and callbacks on one event thread, so this waiting task makes
        // every later task of every client queue behind it.
        EventThread.exec(() -> {
            try {
                // The 10-second timeout frees the thread even if a test never opens the latch.
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                // released
            }
        });
        return latch;
    }

    static int state(RecyclerView bubbles, int position) {
        // Throws if no row is laid out at that position, so callers wait until the bubble exists.
        return bubbles.getLayoutManager().findViewByPosition(position).findViewById(R.id.state_view).getVisibility();
    }

    private static String bubble(RecyclerView bubbles, int position) {
        View row = bubbles.getLayoutManager().findViewByPosition(position);
        // Returns null while the row is not laid out, so waitFor conditions can poll it before it
        // appears.
        return row == null ? null : ((TextView) row.findViewById(R.id.chat_text_view)).getText().toString();
    }
}
