/*
 * Checks MasLog against the log that Robolectric captures. auto writes under the tag 123321, and
 * menu uses its first argument as the tag. convartInt turns numeric text into an Integer and
 * throws NumberFormatException for text such as "ten".
 */
package com.brinolin.maslog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MasLogTest {

    @Test
    public void logsUnderTheFixedTagOrTheMenuAndParsesNumbers() {
        MasLog.auto("joined");
        MasLog.menu("wallet", "opened");
        assertEquals("joined", ShadowLog.getLogsForTag("123321").get(0).msg);
        assertEquals("opened", ShadowLog.getLogsForTag("wallet").get(0).msg);
        assertEquals(Integer.valueOf(120), MasLog.convartInt("120"));
    }

    @Test(expected = NumberFormatException.class)
    public void convartIntRefusesTextThatIsNoNumber() {
        MasLog.convartInt("ten");
    }
}
