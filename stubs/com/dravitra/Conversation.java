// Stand-in for the host app's chat screen (the host supplies the real class at run time).
package com.dravitra;

import X.FMessage;
import X._1mR;

import android.app.Activity;

import com.whatsapp.jid.Jid;

public class Conversation extends Activity {
    public Jid jid;
    public _1mR A00;
    public Object pickT;
    public FMessage reactedMessage;
    public String reaction;

    public Object getPickT() {
        return pickT;
    }

    public Jid getJIDVC() {
        return jid;
    }

    public void sendReaction(FMessage message, String reaction) {
        this.reactedMessage = message;
        this.reaction = reaction;
    }

    public Boolean callVideo;

    public void makeCall(boolean video) {
        this.callVideo = video;
    }
}
