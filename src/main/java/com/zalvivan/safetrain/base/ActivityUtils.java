/*
 * Starts one activity from another with optional Bundle extras, either plainly or for a result
 * with a request code, and closes the source afterwards when asked. The short overloads pass a
 * null bundle, which skips putExtras.
 */
package com.zalvivan.safetrain.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {

    public static void jumpActivity(Activity source, Class<? extends Activity> target, boolean finish) {
        jumpActivity(source, target, null, finish);
    }

    public static void jumpActivity(Activity source, Class<? extends Activity> target, Bundle bundle, boolean finish) {
        Intent intent = new Intent(source, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // finish runs only after the new activity has been requested.
        source.startActivity(intent);
        if (finish) {
            source.finish();
        }
    }

    public static void jumpActivityForResult(Activity source, Class<? extends Activity> target, int requestCode, boolean finish) {
        jumpActivityForResult(source, target, null, requestCode, finish);
    }

    public static void jumpActivityForResult(Activity source, Class<? extends Activity> target, Bundle bundle, int requestCode, boolean finish) {
        Intent intent = new Intent(source, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        source.startActivityForResult(intent, requestCode);
        if (finish) {
            source.finish();
        }
    }
}
