/*
 * Runs the periodic alert check. Each broadcast loads all alerts from SQLiteAdapter, compares them
 * with the current date and time, and queues the due ones on the main looper; handleAlert deletes
 * an alert and sends its text to each recipient. One broadcast action also re-registers the
 * one-minute repeating alarm before checking. checkAlerts assigns database, and handleAlert later
 * reads it through the receiver, so a check must run first.
 */
package com.dravitra.yo.autoschedreply;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dravitra.chat.dep;
import com.dravitra.youbasha.task.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Receiver extends BroadcastReceiver {

    /**
     * Shared with ListMessages.scheduleAlarm, so both build the same PendingIntent and address the
     * same alarm.
     */
    public static final int REQUEST_CODE = 12345;

    private SQLiteAdapter database;

    public static void handleAlert(Receiver receiver, object_alert object_alert, Context context) {

        receiver.database.open();

        // The row is removed before any message goes out, so later one-minute checks cannot pick
        // this alert up again.
        receiver.database.delete(object_alert.get_id());

        receiver.database.close();

        // String.split treats its argument as a regular expression. Each resulting piece,
        // duplicates included, gets its own send in the loop below.
        ArrayList<String> recipients = new ArrayList<>(
                Arrays.asList(object_alert.getE_e()
                        .split(decodeString("").intern())));

        for (int i=0;i< recipients.size();i++){
            dep.sendAMsg(null, dep.gen_b(recipients.get(i)), object_alert.getF_f());
        }

        String msg = utils.isArabic() ? decodeString("").intern() : decodeString("").intern();

        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    private void postAlert(object_alert alert, Context context) {
        // Handled on the main looper rather than inline, so sending and the Toast run on the main
        // thread once the current work returns.
        new Handler(Looper.getMainLooper())
                .post(new AlertPostRunnable(this, alert, context, 0));
    }


    private void checkAlerts(Context context){

        database = new SQLiteAdapter(context);
        database.open();
        ArrayList<object_alert> alerts = new ArrayList<>();
        alerts = database.getAlerts();
        database.close();
        Calendar calendar = new GregorianCalendar();
        String dateSeparator = decodeString("").intern();
        // Fields are joined without zero padding, and MONTH is zero-based, so month index 2 and
        // day 5 give year, separator, 3, separator, 5. A stored date matches only if it was
        // written in the same form.
        String currentDate = calendar.get(Calendar.YEAR) + dateSeparator + (calendar.get(Calendar.MONTH) + 1) + dateSeparator + calendar.get(Calendar.DAY_OF_MONTH);
        // Hour and minute are unpadded too, so hour 9 and minute 5 become 9, the separator, 5.
        String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + decodeString("").intern() + calendar.get(Calendar.MINUTE);

        for (object_alert a : alerts) {
            // An exact match on both strings queues the alert at once and skips the time
            // comparison.
            if (a.getD_d().equals(currentDate) && a.getA_a().equals(currentTime)) {
                postAlert(a, context);
                continue;
            }

            DateFormat sdf;

            Date date = new Date();
            Date date2 = new Date();
            try {
                // Both strings are parsed with the same format, chosen by whether the stored time
                // contains one particular substring. They are therefore compared as times of day
                // on the same base date.
                if (a.getA_a().contains(decodeString("").intern()))
                    sdf = new SimpleDateFormat(decodeString("").intern(), Locale.ENGLISH);
                else sdf = new SimpleDateFormat(decodeString("").intern(), Locale.ENGLISH);
                date = sdf.parse(a.getA_a());
                date2 = sdf.parse(currentTime);
            } catch (ParseException e) {
            }
            // Otherwise an alert is queued only when it is dated today and its time has already
            // passed, which catches alerts whose exact minute no check hit. Alerts dated any other
            // day are skipped.
            if (!a.getD_d().equals(currentDate) || !date2.after(date)){
                continue;
            }
            postAlert(a, context);
        }
    }

    // XORs each byte of the value with a fixed key
    private static int decodeInt(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x21741d83;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                // Same four-step cycle by index modulo 4: three XOR constants, then a bitwise
                // complement, each cast back to one 16-bit char.
                case 0:
                    sb.append((char) (chars[i] ^ 0x5a7d8));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5a24d76e));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x562f08b));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, final Intent intent) {

        // For this one action, the repeating alarm is registered again with the same interval and
        // PendingIntent as ListMessages.scheduleAlarm before the check runs. Any other broadcast,
        // including the alarm itself, only runs the check.
        if (decodeString("").intern().equals(intent.getAction())) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(decodeString("").intern());
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15, PendingIntent.getBroadcast(
                    context,
                    Receiver.REQUEST_CODE,
                    new Intent(context,
                            Receiver.class),
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            ));
            checkAlerts(context);
        }else {
            checkAlerts(context);
        }
    }

}
