/*
 * Drives the welcome slides and the login screen under Robolectric, checking the preferences they
 * write, the activity they open next and what reaches the MonitoringServer. setUp takes that
 * server from TestHost.serve and tearDown stops it after each test. Activities are built fresh
 * each time. Results that arrive after a click returns, such as a token registration or a failure
 * message, are awaited with TestHost.waitFor before asserting.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.beltalin.IERL.tower.activity.HomeActivity;
import com.beltalin.IERL.tower.activity.LoginActivity;
import com.beltalin.IERL.tower.activity.StartActivity;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;

import monitoring.MonitoringServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The welcome slides, and login against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndLoginTest {

    private MonitoringServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void finishingTheSlidesMarksWelcomedAndOpensLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.view_pager);
        // There are two slides. The first click of next only pages to index 1 and leaves the
        // welcome flag unset. The second click, made on the last slide, stores "true" and launches
        // the login screen.
        assertEquals(2, pager.getAdapter().getCount());
        start.findViewById(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("", TestHost.pref(PrefrenceManager.welcomestatus));
        start.findViewById(R.id.btn_next).performClick();
        assertEquals("true", TestHost.pref(PrefrenceManager.welcomestatus));
        assertEquals(LoginActivity.class, TestHost.startNext(start).getClass());
    }

    /**
     * Builds a new LoginActivity, types the credentials, sets remember me and clicks login, then
     * returns at once, so callers that expect a server result must poll for it.
     */
    private LoginActivity login(String user, String password, boolean remember) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_usernmae)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox_remember)).setChecked(remember);
        login.findViewById(R.id.iv_login).performClick();
        return login;
    }

    @Test
    public void successStoresTheSessionRegistersTheTokenAndOpensHome() throws Exception {
        // The stored push token must be present before the click, because the registration sent
        // after login carries it as regId.
        PrefrenceManager.setString(RuntimeEnvironment.getApplication(), PrefrenceManager.fcmid, "token-1");
        LoginActivity login = login("operator", "tower123", true);
        // Registration runs after the click returns, so the test waits for exactly one recorded
        // registration before checking the next activity.
        TestHost.waitFor(() -> server.registrations.size() == 1);
        assertEquals(HomeActivity.class, TestHost.startNext(login).getClass());
        assertTrue(login.isFinishing());
        // These are the values the login is expected to store from the server's answer for
        // operator and tower123.
        assertEquals("true", TestHost.pref(PrefrenceManager.loginstatus));
        assertEquals("101", TestHost.pref(PrefrenceManager.uid));
        assertEquals("k3y-operator-101", TestHost.pref(PrefrenceManager.api));
        assertEquals("Site Engineer", TestHost.pref(PrefrenceManager.role));
        // the registration sends what the login stored
        Map<String, String> sent = server.registrations.get(0);
        assertEquals("9800000001", sent.get("mobile_number"));
        assertEquals("operator", sent.get("user_name"));
        assertEquals("operator@example.com", sent.get("email_id"));
        assertEquals("token-1", sent.get("regId"));

        // remember me fills both fields next time
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("operator", ((EditText) again.findViewById(R.id.et_usernmae)).getText().toString());
        assertEquals("tower123", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void rememberedFieldsAreFilledAndAFailedLoginWithoutRememberClearsThem() throws Exception {
        // The remembered user name is kept under the mobilenumber key, and that key is what fills
        // the user name field of a new login screen.
        PrefrenceManager.setString(RuntimeEnvironment.getApplication(), PrefrenceManager.rememberme, "true");
        PrefrenceManager.setString(RuntimeEnvironment.getApplication(), PrefrenceManager.mobilenumber, "operator");
        PrefrenceManager.setString(RuntimeEnvironment.getApplication(), PrefrenceManager.password, "old");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("operator", ((EditText) login.findViewById(R.id.et_usernmae)).getText().toString());
        assertEquals("old", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox_remember)).isChecked());

        ((CheckBox) login.findViewById(R.id.checkbox_remember)).setChecked(false);
        // The remembered password old is expected to be rejected. With remember me now unchecked,
        // the failed attempt also clears the stored fields.
        login.findViewById(R.id.iv_login).performClick();
        TestHost.waitFor(() -> TestHost.shows(login, "Login Information: Login Failed"));
        // A failed login starts no activity and leaves loginstatus unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", TestHost.pref(PrefrenceManager.loginstatus));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.et_usernmae)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void emptyFieldsAreRejectedBeforeAnyRequest() {
        LoginActivity login = login("", "secret", false);
        assertEquals("Valid UserName", ((EditText) login.findViewById(R.id.et_usernmae)).getError().toString());
        assertEquals("Valid UserName", ShadowToast.getTextOfLatestToast());
        // A password of only spaces counts as empty, so the check looks at the trimmed text.
        login = login("operator", "  ", false);
        assertEquals("Valid Password", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        // The test takes the absence of any dialog across both attempts as its sign that neither
        // attempt got as far as a request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noServerShowsServerNotRespond() throws Exception {
        // Stopping the server before the click makes the request fail to connect, which the login
        // screen is expected to report with this message.
        server.stop();
        LoginActivity login = login("operator", "tower123", false);
        TestHost.waitFor(() -> TestHost.shows(login, "Server Not Respons"));
    }

    @Test
    public void offlineShowsTheInternetDialog() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the login screen see no connection. The dialog is read right
        // after the click without waiting, so it must be shown during the click itself.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login("operator", "tower123", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).contains(
                RuntimeEnvironment.getApplication().getString(R.string.no_internet)));
    }
}
