/*
 * Opens YoSettings' screens under Robolectric after the add-on start and uses them as a user
 * would: hub rows, the colour preview, the floating-button menu, the home widget, cache clearing,
 * style packs, the app icon alias, fonts, themes, updates, night mode and the privacy reset. setUp
 * gives each test an emptied add-on settings file, a null home-screen record and its own temp
 * folder. Where a screen throws on a resource lookup, the test asserts the exception and then
 * drives the listener classes directly. exits turns a process exit into a boolean, so restarts can
 * be asserted.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.WidgetProvider;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.colorPicker.ColorSelectorDialog;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.views.AddFloatingActionButton;
import com.dravitra.youbasha.ui.views.FloatingActionButton;
import com.dravitra.youbasha.ui.views.FloatingActionsMenu;

import X.AlertDialogHost;
import X.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens of YoSettings, opened and used as the user does, after the add-on's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Application app;
    // the add-on's settings file (shp.getBoolean, others.getColor ...)
    private SharedPreferences prefs;
    /**
     * A fresh folder per test. Tests that point yo.datafolder at it see only the files they made.
     */
    private File tmp;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        prefs = app.getSharedPreferences("yo_settings", 0);
        // Cleared with commit, so no colour, key or theme value from an earlier test in this class
        // reaches the next one.
        prefs.edit().clear().commit();
        // no home screen is open here (another test class may have left one recorded)
        yo.Homeac = null;
        tmp = Files.createTempDirectory("settings").toFile();
    }

    /**
     * idleFor also advances the looper's clock, so posts delayed by up to millis run. idle(0) runs
     * only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Parent folders are made first. The text is written in the platform's default charset.
     */
    private static File write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes());
        }
        return f;
    }

    /**
     * ProcessExit.guard reports an attempted process exit as a ProcessExit. Here true means the
     * action tried to end the process, as a restart does, and false means it returned normally.
     */
    private static boolean exits(Runnable r) {
        try {
            ProcessExit.guard(r);
            return false;
        } catch (ProcessExit e) {
            return true;
        }
    }

    @Test
    public void hubsOpenEachSubScreen() {
        Universal universal = Robolectric.buildActivity(Universal.class).setup().get();
        ViewGroup rows = universal.findViewById(com.dravitra.R.id.universal_rows);
        // The hub's rows, in order, start these screens.
        Class<?>[] opened = {UniversalColors.class, UniversalStyle.class, HideMedia.class, UniversalSettings.class, BackupRestore.class};
        // rows shown by the screens with a list of their own (style and general stop at their hidden layouts)
        int[] controls = {20, -1, 2, -1, 1};
        for (int i = 0; i < opened.length; i++) {
            rows.getChildAt(i).performClick();
            Intent intent = shadowOf(universal).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            if (controls[i] > 0) {
                // The screen is built with the hub's own intent, so any extras reach it.
                PreferenceActivity screen = (PreferenceActivity) Robolectric.buildActivity(opened[i].asSubclass(Activity.class), intent).setup().get();
                assertEquals(controls[i], screen.getPreferenceScreen().getPreferenceCount());
            }
        }
        // a colour row's tap is ClickActionListener kind 2: the picker opens and stops at its hidden button bar
        UniversalColors colors = Robolectric.buildActivity(UniversalColors.class).setup().get();
        idle(0);
        // The row view comes from the list adapter, so its click reaches the preference's own
        // listener.
        View colorRow = colors.getListView().getAdapter().getView(0, null, colors.getListView());
        assertThrows(Resources.NotFoundException.class, colorRow::performClick);
        // The picker throws while building its contents, but by then it is already the latest
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorSelectorDialog);
        // the home-screen hub stops at its hidden layout; its rows, as onCreate would wire them past it
        try {
            Robolectric.buildActivity(Home.class).setup();
            fail("the layout's name is hidden");
        } catch (Resources.NotFoundException expected) {
        }
        // get() only constructs Home, skipping the create that throws, yet the listener can still
        // start activities from it.
        Home home = Robolectric.buildActivity(Home.class).get();
        Class<?>[] homeScreens = {HomeRows.class, HomeStatus.class, HomeFAB.class, YoWAWidget.class};
        for (int i = 0; i < homeScreens.length; i++) {
            View row = new View(app);
            // Kind i maps to homeScreens[i]: 0 opens HomeRows and 3 opens the widget screen.
            new SettingClickListener(home, row, i).onClick(row);
            assertEquals(homeScreens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void screensWithHiddenLayoutsStopAtThem() {
        Class<?>[] screens = {HomeFAB.class, HomeRows.class, HomeStatus.class, YoWAWidget.class,
                UniversalSettings.class, UniversalStyle.class, IconChoose.class, Updates.class};
        // Each setup must throw Resources.NotFoundException. A clean setup reaches fail, and any
        // other exception ends the test as well.
        for (Class<?> screen : screens) {
            try {
                Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
                fail(screen.getSimpleName() + ": the layout's name is hidden");
            } catch (Resources.NotFoundException expected) {
            }
        }
    }

    @Test
    public void previewIsPaintedAfterStartAndOnEachChange() {
        prefs.edit().putInt("main_background_color", 0xFF102030).commit();
        ConvoEntry screen = Robolectric.buildActivity(ConvoEntry.class).setup().get();
        ListView preview = screen.getListView();
        // Right after setup the preview has no background yet; painting happens in a post that
        // runs within 300 ms.
        assertNull(preview.getBackground());
        idle(300);
        assertEquals(0xFF102030, ((ColorDrawable) preview.getBackground()).getColor());

        // Once painted, the screen follows the settings file, so this commit repaints at once
        // without idling the looper.
        prefs.edit().putInt("main_background_color", 0xFF405060).commit();
        assertEquals(0xFF405060, ((ColorDrawable) preview.getBackground()).getColor());
    }

    @Test
    public void fabMenuOpensAndClosesItsButtons() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FloatingActionsMenu menu = new FloatingActionsMenu(host);
        FloatingActionButton action = new FloatingActionButton(host);
        AddFloatingActionButton add = new AddFloatingActionButton(host);
        add.setId(View.generateViewId());
        menu.addView(action, new ViewGroup.LayoutParams(100, 100));
        // The AddFloatingActionButton is the menu's main button, and the other child is an action
        // it opens.
        menu.addView(add, new ViewGroup.LayoutParams(100, 100));
        host.setContentView(menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 100, 300);
        // collapsed: the action button sits behind the main one, unseen
        assertEquals(100f, action.getTranslationY(), 0f);
        assertEquals(0f, action.getAlpha(), 0f);

        add.performClick();
        // One second of looper time lets the expand animation finish, leaving the action at offset
        // 0 and alpha 1.
        idle(1000);
        assertEquals(0f, action.getTranslationY(), 0.01f);
        assertEquals(1f, action.getAlpha(), 0f);

        add.performClick();
        idle(1000);
        // After collapsing again, the action is GONE, not merely transparent.
        assertEquals(View.GONE, action.getVisibility());
    }

    @Test
    public void widgetSettingsRefreshThePlacedWidgetInTheHeaderColour() throws Exception {
        // the receiver's provider info gives the widget its layout
        Bundle meta = app.getPackageManager().getReceiverInfo(new ComponentName(app, WidgetProvider.class),
                PackageManager.GET_META_DATA).metaData;
        // The layout comes from the provider XML named by the receiver's meta-data, so the widget
        // gets the same initialLayout the system would use.
        XmlResourceParser info = app.getResources().getXml(meta.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // next() advances to the first start tag, the provider element, and the empty body just
        // keeps looping.
        while (info.next() != XmlResourceParser.START_TAG) {
            // to the provider's tag
        }
        int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(WidgetProvider.class, layout);

        // the header colour's key is hidden (YoWAWidget.java:53): ""
        prefs.edit().putInt("", 0xFF336699).commit();
        // updateYoWAWidget pushes views to the placed widget. Idling applies them before the
        // header's colour is read.
        WidgetProvider.updateYoWAWidget(yo.getCtx());
        shadowOf(Looper.getMainLooper()).idle();
        View header = widgets.getViewFor(widget).findViewById(com.dravitra.R.id.widget_header);
        assertEquals(0xFF336699, ((ColorDrawable) header.getBackground()).getColor());
    }

    @Test
    public void clearCacheDeletesTheLogsAloneAndShowsTheNewSize() throws IOException {
        // The data folder is pointed at the temp folder, so the cleaner sees only the two files
        // made here.
        yo.datafolder = tmp.getPath();
        File log = write(new File(tmp, "host_log_1.txt"), "log");
        File font = write(new File(tmp, "nice.ttf"), "font");
        UniversalSettings screen = Robolectric.buildActivity(UniversalSettings.class).get();
        Preference pref = new Preference(app);
        // Kind 1 deletes the logs, sums the folder again and writes the size into the clicked
        // preference's summary. It returns true, meaning the click was handled.
        assertTrue(new ClearCacheListener(screen, 1).onPreferenceClick(pref));
        // the log folder's name is hidden (""): the logs are the data folder's files named host_log...
        assertFalse(log.exists());
        // Files that are not logs are left in place.
        assertTrue(font.exists());
        // the size suffix is hidden (""): the summary is the size in MB alone
        assertEquals("0", pref.getSummary());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cacheSizeCountsFilesSmallerThanAMegabyte() throws IOException {
        yo.datafolder = tmp.getPath();
        for (int i = 0; i < 3; i++)
            try (RandomAccessFile f = new RandomAccessFile(new File(tmp, "part" + i), "rw")) {
                // setLength gives each file 512 KiB without writing data.
                f.setLength(512 * 1024);
            }
        Preference pref = new Preference(app);
        new ClearCacheListener(Robolectric.buildActivity(UniversalSettings.class).get(), 1).onPreferenceClick(pref);
        // Three files of 512 KiB add up to 1,572,864 bytes, which gives 1, whereas per-file sizes
        // would each count as 0. So the size is summed before it is converted.
        assertEquals("1", pref.getSummary());
    }

    @Test
    public void styleRefillChecksThePackStoredSinceTheScreenFirstOpened() {
        Robolectric.buildActivity(UniversalStyle.class).get();
        // The pack is stored after the screen was constructed, so initRadioButton has to read the
        // value at the time it is called.
        shp.setStringPriv("", "pack5");
        // the refill's buttons are looked up by hidden names (UniversalStyle.java:69-73): one button, as the refill sets it
        RadioButton pack = new RadioButton(app);
        pack.setTag("pack5");
        // Called through reflection. It checks a button whose tag equals the stored pack name.
        ReflectionHelpers.callStaticMethod(UniversalStyle.class, "initRadioButton", ClassParameter.from(RadioButton.class, pack));
        assertTrue(pack.isChecked());
    }

    @Test
    public void stylePacksPickedLockedAndDeleted() throws IOException {
        UniversalStyle screen = Robolectric.buildActivity(UniversalStyle.class).get();
        // a pick is stored (key hidden) and the app restarts to apply it; the stored pack is not applied again
        RadioButton pack = new RadioButton(app);
        // CheckHandler kind 1 stores its pack name when the button is checked and restarts the
        // app.
        pack.setOnCheckedChangeListener(new CheckHandler("pack2", 1));
        assertTrue(exits(() -> pack.setChecked(true)));
        assertEquals("pack2", shp.getStringPriv("", ""));
        // Checking the already-stored pack again returns without an exit.
        assertFalse(exits(() -> { pack.setChecked(false); pack.setChecked(true); }));

        // a locked pack refuses the pick
        RadioButton locked = new RadioButton(app);
        // LockToggleListener undoes the check, so a locked pack stays unselected.
        locked.setOnCheckedChangeListener(new LockToggleListener());
        locked.setChecked(true);
        assertFalse(locked.isChecked());

        // an installed pack's check icon deletes its folder in the packs folder, not the data folder's one of that name
        File folder = new File(yo.emojifolder, "pack3");
        write(new File(folder, "e1.png"), "x");
        File kept = write(new File(yo.datafolder, "pack3/kept.txt"), "x");
        RadioButton installed = new RadioButton(app);
        installed.setTag("pack3");
        // A zero-size right-hand drawable on a 400 px wide button. An up event at x 390 counts as
        // a tap on the icon, and one at x 10 counts as a tap on the text.
        installed.setCompoundDrawablesWithIntrinsicBounds(null, null, new ColorDrawable(0), null);
        installed.layout(0, 0, 400, 50);
        MotionEvent tapOnIcon = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 390, 10, 0);
        StyleTouchListener delete = new StyleTouchListener(screen, installed, 1);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        try {
            delete.onTouch(installed, tapOnIcon);
            fail("the screen refills its pack list, whose lock icon's name is hidden");
        } catch (Resources.NotFoundException expected) {
        }
        // The delete finishes before the refill throws, so both folder checks still hold.
        assertFalse(folder.exists());
        assertTrue(kept.exists());
        MotionEvent tapOnText = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
        // A tap off the icon returns false, leaving the event unhandled.
        assertFalse(delete.onTouch(installed, tapOnText));
    }

    @Test
    public void iconChoiceEnablesOnlyTheChosenAlias() {
        IconChoose screen = Robolectric.buildActivity(IconChoose.class).get();
        RadioGroup icons = new RadioGroup(screen);
        for (int i = 0; i < 3; i++) {
            RadioButton rb = new RadioButton(screen);
            rb.setId(View.generateViewId());
            icons.addView(rb);
        }
        screen.setContentView(icons);
        // The checked id belongs to child 2, so index 2 is the choice.
        IconChoose.applyIconChoice(screen, icons, icons.getChildAt(2).getId());
        PackageManager pm = app.getPackageManager();
        // the aliases' infix is hidden (""): alias n is the package name and n
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(yo.mpack, yo.mpack + 2)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(yo.mpack, yo.mpack + 0)));
        assertEquals(2, shp.getIntPriv(""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fontChooserListsFoldersAndInstallsTheChosenFile() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "Fonts").mkdirs();
        // A Fonts folder holding one file gives the chooser a folder to list.
        write(new File(storage, "Fonts/nice.ttf"), "font");
        UniversalStyle screen = Robolectric.buildActivity(UniversalStyle.class).get();
        // Kind 0 opens the font chooser as a list dialog of names and returns true.
        assertTrue(new StylePreferenceClickListener(screen, 0).onPreferenceClick(new Preference(app)));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = chooser.getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            names.add((String) rows.getAdapter().getItem(i));
        // the file pattern is hidden (""): no file matches it, folders are listed
        assertTrue(names.contains("Fonts"));
        rows.performItemClick(null, names.indexOf("Fonts"), 0);
        // Tapping a folder row opens that folder in the same dialog, whose title becomes the
        // folder's path.
        assertTrue(chooser.isShowing());
        assertEquals(new File(storage, "Fonts").getPath(), shadowOf(chooser).getTitle().toString());

        // a chosen file: the confirm dialog cuts its name at a hidden separator and stops there
        String chosen = new File(storage, "Fonts/nice.ttf").getPath();
        try {
            new ThemeChooserListener(screen, 1).onChoosePath(chosen, new File(chosen));
            fail("the separator is hidden");
        } catch (StringIndexOutOfBoundsException expected) {
        }
        // its OK button installs the file; the hidden chats' list (the private hidden key) stays
        yo.datafolder = tmp.getPath() + File.separator;
        shp.setStringPriv(yo.hideJidCode, "[111@chat]");
        AlertDialog confirm = new AlertDialog.Builder(screen).create();
        // PathClickListener kind 6 on the positive button copies the font into the data folder,
        // stores its name and restarts the app.
        assertTrue(exits(() -> new PathClickListener(chosen, 6).onClick(confirm, DialogInterface.BUTTON_POSITIVE)));
        assertTrue(new File(tmp, "nice.ttf").isFile());
        assertEquals("nice.ttf", shp.getFontName());
        assertEquals("[111@chat]", shp.getStringPriv(yo.hideJidCode));
    }

    /**
     * The Themes layout's first child group holds the buttons in order: 0 save, 1 apply, 2
     * restore.
     */
    private static Button button(Activity screen, int i) {
        return (Button) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    @Test
    public void themeSavedListedAndApplied() throws IOException {
        Themes themes = Robolectric.buildActivity(Themes.class).setup().get();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Aero Themes")
                + File.separator, Themes.newFMThemes_folder);
        // A stored value puts the settings file on disk, and its bytes are captured as the state
        // to compare against later.
        prefs.edit().putString("", "current").commit();
        byte[] current = Files.readAllBytes(utils.getShpXML().toPath());
        // save: the name dialog's OK (SaveThemeListener)
        button(themes, 0).performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("mine");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // the suffixes are hidden: the theme, its files and its zip are all one path, so the zip
        // takes the theme's place and stops at the second file of the same name, and says so
        File saved = new File(Themes.newFMThemes_folder, "mine");
        // ZipFile opens the saved file, which shows it is a zip, with a single entry named after
        // the theme.
        try (ZipFile zip = new ZipFile(saved)) {
            assertEquals(1, zip.size());
            assertNotNull(zip.getEntry("mine"));
        }
        assertEquals("duplicate entry: mine", ShadowToast.getTextOfLatestToast());

        // restore of a zip: it is unpacked in place of itself, so nothing is restored
        File zipped = new File(tmp, "other.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipped))) {
            out.putNextEntry(new ZipEntry("other"));
            out.write("theme".getBytes());
        }
        // Kind 0 restores from the chosen file. No restart happens, and the settings bytes stay as
        // captured.
        assertFalse(exits(() -> new ThemeChooserListener(themes, 0).onChoosePath(zipped.getPath(), zipped)));
        assertArrayEquals(current, Files.readAllBytes(utils.getShpXML().toPath()));

        // apply: the saved themes are listed (NameSuffixFilter), the picked one takes the settings' place and the app restarts
        button(themes, 1).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = (Spinner) shadowOf(list).getView();
        // The apply dialog's view is a spinner listing the one saved theme.
        assertEquals(1, spinner.getCount());
        assertEquals("mine", spinner.getItemAtPosition(0));
        assertTrue(exits(() -> {
            list.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
        }));
        // After OK, the settings file holds exactly the saved theme's bytes.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(utils.getShpXML().toPath()));

        // restore: the chooser opens at the themes folder
        button(themes, 2).performClick();
        // new File drops the trailing separator, so this is the themes folder's plain path.
        assertEquals(new File(Themes.newFMThemes_folder).getPath(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void updatesScreenChangelogAndUpdateCheck() {
        Updates updates = Robolectric.buildActivity(Updates.class).get();
        // The changelog opens as a dialog.
        updates.openChangelog(null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // With no active network, the update check only shows a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        updates.checkForUpdates(null);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void nightModeButtonsAndPrivacyReset() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogHost dialog = new AlertDialogHost(host, 0);
        dialog.show();
        // Kind 0 dismisses the dialog.
        new DialogActionListener2(dialog, 0).onClick(null);
        assertFalse(dialog.isShowing());
        // the other button stops at the night-mode service, whose name is hidden
        try {
            new DialogActionListener2(dialog, 1).onClick(null);
            fail("the service's name is hidden");
        } catch (NullPointerException expected) {
        }

        // privacy reset: the entry's confirm dialog's OK (p_reset) removes the values the privacy hooks read
        yo.setHideSeen(true);
        // Both values must read true before the reset, so its effect is visible.
        assertTrue(yo.yoHideSeen() && yo.always_online());
        SecPrivacy privacy = Robolectric.buildActivity(SecPrivacy.class).setup().get();
        idle(0);
        // Row 0 opens the reset's confirm dialog, and its OK clears the values from the yo_private
        // file.
        privacy.getListView().performItemClick(null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(yo.yoHideSeen() || yo.always_online());
        assertFalse(app.getSharedPreferences("yo_private", 0).contains(""));
        // The confirm dialog is closed after the reset.
        assertFalse(confirm.isShowing());

        // the suffix is hidden (""): every name passes
        assertTrue(new NameSuffixFilter().accept(tmp, "any.name"));
    }
}
