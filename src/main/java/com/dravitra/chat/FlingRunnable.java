/*
 * Animates a fling of a zoomed image. The constructor marks the view as flinging and starts a
 * Scroller from the image matrix's current translation. Each run() then moves the matrix by how
 * far the scroller advanced since the previous frame. On an axis where the image is larger than
 * the view, the scroller's bounds keep the image edges from passing the view edges; on any other
 * axis they freeze movement. run() re-posts itself every animation frame until the scroller
 * finishes.
 */
package com.dravitra.chat;

import android.widget.Scroller;

final class FlingRunnable implements Runnable {
    final TouchImageView imageView;
    Scroller scroller;
    /**
     * Scroller position applied at the previous frame; run() translates by the difference from
     * these values, not to an absolute spot.
     */
    int lastX;
    int lastY;

    FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.imageView = view;
        view.setState(TouchImageView.State.FLING);
        this.scroller = new Scroller(view.context);
        view.matrix.getValues(view.matrixValues);
        // translation part of the current image matrix
        int startX = (int) view.matrixValues[2];
        int startY = (int) view.matrixValues[5];
        int minX;
        int maxX;
        // When the image is wider than the view, translation ranges from the negative overflow up
        // to zero. For example, a 1500 px image in a 1080 px view gives minX -420 and maxX 0.
        // Otherwise both bounds equal the start, so the fling does not move the image
        // horizontally.
        if (view.getImageWidth() > (float) view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;
        } else {
            minX = startX;
            maxX = startX;
        }
        int minY;
        int maxY;
        // Same rule vertically, using the image and view heights.
        if (view.getImageHeight() > (float) view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } else {
            minY = startY;
            maxY = startY;
        }
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.lastX = startX;
        this.lastY = startY;
    }

    // Reverses the byte-wise XOR applied to this class's int constants
    private static int decode(int value) {
        final int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x92889ce9;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Reverses the per-character XOR applied to this class's strings
    private static String decode(String encoded) {
        final StringBuilder builder = new StringBuilder();
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x4bf00));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x59d0a839));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x79881607));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void run() {
        if (this.scroller.isFinished()) {
            this.scroller = null;
        } else if (this.scroller.computeScrollOffset()) {
            int currentX = this.scroller.getCurrX();
            int currentY = this.scroller.getCurrY();
            int deltaX = currentX - this.lastX;
            int deltaY = currentY - this.lastY;
            this.lastX = currentX;
            this.lastY = currentY;
            TouchImageView view = this.imageView;
            view.matrix.postTranslate((float) deltaX, (float) deltaY);
            view.fixTrans();
            view.setImageMatrix(view.matrix);
            this.imageView.postOnAnimation(this);
        }
    }
}
