package com.example.payment.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.dialog.popup.PayCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel builds in Java; its pay dialog stops at the pay centre's native instance call,
 * before the fee-text cut and the price parse, which need the natives' fee info and price.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChannelTest {

    @Test
    public void channelBuildsAndItsPayDialogStopsAtThePayCentreNative() {
        PayChannel channel = new PayChannel();
        UnsatisfiedLinkError stop = assertThrows(UnsatisfiedLinkError.class, () -> channel.new PayDialogHolder());
        StackTraceElement top = stop.getStackTrace()[0];
        assertEquals(PayCenter.class.getName() + ".ooOooo0", top.getClassName() + "." + top.getMethodName());
    }
}
