/*
 * Tests the forgotten-password screen, which is opened with an account passed in an extra. It
 * checks the server's reply to a send request for an unknown and a known email. It also checks
 * what the screen does when a user is stored locally but not logged in.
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
import android.view.View;

import com.legend.smartwatch.superband2.R;
import com.google.gson.Gson;

import host.FakeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;

@RunWith(RobolectricTestRunner.class)
public class ForgetPsdActivityTest {

    private static ForgetPsdActivity open(String account) {
        // The extra key is acount, spelled as it stands.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPsdActivity.class).putExtra("acount", account);
        return Robolectric.buildActivity(ForgetPsdActivity.class, intent).setup().get();
    }

    @Test
    public void knownEmailLocksTheButtonAndUnknownShowsTheServersError() throws Exception {
        // Only this address is known to the server.
        FakeServer.start().addAccount("known@watch.test", "secret1");
        ForgetPsdActivity unknown = open("nobody@watch.test");
        click(unknown.findViewById(R.id.btn_send_pwd));
        waitFor("server's error", () -> "No account for this email".equals(toastText()));
        // After an error the button stays enabled, so the request can be made again.
        assertTrue(unknown.findViewById(R.id.btn_send_pwd).isEnabled());

        ForgetPsdActivity known = open("known@watch.test");
        click(known.findViewById(R.id.btn_send_pwd));
        // A successful send shows the already-sent label and locks the button.
        waitFor("sent", () -> known.findViewById(R.id.tv_already_send_psd).getVisibility() == View.VISIBLE);
        assertFalse(known.findViewById(R.id.btn_send_pwd).isEnabled());
    }

    @Test
    public void storedUserNotLoggedInGoesBackToLogin() {
        QueryDataReponse user = new Gson().fromJson("{\"id\":1,\"email\":\"known@watch.test\"}", QueryDataReponse.class);
        // Stores user 1 locally, with no server session.
        DBHelper.getUserInfoDao().update(user);
        ForgetPsdActivity activity = open("other@watch.test");
        // The stored user's email replaces the account passed in, and the field is locked.
        assertEquals("known@watch.test", ((android.widget.TextView) activity.findViewById(R.id.edt_email_addr)).getText().toString());
        assertFalse(activity.findViewById(R.id.edt_email_addr).isEnabled());
        // Going back from here starts the login screen.
        activity.onBackPressed();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
