package com.brirorex.app_new.event;

/**
 * Posted by the identity pages to ComPiActivity: code 100 goes back a page, 200 goes forward;
 * position is the page that posted it.
 */
public class IdentityEvent {
    private int position;
    private int code;

    /**
     * position is the posting page; code 100 goes back and 200 goes forward.
     */
    public IdentityEvent(int position, int code) {
        this.position = position;
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public int getCode() {
        return code;
    }
}
