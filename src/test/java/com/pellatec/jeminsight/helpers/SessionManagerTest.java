/*
 * Robolectric test checking that SessionManager keeps its values outside the instance. A fresh
 * SessionManager on the same application context reads back what another one wrote, and
 * clearSession resets every value.
 */
package com.pellatec.jeminsight.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void valuesSurviveANewInstanceUntilTheSessionIsCleared() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(context);
        session.setUserID("U100");
        session.setRegion("Volta");
        session.setLogin(true);
        session.setFirstTimeLaunch(false);

        // A separate instance must see these values, so they cannot live only in the first
        // object's fields.
        SessionManager again = new SessionManager(context);
        assertEquals("U100", again.getUserId());
        assertEquals("Volta", again.getRegion());
        assertTrue(again.isLoggedIn());
        assertFalse(again.isFirstTimeLaunch());

        again.clearSession();
        // After clearing, the user ID and region read as null, login as false and first-time
        // launch as true.
        SessionManager cleared = new SessionManager(context);
        assertNull(cleared.getUserId());
        assertNull(cleared.getRegion());
        assertFalse(cleared.isLoggedIn());
        assertTrue(cleared.isFirstTimeLaunch());
    }
}
