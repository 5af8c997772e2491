package com.garmeno.vinn.events;

/**
 * Posted on the bus when a phone number is tapped; carries the number to dial.
 */
public class CallEvent {

    /**
     * Holds the number as the branch lists it, unformatted, e.g. 02121111111.
     */
    private final String number;

    public CallEvent(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
