/*
 * Tests the personal-info screen. Each row opens a picker, and the confirmed value is saved on the
 * phone, shown on the row and, while a watch is connected, sent to it as a command. Rows use one
 * of two pickers: dialog fragments found by tag and confirmed with the positive button, or a plain
 * dialog confirmed with btn_ok. Saved values are read back from DeviceState and PreferenceUtils,
 * commands from the watch's received list, and account changes from the FakeServer started before
 * each test. Other tests cover the nickname and avatar, logout and unregister, and the measuring
 * form.
 */
package xfkj.fitpro.activity.personinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.TestSupport.click;
import static xfkj.fitpro.TestSupport.readyPictureSelector;
import static xfkj.fitpro.TestSupport.toastText;
import static xfkj.fitpro.TestSupport.turnWheel;
import static xfkj.fitpro.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.legend.smartwatch.superband2.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import host.FakeServer;
import host.FakeWatch;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CommandFactory;
import unnamed.DeviceState;
import unnamed.PreferenceUtils;

import xfkj.fitpro.activity.login.LoginAndRegisterActivity;
import xfkj.fitpro.db.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private FakeServer server;
    /**
     * Set by each test; text(), choose() and pick() read from it.
     */
    private PersonalInfoActivity activity;

    @Before
    public void startServer() throws Exception {
        server = FakeServer.start();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row and confirms the given row of the dialog it shows under tag. */
    private void choose(int rowId, String tag, int row) {
        click(activity.findViewById(rowId));
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        turnWheel(dialog, row);
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the row and confirms the given row of its picker. */
    private void pick(int rowId, int row) {
        click(activity.findViewById(rowId));
        // The picker is taken to be the most recently shown dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        turnWheel(picker, row);
        click(picker.findViewById(R.id.btn_ok));
    }


    @Test
    public void changesAreSavedSentAndConfirmedByTheWatch() {
        // Height is preset, while weight and gender show their defaults.
        PreferenceUtils.putInt("height", 180);
        FakeWatch watch = new FakeWatch().bindAndConnect();
        activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        assertEquals("180 cm", text(R.id.tv_height));
        assertEquals("65 kg", text(R.id.tv_weight));
        assertEquals(activity.getString(R.string.man), text(R.id.tv_tag));

        // Row 1 is woman, and the stored gender becomes 0. The watch's last command is USER_INFO,
        // and a set toast follows later.
        choose(R.id.ll_sex, "gendar", 1);
        assertEquals(activity.getString(R.string.wman), text(R.id.tv_tag));
        assertEquals(0, DeviceState.getGender());
        assertEquals(CommandFactory.USER_INFO, (int) watch.received.get(watch.received.size() - 1));
        waitFor("set toast", () -> activity.getString(R.string.set).equals(toastText()));

        // Row 60 gives 80 kg.
        choose(R.id.ll_weight, "aaaaa", 60);
        assertEquals(80, DeviceState.getWeight());
        choose(R.id.ll_weight_unit, "weight unite", 1);
        // 80 kg is about 176.4 lb, shown as 176 lb.
        assertEquals("176 lb", text(R.id.tv_weight));
        choose(R.id.ll_height_unit, "heightUnite", 1);
        // 180 cm is about 70.87 inches, shown as 71, so the value is rounded, not cut off.
        assertEquals("71 inch", text(R.id.tv_height));
        pick(R.id.ll_dis_unit, 1);
        // Row 1 shows mi and is stored as 2.
        assertEquals("mi", text(R.id.tv_dis_unit));
        assertEquals(2, DeviceState.getDistanceUnit());
        pick(R.id.ll_temp_unit, 1);
        assertEquals(activity.getString(R.string.huashi), text(R.id.tv_temp_unit));
        // TEMP_UNIT is second to last, so one more command followed it.
        assertEquals(CommandFactory.TEMP_UNIT, (int) watch.received.get(watch.received.size() - 2));

        // Row 9 gives 10000 steps, and row 10 of the calorie picker gives 600.
        choose(R.id.ll_target_steps, "aaaaa", 9);
        assertEquals(10000, DeviceState.getTargetSteps());
        assertEquals("10000 steps", text(R.id.tv_target_steps));
        choose(R.id.ll_target_cal, "target_cal", 10);
        assertEquals(600, DeviceState.getTargetCalories());
        assertEquals(CommandFactory.TARGET_CALORIE, (int) watch.received.get(watch.received.size() - 1));
        choose(R.id.ll_target_sport_time, "target_sport", 4);
        // Sport time is kept in preferences in minutes: 90 is shown as 1.5 h.
        assertEquals(90, PreferenceUtils.getInt("target_sport_time", 0));
        assertEquals("1.5 h", text(R.id.tv_target_sport_time));
        pick(R.id.ll_target_stand_time, 4);
        // Row 4 of stand time gives 10, and row 5 of sleep gives 9 h.
        assertEquals(10, DeviceState.getTargetStandTime());
        choose(R.id.ll_target_sleep, "target_sleep", 5);
        assertEquals(9, DeviceState.getTargetSleep());
        assertEquals("9 h", text(R.id.tv_target_sleep));
        // The calorie label is awaited rather than read at once, since it updates asynchronously
        // after the change is sent.
        waitFor("calories confirmed", () -> "600 kcal".equals(text(R.id.tv_target_cal)));
    }

    @Test
    public void disconnectedChangesStayOnThePhone() {
        // No watch is bound in this test.
        activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        choose(R.id.ll_birthday, "aa", 30);
        // Birthday row 30 gives age 35, which is saved and shown without a watch.
        assertEquals(35, DeviceState.getAge());
        assertEquals("35", text(R.id.tv_age));
        choose(R.id.ll_target_steps, "aaaaa", 9);
        // Target steps need the link: the unconnected toast shows, and the stored 5000 stays.
        assertEquals(activity.getString(R.string.unconnected), toastText());
        assertEquals(5000, DeviceState.getTargetSteps());
    }

    @Test
    public void nicknameAndAvatarReachTheServer() throws Exception {
        server.logIn("me@watch.test");
        activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        // For this login, the nickname starts as me.
        assertEquals("me", text(R.id.tv_nick_name));
        pick(R.id.ll_no_move_warn, 3);
        // No-move warning row 3 gives 60 min.
        assertEquals("60 min", text(R.id.tv_no_move_warn));
        click(activity.findViewById(R.id.ll_nickname));
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfoSubActivity.class.getName(), sub.getComponent().getClassName());
        PersonalInfoSubActivity edit = Robolectric.buildActivity(PersonalInfoSubActivity.class, sub).setup().get();
        ((TextView) edit.findViewById(R.id.edt_content)).setText("Runner");
        click(edit.findViewById(R.id.btn_save));
        // Passes the editor's result back as the system would. The label then updates, and the new
        // nickname reaches the server.
        shadowOf(activity).receiveResult(sub, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Runner", text(R.id.tv_nick_name));
        waitFor("nickname on the server", () -> "Runner".equals(server.accounts.get("me@watch.test").get("nickname").getAsString()));

        // Must run before the header is tapped so the picker can start; the chosen file is
        // delivered by hand.
        readyPictureSelector();
        click(activity.findViewById(R.id.ll_header));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // The avatar is present and non-null only after both the upload and the account update
        // have finished.
        waitFor("avatar on the server", () -> server.accounts.get("me@watch.test").has("avatar")
                && !server.accounts.get("me@watch.test").get("avatar").isJsonNull());
        String avatar = server.accounts.get("me@watch.test").get("avatar").getAsString();
        // The avatar URL points into the server's files, and the stored file holds the 4 bytes
        // written.
        assertTrue(avatar, avatar.startsWith(server.url() + "files/"));
        assertEquals(4, server.files.get(avatar.substring(avatar.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void logoutAndUnregisterClearTheUserOnceConfirmed() {
        server.logIn("leave@watch.test");
        activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        // Unregister asks for confirmation in a dialog. Only after confirming is the account
        // deleted on the server, the local user cleared and login started.
        click(activity.findViewById(R.id.btn_unregister));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("user cleared", () -> DBHelper.getUserInfo() == null);
        assertFalse(server.accounts.containsKey("leave@watch.test"));
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        server.logIn("out@watch.test");
        activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        // Logout, once confirmed, clears the local user and ends the server session.
        click(activity.findViewById(R.id.btn_logout));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("user cleared", () -> DBHelper.getUserInfo() == null);
        assertFalse(server.sessions.containsValue("out@watch.test"));
    }

    @Test
    public void measureFormShowsTheTestButtonThatReturns17() {
        // isMeasure turns the screen into a measuring form: the test button shows, and the target
        // rows and logout are hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("isMeasure", true);
        activity = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_recmt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_target_steps).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_logout).getVisibility());
        // The button finishes the activity with result 17.
        click(activity.findViewById(R.id.btn_recmt));
        assertEquals(17, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
