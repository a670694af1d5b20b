// Stand-in for scanlibrary's com.scanlibrary.PolygonView (not served): only the corner ordering the
// app calls.
package com.scanlibrary;

import android.graphics.PointF;

import java.util.HashMap;
import java.util.List;

public final class PolygonView {
    private PolygonView() {
    }

    /**
     * Orders four points as 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, around their
     * centre, as the library does. Points that do not give one corner each leave fewer entries.
     */
    public static HashMap<Integer, PointF> getOrderedPoints(List<PointF> points) {
        PointF centre = new PointF();
        int size = points.size();
        for (PointF p : points) {
            centre.x += p.x / size;
            centre.y += p.y / size;
        }
        HashMap<Integer, PointF> ordered = new HashMap<>();
        for (PointF p : points) {
            int index = -1;
            if (p.x < centre.x && p.y < centre.y) {
                index = 0;
            } else if (p.x > centre.x && p.y < centre.y) {
                index = 1;
            } else if (p.x < centre.x && p.y > centre.y) {
                index = 2;
            } else if (p.x > centre.x && p.y > centre.y) {
                index = 3;
            }
            ordered.put(index, p);
        }
        return ordered;
    }
}
