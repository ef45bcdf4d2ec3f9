/*
 * Drives the feedback journey end to end: logs in, opens the third tab, types feedback and submits
 * it, then follows the home screen's notification entry to the list and its detail screen. It
 * checks that the text sent comes back through the notification list and detail screen.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;

import org.junit.Test;

/** J14: feedback, sent from the 我的 tab and then listed among the notifications. */
public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackIsSentAndShownAsNotification() throws Exception {
        HomeActivity home = login("13800000003");
        openTab(home, 2);
        click(home, R.id.feedback_view);
        FeedbackActivity feedback = (FeedbackActivity) Screens.next(home);
        View done = feedback.findViewById(R.id.right_view);
        assertFalse(done.isEnabled());
        // Whitespace alone must not enable sending, just as an empty field does not.
        type(feedback, R.id.input_view, "  ");
        assertFalse(done.isEnabled());
        type(feedback, R.id.input_view, " 希望增加夜间模式 ");
        assertTrue(done.isEnabled());
        click(feedback, R.id.right_view);
        // Waits for the screen to finish, which follows a successful submit, before checking the
        // success toast.
        Screens.waitFor(feedback::isFinishing);
        assertToast("恭喜您，提交成功！");
        Screens.close(feedback);

        click(home, R.id.notification_view);
        Activity list = Screens.next(home);
        // The notification list loads asynchronously, so the test polls until the new entry shows.
        Screens.waitFor(() -> shows(list, "希望增加夜间模式"));
        clickText(list, "希望增加夜间模式");
        Activity detail = Screens.next(list);
        TextView question = detail.findViewById(R.id.question_content_view);
        Screens.waitFor(() -> question.getText().length() > 0);
        // The padded input comes back without its leading and trailing spaces.
        assertEquals("希望增加夜间模式", question.getText().toString());
        assertEquals("反馈详情", text(detail, R.id.common_title_view));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.feedback_layout).getVisibility());
    }
}
