/*
 * Builds and handles one confirmation dialog chosen by an id string: showDialog sets title,
 * message and button labels for that id, and the same object receives both button clicks, where
 * onClick branches on the id again. Depending on the id, a button toggles a preference, wipes all
 * preferences and files and restarts, deletes a quick-reply entry, starts a CSV pick, opens a web
 * page or leaves the bulk message screen. Actions tied to a particular screen first check the
 * context's type, and mObject carries data only for deletes.
 */
package torvonex.icerikler.diyalog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dravitra.youbasha.task.utils;

import torvonex.anaekranlar.QuickReplyActivity;
import torvonex.anaekranlar.TopluMesajGondermeEkrani;
import torvonex.araclar.Prefs;
import torvonex.araclar.StringManager;
import torvonex.araclar.Tools;
import torvonex.bildirim.KisiYardimcisi;
import torvonex.hazarbozkurt;

public class DialogMenu implements DialogInterface.OnClickListener {

    Context mContext;
    String idDialog;
    /**
     * Must be an Integer when the id is idDelete, or the cast in onClick throws.
     */
    Object mObject;

    public DialogMenu(Context context, String idDialog, Object object) {
        this.mContext = context;
        this.idDialog = idDialog;
        this.mObject = object;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Ids are tested with separate ifs, but since the ids differ at most one branch runs per
        // button.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            if (idDialog.equals("idHiddenAccess")) {
                Prefs.putBoolean("disable_hiddenchat_access", true);
            }
            // Preferences and files are cleared and the mod state reset before restarting, so the
            // restart sees the cleared state.
            if (idDialog.equals("idReset")) {
                Prefs.clear();
                Tools.deleteFiles();
                utils.resetMod();
                hazarbozkurt.restartApp(KisiYardimcisi.getActivity(mContext));
            }
            if (idDialog.equals("idDelete") && mContext instanceof QuickReplyActivity)
            {
                ((QuickReplyActivity) mContext).deleteData((Integer)mObject);
            }
            if (idDialog.equals("idPickCSV") && mContext instanceof TopluMesajGondermeEkrani)
            {
                ((TopluMesajGondermeEkrani) mContext).pickFile();
            }
        }
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            if (idDialog.equals("idHiddenAccess")) {
                Prefs.putBoolean("disable_hiddenchat_access", false);
            }
            if (idDialog.equals("idPickCSV")) {
                // For idPickCSV the negative button opens a web page in the browser instead of
                // only closing.
                Tools.startBrowserIntent("https://links.example/direct.php?link=G32nf", KisiYardimcisi.getActivity(mContext));
            }
            if (idDialog.equals("idBulkAlert")) {
                // Declining the bulk warning leaves the screen the dialog was shown on.
                KisiYardimcisi.getActivity(mContext).onBackPressed();
            }
        }
    }

    public void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        // Default labels, replaced below for ids that need other wording.
        dialog.setPositiveButton(Tools.getString("yo_OK"), this);
        dialog.setNegativeButton(Tools.getString("yo_Cancel"), this);
        if (idDialog.equals("idHiddenAccess")) {
            dialog.setTitle(Tools.intString("disableHiddenAccess"));
            dialog.setMessage(Tools.intString("disableHiddenAccessSum"));
            dialog.setPositiveButton(Tools.getString("disable"), this);
            dialog.setNegativeButton(Tools.getString("enable"), this);
        }
        if (idDialog.equals("idReset")) {
            dialog.setTitle(Tools.intString("aero_temalar_sil_baslik"));
            dialog.setMessage(Tools.intString("reset_themes_confirma"));
        }
        // Keyed on the context type, not the id, so any dialog shown from QuickReplyActivity gets
        // the delete title and message unless a later id branch sets them again.
        if (mContext instanceof QuickReplyActivity)
        {
            dialog.setTitle(Tools.intString("aero_temalar_sil_baslik"));
            dialog.setMessage(StringManager.getMessageDelete);
        }
        if (idDialog.equals("idBulkAlert")) {
            dialog.setTitle(Tools.getString("mesaj_bombardimani7"));
            dialog.setMessage(Tools.getString("mesaj_bombardimani8"));
            // Not cancellable, so back or an outside tap cannot skip the choice.
            dialog.setCancelable(false);
            dialog.setPositiveButton(Tools.getString("mesaj_bombardimani9"), this);
            dialog.setNegativeButton(android.R.string.no, this);
            dialog.setIcon(Tools.intDrawable("ic_attention"));
        }
        if (idDialog.equals("idPickCSV")) {
            dialog.setTitle(Tools.getString("mesaj_bombardimani2"));
            dialog.setMessage(Tools.getString("mesaj_bombardimani3"));
            dialog.setCancelable(false);
            dialog.setPositiveButton(Tools.getString("mesaj_bombardimani4"), this);
            dialog.setNegativeButton(Tools.getString("mesaj_bombardimani5"), this);
        }
        dialog.create().show();
    }
}
