/*
 * Each test logs in, starts ExternalFileReceiverActivity with a VIEW intent as another app would,
 * and follows it through HomeActivity to ExternalFileActivity, where a recipient is chosen and the
 * file is sent. The recipient's ChatPeer then checks the message's content type and, through
 * ChatActivityTest.fetch, that the uploaded URL serves the same bytes. A PNG goes out as a
 * picture, while a plain-text file goes out as a file with name and size. A file Uri whose file
 * does not exist is refused with a toast and no further screen.
 */
package com.briveria.mobilecockpit.ui.activity;

import static com.briveria.mobilecockpit.ui.activity.WebShareActivityTest.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * J33: a file another app opens with this app (its VIEW filter) is sent to a chosen chat from
 * ExternalFileActivity.
 */
public class ExternalFileActivityTest extends AppTest {

    private static final File RED_PNG = new File("stubs/server/public/red.png").getAbsoluteFile();

    @Test
    public void pictureOpenedFromAnotherAppIsSentToTheChosenChat() throws Exception {
        HomeActivity home = login("13800000002");
        // The storage permission is granted before the shared file is read.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (ChatPeer wang = new ChatPeer("1003")) {
            // This incoming text makes 1003 a recent chat, so that user appears in the pick
            // screen's recent list.
            wang.sendText("1002", "请把图发我");
            Screens.waitFor(() -> WebShareActivityTest.recentChats().contains("1003"));

            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(RED_PNG), "image/png");
            ResolveInfo handler = home.getPackageManager().resolveActivity(view, 0);
            // The manifest's VIEW filter must resolve this intent to the receiver activity.
            assertEquals(ExternalFileReceiverActivity.class.getName(), handler.activityInfo.name);
            Activity receiver = Screens.start(ExternalFileReceiverActivity.class, view);
            // The receiver finishes at once, having only passed the file on to HomeActivity.
            assertTrue(receiver.isFinishing());
            HomeActivity opened = (HomeActivity) Screens.next(receiver);
            ExternalFileActivity pick = (ExternalFileActivity) Screens.next(opened);

            tapRow(pick.recentRecyclerView, "王强");
            assertTrue(shows(pick, "发送给: 王强"));
            clickText(pick, "发送");
            assertToast("已发送");
            assertTrue(pick.isFinishing());
            Screens.close(pick);
            // Closing the pick screen must unbind its chat connection.
            assertTrue(shadowOf(home.getApplication()).getUnboundServiceConnections().contains(pick.chatConnection));

            JSONObject received = wang.awaitReceived(1);
            assertEquals("picture|1002", received.getString("contentType") + "|" + received.getString("from"));
            String url = new JSONObject(received.getString("content")).getString("content");
            assertArrayEquals(Files.readAllBytes(RED_PNG.toPath()), ChatActivityTest.fetch(url));
        }
    }

    @Test
    public void otherFilesGoAsFilesAndAMissingPathIsRefused() throws Exception {
        HomeActivity home = login("13800000002");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the pending start leaves only what the refusal itself might start for the
        // assertNull below.
        shadowOf(home).clearNextStartedActivities(); // the first start's request for that permission
        Uri missing = Uri.fromFile(new File(RED_PNG.getParentFile(), "gone.pdf"));
        Activity receiver = Screens.start(ExternalFileReceiverActivity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(missing, "application/pdf"));
        HomeActivity refused = (HomeActivity) Screens.next(receiver);
        assertToast("文件路径有误");
        // A refused path opens no pick screen.
        assertNull(shadowOf(refused).getNextStartedActivity());

        // a notes app hands its file through its own FileProvider
        byte[] data = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        // A content Uri of another app's provider; registerInputStream supplies the bytes the app
        // reads through its content resolver.
        Uri shared = Uri.parse("content://com.example.notes.fileprovider/notes/minutes.txt");
        shadowOf(home.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(data));
        receiver = Screens.start(ExternalFileReceiverActivity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "text/plain"));
        // The chain is receiver, then home, then the pick screen.
        ExternalFileActivity pick = (ExternalFileActivity) Screens.next(Screens.next(receiver));
        try (ChatPeer liu = new ChatPeer("1004")) {
            click(pick, R.id.search_display_layout);
            // Opening search fetches the member list into preferences; the name is typed only once
            // that list is there.
            Screens.waitFor(() -> !SharePreferenceUtil.getInstance(pick).getString("members").isEmpty());
            type(pick, R.id.search_edit_view, "刘洋");
            tapRow(pick.searchRecyclerView, "刘洋");
            clickText(pick, "发送");
            assertToast("已发送");

            JSONObject received = liu.awaitReceived(1);
            assertEquals("file", received.getString("contentType"));
            JSONObject file = new JSONObject(received.getString("content"));
            // The name comes from the Uri's last segment and the size from the bytes read:
            // "minutes of the meeting" is 22 bytes.
            assertEquals("minutes.txt|" + data.length, file.getString("name") + "|" + file.getLong("size"));
            assertArrayEquals(data, ChatActivityTest.fetch(file.getString("content")));
        }
    }
}
