/*
 * Lays out a main AddFloatingActionButton at the bottom centre with the other children stacked
 * above it, and opens or closes them when the main button is tapped. onLayout places each child
 * and sets its translation and alpha for the current state. It also loads the per-child animators
 * kept in FloatingChildLayoutParams with the distance to the main button. expand and collapse flip
 * the expanded flag, cancel one AnimatorSet and start the other. The flag survives a save and
 * restore of the view state.
 */
package com.dravitra.youbasha.ui.views;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * A column of action buttons above its main {@link AddFloatingActionButton}: a tap on the main button
 * slides the others out (expand) or back behind it (collapse).
 */
public class FloatingActionsMenu extends ViewGroup implements View.OnClickListener {
    static final Interpolator expandInterpolator = new OvershootInterpolator();
    static final Interpolator collapseInterpolator = new DecelerateInterpolator(3f);
    static final Interpolator alphaExpandInterpolator = new DecelerateInterpolator();
    private static final long ANIMATION_DURATION = 300L;

    final AnimatorSet expandAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);
    final AnimatorSet collapseAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);
    private AddFloatingActionButton addButton;
    /**
     * Whether the children are out; onLayout reads it to choose each child's translation and
     * alpha.
     */
    private boolean expanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The main button added (from the layout or by code) opens and closes the menu. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Any AddFloatingActionButton child becomes the main button; if several are added, the
        // last one wins.
        if (child instanceof AddFloatingActionButton) {
            addButton = (AddFloatingActionButton) child;
            addButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    public void toggle() {
        if (expanded) collapse();
        else expand();
    }

    public void expand() {
        // The flag stops a second start; the opposite set is cancelled first so the two never move
        // the children at once.
        if (expanded) return;
        expanded = true;
        collapseAnimation.cancel();
        expandAnimation.start();
    }

    public void collapse() {
        if (!expanded) return;
        expanded = false;
        expandAnimation.cancel();
        collapseAnimation.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            width = Math.max(width, child.getMeasuredWidth());
            // Height is the sum of the children's heights: a 56 px main button and two 40 px
            // buttons give 136 px.
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The main button sits at the bottom; the others stack above it and move to its place when collapsed. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Without a main button nothing is placed.
        if (addButton == null) return;
        // In a 136 px tall menu with a 56 px main button, addTop is 80.
        int addTop = (b - t) - addButton.getMeasuredHeight();
        int centerX = (r - l) / 2;
        addButton.layout(centerX - addButton.getMeasuredWidth() / 2, addTop,
                centerX + addButton.getMeasuredWidth() / 2, addTop + addButton.getMeasuredHeight());
        int bottom = addTop;
        // Walks the children from last to first, so the last-added one sits right above the main
        // button; gone children take no room.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == addButton || child.getVisibility() == GONE) continue;
            int top = bottom - child.getMeasuredHeight();
            child.layout(centerX - child.getMeasuredWidth() / 2, top,
                    centerX + child.getMeasuredWidth() / 2, bottom);
            // This is the distance that brings the child's top onto the main button's top: a 40 px
            // child laid out at 40 gets 40, and the next one, at 0, gets 80.
            float collapsedY = addTop - top;
            child.setTranslationY(expanded ? 0f : collapsedY);
            child.setAlpha(expanded ? 1f : 0f);
            // The cast holds because the generateLayoutParams overrides wrap every child's params
            // in FloatingChildLayoutParams.
            FloatingChildLayoutParams params = (FloatingChildLayoutParams) child.getLayoutParams();
            params.expandTranslationY.setFloatValues(collapsedY, 0f);
            params.collapseTranslationY.setFloatValues(0f, collapsedY);
            params.attachTarget(child);
            bottom = top;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FloatingChildLayoutParams(this, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FloatingChildLayoutParams(this, new LayoutParams(getContext(), attrs));
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new FloatingChildLayoutParams(this, p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes addView convert them through
        // generateLayoutParams(LayoutParams).
        return p instanceof FloatingChildLayoutParams;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.expanded = expanded;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state not saved by this class goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        // Only the flag is restored here; the next onLayout moves the children to match it.
        expanded = saved.expanded;
        super.onRestoreInstanceState(saved.getSuperState());
    }

    /** Keeps whether the menu was open. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean expanded;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: superclass fields first, then the flag as 1
            // or 0.
            expanded = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
        }
    }
}
