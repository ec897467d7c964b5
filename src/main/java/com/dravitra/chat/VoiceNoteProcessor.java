package com.dravitra.chat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Voice-note effect: applies the speed, pitch and volume chosen in VoiceNoteSounds to the
 * recording, then (TaskRunnable kind 0 on the chat screen) puts the result in its place.
 * Stood in: the re-timing, re-pitching and gain of the audio; the process step writes the
 * recording unchanged.
 * Hidden: the pref keys of the three values.
 */
final class VoiceNoteProcessor {
    private static final String SPEED_KEY = "";
    private static final String PITCH_KEY = "";
    private static final String VOLUME_KEY = "";

    final com.dravitra.Conversation conversation;
    final File file;
    final float speed;
    final float pitch;
    final float volume;

    VoiceNoteProcessor(com.dravitra.Conversation conversation, File file) {
        this.conversation = conversation;
        this.file = file;
        this.speed = shp.getFloatPriv(SPEED_KEY, 1f);
        this.pitch = shp.getFloatPriv(PITCH_KEY, 1f);
        this.volume = shp.getFloatPriv(VOLUME_KEY, 1f);
    }

    final void process() throws IOException {
        // a name of its own in the cache folder, also when the recording is kept there
        File out = new File(conversation.getCacheDir(), file.getName() + ".processed");
        applyEffect(file, out, speed, pitch, volume);
        conversation.runOnUiThread(new TaskRunnable(this, out.getPath(), 0));
    }

    private static void applyEffect(File in, File out, float speed, float pitch, float volume) throws IOException {
        try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        }
    }

    // Puts the processed recording at the recording's path.
    static void replaceRecording(VoiceNoteProcessor processor, String processedPath) {
        new File(processedPath).renameTo(processor.file);
    }
}
