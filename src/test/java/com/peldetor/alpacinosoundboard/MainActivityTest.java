/*
 * Checks the sound grid that Tab1 builds inside MainActivity and the one-player-at-a-time playback
 * in TabOneItemClicked. Each test gets a fresh activity set up through its full lifecycle, and the
 * grid is looked up once that activity exists.
 */
package com.peldetor.alpacinosoundboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import com.peldetor.alpacinosoundboard.tabs.Tab1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final GridView grid = activity.findViewById(R.id.tabOneGridView);

    @Test
    public void gridHasOneButtonPerLabel() {
        Tab1 tab = (Tab1) activity.getSupportFragmentManager().findFragmentById(R.id.tab1_fragment);

        // The adapter must report 205 buttons, and the loop matches each button's text to the
        // label at the same index, so labels and buttons keep one order.
        assertEquals(205, grid.getAdapter().getCount());
        for (int i = 0; i < tab.items.length; i++) {
            Button button = (Button) grid.getAdapter().getView(i, null, grid);
            assertEquals(tab.items[i], button.getText().toString());
        }
    }

    @Test
    public void tapPlaysThatSoundAndReleasesThePreviousOne() {
        // Every data source is given a 300 ms duration and zero preparation delay, so create and
        // start succeed without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Idling the main looper lets the grid lay out its children; before that, getChildAt
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();

        grid.getChildAt(1).performClick();
        // Read by reflection because the field is private, and read after each click because the
        // next click replaces it.
        MediaPlayer first = ReflectionHelpers.getField(activity, "mediaPlayer");
        grid.getChildAt(2).performClick();
        MediaPlayer second = ReflectionHelpers.getField(activity, "mediaPlayer");

        assertEquals(Tab1.soundfiles[2], shadowOf(second).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());
        // END is the shadow's state after release, showing that the second tap released the first
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
