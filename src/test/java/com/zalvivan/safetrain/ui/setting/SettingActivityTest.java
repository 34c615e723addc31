/*
 * Checks that the push switches on the settings screen keep their state. After starting the server
 * and logging in, it opens SettingActivity and reads each row's switch from the drawable its
 * handle image was made from. It then clicks two switches, checks the open and down requests they
 * send, and opens a new screen to read the rows again. open() builds a fresh activity each time,
 * so the second reading can only show what the first screen's clicks left behind.
 */
package com.zalvivan.safetrain.ui.setting;

import static com.zalvivan.safetrain.ui.Login.ScreenHelper.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The settings screen as MessageListActivity's settings button opens it. */
    private static RecyclerView open() {
        // setup() takes the activity through create, start and resume, so the list is laid out and
        // its rows can be read.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        return setting.findViewById(R.id.recycleView);
    }

    /** The switch art a row shows: on or off. */
    private static boolean on(RecyclerView list, int row) {
        Drawable art = item(list, row).findViewById(R.id.handle_image).getBackground();
        // Robolectric's shadow records the resource a drawable was loaded from; any art other than
        // handle_open counts as off.
        return shadowOf(art).getCreatedFromResId() == R.mipmap.handle_open;
    }

    @Test
    public void aSwitchTurnedOnOrOffStaysSoWhenTheScreenIsOpenedAgain() throws Exception {
        StandInServer server = TestServer.start();
        TestServer.login();
        RecyclerView list = open();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("考试信息", ((TextView) item(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("问卷信息", ((TextView) item(list, 2).findViewById(R.id.title)).getText().toString());
        // data.json: this user gets exam and training pushes
        assertTrue(on(list, 0));
        assertTrue(on(list, 1));
        assertFalse(on(list, 2));

        // 问卷信息 is off: turning it on; 考试信息 is on: turning it off
        item(list, 2).findViewById(R.id.handle_image).performClick();
        item(list, 0).findViewById(R.id.handle_image).performClick();
        // The type sent is one more than the row: row 2 gives 3 on open, and row 0 gives 1 on
        // down.
        assertEquals(3, server.requests("learn/pushManagement/open").get(0).params.get("type").getAsInt());
        assertEquals(1, server.requests("learn/pushManagement/down").get(0).params.get("type").getAsInt());

        // Rows 0 and 2 are swapped from the first reading, row 1 was not clicked and stays on, and
        // row 3 is off.
        RecyclerView again = open();
        assertFalse(on(again, 0));
        assertTrue(on(again, 1));
        assertTrue(on(again, 2));
        assertFalse(on(again, 3));
    }
}
