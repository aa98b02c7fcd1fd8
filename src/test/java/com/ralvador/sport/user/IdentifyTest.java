/*
 * Exercises the identity-verification screen, which is opened with an "identify_status" extra. The
 * main test fills in name and ID number, uploads three photos through pickPhoto, and downloads
 * each submitted image URL to confirm its bytes match what picked() wrote. Another test walks the
 * validation toasts in their order. The last test checks the panel title for statuses 1 to 3 and
 * that the re-verify button brings the form back.
 */
package com.ralvador.sport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvador.server.StandInServer;
import com.ralvador.server.UserApi;
import com.ralvador.sport.user.view.IdentifyUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class IdentifyTest extends UserTestSupport {

    private IdentifyUserActivity open(int status) {
        return Robolectric.buildActivity(IdentifyUserActivity.class,
                new Intent().putExtra("identify_status", status)).setup().get();
    }

    /** Taps a photo slot, picks a picture and waits for its upload. */
    private void pickPhoto(IdentifyUserActivity activity, int slot, int icon, String picture) throws Exception {
        activity.findViewById(slot).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked(picture));
        ImageView iconView = activity.findViewById(icon);
        // The upload counts as done when the slot's icon switches to the re-upload drawable, so
        // this wait ends only after the upload finishes.
        waitFor(() -> shadowOf(iconView.getDrawable()).getCreatedFromResId() == R.drawable.re_upload_icon);
    }

    private static String download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The bytes are decoded with the default charset, the same one picked() used to write
            // them.
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void submitsNameNumberAndThreePhotos() throws Exception {
        StandInServer.Account account = loggedIn("13700000001");
        IdentifyUserActivity activity = open(0);
        ((EditText) activity.findViewById(R.id.user_name_edt)).setText("张三");
        ((EditText) activity.findViewById(R.id.user_num_edt)).setText("11010119900101123X");
        pickPhoto(activity, R.id.identify_top_iv, R.id.identify_top_icon, "front");
        pickPhoto(activity, R.id.identify_bottom_iv, R.id.identify_bottom_icon, "back");
        // The hand-held photo slot is its own icon view, so the same id is passed as both slot and
        // icon.
        pickPhoto(activity, R.id.identify_user_icon, R.id.identify_user_icon, "hand");
        activity.findViewById(R.id.identify_sure).performClick();
        // The screen finishes as soon as the form is submitted, before the server marks the
        // account; that is why the wait on is_verify comes afterwards.
        assertTrue(activity.isFinishing());

        waitFor(() -> account.is_verify == 1);
        Map<String, String> sent = server.area(UserApi.class).idents.get("13700000001");
        assertEquals("张三", sent.get("realname"));
        assertEquals("11010119900101123X", sent.get("cert_id"));
        // Each URL serves back the exact text "picture <name>" that picked() wrote, which shows
        // that each photo went to its own field.
        assertEquals("picture front", download(sent.get("cert_img1")));
        assertEquals("picture back", download(sent.get("cert_img2")));
        assertEquals("picture hand", download(sent.get("cert_img3")));
        waitFor(() -> "认证已提交，请耐心等待！".equals(toast()));
    }

    @Test
    public void refusesIncompleteForm() {
        loggedIn("13700000002");
        IdentifyUserActivity activity = open(0);
        View sure = activity.findViewById(R.id.identify_sure);
        sure.performClick();
        assertEquals("请输入您的名字！", toast());
        ((EditText) activity.findViewById(R.id.user_name_edt)).setText("李四");
        ((EditText) activity.findViewById(R.id.user_num_edt)).setText("1101011990010112345");
        sure.performClick();
        assertEquals("请输入正确的身份证号！", toast());
        ((EditText) activity.findViewById(R.id.user_num_edt)).setText("110101199001011234");
        sure.performClick();
        assertEquals("请上传您的身份证正面照！", toast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void statusPanels() {
        // Index 0 is unused so that the array can be indexed directly by status 1 to 3.
        String[] titles = {null, "提交成功", "审核成功", "审核失败"};
        for (int status = 1; status <= 3; status++) {
            IdentifyUserActivity activity = open(status);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.identify_status_layout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
            assertEquals(titles[status], ((TextView) activity.findViewById(R.id.identify_status_title)).getText().toString());
        }
        // 审核失败 → 重新认证 shows the form again
        IdentifyUserActivity rejected = open(3);
        TextView sure = rejected.findViewById(R.id.identify_sure);
        assertEquals("重新认证", sure.getText().toString());
        sure.performClick();
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.scrollView).getVisibility());
        // After the tap the button reads 认证 again and the form is visible.
        assertEquals("认证", sure.getText().toString());
    }
}
