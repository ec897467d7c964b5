// Stand-in for the host app's media message (the host supplies the real class at run time).
package X;

import com.whatsapp.MediaData;

import java.io.File;

public class MessageWrapper extends FMessage {
    public MediaData mediaData;

    public Object getMediaData() {
        return mediaData;
    }

    public static File getMediaFile(MessageWrapper message) {
        return message.mediaData == null ? null : message.mediaData.file;
    }
}
