/*
 * Starts the app's launcher activity under Robolectric and runs the main looper until a dialog
 * appears, the activity finishes, or about ten seconds pass. It then prints the text in the
 * dialog, or the class name of the activity started next.
 */
package com.lansanix.catvoices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone's launcher does (README: the start command), and prints what the
 * screen shows once start-up has run. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest rather than named, so the run
        // follows whatever activity the manifest declares.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Up to 100 rounds of a 100 ms sleep and a looper idle: the sleep lets real time pass for
        // work off the main thread, and the idle runs whatever that work posted.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            // print walks the whole decor view, so every TextView in the dialog is printed in tree
            // order.
            print(dialog.getWindow().getDecorView());
        } else {
            // With no dialog, the next intent the activity started shows where start-up went.
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("Started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
