package app.profile;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import app.enums.EnumIndexMapper;

public final class ProfileBuilder extends al.n_2 {
    /**
     * Stores the index EnumIndexMapper gives for kind, not kind itself; a zero kind ends in a
     * NullPointerException from throw null before the list is touched.
     */
    public final void addKind(int kind) {
        copyOnWrite();
        Profile2 profile2 = (Profile2) this.instance;
        profile2.getClass();
        // zero stands for a null enum value
        if (kind == 0) {
            throw null;
        }
        Internal.IntList kindsList = profile2.kinds;
        if (!kindsList.isModifiable()) {
            profile2.kinds = kindsList.mutableCopyWithCapacity(kindsList.size() == 0 ? 10 : kindsList.size() * 2);
        }
        Internal.IntList currentKinds = profile2.kinds;
        int index = EnumIndexMapper.indexOf(kind);
        currentKinds.addInt(index);
    }

    public final void setMode(int mode) {
        copyOnWrite();
        Profile2 profile2 = (Profile2) this.instance;
        profile2.getClass();
        // zero stands for a null enum value
        if (mode == 0) {
            throw null;
        }
        // Bit 1 marks mode as present; without it getSerializedSize() and writeTo() skip mode entirely.
        profile2.bitField |= 1;
        profile2.mode = EnumIndexMapper.indexOf(mode);
    }

    public ProfileBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
