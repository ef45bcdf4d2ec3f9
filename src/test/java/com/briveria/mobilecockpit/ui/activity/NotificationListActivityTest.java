/*
 * Logs in as one user, reads the unread badge on the notification entry of the third home tab,
 * then opens two kinds of notification from the list and checks that each visit lowers the badge
 * by one. The detail screens are reached with Screens.next and dismissed with Screens.close, so
 * each must be closed before the list and the badge are checked again. The title helper reads a
 * row's title view through its view holder, which is how the read row's grey colour is checked.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;

import org.junit.Test;

/** J15: the notifications: the unread count on the 我的 tab, the list and both kinds of detail. */
public class NotificationListActivityTest extends AppTest {

    @Test
    public void readingNotificationsLowersUnreadCount() throws Exception {
        // Index 2 of openTab is the third tab. The badge is the hint view nested inside the
        // notification entry, and the wait lets the count arrive before its text is read.
        HomeActivity home = login("13800000004");
        openTab(home, 2);
        TextView badge = home.findViewById(R.id.notification_view).findViewById(R.id.hint_view);
        Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("4", badge.getText().toString());

        click(home, R.id.notification_view);
        Activity list = Screens.next(home);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Four rows match the badge count of 4, so at this point every notification in the list is
        // unread.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("待办提醒", title(rows, 0).getText().toString());
        clickText(list, "待办提醒");
        Activity notice = Screens.next(list);
        TextView content = notice.findViewById(R.id.content_view);
        Screens.waitFor(() -> content.getText().length() > 0);
        assertEquals("通知详情", text(notice, R.id.common_title_view));
        assertEquals("您有一份经济运行分析报告待审阅。", content.getText().toString());
        assertEquals("2024-05-27 08:45", text(notice, R.id.time_view));
        click(notice, R.id.back_view);
        Screens.close(notice);
        // Once the first detail screen is closed, the row just read is drawn in the grey colour
        // resource and the badge falls from 4 to 3.
        assertEquals(list.getColor(R.color.color_999999), title(rows, 0).getCurrentTextColor());
        Screens.waitFor(() -> "3".equals(badge.getText().toString()));

        // A feedback reply opens a different detail screen, with the question, the answer and the
        // answer time. Closing it brings the badge from 3 to 2.
        clickText(list, "意见反馈");
        Activity feedback = Screens.next(list);
        TextView answer = feedback.findViewById(R.id.answer_content_view);
        Screens.waitFor(() -> answer.getText().length() > 0);
        assertEquals("感谢您的建议，通讯录已按部门排列。", answer.getText().toString());
        assertEquals("通讯录能否按部门排序？",
                text(feedback, R.id.question_content_view));
        assertEquals("2024-05-24 09:30", text(feedback, R.id.answer_time_view));
        click(feedback, R.id.back_view);
        Screens.close(feedback);
        Screens.waitFor(() -> "2".equals(badge.getText().toString()));
    }

    /**
     * The row at position must already be laid out. Otherwise findViewHolderForAdapterPosition
     * returns null and the call throws NullPointerException.
     */
    private static TextView title(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_view);
    }
}
