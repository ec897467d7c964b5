package com.dravitra.yo.autoschedreply;

/** One scheduled message: a row of the alerts table (SQLite). */
public class object_alert {
    private final int _id;
    private final String e_e;
    private final String c_c;
    private final String f_f;
    private final String d_d;
    private final String a_a;
    private final String type;

    // recipients (separator-joined jids), title, text, date, time, type: the order of the table's columns
    public object_alert(int _id, String e_e, String c_c, String f_f, String d_d, String a_a, String type) {
        this._id = _id;
        this.e_e = e_e;
        this.c_c = c_c;
        this.f_f = f_f;
        this.d_d = d_d;
        this.a_a = a_a;
        this.type = type;
    }

    public int get_id() {
        return _id;
    }

    public String getE_e() {
        return e_e;
    }

    public String getC_c() {
        return c_c;
    }

    public String getF_f() {
        return f_f;
    }

    public String getD_d() {
        return d_d;
    }

    public String getA_a() {
        return a_a;
    }

    public String getType() {
        return type;
    }

    public String getRecipients() {
        return e_e;
    }

    public String getTitle() {
        return c_c;
    }

    public String getSuffix() {
        return a_a;
    }

    public String getLabel() {
        return e_e;
    }

    public String getExtra() {
        return f_f;
    }
}
