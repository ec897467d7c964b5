/*
 * Shows a dialog for reaching a typed phone number: show inflates the layout, tints the call
 * buttons and wires the action buttons to this object, and onClick reads both fields, converts the
 * number through KisiYardimcisi and starts a voice call, video call, conversation or direct send.
 * A checkbox stores a keep-open choice in herzaman_goster_hizlisohbet; while it is on, actions
 * leave the dialog open and it cannot be cancelled. show must run before onClick, since it creates
 * the views and the dialog.
 */
package torvonex.icerikler.hizlisohbet;

import X._0np;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.dravitra.Conversation;
import com.dravitra.chat.dep;
import com.dravitra.chat.yo;

import torvonex.araclar.Prefs;
import torvonex.araclar.Tools;
import torvonex.bildirim.KisiYardimcisi;
import torvonex.bildirim.TemelKodlar;
import torvonex.hazarbozkurt;

public class HizliSohbet implements View.OnClickListener {
    AlertDialog mDialog;
    Context context;
    /**
     * Mirrors the preference for the dialog on screen; read in show and updated by the checkbox.
     */
    boolean keepOpen;
    EditText mInputPesan, mInputNumber;
    CheckBox mCheckView;
    CardView mButtonSend, mButtonVideo, mButtonCall, mButtonCancel, mButtonChat;

    public HizliSohbet(Context context) {
        this.context = context;
    }

    private boolean isKeptOpen() {
        return Prefs.getBoolean("herzaman_goster_hizlisohbet", false);
    }

    @Override
    public void onClick(View view) {
        String pesan = mInputPesan.getText().toString();
        String numara = mInputNumber.getText().toString();
        // Converted before the length check, so this runs even for input that is then ignored.
        _0np jid = KisiYardimcisi.getJabIdFromNumber(numara);
        // Numbers of four characters or fewer are ignored silently, and a leading 0 only shows a
        // warning; for example 12 does nothing and 012345 warns.
        if (numara.length() > 4)
            if (numara.startsWith("0")) Tools.showToast(yo.getString("hizlisohbet_uyari1"));
            else {
                if (view == mButtonCall) {
                    KisiYardimcisi.setCallVoip(context, jid, false);
                    if (!keepOpen) mDialog.dismiss();
                }
                if (view == mButtonVideo) {
                    KisiYardimcisi.setCallVoip(context, jid, true);
                    if (!keepOpen) mDialog.dismiss();
                }
                if (view == mButtonChat) {
                    // Opens the conversation with the quick chat flag and the typed text, even
                    // when that text is empty.
                    context.startActivity(new Intent(context, Conversation.class)
                            .putExtra("jid", dep.getJID_t(jid))
                            .putExtra("quickchat", true).putExtra("quick_msg", pesan));
                    if (!keepOpen) mDialog.dismiss();
                }
                if (view == mButtonSend) {
                    // Sending needs a message; an empty one shows a warning and leaves the dialog
                    // open.
                    if (!pesan.isEmpty())
                    {
                        TemelKodlar.A0R(jid, pesan);
                        if (!keepOpen) mDialog.dismiss();
                    } else Tools.showToast(yo.getString("hizlisohbet_uyari2"));
                }
            }
    }

    public void show() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is shown and mDialog stays unset.
        if (inflater != null) {
            View mView = inflater.inflate(Tools.intLayout("aero_hizlisohbetbaslat"), null);
            keepOpen = isKeptOpen();
            mBuilder.setView(mView);
            mView.findViewById(Tools.intId("mHolder"));
            mInputPesan = mView.findViewById(Tools.intId("mInputPesan"));
            mInputNumber = mView.findViewById(Tools.intId("mInputNumber"));
            mButtonSend = mView.findViewById(Tools.intId("mButtonSend"));
            mButtonVideo = mView.findViewById(Tools.intId("mButtonVideo"));
            mButtonCall = mView.findViewById(Tools.intId("mButtonCall"));
            mButtonCancel = mView.findViewById(Tools.intId("mButtonCancel"));
            mButtonChat = mView.findViewById(Tools.intId("mButtonChat"));
            mCheckView = mView.findViewById(Tools.intId("mCheckDismiss"));
            // Both call buttons share the universal color at alpha 70.
            int c = hazarbozkurt.getAlphaComponent(yo.getUniversalColor(), 70);
            mButtonCall.setCardBackgroundColor(c);
            mButtonVideo.setCardBackgroundColor(c);
            mButtonCall.setOnClickListener(this);
            mButtonVideo.setOnClickListener(this);
            mButtonChat.setOnClickListener(this);
            // Cancel always dismisses, even when keep-open is on.
            mButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            mButtonSend.setOnClickListener(this);
            // Starts from the stored preference, matching keepOpen.
            mCheckView.setChecked(isKeptOpen());
            mCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked keeps the dialog open after an action and blocks dismissing it
                    keepOpen = b;
                    Prefs.putBoolean("herzaman_goster_hizlisohbet", b);
                    mDialog.setCancelable(!b);
                }
            });

            mDialog = mBuilder.create();
            mDialog.show();
            // Applied after show, using the keepOpen value read above; the checkbox listener
            // updates it later.
            mDialog.setCancelable(!keepOpen);
        }
    }
}
