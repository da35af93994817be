/*
 * Robolectric tests for sending feedback and for showing one past feedback entry. Each test starts
 * a FakeServer that records submitted feedback in its feedback list and uploaded pictures in its
 * files map, keyed by file name. The activity is driven by typing into edt_feedback, choosing
 * pictures through the picture list's add cell and tapping tv_finish. Sending is asynchronous, so
 * outcomes are awaited with waitFor, and the main looper is idled where toasts and dialogs post
 * back. The details test builds entries from JSON and checks what FeedbackDetailsActivity shows
 * for them.
 */
package xfkj.fitpro.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.TestSupport.click;
import static xfkj.fitpro.TestSupport.readyPictureSelector;
import static xfkj.fitpro.TestSupport.toastText;
import static xfkj.fitpro.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.legend.smartwatch.superband2.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import host.FakeServer;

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
import org.robolectric.android.controller.ActivityController;

import unnamed.LoadingDialog;

import xfkj.fitpro.model.sever.reponse.AdviceResponse;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Recreated before every test. Its recorded lists are compared by size, so checks take a count
     * first and then look only at what was added after it.
     */
    private FakeServer server;

    @Before
    public void startServer() throws Exception {
        server = FakeServer.start();
    }

    /**
     * Starts a fully created FeedbackActivity and types the text. Nothing is sent until tv_finish
     * is tapped.
     */
    private static FeedbackActivity write(String text) {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_feedback)).setText(text);
        return activity;
    }

    /** Chooses pictures through the add cell; a path that is no file stands for a picture that can't be read. */
    private static void choose(FeedbackActivity activity, String... paths) throws Exception {
        // Must run before the tap so the picture library can start its picker. The picker never
        // really shows; its result is delivered by hand below.
        readyPictureSelector();
        RecyclerView pictures = activity.findViewById(R.id.recycler);
        // The add cell is taken to be the last child of the list.
        click(pictures.getChildAt(pictures.getChildCount() - 1));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            // Both the path and the real path point at the same file. When that file does not
            // exist, the upload fails; the retry case below relies on this.
            media.setRealPath(path);
            media.setMimeType("image/png");
            chosen.add(media);
        }
        // Hands the list back as the picker's RESULT_OK result for the intent it was started with.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    private static String picture() throws Exception {
        // Writes three bytes. Later checks compare the stored file's length against this 3.
        File file = File.createTempFile("feedback", ".png");
        Files.write(file.toPath(), new byte[]{7, 7, 7});
        return file.getPath();
    }

    @Test
    public void feedbackIsSentWithItsPictures() throws Exception {
        // Text made only of spaces counts as empty, so the empty-feedback toast shows.
        FeedbackActivity empty = write("   ");
        click(empty.findViewById(R.id.tv_finish));
        assertEquals(empty.getString(R.string.feedback_empty), toastText());

        int before = server.feedback.size();
        FeedbackActivity notLoggedIn = write("Hello");
        click(notLoggedIn.findViewById(R.id.tv_finish));
        // Text-only feedback while not logged in: after a second of idling, nothing has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, server.feedback.size());
        // With a picture, the upload is tried. The server refuses the missing token, its own
        // message comes back as the toast, and the loading dialog is closed afterwards.
        choose(notLoggedIn, picture());
        click(notLoggedIn.findViewById(R.id.tv_finish));
        waitFor("token refused", () -> "Please log in".equals(toastText()));
        assertFalse(LoadingDialog.isShowing());

        server.logIn("fb@watch.test");
        FeedbackActivity text = write("The strap is loose");
        click(text.findViewById(R.id.tv_finish));
        // A successful send finishes the activity with result code 0x11.
        waitFor("sent", text::isFinishing);
        assertEquals(0x11, shadowOf(text).getResultCode());
        JsonObject sent = server.feedback.get(server.feedback.size() - 1);
        assertEquals("The strap is loose", sent.get("content").getAsString());
        // Only containment is checked, so other text may surround this fragment in the version
        // field.
        assertTrue(sent.get("version").getAsString().contains("App版本码:1;App版本号:1.0;"));

        FeedbackActivity withPictures = write("See the pictures");
        choose(withPictures, picture(), picture());
        click(withPictures.findViewById(R.id.tv_finish));
        waitFor("sent with pictures", withPictures::isFinishing);
        sent = server.feedback.get(server.feedback.size() - 1);
        // Two pictures fill image1 and image2, each with the URL its upload returned.
        String image2 = sent.get("image2").getAsString();
        assertTrue(sent.get("image1").getAsString().startsWith("http://static.example/"));
        // The part after the last slash is the stored name. Its 3 bytes match what picture()
        // wrote, so the file reached the server unchanged.
        assertEquals(3, server.files.get(image2.substring(image2.lastIndexOf('/') + 1)).length);

        int sentBefore = server.feedback.size();
        FeedbackActivity unreadable = write("The second picture is not there yet");
        // Created and then deleted, so this path names no file: the middle one of three pictures
        // can't be read.
        File second = new File(picture());
        second.delete();
        choose(unreadable, picture(), second.getPath(), picture());
        click(unreadable.findViewById(R.id.tv_finish));
        // One unreadable picture stops the whole send: the failure toast shows, the dialog closes,
        // nothing is recorded and the activity stays open.
        waitFor("upload failed", () -> unreadable.getString(R.string.upload_pic_failed).equals(toastText()));
        assertFalse(LoadingDialog.isShowing());
        assertEquals(sentBefore, server.feedback.size());
        assertFalse(unreadable.isFinishing());
        // Once the file is written, a second tap succeeds with the same three choices, without
        // choosing again, and the third picture lands in image3.
        Files.write(second.toPath(), new byte[]{7, 7, 7});
        click(unreadable.findViewById(R.id.tv_finish));
        waitFor("sent after the retry", unreadable::isFinishing);
        assertTrue(server.feedback.get(sentBefore).has("image3"));

        ActivityController<FeedbackActivity> left = Robolectric.buildActivity(FeedbackActivity.class).setup();
        ((EditText) left.get().findViewById(R.id.edt_feedback)).setText("Gone before its picture is up");
        choose(left.get(), picture());
        int files = server.files.size();
        click(left.get().findViewById(R.id.tv_finish));
        // The activity is destroyed right after the tap, yet the upload still reaches the server.
        left.pause().stop().destroy();
        waitFor("uploaded after leaving", () -> server.files.size() > files);
        // Gives the remaining callback time to post, then runs it on the main looper, so it
        // executes against the destroyed activity inside this test.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsShowTheEntryAndPreviewItsPictures() {
        // This entry has image1 and image3 but no image2, plus two replies.
        AdviceResponse entry = new Gson().fromJson("{\"createdAt\":1699963200000,\"status\":2,\"content\":\"Loose strap\","
                + "\"image1\":\"http://a/1.png\",\"image3\":\"http://a/3.png\",\"replyList\":[{\"content\":\"Thanks\"},{\"content\":\"Fixed\"}]}",
                AdviceResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailsActivity.class).putExtra("data", entry);
        FeedbackDetailsActivity details = Robolectric.buildActivity(FeedbackDetailsActivity.class, intent).setup().get();
        // The date label formats createdAt, a time in milliseconds, as year-month-day.
        assertEquals("2023-11-14", ((TextView) details.findViewById(R.id.tv_date)).getText().toString());
        // Status 2 shows the already-handled text; status 1 below shows the waiting text.
        assertEquals(details.getString(R.string.already_deal_with), ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Loose strap", ((TextView) details.findViewById(R.id.tv_my_content)).getText().toString());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.reply_list)).getAdapter().getItemCount());
        click(details.findViewById(R.id.tv_my_scan_pic));
        Intent preview = shadowOf(details).getNextStartedActivity();
        // Two of the three image slots are set, so the preview list has two entries: the empty
        // image2 is skipped, not left as a gap.
        assertEquals(2, preview.getParcelableArrayListExtra("data").size());

        Intent bare = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailsActivity.class)
                .putExtra("data", new Gson().fromJson("{\"status\":1}", AdviceResponse.class));
        details = Robolectric.buildActivity(FeedbackDetailsActivity.class, bare).setup().get();
        assertEquals(details.getString(R.string.wai_deal), ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        // With no images at all, the link to the pictures is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_my_scan_pic).getVisibility());
    }
}
