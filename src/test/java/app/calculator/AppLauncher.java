/*
 * Boots MainActivity under Robolectric with native graphics and copies the page and html
 * properties into the launch intent. After the main looper has run, it prints the visible text of
 * the frontmost window and writes a PNG of it. If a dialog is open, the dialog is captured instead
 * of the activity behind it.
 */
package app.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, as the README says; no test. System properties: page (the
 * intent's page number), html (the link page's HTML), screenshot (the PNG to write).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The page extra is added only when the property is set, so the activity's default page
        // applies otherwise. A value that is not a number fails in parseInt.
        if (System.getProperty("page") != null) {
            intent.putExtra(MainActivity.EXTRA_PAGE, Integer.parseInt(System.getProperty("page")));
        }
        // Without the property, the html is one tel link, the same kind of link
        // LinkAndShareCodeTest taps.
        intent.putExtra(MainActivity.EXTRA_HTML, System.getProperty("html", "<a href=\"tel:555\">Call 555</a>"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work posted to the main looper, so fragments, dialogs and web content exist
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog has its own window, so its decor view is used instead of the activity's.
        View screen = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView();
        print(screen);
        // The bitmap takes the laid-out size of the decor view. createBitmap throws if that width
        // or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void print(View view) {
        // Walks the view tree depth-first. Text views print in brackets, web views print their
        // loaded HTML with the tags stripped, and view groups recurse into their children in
        // order.
        if (view instanceof TextView) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof WebView) {
            // Each tag becomes a space, so words do not run together. The default html prints
            // "Call 555" after trim.
            System.out.println(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
