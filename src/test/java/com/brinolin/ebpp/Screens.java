/*
 * Every helper that starts a screen, clicks or reads a value runs the main looper until idle, so
 * callbacks the app posted have already run before the next assertion. Tests chain these helpers,
 * for example register and then next, to walk from screen to screen.
 */
package com.brinolin.ebpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.Map;

/** What the tests share: a fresh device for each test, and a user's steps through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void freshDevice() throws Exception {
        // animations end at once, so that idling through them does not run the clock past a snackbar's time
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // Clearing the static instance fields makes getInstance build a fresh database and auth
        // for the next test, so no data and no signed-in user carry over between tests.
        for (Class<?> backend : new Class<?>[]{FirebaseDatabase.class, FirebaseAuth.class}) {
            Field instance = backend.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // OneSignal's static tags map is emptied as well, so a device tagged in one test cannot
        // receive another test's notification.
        Field tags = OneSignal.class.getDeclaredField("tags");
        tags.setAccessible(true);
        ((Map<?, ?>) tags.get(null)).clear();
    }

    static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible. The idle after it
        // lets listeners attached during those steps deliver their data.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /** The screen that the activity asked for, started. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the oldest queued start. Checking its class fails the test early if the app went
        // elsewhere, and the intent, with its extras, goes on to the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(View view) {
        // performClick runs the listener at once, and idling then runs whatever the listener
        // posted.
        view.performClick();
        idle();
    }

    static boolean shows(View view, String text) {
        // A depth-first search for any TextView whose whole text equals the argument, so buttons
        // are found by their labels too.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    static Object value(String path) {
        // A one-slot array lets the anonymous listener hand the value back to this method.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener fires during idle, so value[0] is read only after it. A missing path leaves
        // null.
        idle();
        return value[0];
    }

    /** Fills the register form (gameID "G" + phone, email phone@test.bd) and sends it. */
    static RegisterActivity register(String phone, String refID) {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.gameID, "G" + phone);
        type(register, R.id.email, phone + "@test.bd");
        type(register, R.id.phone, phone);
        type(register, R.id.refID, refID);
        // Every registered user gets the password "secret", which the sign-in test types to log
        // in.
        type(register, R.id.Password, "secret");
        click(register.findViewById(R.id.go));
        return register;
    }

    static void addRoom(String tag, String entryFee) {
        RoomActivity room = start(RoomActivity.class);
        // Each field's text is its resource entry name plus " of " and the tag. For example,
        // R.id.title with tag r1 gives "title of r1", the row text that the player tests search
        // for.
        for (int id : new int[]{R.id.title, R.id.map, R.id.type, R.id.time, R.id.prize, R.id.perkill, R.id.mode}) {
            type(room, id, room.getResources().getResourceEntryName(id) + " of " + tag);
        }
        type(room, R.id.tag, tag);
        type(room, R.id.entryFee, entryFee);
        click(room.findViewById(R.id.update));
    }

    /**
     * close is typed as text, "true" or "false". roomID and password get "id-" and "pw-" prefixes,
     * which AdminTest reads back.
     */
    static void postRoom(String tag, String close) {
        StartActivity start = start(StartActivity.class);
        type(start, R.id.tag, tag);
        type(start, R.id.roomID, "id-" + tag);
        type(start, R.id.password, "pw-" + tag);
        type(start, R.id.close, close);
        click(start.findViewById(R.id.update));
    }
}
