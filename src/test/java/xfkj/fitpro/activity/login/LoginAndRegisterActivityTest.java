/*
 * Tests the way into the app. The launcher sends a new user to login, registration through
 * RegisterActivity returns to the login tab, and login runs its checks. LoginAndRegisterActivity
 * holds a ViewPager whose TabPagerAdapter gives the login fragment at 0 and the register fragment
 * at 1. Server outcomes come from the FakeServer started before each test, which records accounts
 * and sessions. Server replies arrive asynchronously and are awaited with waitFor, while local
 * checks show their toast at once.
 */
package xfkj.fitpro.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.TestSupport.click;
import static xfkj.fitpro.TestSupport.toastText;
import static xfkj.fitpro.TestSupport.waitFor;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.legend.smartwatch.superband2.R;

import host.FakeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.TabPagerAdapter;

import xfkj.fitpro.activity.home.MenusActivity;
import xfkj.fitpro.activity.login.fragment.LoginFragment;
import xfkj.fitpro.activity.login.fragment.RegisterFragment;
import xfkj.fitpro.db.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterActivityTest {
    private FakeServer server;

    @Before
    public void startServer() throws Exception {
        server = FakeServer.start();
    }

    /**
     * Returns the class name of the next activity started from the application. Each call consumes
     * one start, so calls must follow the starts in order.
     */
    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherSendsANewUserToLoginUntilSkipped() {
        // With no user, the launcher finishes at once and starts login.
        assertTrue(Robolectric.setupActivity(MenusActivity.class).isFinishing());
        assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted());

        // Skipping starts the launcher, which then stays open: the skip is remembered.
        click(Robolectric.setupActivity(LoginAndRegisterActivity.class).findViewById(R.id.tv_skip));
        assertEquals(MenusActivity.class.getName(), nextStarted());
        assertFalse(Robolectric.setupActivity(MenusActivity.class).isFinishing());
    }

    @Test
    public void registeredEmailComesBackToLoginAndLogsIn() {
        LoginAndRegisterActivity activity = Robolectric.setupActivity(LoginAndRegisterActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        pager.setCurrentItem(1, false);
        // The register tab's button starts RegisterActivity for a result. That intent is used
        // below to build the activity itself.
        click(adapter.getFragment(1).requireView().findViewById(R.id.btn_register));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        ((EditText) register.findViewById(R.id.edt_email_addr)).setText("new@watch.test");
        ((EditText) register.findViewById(R.id.edt_pwd)).setText("secret1");
        ((EditText) register.findViewById(R.id.edt_pwd_agin)).setText("secret1");
        click(register.findViewById(R.id.m_btn_register));
        waitFor("registered", register::isFinishing);
        // Registration finishes with result 17. That code and its result intent are then passed
        // back to the login screen, as the system would.
        assertEquals(17, shadowOf(register).getResultCode());
        shadowOf(activity).receiveResult(started.intent, 17, shadowOf(register).getResultIntent());

        LoginFragment login = (LoginFragment) adapter.getFragment(0);
        // The result switches to the login tab and fills in the registered email.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("new@watch.test", login.getAccountInput().getText().toString());
        EditText password = login.requireView().findViewById(R.id.edt_password);
        password.setText("wrong1");
        click(login.requireView().findViewById(R.id.btn_login));
        // Without the protocol box checked, login stops locally with a toast, and no session is
        // made.
        assertEquals(activity.getString(R.string.pls_read_private_protocol_then_login), toastText());
        assertFalse(server.sessions.containsValue("new@watch.test"));

        ((CheckBox) activity.findViewById(R.id.cx_protocol)).setChecked(true);
        click(login.requireView().findViewById(R.id.btn_login));
        // A wrong password does reach the server, which answers with its own message.
        waitFor("server's error", () -> "Wrong password".equals(toastText()));

        password.setText("secret1");
        click(login.requireView().findViewById(R.id.btn_login));
        // The right password logs in and opens the launcher, which now stays open.
        waitFor("logged in", DBHelper::isLogin);
        assertEquals(MenusActivity.class.getName(), nextStarted());
        assertFalse(Robolectric.setupActivity(MenusActivity.class).isFinishing());
    }

    @Test
    public void registerChecksRunInOrderThenTheServerDecides() {
        server.addAccount("taken@watch.test", "secret1");
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Each row holds an email, a password, the repeated password and the name of the string
        // resource expected in the toast. Every row fixes the error of the row before it, so the
        // checks must run in this order and stop at the first failure. Five digits are too short;
        // six are enough.
        String[][] cases = {
                {"not-an-email", "", "", "please_input_correct_email_addr"},
                {"a@watch.test", "", "", "please_input_pwd"},
                {"a@watch.test", "12345", "", "please_passwd_short"},
                {"a@watch.test", "123456", "", "please_input_pwd_agin"},
                {"a@watch.test", "123456", "123457", "input_passwd_diff"},
        };
        for (String[] c : cases) {
            ((EditText) register.findViewById(R.id.edt_email_addr)).setText(c[0]);
            ((EditText) register.findViewById(R.id.edt_pwd)).setText(c[1]);
            ((EditText) register.findViewById(R.id.edt_pwd_agin)).setText(c[2]);
            click(register.findViewById(R.id.m_btn_register));
            // Resolves the resource name to its id at run time.
            int id = register.getResources().getIdentifier(c[3], "string", register.getPackageName());
            assertEquals(register.getString(id), toastText());
        }
        ((EditText) register.findViewById(R.id.edt_email_addr)).setText("taken@watch.test");
        ((EditText) register.findViewById(R.id.edt_pwd_agin)).setText("123456");
        click(register.findViewById(R.id.m_btn_register));
        waitFor("server's error", () -> "This email is already registered".equals(toastText()));
        assertFalse(register.isFinishing());
    }
}
