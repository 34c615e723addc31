package com.zalvivan.safetrain.ui.setting;

import static com.zalvivan.safetrain.ui.Login.ScreenHelper.item;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

    @Test
    public void pushSwitchesShowTheServersChoiceAndSaveChanges() throws Exception {
        StandInServer server = TestServer.start();
        TestServer.login();
        server.putJson("learn/pushManagement", "{\"type\":1}");
        // MessageListActivity's settings button opens the screen
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        RecyclerView list = setting.findViewById(R.id.recycleView);
        assertEquals(5, list.getAdapter().getItemCount());
        View exam = item(list, 0);
        View train = item(list, 1);
        assertEquals("考试信息", ((TextView) exam.findViewById(R.id.title)).getText().toString());
        assertEquals("培训信息", ((TextView) train.findViewById(R.id.title)).getText().toString());

        // 培训信息 is off: turning it on; 考试信息 is on: turning it off
        train.findViewById(R.id.handle_image).performClick();
        exam.findViewById(R.id.handle_image).performClick();
        assertEquals(2, server.requests("learn/pushManagement/open").get(0).params.get("type").getAsInt());
        assertEquals(1, server.requests("learn/pushManagement/down").get(0).params.get("type").getAsInt());
        assertEquals(1, server.requests("learn/pushManagement/open").size());
    }
}
