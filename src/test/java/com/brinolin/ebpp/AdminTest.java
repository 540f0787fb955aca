/*
 * Tests the admin side: the menu's routing, adding and posting rooms, the checks on their input,
 * and sending notifications to tagged devices.
 */
package com.brinolin.ebpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AdminTest extends Screens {

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MainActivity main = start(MainActivity.class);
        // buttons and screens are parallel arrays, so index i of one must match index i of the
        // other. For example, R.id.deposit at index 5 pairs with WalletActivity.
        int[] buttons = {R.id.add_room, R.id.update, R.id.notification, R.id.user, R.id.winner, R.id.deposit, R.id.withdraw};
        Class<?>[] screens = {RoomActivity.class, StartActivity.class, NotificationActivity.class, DashActivity.class,
                DashActivity.class, WalletActivity.class, WalletActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            // Each click's intent is taken off the started queue, so the next iteration reads only
            // its own.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRoomAddedAndPostedStandsInTheDatabase() {
        // addRoom fills each form field with "<field> of r1", and postRoom adds "id-r1", "pw-r1"
        // and the close flag, which the checks below read back.
        addRoom("r1", "10");
        postRoom("r1", "false");
        Map<?, ?> room = (Map<?, ?>) value("room/r1");
        assertEquals("title of r1", room.get("title"));
        assertEquals("10", room.get("entryFee"));
        assertEquals("0", room.get("join"));
        assertEquals("mode of r1", room.get("mode"));
        assertEquals("id-r1", room.get("roomID"));
        assertEquals("pw-r1", room.get("password"));
        assertEquals("false", room.get("close"));
        // The size pins the exact key count, so storing one field more or fewer fails this test.
        assertEquals(13, room.size());
    }

    @Test
    public void aRoomWithAnEmptyFieldReopensTheForm() {
        RoomActivity room = start(RoomActivity.class);
        type(room, R.id.tag, "r1");
        click(room.findViewById(R.id.update));
        assertTrue(ShadowToast.showedToast("fill the field"));
        // An incomplete form restarts RoomActivity instead of saving, which shows as the next
        // started intent and an empty room node.
        assertEquals(RoomActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowToast.showedToast("Room Added SuccessFully"));
        assertNull(value("room"));
    }

    @Test
    public void aRoomPostedUnderATagThatCannotBeAKeyWritesNothing() {
        // A "." cannot appear in a Realtime Database key, so the tag "r.1" must be refused with a
        // toast before anything is written.
        postRoom("r.1", "true");
        assertTrue(ShadowToast.showedToast("Invalid tag"));
        assertNull(value("room"));
    }

    @Test
    public void aNotificationReachesADeviceTaggedAtRegister() {
        FirebaseDatabase.getInstance().getReference("user/01711/balance").setValue("5");
        // register tags this device for notifications. Filtering on key "all" therefore finds
        // exactly one recipient, while "vip" below matches none and the post fails.
        register("01822", "01711");
        Activity notification = start(NotificationActivity.class);
        type(notification, R.id.tag, "all");
        type(notification, R.id.title, "Match");
        type(notification, R.id.message, "starts at 9");
        click(notification.findViewById(R.id.send));
        assertEquals("sent {\"recipients\":1}", ShadowToast.getTextOfLatestToast());

        type(notification, R.id.tag, "vip");
        click(notification.findViewById(R.id.send));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("failed"));
    }
}
