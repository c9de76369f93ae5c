/*
 * Stand-in for the phone's SMS service (WMA, JSR 120), which no served package holds: only the
 * members that TextSms calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);
}
