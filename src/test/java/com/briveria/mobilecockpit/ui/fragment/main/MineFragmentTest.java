package com.briveria.mobilecockpit.ui.fragment.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.bean.result.MineInfoModel;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.MineInfoActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okio.Okio;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** J12-J13: the 我的 tab: the profile and the avatar. */
public class MineFragmentTest extends AppTest {

    private static MineFragment mineTab(HomeActivity home) throws InterruptedException {
        openTab(home, 2);
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        Screens.waitFor(() -> mine.mineInfoModel != null);
        return mine;
    }

    @Test
    public void showsProfileAndOpensDetails() throws Exception {
        HomeActivity home = login("13800000004");
        mineTab(home);
        assertEquals("刘洋", text(home, R.id.name_view));
        assertEquals("帐号ID:1004", text(home, R.id.id_view));
        TextView headName = home.findViewById(R.id.single_head_name_view);
        assertEquals("刘洋", headName.getText().toString());
        Screens.waitFor(() -> headName.getVisibility() == View.GONE);

        click(home, R.id.personal_view);
        Activity info = Screens.next(home);
        assertTrue(info instanceof MineInfoActivity);
        assertEquals("发展和改革委员会", content(info, R.id.dept_view));
        assertEquals("副主任", content(info, R.id.position_view));
        assertEquals("13800000004", content(info, R.id.phone_view));
        assertEquals("liuyang@cockpit.example", content(info, R.id.email_view));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        HomeActivity home = login("13800000003");
        MineFragment mine = mineTab(home);
        View name = home.findViewById(R.id.single_head_name_view);
        assertEquals(View.VISIBLE, name.getVisibility());
        click(home, R.id.img_click_view);
        clickText(home, "从相册选择");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());

        File picked = new File(home.getCacheDir(), "avatar.png");
        Files.copy(Paths.get("stubs/server/public/red.png"), picked.toPath());
        ArrayList<LocalMedia> selection = new ArrayList<>();
        selection.add(new LocalMedia(picked.getPath(), picked.getPath()));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selection));
        Screens.waitFor(() -> name.getVisibility() == View.GONE);

        String before = mine.mineInfoModel.headImg;
        mine.refreshView.setRefreshing(true); // pull to refresh
        mine.onRefresh();
        Screens.waitFor(() -> !before.equals(mine.mineInfoModel.headImg));
        try (InputStream in = new URL(mine.mineInfoModel.headImg).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void cancelledOrUnreadablePickKeepsAvatar() throws Exception {
        HomeActivity home = login("13800000004");
        MineFragment mine = mineTab(home);
        String avatar = mine.mineInfoModel.headImg;
        click(home, R.id.img_click_view);
        clickText(home, "从相册选择");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        ArrayList<LocalMedia> gone = new ArrayList<>();
        gone.add(new LocalMedia("/nonexistent/a.png", "/nonexistent/a.png"));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, gone));
        assertToast("获取数据异常");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the upload's loading dialog

        mine.refreshView.setRefreshing(true); // pull to refresh
        mine.onRefresh();
        Screens.waitFor(() -> !mine.refreshView.isRefreshing());
        assertEquals(avatar, mine.mineInfoModel.headImg);
    }

    @Test
    public void emptyEmailRowIsHidden() {
        MineInfoModel model = new MineInfoModel();
        model.name = "王强";
        model.email = "";
        Activity info = Screens.start(MineInfoActivity.class,
                new Intent().putExtra(MineInfoActivity.MINEINFOMODEL, model));
        assertEquals(View.GONE, info.findViewById(R.id.email_view).getVisibility());
        assertEquals("王强", content(info, R.id.name_view));
    }

    private static String content(Activity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.content_view)).getText().toString();
    }
}
