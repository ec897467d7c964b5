/*
 * Runs a backup at most once per calendar day, driven by an inexact daily alarm.
 * scheduleDailyBackup registers an RTC_WAKEUP repeating alarm that starts at 2:00 today and
 * broadcasts back to this receiver. onReceive first re-registers the alarm when the intent action
 * matches a given string. It then compares today's day of year with the last backup day, stored
 * through shp under a key that includes the year. The stored day and the alarm are updated only
 * after makeBackup returns without throwing.
 */
package com.dravitra.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class FMBackupReceiver extends BroadcastReceiver {

    /**
     * Every call uses the same request code and target intent, so FLAG_UPDATE_CURRENT reuses one
     * PendingIntent and AlarmManager replaces the earlier alarm instead of adding a second.
     */
    static void scheduleDailyBackup(Context ctx) {

        //repeat daily, starting today at 2 AM
        Calendar calendar = Calendar.getInstance();
        // If 2:00 today has already passed, the start time lies in the past and AlarmManager fires
        // the first alarm promptly instead of waiting a day.
        calendar.set(Calendar.HOUR_OF_DAY, 2);
        calendar.set(Calendar.MINUTE, 0);
        // MILLISECOND is not reset, so the start can be up to 999 ms after 2:00:00, which is
        // immaterial for an inexact alarm.
        calendar.set(Calendar.SECOND, 0);
        ((AlarmManager) ctx.getSystemService(decodeString("").intern())).setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(ctx, REQUEST_CODE, new Intent(ctx, FMBackupReceiver.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The fixed request code identifies the alarm's PendingIntent; changing it would leave alarms
     * registered under the old code in place.
     */
    protected static final int REQUEST_CODE = 30583;

    // Decodes an obfuscated int constant
    private static int decodeInt(int value) {
        // Splits value into four bytes, XORs each with the constant and reassembles them; since
        // each byte is masked with 0xff, only the constant's low byte affects the result.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++)
            bytes[i] ^= 0xc885bf0a;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string
    private static String decodeString(String encoded) {
        // Maps each char by its position modulo 4: XOR with one of three constants for positions 0
        // to 2, bitwise complement for position 3; the char cast keeps only the low 16 bits.
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3824b));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x582dac1d));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x52cf8824));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm's own intent has no action, so getAction() is null there, equals returns false
        // and only other broadcasts re-register the alarm.
        if (decodeString("").intern().equals(intent.getAction()))
            scheduleDailyBackup(context);

        Calendar cal = Calendar.getInstance();
        final int yDay = cal.get(Calendar.DAY_OF_YEAR);
        // The year suffix keeps day-of-year comparisons within one year; on 1 January (day 1) a
        // fresh key is read instead of comparing 1 with last year's 365.
        String cloudDailyBackupKey = decodeString("").intern() + cal.get(Calendar.YEAR);
        // Example: stored day 40 and today day 41 give 1 > 0, so a backup runs; a second broadcast
        // on day 41 gives 0 and is skipped.
        final boolean check = yDay - shp.getIntPriv(cloudDailyBackupKey) > 0;

        if (check)
            try {
                // If makeBackup throws, the exception is swallowed and neither the stored day nor
                // the alarm changes, so a later broadcast the same day tries again.
                com.dravitra.youbasha.backuprestore.Controller.makeBackup(context, true);
                shp.setIntPriv(cloudDailyBackupKey, yDay);
                scheduleDailyBackup(context);
            } catch (Exception ignored) {
            }
    }
}
