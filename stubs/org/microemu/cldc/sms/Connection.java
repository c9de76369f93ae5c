/*
 * Stand-in for the phone's SMS network: the "sms" scheme of MicroEmulator's Connector. It delivers
 * each text message by printing its address and its text on standard output, and refuses an
 * address with no number after "sms://".
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    public javax.microedition.io.Connection open(String name) {
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) throws IOException {
        Text text = (Text) msg;
        if (text.address == null || text.address.length() <= "sms://".length()) {
            throw new IOException("no number to send to: " + text.address);
        }
        System.out.println("SMS to " + text.address + ": " + text.payload);
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        private String address;
        private String payload;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            payload = text;
        }
    }
}
