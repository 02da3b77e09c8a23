/*
 * Both helpers build a Rect from a point and a size.
 */
package com.melvadex.libsmileid.core;

import android.graphics.Point;
import android.graphics.Rect;

/** Places the capture overlay's buttons. */
final class Util {
    private Util() {
    }

    /** A width by height rect centred on the point. */
    static Rect rectGivenCenter(Point center, int width, int height) {
        // Halves use integer division, so odd sizes shrink: width 5 centred at x 10 gives left 8
        // and right 12, only four pixels wide.
        return new Rect(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
    }

    /** A width by height rect whose top left corner is the point. */
    static Rect rectGivenPoint(Point topLeft, int width, int height) {
        return new Rect(topLeft.x, topLeft.y, topLeft.x + width, topLeft.y + height);
    }
}
