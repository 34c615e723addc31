/*
 * Checks how baseUrl derives its API and update addresses. The safetrain.server system property
 * wins over develop mode, and develop mode then chooses between the development host and the
 * release host. The singleton is reconfigured with setDevelopMode and init before each read.
 */
package com.zalvivan.safetrain.http;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUrlTest {

    /**
     * Captured at construction, before the test changes it, so restore can put the JVM-wide
     * property back.
     */
    private final String setting = System.getProperty("safetrain.server");

    @After
    public void restore() {
        // An unset property is cleared rather than left holding the test's value, which would leak
        // into later tests.
        if (setting == null) {
            System.clearProperty("safetrain.server");
        } else {
            System.setProperty("safetrain.server", setting);
        }
    }

    @Test
    public void theSettingWinsThenDevelopModeThenThePackage() {
        System.setProperty("safetrain.server", "http://127.0.0.1:9/");
        // Develop mode is on, yet the property still decides the host; api/ is appended for
        // baseUrl and the update file name for updateUrl.
        baseUrl.getInstance().setDevelopMode(true).init();
        assertEquals("http://127.0.0.1:9/api/", baseUrl.getInstance().baseUrl);
        assertEquals("http://127.0.0.1:9/update-safe-train.json", baseUrl.getInstance().updateUrl);

        System.clearProperty("safetrain.server");
        // Without the property, develop mode off gives the release host and on gives the
        // development host.
        baseUrl.getInstance().setDevelopMode(false).init();
        assertEquals("https://api.safetrain.example/api/", baseUrl.getInstance().baseUrl);
        baseUrl.getInstance().setDevelopMode(true).init();
        assertEquals("http://192.168.0.36:30000/api/", baseUrl.getInstance().baseUrl);
    }
}
