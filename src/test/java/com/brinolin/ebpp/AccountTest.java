/*
 * Tests registration and sign-in through RegisterActivity and LoginActivity against backends that
 * Screens resets before each test. Each test drives the screens as a user would, then checks the
 * stored user record, the referrer bonus, the messages shown and which screen starts next.
 */
package com.brinolin.ebpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brinolin.maslog.MasLog;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class AccountTest extends Screens {

    @Test
    public void registerWritesTheUserAndOpensMain() {
        // register("01711", "") gives gameID G01711, so the stored user has that gameID, an empty
        // refer and the string balance "0". MasLog.getUser() must then return the phone.
        next(register("01711", ""), MainActivity.class);
        Map<String, Object> user = new HashMap<>();
        user.put("gameID", "G01711");
        user.put("refer", "");
        user.put("balance", "0");
        assertEquals(user, value("user/01711"));
        assertEquals("01711", MasLog.getUser());
    }

    @Test
    public void registerWithAReferrerAddsTenToTheReferrersBalance() {
        // The referrer's balance is seeded as the string "0" and expected back as the string "10",
        // so the bonus is stored as text.
        FirebaseDatabase.getInstance().getReference("user/01711/balance").setValue("0");
        next(register("01822", "01711"), MainActivity.class);
        assertEquals("10", value("user/01711/balance"));
    }

    @Test
    public void registerWithAnUnknownReferrerStillOpensMain() {
        next(register("01822", "01799"), MainActivity.class);
        // An unknown referrer is not created as a side effect of registering.
        assertNull(value("user/01799"));
    }

    @Test
    public void registerWithAnEmptyFieldAsksToFillAll() {
        RegisterActivity register = start(RegisterActivity.class);
        // Only gameID is filled, so the empty-field check fires and no screen starts.
        type(register, R.id.gameID, "G1");
        click(register.findViewById(R.id.go));
        assertTrue(shows(register, "Fill All Field"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aSignedInUserGoesStraightOnAndCannotTakeAnEmailTwice() {
        next(register("01711", ""), MainActivity.class);
        // The same phone and email a second time: the still signed-in user is sent straight to
        // MainActivity, while creating the account again fails with the error snackbar.
        RegisterActivity again = register("01711", "");
        next(again, MainActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(shows(again, "SomeThing wants worng"));
    }

    @Test
    public void signInOpensMainAndAWrongPasswordFails() {
        next(register("01711", ""), MainActivity.class);
        RegisterActivity register = start(RegisterActivity.class);
        // Consumes the MainActivity start that a signed-in user gets on opening the register
        // screen, before moving on to login.
        next(register, MainActivity.class);
        click(register.findViewById(R.id.new_account));
        LoginActivity login = next(register, LoginActivity.class);

        click(login.findViewById(R.id.go));
        assertTrue(shows(login, "Fill All Field"));
        type(login, R.id.email, "01711@test.bd");
        type(login, R.id.Password, "wrong");
        click(login.findViewById(R.id.go));
        assertTrue(shows(login, "SomeThing wants worng"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // The same email with the password that register used, "secret", now signs in.
        type(login, R.id.Password, "secret");
        click(login.findViewById(R.id.go));
        next(login, MainActivity.class);
    }
}
