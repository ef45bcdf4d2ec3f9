/*
 * Drives the login of the PC web page by QR code. The user grants or refuses the camera, and a
 * code is fed straight into the activity's CaptureHelper in place of a camera frame. The answer
 * the app sends is read back from the server's /qr/status page. Codes come from pcCode, which
 * scrapes the server's /qr page, so each call returns whatever code that page shows at the time.
 * The three tests cover a confirmed login, a cancelled login followed by reuse of the same code,
 * and a confirm that fails because the code was already answered elsewhere.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.king.zxing.CaptureHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Okio;

/** J17: logging in the PC by scanning its QR code. */
public class QRActivityTest extends AppTest {

    @Test
    public void scannedPcLoginIsConfirmed() throws Exception {
        // Tapping the QR entry on the third tab first raises the camera permission request. That
        // request must be answered before the scanner screen can be taken with Screens.next.
        HomeActivity home = login("13800000004");
        openTab(home, 2);
        click(home, R.id.qr_view);
        answerCameraRequest(home, true);
        QRActivity qr = (QRActivity) Screens.next(home);

        // decode accepts the unrelated URL, and the app answers it with a hint to scan a login
        // code instead of the confirm layout. The 确定 button dismisses that hint so scanning can go
        // on.
        assertTrue(scanner(qr).decode("https://example.com/other"));
        assertTrue(shows(qr, "请扫描人民政务通登录二维码"));
        clickText(qr, "确定"); // scan again
        String code = pcCode();
        assertTrue(scanner(qr).decode(code));
        Screens.waitFor(() -> qr.findViewById(R.id.qr_finish_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, qr.findViewById(R.id.scan_layout).getVisibility());
        assertEquals("人民政务通PC端确认登录", text(qr, R.id.hint_msg_view));

        click(qr, R.id.login_confirm_view);
        Screens.waitFor(qr::isFinishing);
        assertToast("PC端登录已确认");
        // The server records the status together with the confirming user's id, which is 1004 for
        // this login.
        assertTrue(get("/qr/status?code=" + code).contains("\"status\":\"confirmed\",\"userId\":\"1004\""));
    }

    @Test
    public void usedCodeIsRefusedAndCancelReachesPc() throws Exception {
        HomeActivity home = login("13800000003");
        openTab(home, 2);
        click(home, R.id.qr_view);
        // With the camera refused, no QR screen is started. The next started intent has no
        // component because it is still the permission request.
        answerCameraRequest(home, false);
        Intent next = shadowOf(home).peekNextStartedActivity();
        assertNull(next.getComponent()); // the last start is still the permission dialog
        // Granting the permission on the application directly means the second tap skips the
        // request and opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.qr_view);
        QRActivity qr = (QRActivity) Screens.next(home);
        String code = pcCode();
        assertTrue(scanner(qr).decode(code));
        Screens.waitFor(() -> qr.findViewById(R.id.login_confirm_layout).getVisibility() == View.VISIBLE);
        click(qr, R.id.login_cancel_view);
        Screens.waitFor(qr::isFinishing);
        assertToast("已取消PC端登录");
        assertTrue(get("/qr/status?code=" + code).contains("\"status\":\"cancelled\""));
        Screens.close(qr);

        // Scanning the cancelled code again is refused with a toast. The scan layout stays
        // visible, so a fresh code can still be decoded.
        click(home, R.id.qr_view);
        QRActivity again = (QRActivity) Screens.next(home);
        assertTrue(scanner(again).decode(code));
        assertToast("二维码已被使用，请刷新PC端二维码");
        assertEquals(View.VISIBLE, again.findViewById(R.id.scan_layout).getVisibility());
        assertTrue(scanner(again).decode(pcCode())); // scanning goes on
    }

    @Test
    public void failedConfirmOffersRetryEveryTime() throws Exception {
        HomeActivity home = login("13800000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openTab(home, 2);
        click(home, R.id.qr_view);
        QRActivity qr = (QRActivity) Screens.next(home);
        // Two rounds show that the error layout and the retry button come back on every failure,
        // not just the first one.
        for (int attempt = 1; attempt <= 2; attempt++) {
            String code = pcCode();
            assertTrue(scanner(qr).decode(code));
            Screens.waitFor(() -> qr.findViewById(R.id.login_confirm_layout).isShown());
            assertFalse(qr.findViewById(R.id.error_layout).isShown());
            // Answering the code first through the server's auth endpoint, with agreeLogin 0,
            // makes the app's own confirm fail.
            FavorActivityTest.post("user/login/qrcode/auth", "{\"qrVerifyCode\":\"" + code + "\",\"agreeLogin\":0}");
            click(qr, R.id.login_confirm_view); // the code was answered elsewhere first
            Screens.waitFor(() -> qr.findViewById(R.id.error_layout).isShown());
            assertEquals("二维码已被使用，请刷新PC端二维码", text(qr, R.id.hint_msg_view));
            assertTrue(qr.findViewById(R.id.retry_view).isShown());
            click(qr, R.id.retry_view);
            assertEquals(View.VISIBLE, qr.findViewById(R.id.scan_layout).getVisibility());
        }
    }

    /** The user answers the system's camera permission dialog the tap opened. */
    private static void answerCameraRequest(Activity activity, boolean grant) {
        // Skips earlier permission requests queued on the activity until it reaches one that asks
        // for the camera. It then sets the app's permission to match the answer and delivers a
        // result carrying the granted or denied code, as the system would. Idling the main looper
        // lets the activity act on that result before the caller goes on.
        Intent dialog;
        do { // the home screen asked for storage at its start
            dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!Arrays.asList(dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .contains(Manifest.permission.CAMERA));
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        ShadowLooper.idleMainLooper();
    }

    /** A pending code, as the PC's login page shows it. */
    static String pcCode() throws Exception {
        // The page must contain a code element with id qr-code holding word characters; otherwise
        // the test fails at the assertion.
        Matcher m = Pattern.compile("<code id=\"qr-code\">(\\w+)</code>").matcher(get("/qr"));
        assertTrue(m.find());
        return m.group(1);
    }

    static String get(String path) throws Exception {
        // Each call opens a new connection to the base URL from StandInServer.start() plus path,
        // and reads the whole body as UTF-8.
        try (InputStream in = new URL(StandInServer.start() + path).openStream()) {
            return new String(Okio.buffer(Okio.source(in)).readByteArray(), StandardCharsets.UTF_8);
        }
    }

    static CaptureHelper scanner(QRActivity qr) throws Exception {
        // Reads the private mCaptureHelper field by reflection. If the field is renamed in
        // QRActivity, this throws NoSuchFieldException.
        Field field = QRActivity.class.getDeclaredField("mCaptureHelper");
        field.setAccessible(true);
        return (CaptureHelper) field.get(qr);
    }
}
