// Stand-in for StickyItemDecoration's DividerHelper (oubowu, not served): draws dividers along item edges.
package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerHelper {

    /** Draws the divider inside the bottom edge of the child, across its width including side margins. */
    public static void drawBottomAlignItem(Canvas canvas, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        int left = child.getLeft() - params.leftMargin;
        int right = child.getRight() + params.rightMargin;
        int bottom = child.getBottom() + (int) child.getTranslationY();
        divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
        divider.draw(canvas);
    }
}
