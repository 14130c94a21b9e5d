package com.peldetor.alpacinosoundboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start. Robolectric has no launcher, so this does the launcher's part and no more: it opens
 * Internet with the launcher's intent, opens the screen that Internet asks for, and prints what
 * that screen shows. Run it with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Internet.class);
        Internet internet = Robolectric.buildActivity(Internet.class, launcher).setup().get();
        Intent next = shadowOf(internet).getNextStartedActivity();
        if (next == null) {
            System.out.println("Internet stays open: " + ShadowToast.getTextOfLatestToast());
            return;
        }

        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = screen.findViewById(R.id.tabOneGridView);
        System.out.println(screen.getTitle() + ": " + grid.getAdapter().getCount() + " sound buttons");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  [" + ((Button) grid.getChildAt(i)).getText() + "]");
        }
    }
}
