package torvonex.icerikler.sohbet;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame with a rounded background: each corner has its own radius, and the fill is a colour or a
 * two-colour gradient, with a border around it.
 */
public class KayanBaloncukArkaplan extends FrameLayout {
    final GradientDrawable mShape = new GradientDrawable();
    // Radii in px, in GradientDrawable's order: top-left, top-right, bottom-right, bottom-left.
    final float[] mRadii = new float[8];
    int mStrokeWidth;
    int mStrokeColor;

    public KayanBaloncukArkaplan(Context context) {
        super(context);
        setBackground(mShape);
    }

    public KayanBaloncukArkaplan(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(mShape);
    }

    public KayanBaloncukArkaplan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(mShape);
    }

    private void setCorner(int index, int px) {
        mRadii[index] = px;
        mRadii[index + 1] = px;
        mShape.setCornerRadii(mRadii);
    }

    public void setCornerLeftTop(int px) {
        setCorner(0, px);
    }

    public void setCornerRightTop(int px) {
        setCorner(2, px);
    }

    public void setCornerRightBottom(int px) {
        setCorner(4, px);
    }

    public void setCornerLeftBottom(int px) {
        setCorner(6, px);
    }

    public void setStrokeLineWidth(int px) {
        mStrokeWidth = px;
        mShape.setStroke(mStrokeWidth, mStrokeColor);
    }

    public void setStrokeLineColor(int color) {
        mStrokeColor = color;
        mShape.setStroke(mStrokeWidth, mStrokeColor);
    }

    /** Fills with a gradient from {@code start} to {@code end}; direction is an index in GradientDrawable.Orientation. */
    public void setGradientColors(int start, int end, int direction) {
        mShape.setOrientation(GradientDrawable.Orientation.values()[direction]);
        mShape.setColors(new int[]{start, end});
    }

    /** Fills the rounded shape with {@code color}. */
    @Override
    public void setBackgroundColor(int color) {
        mShape.setColor(color);
    }
}
