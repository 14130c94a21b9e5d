/*
 * Tests the Internet screen's network check, which decides whether the sound grid opens, against
 * Robolectric's shadowed ConnectivityManager. Each test sets or clears the active network info on
 * the shadow and builds Internet through its full lifecycle. It then reads the next started
 * activity from the shadow to see whether MainActivity was launched. The tests expect a connected
 * or connecting network to move on to the grid. They expect no network, or a disconnected one, to
 * leave the screen open until the check runs again.
 */
package com.peldetor.alpacinosoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetTest {

    /**
     * The application's own service, whose default active network the first test relies on being
     * connected, since it sets nothing itself.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Returns the target class of the intent that Internet passed to startActivity; it throws a
     * NullPointerException when nothing was started, so tests that expect no launch call
     * assertNull instead.
     */
    private static String started(Internet internet) {
        return shadowOf(internet).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void connectedDeviceMovesOnToTheGrid() {
        Internet internet = Robolectric.buildActivity(Internet.class).setup().get();

        assertEquals(MainActivity.class.getName(), started(internet));
    }

    @Test
    public void withoutNetworkItToastsAndStaysUntilTheButtonFindsOne() {
        // The default info is saved before it is cleared, so it can be put back later to act as
        // the network returning.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Internet internet = Robolectric.buildActivity(Internet.class).setup().get();
        assertEquals("You are not connected to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(internet).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // A click on the button is expected to rerun the same check that ran during setup.
        internet.findViewById(R.id.checkInternetButton).performClick();
        assertEquals(MainActivity.class.getName(), started(internet));
    }

    @Test
    public void aDisconnectedNetworkStaysAndAConnectingOneMovesOn() {
        // A Wi-Fi network that is available but DISCONNECTED, to show that availability alone is
        // not enough to move on.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        Internet internet = Robolectric.buildActivity(Internet.class).setup().get();
        assertNull(shadowOf(internet).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTING));
        // Called directly rather than through the button; a CONNECTING state is expected to count
        // as enough.
        internet.checkConnection();
        assertEquals(MainActivity.class.getName(), started(internet));
    }
}
