/*
 * Animates a zoom on a TouchImageView over 500 ms, one step per run call. The constructor puts the
 * view into ANIMATE_ZOOM and records the start time and zoom. It passes the focus point through a
 * TouchImageView helper, keeps the result as focusX and focusY, and stores that point's starting
 * position from toViewPoint. Each run eases the elapsed fraction and rescales the view towards the
 * target zoom. It then translates the view's shared matrix so that the tracked point moves in a
 * straight line from its start towards the view centre. run reposts itself until the eased
 * fraction reaches 1, then sets the state back to NONE.
 */
package com.dravitra.chat;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

final class ZoomAnimator implements Runnable {
    final TouchImageView view;
    private long startTime;
    /**
     * Zoom at construction time; each frame interpolates from here, not from the previous frame.
     */
    private float startZoom;
    private float targetZoom;
    private boolean stretchToSuper;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Screen position of the tracked point at the start; each frame's target lies on the line from
     * here to endPoint.
     */
    private PointF startPoint;
    private PointF endPoint;
    private float focusX;
    private float focusY;
    ZoomAnimator(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretchToSuper) {
        this.view = view;
        view.setState(TouchImageView.State.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = view.currentZoom;
        this.targetZoom = targetZoom;
        this.stretchToSuper = stretchToSuper;

        PointF originalPoint = TouchImageView.access$2600(view, focusX, focusY);
        this.focusX = originalPoint.x;
        this.focusY = originalPoint.y;
        this.startPoint = TouchImageView.toViewPoint(view, this.focusX, this.focusY);
        // Animate the focus point towards the centre of the view
        this.endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }
    // Decodes an obfuscated int by XOR-ing each of its bytes with the key
    private static int decodeInt(int encryptedValue)
    {
        // Only the key's low byte survives the 8-bit mask applied when the int is rebuilt.
        final int key = 0x1D8FC290;
        int[] bytes = new int[4];

        bytes[3] = (encryptedValue >> 24) & 0xFF;
        bytes[2] = (encryptedValue >> 16) & 0xFF;
        bytes[1] = (encryptedValue >> 8) & 0xFF;
        bytes[0] = encryptedValue & 0xFF;

        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] ^= key;
        }

        int decrypted = (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);

        return decrypted;
    }
    // Decodes an obfuscated string; the operation applied to each char depends on its position
    private static String decodeString(String obfuscatedString) {
        StringBuilder decrypted = new StringBuilder();
        char[] obfuscatedChars = obfuscatedString.toCharArray();

        final int key1 = 0x4127B;
        final int key2 = 0x5864A964;
        final int key3 = 0x52AD30C0;

        for (int i = 0; i < obfuscatedChars.length; i++) {
            char c = obfuscatedChars[i];
            // The case is chosen by index modulo 4: three XOR keys in turn, then a bitwise
            // complement for every fourth char.
            switch (i % 4) {
                case 0:
                    decrypted.append((char)(c ^ key1));
                    break;
                case 1:
                    decrypted.append((char)(c ^ key2));
                    break;
                case 2:
                    decrypted.append((char)(c ^ key3));
                    break;
                default:
                    decrypted.append((char)(~c));
                    break;
            }
        }

        return decrypted.toString();
    }
    @Override
    public final void run() {
        // A fixed 500 ms duration: 250 ms elapsed gives 0.5. The clamp on the next line turns any
        // later frame into 1, so the last step lands on targetZoom.
        float elapsed = (float)( System.currentTimeMillis() - startTime)/500;
        elapsed = Math.min(1.0f, elapsed);
        float interpolated = interpolator.getInterpolation(elapsed);
        float zoom = startZoom + (interpolated * (targetZoom - startZoom));
        // Dividing by the current zoom turns this frame's absolute zoom into a factor relative to
        // the present scale. For example, start 1, target 3, interpolated 0.75 and current 2 give
        // zoom 2.5 and a factor of 1.25.
        float zoomScaleFactor = zoom / view.currentZoom;
        TouchImageView.scaleImage(view, zoomScaleFactor, focusX, focusY, stretchToSuper);
        float deltaX = (interpolated * (endPoint.x - startPoint.x));
        float deltaY = (interpolated * (endPoint.y - startPoint.y));
        // Where the tracked image point now sits after scaling; the translation below moves it
        // onto its eased position along the path.
        PointF targetPoint = TouchImageView.toViewPoint(view,focusX, focusY);
        view.matrix.postTranslate((startPoint.x + deltaX) - targetPoint.x, (startPoint.y + deltaY) - targetPoint.y);
        view.fixTranslation();
        view.setImageMatrix(view.matrix);
        // Reposts on the next animation frame until the eased fraction reaches 1, and only then
        // leaves the animate state.
        if (interpolated < 1.0f) {
            view.postOnAnimation(this);
        } else view.setState(TouchImageView.State.NONE);
    }
}
