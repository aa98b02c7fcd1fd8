/*
 * Submits feedback through the feedback screen and checks what the server's AppApi area recorded:
 * an empty submit is refused with a toast, then the text, contact and an uploaded screenshot are
 * sent and the activity finishes.
 */
package com.ralvador.sport.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralvador.server.AppApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.user.view.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class FeedbackTest extends UserTestSupport {

    @Test
    public void submitsTextPictureAndContact() throws Exception {
        StandInServer.Account account = loggedIn("13400000001");
        List<Map<String, Object>> received = server.area(AppApi.class).feedback;
        // The size is taken first so that the new entry is found at this index, whatever entries
        // the list already holds.
        int before = received.size();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        // Submitting with no content only shows the prompt toast.
        activity.findViewById(R.id.feedback_commit_tv).performClick();
        assertEquals("请输入反馈内容", toast());

        ((EditText) activity.findViewById(R.id.edt_feedback)).setText("直播卡顿 & 画面模糊");
        ((EditText) activity.findViewById(R.id.edt_contact)).setText("qq 12345");
        activity.findViewById(R.id.feedback_icon).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked("shot"));
        waitFor(() -> "图片上传成功！".equals(toast()));
        activity.findViewById(R.id.feedback_commit_tv).performClick();
        // Finishing is the sign that the submit completed, so the received list is read only after
        // it.
        waitFor(activity::isFinishing);

        assertEquals(before + 1, received.size());
        Map<String, Object> entry = received.get(before);
        assertEquals("直播卡顿 & 画面模糊", entry.get("content"));
        assertEquals("qq 12345", entry.get("contact"));
        assertEquals(true, ((String) entry.get("img")).startsWith(server.baseUrl() + "img.app.example/upload/"));
        // The entry's user field must equal the logged-in account's id.
        assertEquals(account.id, entry.get("user"));
    }
}
