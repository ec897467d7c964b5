/*
 * Holds one auto-reply rule as eleven final values, set once through the constructor and exposed
 * through one getter each. Nothing is parsed or checked here, so the times, delay and modes stay
 * exactly the strings that were stored.
 */
package com.dravitra.yo.autoschedreply;

/** One auto-reply rule: a row of the rules table (AutoMessageSQLite), in the order AutoMsg writes it. */
public class object_automsg {
    private final int _id;
    private final String received_message;
    private final String reply_message;
    private final String recipients;
    /**
     * The delay is kept as text, and any number it holds has to be parsed by the reader.
     */
    private final String reply_delay;
    private final String pattern_matching;
    /**
     * This is the only int field besides _id. What each value means is set by whoever writes the
     * row.
     */
    private final int disabled;
    /**
     * start_time and end_time are stored in whatever string form the writer used.
     */
    private final String start_time;
    private final String end_time;
    private final String specific;
    private final String ignored;

    /**
     * Arguments are taken by position. Nine of them are Strings, so passing columns in another
     * order puts values under the wrong getters with no compile-time or runtime error.
     */
    public object_automsg(int _id, String received_message, String reply_message, String recipients,
                          String reply_delay, String pattern_matching, int disabled, String start_time,
                          String end_time, String specific, String ignored) {
        this._id = _id;
        this.received_message = received_message;
        this.reply_message = reply_message;
        this.recipients = recipients;
        this.reply_delay = reply_delay;
        this.pattern_matching = pattern_matching;
        this.disabled = disabled;
        this.start_time = start_time;
        this.end_time = end_time;
        this.specific = specific;
        this.ignored = ignored;
    }

    /**
     * This is the row id that RuleDeleteClickListener passes to the database's delete.
     */
    public int get_id() {
        return _id;
    }

    public String getReceived_message() {
        return received_message;
    }

    public String getReply_message() {
        return reply_message;
    }

    // the repeat mode (AutoMsg.mode1)
    public String getRecipients() {
        return recipients;
    }

    public String getReply_delay() {
        return reply_delay;
    }

    // the match mode (AutoMsg.jid)
    public String getPattern_matching() {
        return pattern_matching;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    // the chosen contacts
    public String getSpecific() {
        return specific;
    }

    // the chosen groups
    public String getIgnored() {
        return ignored;
    }
}
