/*
 * Tests the player's side: the dashboard, joining rooms, result lists, the players' ranking and
 * prize payout, and whether lists detach from the database when their screen stops. Helpers reach
 * the dashboard through register and the admin menu, take a tab page out of the nested ViewPager,
 * find list rows by their shown text, seed players straight into the database and count the
 * database's active listeners.
 */
package com.brinolin.ebpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerTest extends Screens {

    /** Registers the player, sets the balance and opens the dashboard from the admin menu's "user". */
    private static DashActivity openDash(String phone, String balance) {
        // register leaves MainActivity as the next screen. The balance is written afterwards
        // because register stores its own "0" balance.
        MainActivity main = next(register(phone, ""), MainActivity.class);
        FirebaseDatabase.getInstance().getReference("user/" + phone + "/balance").setValue(balance);
        click(main.findViewById(R.id.user));
        return next(main, DashActivity.class);
    }

    /** Page index of the tab fragment shown in the dashboard, brought to the front. */
    private static Fragment page(DashActivity dash, int index) {
        // The pager is looked up inside fragment_container, the bottom-navigation page now shown,
        // so index means the tab within that page.
        ViewPager pager = dash.findViewById(R.id.fragment_container).findViewById(R.id.pager);
        pager.setCurrentItem(index);
        // Idling lets the pager add the page's fragment before it is asked for.
        idle();
        // For a position already added, instantiateItem returns the existing fragment rather than
        // a new one, so its view is the one on screen.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The list row whose title (or, in the players' list, name) is the given text. */
    private static View row(View list, String title) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Only rows that are currently laid out are children of the RecyclerView, so a row
        // scrolled off screen is not found. Tests with two rows ask for a tall screen for this
        // reason.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (shows(recycler.getChildAt(i), title)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void player(String tag, String phone, String rank) {
        // Writes a player straight under room/<tag>/player/<phone> in four separate writes, with
        // name "G" + phone as register would give. It has a rank but no kill or amount.
        DatabaseReference player = FirebaseDatabase.getInstance().getReference("room/" + tag + "/player/" + phone);
        player.child("name").setValue("G" + phone);
        player.child("phone").setValue(phone);
        player.child("tag").setValue(tag);
        player.child("rank").setValue(rank);
    }

    /** How many lists listen to the database now. */
    private static int listening() {
        // Reads the private "listenings" list of the current FirebaseDatabase instance by
        // reflection. Its size is the number of value listeners still attached.
        return ((List<?>) ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "listenings")).size();
    }

    @Test
    public void theDashboardSavesTheGameIDShowsTheAdAndOpensTheWallet() {
        // Balance "25" is seeded so that the wallet opened at the end shows "25 ৳".
        DashActivity dash = openDash("01711", "25");
        assertNotNull(dash.getSupportActionBar());
        BottomNavigationView navigation = dash.findViewById(R.id.navigation);
        assertEquals("Home", navigation.getMenu().getItem(0).getTitle());
        assertEquals("Me", navigation.getMenu().getItem(1).getTitle());
        // The dashboard must copy the player's gameID, G01711, into shared preferences under
        // "user".
        assertEquals("G01711", dash.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", null));
        // The ad is checked only through a log line under the tag "jjjj".
        assertTrue(ShadowLog.getLogsForTag("jjjj").stream().anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));

        click(dash.findViewById(R.id.wallet));
        WalletActivity wallet = next(dash, WalletActivity.class);
        assertEquals("25 ৳", text(wallet.getWindow().getDecorView(), R.id.balance));
    }

    @Test
    @Config(qualifiers = "h1500dp") // room for both rows
    public void joiningALiveRoomTakesTheFeeAndSaysJoined() {
        addRoom("r1", "10");
        addRoom("r2", "10");
        DashActivity dash = openDash("01711", "100");
        View live = page(dash, 0).getView();
        // With balance 100 and fee 10, joining leaves "90". The player record gets name, phone and
        // tag but no rank.
        click(row(live, "title of r1").findViewById(R.id.joinBtn));
        assertEquals("90", value("user/01711/balance"));
        Map<String, Object> player = new HashMap<>();
        player.put("name", "G01711");
        player.put("phone", "01711");
        player.put("tag", "r1");
        assertEquals(player, value("room/r1/player/01711"));
        assertEquals("Joined", text(row(live, "title of r1"), R.id.joinBtn));

        // rows rebound after later changes, through recycled row views, still show each room's own state
        String[] changed = {"r2", "r1", "r2"};
        // Writes "round 0", "round 1" and "round 2" to r2, r1 and r2 in turn, idling after each,
        // so three separate updates reach the list.
        for (int i = 0; i < changed.length; i++) {
            FirebaseDatabase.getInstance().getReference("room/" + changed[i] + "/time").setValue("round " + i);
            idle();
        }
        // relayout must be visible and each button must show its own room's state, not the state
        // left from the view's last binding.
        assertEquals(View.VISIBLE, row(live, "title of r1").findViewById(R.id.relayout).getVisibility());
        assertEquals("Joined", text(row(live, "title of r1"), R.id.joinBtn));
        assertEquals("Join", text(row(live, "title of r2"), R.id.joinBtn));
    }

    @Test
    public void aBalanceNotAboveTheFeeJoinsNothing() {
        // A balance equal to the fee, 10 against 10, is not enough: the join needs strictly more,
        // so nothing is deducted and no player node appears.
        addRoom("r1", "10");
        DashActivity dash = openDash("01711", "10");
        click(row(page(dash, 0).getView(), "title of r1").findViewById(R.id.joinBtn));
        assertEquals("10", value("user/01711/balance"));
        assertNull(value("room/r1/player"));
    }

    @Test
    public void closedRoomsOfferTheirResult() {
        addRoom("r1", "10");
        addRoom("r2", "10");
        // Only r1 is posted closed, so the results page lists one row and r2 stays off it.
        postRoom("r1", "true");
        DashActivity dash = openDash("01711", "0");
        View results = page(dash, 1).getView();
        View row = row(results, "title of r1");
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.recycler)).getChildCount());
        assertEquals("Result", text(row, R.id.joinBtn));
        click(row.findViewById(R.id.joinBtn));
        Intent intent = shadowOf(dash).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // The Result button passes the room's tag to ResultActivity as the "tag" extra.
        assertEquals("r1", intent.getStringExtra("tag"));
    }

    @Test
    @Config(qualifiers = "h1500dp") // room for both rows
    public void myResultsMarkTheClosedRoomsPlayed() {
        addRoom("r1", "10");
        addRoom("r2", "10");
        postRoom("r1", "true");
        postRoom("r2", "true");
        // Only r1 gets player 01711, so r1 counts as played and r2 does not.
        player("r1", "01711", "1");
        DashActivity dash = openDash("01711", "0");
        ((BottomNavigationView) dash.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        // navigation_dashboard brings up the Me pages, whose page 0 is MeResultFragment.
        idle();
        View mine = page(dash, 0).getView();
        // A played room's button reads lowercase "result". An unplayed closed room's relayout is
        // hidden, yet its button still opens ResultActivity.
        assertEquals("result", text(row(mine, "title of r1"), R.id.joinBtn));
        assertEquals(View.GONE, row(mine, "title of r2").findViewById(R.id.relayout).getVisibility());
        click(row(mine, "title of r2").findViewById(R.id.joinBtn));
        assertEquals("r2", shadowOf(dash).getNextStartedActivity().getStringExtra("tag"));

        // the hidden row view, recycled for the played room, shows again
        FirebaseDatabase.getInstance().getReference("room/r2/time").setValue("later");
        idle();
        // r1 is changed after r2, so r1's row is rebound last and may land in the view that r2 had
        // hidden.
        FirebaseDatabase.getInstance().getReference("room/r1/time").setValue("later");
        idle();
        assertEquals(View.VISIBLE, row(mine, "title of r1").findViewById(R.id.relayout).getVisibility());
    }

    @Test
    public void theBlankAndPlusOnePagesShow() {
        DashActivity dash = openDash("01711", "0");
        // Home's third page is a BlankFragment. After switching to the Me side, page 1 is the +1
        // page with its "+1" button.
        assertTrue(page(dash, 2) instanceof BlankFragment);
        ((BottomNavigationView) dash.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        idle();
        assertEquals("+1", text(page(dash, 1).getView(), R.id.plus_one_button));
    }

    @Test
    public void playersListByRankAndTheirResultAddsToTheBalance() {
        FirebaseDatabase.getInstance().getReference("user/01711/balance").setValue("90");
        // Ranks are inserted out of order, 2 before 1, so the list must sort by rank rather than
        // by insertion order.
        player("r1", "01822", "2");
        player("r1", "01711", "1");
        // ResultActivity takes the room from the "tag" extra.
        ResultActivity result = start(ResultActivity.class, new Intent().putExtra("tag", "r1"));
        RecyclerView recycler = result.findViewById(R.id.recycler);
        assertEquals("G01711", text(recycler.getChildAt(0), R.id.nameTxt));
        assertEquals("G01822", text(recycler.getChildAt(1), R.id.nameTxt));

        // Clicking a player's row opens DefineActivity for that player.
        click(recycler.getChildAt(0).findViewById(R.id.layout));
        DefineActivity define = next(result, DefineActivity.class);
        type(define, R.id.rank, "1");
        type(define, R.id.kill, "3");
        type(define, R.id.editText3, "50");
        click(define.findViewById(R.id.update));
        assertEquals("3", value("room/r1/player/01711/kill"));
        assertEquals("50", value("room/r1/player/01711/amount"));
        // 90 plus the 50 prize gives 140. The stored balance may come back as a number, so it is
        // turned into a string before comparing.
        assertEquals("140", "" + value("user/01711/balance"));

        // A non-numeric amount must leave the balance at 140.
        type(define, R.id.editText3, "fifty");
        click(define.findViewById(R.id.update));
        assertEquals("140", "" + value("user/01711/balance"));
    }

    @Test
    public void listsStopListeningWhenTheirScreenStops() {
        next(register("01711", ""), MainActivity.class);
        // Both bottom-navigation pages are checked, because each one shows its own lists.
        for (int item : new int[]{R.id.navigation_home, R.id.navigation_dashboard}) {
            ActivityController<DashActivity> dash = Robolectric.buildActivity(DashActivity.class).setup();
            ((BottomNavigationView) dash.get().findViewById(R.id.navigation)).setSelectedItemId(item);
            idle();
            int shown = listening();
            // A stop and start cycle must leave the listener count unchanged, so lists detach on
            // stop and attach again on start without adding duplicates.
            dash.pause().stop().start().resume();
            idle();
            assertEquals(shown, listening());
            dash.pause().stop().destroy();
        }
        // After every screen is destroyed, including a ResultActivity, no listener may remain.
        Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("tag", "r1")).setup().pause().stop().destroy();
        assertEquals(0, listening());
    }
}
