package com.dravitra.yo.autoschedreply;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.R;
import com.dravitra.chat.dep;
import com.dravitra.chat.yo;

import X.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auto-reply rules and scheduled messages, each part started as the user or the system starts it.
 * Layout, view, service, extras, table and column names are hidden ("" at run time): each part runs
 * up to the first of them.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSchedReplyTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.context = app;
        yo.setWALocaleManager(new LocaleManager(app));
        dep.sent.clear();
        // a phone's touch screen: no field takes the focus before it is tapped
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    private static object_automsg rule() {
        return new object_automsg(7, "hi", "Away", "r", "60000", "m", 1, "09:00", "17:00", "a@s", "g@g");
    }

    // The three screens stop at their hidden layout, after the base context is set up.
    @Test
    public void screensStopAtTheirHiddenLayout() {
        for (Class<? extends android.app.Activity> screen : Arrays.asList(Auto_message.class, AutoMsg.class, ListMessages.class)) {
            Intent intent = new Intent(app, screen);
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen, intent);
            assertThrows(screen.getSimpleName(), Resources.NotFoundException.class, controller::setup);
        }
    }

    // The rule list opens the editor for a new rule and for an existing one.
    @Test
    public void ruleListOpensTheEditor() {
        Auto_message list = Robolectric.buildActivity(Auto_message.class).get();
        new AutoMessageClickListener(list, 1).onClick(null);
        Intent added = shadowOf(list).getNextStartedActivity();
        assertEquals(new ComponentName(list, AutoMsg.class), added.getComponent());
        assertNull(added.getExtras());

        object_automsg rule = rule();
        list.messages = new ArrayList<>(Arrays.asList(rule));
        new com.cat.ereza.customactivityoncrash.activity.RuleClickListener(new AutoMessageAdapter(list), rule, 1).onClick(null);
        Intent edited = shadowOf(list).getNextStartedActivity();
        assertEquals(new ComponentName(list, AutoMsg.class), edited.getComponent());
        // all eleven extras share the hidden key: the last one, the groups, is what is left
        assertEquals("g@g", edited.getStringExtra(""));
    }

    // Toggling and deleting a rule reach the rules database, which stops at its hidden schema.
    @Test
    public void ruleToggleAndDeleteStopAtTheHiddenTable() {
        Auto_message list = Robolectric.buildActivity(Auto_message.class).get();
        object_automsg rule = rule();
        list.messages = new ArrayList<>(Arrays.asList(rule));
        list.database = new AutoMessageSQLiteAdapter(app);
        AutoMessageAdapter adapter = new AutoMessageAdapter(list);
        assertThrows(SQLiteException.class, () -> new ToggleListener(adapter, rule.getDisabled(), rule.get_id()).onCheckedChanged(null, true));
        assertThrows(SQLiteException.class, () -> new RuleDeleteClickListener(adapter, rule, 0).onClick(null));
        assertEquals(1, list.messages.size());
    }

    // A row holder bound again, to a rule switched off, leaves the switched-on rule it showed before alone
    // (that rule's listener would reach the rules database, which stops at its hidden table).
    @Test
    public void reboundRuleRowTogglesNoOtherRule() {
        Auto_message list = Robolectric.buildActivity(Auto_message.class).get();
        object_automsg on = new object_automsg(8, "yo", "Back soon", "r", "60000", "m", 0, "09:00", "17:00", "a@s", "g@g");
        list.messages = new ArrayList<>(Arrays.asList(on, rule()));
        list.database = new AutoMessageSQLiteAdapter(app);
        AutoMessageAdapter adapter = new AutoMessageAdapter(list);
        AutoMessageView row = new AutoMessageView(new View(app), list);
        row.receivedText = row.replyText = row.editButton = row.deleteButton = new TextView(app);
        row.enabledSwitch = new SwitchCompat(app);
        adapter.onBindViewHolder(row, 0);
        assertTrue(row.enabledSwitch.isChecked());
        adapter.onBindViewHolder(row, 1);
        assertFalse(row.enabledSwitch.isChecked());
    }

    // The scheduled-message list opens AddMessage, new or for a row; the row's extras collide.
    @Test
    public void messageListOpensTheEditor() {
        ListMessages list = Robolectric.buildActivity(ListMessages.class).get();
        new ListMessagesClickListener(1, list).onClick(null);
        assertEquals(new ComponentName(list, AddMessage.class), shadowOf(list).getNextStartedActivity().getComponent());

        list.messages = new ArrayList<>(Arrays.asList(new object_alert(3, "1@s", "Ann", "hello", "2026128", "930", "")));
        new MessageActionListener(new AlertAdapter(list), 0, 0).onClick(null);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(new ComponentName(list, AddMessage.class), edit.getComponent());
        assertEquals(3, edit.getIntExtra("", 0));

        AddMessage editor = Robolectric.buildActivity(AddMessage.class, edit).setup().get();
        assertFalse(editor.isEdited);
    }

    // The delete confirmation's OK reaches the alerts database; cancel only dismisses.
    @Test
    public void messageDeleteAfterConfirmation() {
        ListMessages list = Robolectric.buildActivity(ListMessages.class).get();
        list.messages = new ArrayList<>(Arrays.asList(new object_alert(3, "1@s", "Ann", "hello", "2026128", "930", "")));
        list.database = new SQLiteAdapter(app);
        new MessageActionListener(new AlertAdapter(list), 0, 1).onClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertThrows(SQLiteException.class, () -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertEquals(1, list.messages.size());
    }

    // The menu's reload item is added, then its hidden icon stops it before its click is set.
    @Test
    public void messageListMenuStopsAtTheHiddenIcon() {
        ListMessages list = Robolectric.buildActivity(ListMessages.class).get();
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(list);
        assertThrows(Resources.NotFoundException.class, () -> list.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        assertEquals("", menu.getItem(0).getTitle().toString());
    }

    // Scheduling the alarm stops at the hidden alarm service, before the receiver is enabled.
    @Test
    public void messageListAlarmStopsAtTheHiddenService() {
        ListMessages list = Robolectric.buildActivity(ListMessages.class).get();
        assertThrows(NullPointerException.class, list::scheduleAlarm);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, Receiver.class)));
    }

    // Each pick field opens its picker when it takes the focus (FocusChangeListener kinds 0-2);
    // recipients, date and time are picked and the message is saved through the alerts database.
    @Test
    public void messageEditorPicksAndSaves() {
        AddMessage editor = Robolectric.buildActivity(AddMessage.class).setup().get();
        editor.findViewById(R.id.add_message_save).performClick();
        assertEquals("Required", String.valueOf(((EditText) editor.findViewById(R.id.add_message_to)).getError()));

        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.findViewById(R.id.add_message_to).requestFocus();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.dravitra.contact.picker.ContactPicker", picker.getComponent().getClassName());
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("", new ArrayList<>(Arrays.asList("15550001@s.example"))));
        assertEquals(Arrays.asList("15550001@s.example"), editor.recipients);

        editor.findViewById(R.id.add_message_date).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dateDialog.updateDate(2030, 11, 16);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20301216", ((EditText) editor.findViewById(R.id.add_message_date)).getText().toString());

        editor.findViewById(R.id.add_message_time).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(9, 5);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("95", editor.time);

        assertThrows(SQLiteException.class, () -> editor.findViewById(R.id.add_message_save).performClick());
        assertFalse(editor.isFinishing());
    }

    // The bulk sender's recipients field opens the contact picker when it takes the focus (FocusChangeListener kind 3).
    @Test
    public void bulkSenderRecipientsOpenThePickerOnFocus() {
        com.dravitra.yo.massmsger.MassSender sender = Robolectric.buildActivity(com.dravitra.yo.massmsger.MassSender.class).setup().get();
        assertNull(shadowOf(sender).getNextStartedActivityForResult());
        sender.findViewById(R.id.mass_recipients).requestFocus();
        assertEquals("com.dravitra.contact.picker.ContactPicker",
                shadowOf(sender).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // The alarm's broadcast reads the alerts, which stops at the hidden table; nothing is sent.
    @Test
    public void receiverAlarmStopsAtTheHiddenTable() {
        Receiver receiver = new Receiver();
        assertThrows(SQLiteException.class, () -> receiver.onReceive(app, new Intent(app, Receiver.class)));
        assertTrue(dep.sent.isEmpty());
    }

    // The re-arm broadcast (its action is hidden) stops at the hidden alarm service.
    @Test
    public void receiverRearmStopsAtTheHiddenService() {
        assertThrows(NullPointerException.class, () -> new Receiver().onReceive(app, new Intent("")));
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
