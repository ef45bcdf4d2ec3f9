/*
 * Exercises how a file received in a chat reaches local storage and the preview screen. Files are
 * either uploaded through ChatPeer to the app's server or served by a FileHost the test can
 * refuse, hold halfway or release, and a ChatPeer sends the file message to the logged-in user.
 * The tests check the downloaded bytes through the message's filePath in DBManager, the bubble's
 * progress bar in ChatActivity, and FilePreviewActivity's state icon, open button and deleted-file
 * notice. FileHost counts requests, which lets a test wait until an automatic download has been
 * tried and refused.
 */
package com.briveria.mobilecockpit.ui.activity;

import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.conversations;
import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.firstRowMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.multithreaddownload.DownloadManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.bus.ProgressEntity;
import com.briveria.mobilecockpit.db.DBManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/**
 * J22: a file received in a chat downloads through ChatService and opens in FilePreviewActivity:
 * downloaded, not downloaded (the ring starts and pauses it), deleted. Files come from the
 * stand-in server or, where the test must refuse or slow the download, from a FileHost.
 */
public class FilePreviewActivityTest extends AppTest {

    @Test
    public void receivedFileDownloadsAndPreviewOffersOtherApps() throws Exception {
        HomeActivity home = login("13800000005");
        openTab(home, 1);
        RecyclerView list = conversations(home);
        byte[] data = "meeting at nine".getBytes(StandardCharsets.UTF_8);
        // The upload is made with the current user's token, and the returned url is what the peer
        // puts in the file message.
        String url = ChatPeer.upload(DBManager.getInstance().getUserHandler().getCurrentUser().getToken(), "notes.txt", data);
        // The peer is closed once the conversation list shows the message, before the chat is
        // opened.
        try (ChatPeer peer = new ChatPeer("1006")) {
            peer.sendFile("1005", url, "notes.txt", data.length);
            Screens.waitFor(() -> firstRowMessage(list) != null);
        }
        // A file message is listed among the conversations as [文件], not by its file name.
        assertEquals("[文件]", firstRowMessage(list));
        list.getChildAt(0).performClick();
        ChatActivity chat = (ChatActivity) Screens.next(home);
        RecyclerView bubbles = chat.findViewById(R.id.chat_view);
        String mid = chat.messages.get(0).mid;
        // Waits for three things together: a single bubble, its progress bar no longer visible,
        // and a filePath stored for the message, which is looked up by its mid and the two user
        // ids.
        Screens.waitFor(() -> bubbles.getChildCount() == 1
                && bubbles.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE
                && DBManager.getInstance().getMessageHandler().getMessage(mid, "1005", "1006").filePath != null);
        File file = new File(DBManager.getInstance().getMessageHandler().getMessage(mid, "1005", "1006").filePath);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));

        // Builds the same view intent the preview is expected to send, with a uri from the same
        // FileProvider authority, so the activity registered below resolves for it and is offered
        // by the preview.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(
                FileProvider.getUriForFile(chat, "com.briveria.mobilecockpit.fileprovider", file), "text/plain");
        ResolveInfo reader = new ResolveInfo();
        reader.activityInfo = new ActivityInfo();
        reader.activityInfo.packageName = "com.example.reader";
        reader.activityInfo.name = "com.example.reader.ViewActivity";
        reader.activityInfo.nonLocalizedLabel = "阅读器";
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(view, reader);

        // Tapping the bubble's file area opens the preview, which shows its open button because
        // the file is already on disk.
        bubbles.getChildAt(0).findViewById(R.id.file_layout).performClick();
        FilePreviewActivity preview = (FilePreviewActivity) Screens.next(chat);
        Screens.waitFor(() -> preview.openView.isShown());
        assertEquals("notes.txt", text(preview, R.id.file_name_view));
        click(preview, R.id.open_view);
        // Picks the registered app by its label from the choices the preview shows.
        clickText(preview, "阅读器");
        Intent opened = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.example.reader.ViewActivity", opened.getComponent().getClassName());
        // Data and type are compared in one string, so a failure shows both values at once.
        assertEquals(view.getData() + " text/plain", opened.getData() + " " + opened.getType());
    }

    @Test
    public void reusedFileRowFollowsOnlyItsOwnDownload() throws Exception {
        HomeActivity home = login("13800000005");
        // The host starts unreachable, so both automatic downloads get 503 and no real progress
        // reaches the bars.
        try (FileHost host = new FileHost("a.txt", new byte[1]); ChatPeer peer = new ChatPeer("1006")) {
            peer.sendFile("1005", host.url, "a.txt", 1);
            peer.sendFile("1005", host.url, "b.txt", 1);
            Screens.waitFor(() -> host.requests.get() == 2); // both automatic downloads are refused
            ChatActivity chat = ChatActivityTest.openChatWithPeer(home);
            RecyclerView bubbles = chat.findViewById(R.id.chat_view);
            Screens.waitFor(() -> bubbles.getChildCount() == 2);
            // one row shows the newer file, then is reused for the older one, as scrolling does
            BaseViewHolder row = chat.chatAdapter.createViewHolder(bubbles, chat.chatAdapter.getItemViewType(0));
            chat.chatAdapter.bindViewHolder(row, 0);
            chat.chatAdapter.bindViewHolder(row, 1);
            ProgressBar bar = row.getView(R.id.progress_bar);
            // The bar's value while the row is bound to the older message, before any progress
            // event arrives.
            int shown = bar.getProgress();
            String newer = chat.messages.get(0).mid;
            // Posts progress 45 for the newer message on the channel key built from its mid; the
            // reused row now belongs to the older message and must ignore it, so the bar keeps the
            // value read above rather than reading 45.
            LiveEventBus.get().with("10012" + newer).post(new ProgressEntity(newer, 45));
            assertEquals(shown, bar.getProgress());
        }
    }

    @Test
    public void notDownloadedFileRingStartsAndPausesTheDownload() throws Exception {
        HomeActivity home = login("13800000005");
        // 400000 bytes filled from a Random seeded with 3, so the content is the same on every
        // run.
        byte[] data = new byte[400_000];
        new Random(3).nextBytes(data);
        try (FileHost host = new FileHost("plan.pdf", data); ChatPeer peer = new ChatPeer("1006")) {
            peer.sendFile("1005", host.url, "plan.pdf", data.length);
            Screens.waitFor(() -> host.requests.get() == 1); // the automatic download is refused
            ChatActivity chat = ChatActivityTest.openChatWithPeer(home);
            String mid = chat.messages.get(0).mid;
            // Waits until the download manager no longer reports the refused automatic download as
            // running, so the preview opens paused.
            Screens.waitFor(() -> !DownloadManager.getInstance().isRunning(mid));

            RecyclerView bubbles = chat.findViewById(R.id.chat_view);
            bubbles.getLayoutManager().findViewByPosition(0).findViewById(R.id.file_layout).performClick();
            FilePreviewActivity preview = (FilePreviewActivity) Screens.next(chat);
            assertEquals("plan.pdf", text(preview, R.id.file_name_view));
            // A file not yet on disk opens with the pausing icon, meaning no download runs.
            assertEquals(R.drawable.icon_pausing, icon(preview));

            // The next request is let through but held after the first half of the file, so the
            // download can be caught midway and paused.
            host.setReachable(true);
            host.holdHalfway();
            click(preview, R.id.progress_bt);
            // One tap starts the download and switches the icon to playing at once.
            assertEquals(R.drawable.icon_playing, icon(preview));
            // The host writes data.length / 2 bytes and then blocks, so the bubble's bar rests at
            // 50: 200000 of 400000 bytes.
            ProgressBar bubbleBar = bubbles.getLayoutManager().findViewByPosition(0).findViewById(R.id.progress_bar);
            Screens.waitFor(() -> bubbleBar.getProgress() == 50); // the chat's bubble follows the download
            assertEquals(View.VISIBLE, bubbleBar.getVisibility());
            Thread.sleep(1000); // taps within a second of the last one are ignored
            click(preview, R.id.progress_bt);
            assertEquals(R.drawable.icon_pausing, icon(preview));
            // Releasing lets the host send the second half; had the pause not taken effect, the
            // download would now finish and store a filePath.
            host.release();
            Thread.sleep(300); // a download that went on would be complete by now
            // Runs pending main-thread work so any completion callback would already have updated
            // the screen before the checks.
            ShadowLooper.idleMainLooper();
            assertFalse(preview.openView.isShown());
            assertNull(DBManager.getInstance().getMessageHandler().getMessage(mid, "1005", "1006").filePath);

            // Waits out the one-second tap guard again; release() cleared the latch, so this
            // download is not held and runs to the end.
            Thread.sleep(1000);
            click(preview, R.id.progress_bt);
            Screens.waitFor(() -> preview.openView.isShown());
            // After completion the progress button is gone and the stored file equals the served
            // bytes, so the resumed download yields the whole file.
            assertEquals(View.GONE, preview.progressBt.getVisibility());
            String path = DBManager.getInstance().getMessageHandler().getMessage(mid, "1005", "1006").filePath;
            assertArrayEquals(data, Files.readAllBytes(new File(path).toPath()));
        }
    }

    @Test
    public void deletedFileShowsItIsGone() throws Exception {
        HomeActivity home = login("13800000005");
        try (FileHost host = new FileHost("old.txt", "old".getBytes(StandardCharsets.UTF_8));
             ChatPeer peer = new ChatPeer("1006")) {
            // Reachable from the start, so the automatic download succeeds and stores a path.
            host.setReachable(true);
            peer.sendFile("1005", host.url, "old.txt", 3);
            ChatActivity chat = ChatActivityTest.openChatWithPeer(home);
            Screens.waitFor(() -> !chat.messages.isEmpty());
            String mid = chat.messages.get(0).mid;
            Screens.waitFor(() -> DBManager.getInstance().getMessageHandler().getMessage(mid, "1005", "1006").filePath != null);
            // Removing the file leaves the database pointing at a missing file, which the preview
            // has to detect.
            assertTrue(new File(DBManager.getInstance().getMessageHandler().getMessage(mid, "1005", "1006").filePath).delete());

            RecyclerView bubbles = chat.findViewById(R.id.chat_view);
            bubbles.getLayoutManager().findViewByPosition(0).findViewById(R.id.file_layout).performClick();
            FilePreviewActivity preview = (FilePreviewActivity) Screens.next(chat);
            assertTrue(preview.fileNotExistView.isShown());
            assertEquals("文件已被删除", preview.fileNotExistView.getText().toString());
            // For a missing file the preview hides its options and its open button.
            assertEquals(View.GONE, preview.optionView.getVisibility());
            assertFalse(preview.openView.isShown());
        }
    }

    private static int icon(FilePreviewActivity preview) {
        // Reads which drawable resource the state view's background was created from, through
        // Robolectric's shadow, so it can be compared with R.drawable ids.
        return shadowOf(preview.stateView.getBackground()).getCreatedFromResId();
    }
}
