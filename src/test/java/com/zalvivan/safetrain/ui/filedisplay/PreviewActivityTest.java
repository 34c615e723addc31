package com.zalvivan.safetrain.ui.filedisplay;

import static com.zalvivan.safetrain.ui.laws.TestUi.allowAllFilesAccess;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsDetailActivity;
import com.zalvivan.safetrain.common.tbs.FileTools;
import com.zalvivan.safetrain.ui.filedisplay.event.DownFileEmptyEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The file preview's rule for a cached copy that came down empty, and the reading time it reports. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void anEmptyCachedFileIsDeletedAndReportedInsteadOfShown() throws Exception {
        // The URL only keys the cache path that FileTools derives; the test creates the file at
        // that path itself.
        String url = "http://127.0.0.1:9/files/empty.docx";
        File cached = FileTools.getCacheFile(url);
        cached.getParentFile().mkdirs();
        // createNewFile makes a zero-length file, which is the empty-download case; it returns
        // false if the file is already there, so the assertion also catches a file left by an
        // earlier run.
        assertTrue(cached.createNewFile());
        // Access is granted before opening, because the assertions right after open expect the
        // cached-file check to have run during start-up.
        allowAllFilesAccess();

        PreviewActivity preview = open(PreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("file_name", url));

        assertFalse(cached.exists());
        // The event is sticky, so the last posted instance can still be read after the activity
        // posted it; its isEmpty must be true.
        assertTrue(EventBus.getDefault().getStickyEvent(DownFileEmptyEvent.class).isEmpty());
        // No child in the frame means no preview view was added for the empty file.
        assertEquals(0, ((FrameLayout) preview.findViewById(R.id.tbs_frameLayout)).getChildCount());
    }

    @Test
    public void lockingTheScreenInAPreviewReportsItsReadingOnce() throws Exception {
        StandInServer server = TestServer.start();
        TestServer.login();
        // setup runs the law detail screen through create, start and resume, so its list request
        // goes out at once.
        ActivityController<LawsRegulationsDetailActivity> law = Robolectric.buildActivity(LawsRegulationsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawsRegulationsDetailActivity.class)
                        .putExtra("id", "1").putExtra("name", "country")).setup();
        // One second on the looper lets the list load before row 0 is clicked.
        idle(1000);
        click(row(law.get().findViewById(R.id.laws_detail_RecyclerView), 0));
        // The preview Intent is taken from what the law screen started rather than built by hand,
        // so its extras are the real ones.
        Intent toPreview = shadowOf(law.get()).getNextStartedActivity();
        // The law screen is paused, as it would be once the preview covers it.
        law.pause();
        allowAllFilesAccess();
        ActivityController<PreviewActivity> preview = Robolectric.buildActivity(PreviewActivity.class, toPreview).setup();
        idle(1000);
        // 离开预览再回来，读一会儿后锁屏
        preview.pause();
        preview.resume();
        idle(2000);
        // Requests from opening, pausing and resuming are dropped, so only reports caused by the
        // lock are counted.
        server.clearRequests();
        // The screen-off broadcast is followed by a pause, as on a device; either step could
        // report, and the assertion allows a single addKnowledge request between them.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        preview.pause();
        idle(1000);

        assertEquals(1, server.requests("learn/integrationUserRecord/addKnowledge").size());
    }
}
