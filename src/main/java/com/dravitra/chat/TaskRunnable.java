/*
 * Bundles a deferred call with up to two untyped arguments; kind decides both the action and how
 * first and second are cast when run executes. One constructor takes all three values, and the
 * other fixes kind 3 for a task string and an executor.
 */
package com.dravitra.chat;

import X.DrawableTarget;

import android.view.View;
import android.view.animation.Animation;

import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    /**
     * Generic form: callers must pair kind with matching argument types, because a mismatch only
     * shows up as a ClassCastException inside run.
     */
    public TaskRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Arguments are stored in swapped order, with the executor in first and the task string in
     * second, which is the layout case 3 reads back.
     */
    public TaskRunnable(final String task, final ExecutorService executor) {
        this.kind = 3;
        this.second = task;
        this.first = executor;
    }

    // XORs each byte of the value with a fixed key.
    private static int xorInt(int n) {
        final int[] array = new int[4];
        array[3] = (n >> 24 & 0xFF);
        array[2] = (n >> 16 & 0xFF);
        array[1] = (n >> 8 & 0xFF);
        array[0] = (n & 0xFF);
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= 0xb3e2fb99;
        }
        n = (array[0] & 0xFF);
        n |= (array[1] & 0xFF) << 8;
        n |= (array[2] & 0xFF) << 16;
        return n | (array[3] & 0xFF) << 24;
    }

    // Decodes an obfuscated string with a key that cycles every four characters.
    private static String xorString(final String s) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (charArray[i] ^ 0x42414));
                    break;
                }
                case 1: {
                    sb.append((char) (charArray[i] ^ 0x5870685f));
                    break;
                }
                case 2: {
                    sb.append((char) (charArray[i] ^ 0x83ff6c87));
                    break;
                }
                default: {
                    sb.append((char) (charArray[i] ^ 0xFFFFFFFF));
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VoiceNoteProcessor.replaceRecording((VoiceNoteProcessor) first, (String) second);
                break;
            }
            case 1: {
                final DrawableTarget drawableTarget = (DrawableTarget) first;
                final String colorKey = (String) second;
                // Builds a gradient drawable from the colour key in second and sets it on the
                // target held in first.
                drawableTarget.setDrawable(shp.getGradientDrawable(colorKey));
                break;
            }
            case 2: {
                // Unlike case 3, this case expects the executor in second.
                MediaPreviewActivity.runTaskWithExecutor((MediaPreviewActivity) first, (ExecutorService) second);
                break;
            }
            case 3: {
                dep.runWithExecutor((String) second, (ExecutorService) first);
                break;
            }
            // Kind 4 and above, as well as negative kinds, land here and start the given animation
            // on the view.
            default: {
                final View view = (View) first;
                final Animation animation = (Animation) second;
                view.startAnimation(animation);
                break;
            }
        }
    }
}
