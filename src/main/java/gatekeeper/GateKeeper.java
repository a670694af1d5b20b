/*
 * Immutable value pair of a non-null name and a boolean flag. Two instances are equal when both
 * the name and the flag match, and hashCode agrees with equals.
 */
package gatekeeper;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
    public final String name;
    public final boolean value;

    public GateKeeper(String name, boolean value) {
        // A null name fails here, so the later name.hashCode and the equality check never see
        // null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GateKeeper)) {
            return false;
        }
        GateKeeper gateKeeper = (GateKeeper) obj;
        return Intrinsics.areEqual(this.name, gateKeeper.name) && this.value == gateKeeper.value;
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with value true gives 97*31 + 1 = 3008; with value false it
        // gives 3007.
        return (this.value ? 1 : 0) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GateKeeper(name=" + this.name + ", value=" + this.value + ")";
    }
}
