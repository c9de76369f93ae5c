/*
 * Stand-in for the phone's SMS service (WMA, JSR 120), which no served package holds: only the
 * members that TextSms calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
