/*
 * Checks that the splash screen starts the register screen only once five seconds of main-looper
 * time have passed.
 */
package com.brinolin.ebpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class SplashTest extends Screens {

    @Test
    public void opensRegisterAfterFiveSeconds() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        // A null here means the splash started nothing in the first 4900 ms. The next 100 ms reach
        // exactly 5000 ms, and by then the register activity has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(RegisterActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
