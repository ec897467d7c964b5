/*
 * Holds one scheduled message as seven final values, set once by the constructor and never
 * changed. Several getters are aliases that return the same field.
 */
package com.dravitra.yo.autoschedreply;

/** One scheduled message: a row of the alerts table (SQLite). */
public class object_alert {
    private final int _id;
    private final String recipients;
    private final String title;
    private final String text;
    private final String date;
    private final String time;
    private final String type;

    // recipients (separator-joined jids), title, text, date, time, type: the order of the table's columns
    public object_alert(int _id, String recipients, String title, String text, String date, String time, String type) {
        this._id = _id;
        this.recipients = recipients;
        this.title = title;
        this.text = text;
        this.date = date;
        this.time = time;
        this.type = type;
    }

    public int get_id() {
        return _id;
    }

    /**
     * getE_e, getRecipients and getLabel all return the same recipients string.
     */
    public String getE_e() {
        return recipients;
    }

    /**
     * Returns the title, as getTitle does.
     */
    public String getC_c() {
        return title;
    }

    /**
     * getF_f and getExtra both return the message text.
     */
    public String getF_f() {
        return text;
    }

    public String getD_d() {
        return date;
    }

    /**
     * getA_a and getSuffix both return the time string.
     */
    public String getA_a() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getTitle() {
        return title;
    }

    public String getSuffix() {
        return time;
    }

    public String getLabel() {
        return recipients;
    }

    public String getExtra() {
        return text;
    }
}
