/*
 * Static helpers shared by the account tests in both packages. They find and tap dialog texts, lay
 * out list rows, draw gestures, poll for work done on other threads, and write a small PNG file.
 * Several helpers idle the Robolectric main looper after acting so that queued work runs before
 * the caller asserts.
 */
package com.zalvivan.safetrain.ui.Login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.versionchecklib.v2.lockview.GestureLockView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Small helpers the account tests share: dialogs, list rows, gestures, a camera image. */
public final class ScreenHelper {

    /**
     * No instances; every member is static.
     */
    private ScreenHelper() {
    }

    /** The dialog of the ExitConfirmDialogFragment an activity shows. */
    public static Dialog confirmDialog(Activity activity) {
        // Idling first lets pending fragment transactions commit; otherwise a dialog just
        // requested would not be found yet. Returns null when no fragment has that tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        return fragment == null ? null : fragment.getDialog();
    }

    /** The first TextView under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // Depth-first search in child order with an exact text match, so the first hit in layout
        // order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(Dialog dialog, String text) {
        // Throws NullPointerException when no view shows that text; idling afterwards runs the
        // click's queued effects, such as dismissal.
        findText(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View item(RecyclerView list, int position) {
        // An unattached RecyclerView binds no rows until it is measured and laid out; a fixed
        // 1080x1920 gives it room. A position still not laid out yields a null holder and this
        // call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Draws a gesture over the 3x3 points (0..8, row by row). */
    public static void draw(GestureLockView lock, int... points) {
        // A 900x900 lock splits into 300 px cells. Point p hits x = 300·(p%3)+150 and y =
        // 300·(p/3)+150; for example, point 5 lands at (750, 450).
        lock.layout(0, 0, 900, 900);
        float x = 0;
        float y = 0;
        for (int k = 0; k < points.length; k++) {
            x = 300 * (points[k] % 3) + 150;
            y = 300 * (points[k] / 3) + 150;
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP repeats the last point; with no points it goes to (0, 0) and no DOWN is sent.
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done (work from other threads lands there), at most 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms each, about 5 s. On timeout it returns quietly and the
        // caller's next assertion decides.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** A 32x32 grey PNG in a temp file: what the stand-in camera sees. */
    public static File faceImage() throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // Each PNG scanline starts with filter byte 0 and then 32 RGB pixels of 3 bytes each:
        // 32·97 = 3104 bytes. Rows 0–7 and 24–31 are lighter than the middle band.
        for (int row = 0; row < 32; row++) {
            raw.write(0);
            for (int col = 0; col < 32 * 3; col++) {
                raw.write(row < 8 || row >= 24 ? 0xf0 : 0x80);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(32);
        h.writeInt(32);
        // Per the PNG standard: bit depth 8, colour type 2 (RGB), then default compression, filter
        // and no interlace.
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        // DeflaterOutputStream writes zlib-wrapped data, the form PNG requires in IDAT; closing it
        // flushes the final block.
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(raw.toByteArray());
        }
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        File file = File.createTempFile("face", ".png");
        Files.write(file.toPath(), png.toByteArray());
        return file;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        // The CRC covers type and data but not the length; the cast keeps its low 32 bits, which
        // writeInt stores big-endian.
        out.writeInt((int) crc.getValue());
    }
}
