// Stand-in for the host app's media data of a message (the host supplies the real class at run time).
package com.whatsapp;

import java.io.File;

public class MediaData {
    public File file;
}
