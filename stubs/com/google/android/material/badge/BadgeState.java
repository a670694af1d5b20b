// Stand-in for com.google.android.material.badge.BadgeState (material 1.5+). The build is capped at
// material 1.4.0 (Debian's aapt rejects the resources of 1.6.0 and later, 1.5.0 is not served),
// which has no BadgeState. The only caller is android.support.v4.media.TypedParcelCreator (index 16), the state's
// parcel creator that the shrinker merged there; it sets the state's fields under the shrunk names
// kept here. Nothing draws a badge from it.
package com.google.android.material.badge;

import java.util.Locale;

public class BadgeState {

    /** A badge's saved settings, under the shrunk field names a_2 sets. */
    public static class State {
        public int a;
        public Integer b;
        public Integer c;
        public Integer f;
        public Integer q;
        public Integer s;
        public Integer z;
        public Integer A;
        public int B;
        public String C;
        public int D;
        public int E;
        public int F;
        public Locale G;
        public String H;
        public String I;
        public int J;
        public Integer L;
        public Boolean M;
        public Integer N;
        public Integer O;
        public Integer P;
        public Integer Q;
        public Integer R;
        public Integer S;
        public Integer T;
        public Integer U;
        public Integer V;
        public Boolean W;

        /** The shrunk form takes an int it does not use. */
        public State(int unused) {
        }
    }
}
