package com.zalvivan.safetrain.ui.filedisplay;

import static com.zalvivan.safetrain.ui.laws.TestUi.allowAllFilesAccess;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.common.tbs.FileTools;
import com.zalvivan.safetrain.ui.filedisplay.event.DownFileEmptyEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file preview's rule for a cached copy that came down empty. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void anEmptyCachedFileIsDeletedAndReportedInsteadOfShown() throws Exception {
        String url = "http://127.0.0.1:9/files/empty.docx";
        File cached = FileTools.getCacheFile(url);
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        allowAllFilesAccess();

        PreviewActivity preview = open(PreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("file_name", url));

        assertFalse(cached.exists());
        assertTrue(EventBus.getDefault().getStickyEvent(DownFileEmptyEvent.class).isEmpty());
        assertEquals(0, ((FrameLayout) preview.findViewById(R.id.tbs_frameLayout)).getChildCount());
    }
}
