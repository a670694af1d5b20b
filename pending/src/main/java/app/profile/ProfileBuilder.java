package app.profile;

import al.a_2;
import al.n_2;
import al.u_2;
import al.v_2;
import al.w_2;

import app.enums.EnumIndexMapper;

public final class ProfileBuilder extends n_2 {
    /**
     * Stores the index EnumIndexMapper gives for kind, not kind itself; a zero kind ends in a
     * NullPointerException from throw null before the list is touched.
     */
    public final void addKind(int kind) {
        c();
        Profile2 profile2 = (Profile2) this.b;
        profile2.getClass();
        // zero stands for a null enum value
        if (kind == 0) {
            throw null;
        }
        w_2 kindsList = profile2.kinds;
        if (!((a_2) kindsList).a) {
            profile2.kinds = u_2.h(kindsList);
        }
        w_2 currentKinds = profile2.kinds;
        int index = EnumIndexMapper.indexOf(kind);
        v_2 kindsArray = (v_2) currentKinds;
        kindsArray.c(kindsArray.c, index);
    }

    public final void setMode(int mode) {
        c();
        Profile2 profile2 = (Profile2) this.b;
        profile2.getClass();
        // zero stands for a null enum value
        if (mode == 0) {
            throw null;
        }
        // Bit 1 marks mode as present; without it c() and p() skip mode entirely.
        profile2.bitField |= 1;
        profile2.mode = EnumIndexMapper.indexOf(mode);
    }

    public ProfileBuilder(u_2 defaultInstance) {
        super(defaultInstance);
    }
}
