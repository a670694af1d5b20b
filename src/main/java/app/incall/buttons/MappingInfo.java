/*
 * Holds one immutable mapping value made of a slot, an order within the slot, a conflict order and
 * a mutually exclusive button, with value equality over all four.
 */
package app.incall.buttons;

import mapping.MappingInfoBuilder;


public final class MappingInfo {
    public final int slot;
    public final int slotOrder;
    public final int conflictOrder;
    public final int mutuallyExclusiveButton;

    public MappingInfo(int slot, int slotOrder, int conflictOrder, int mutuallyExclusiveButton) {
        this.slot = slot;
        this.slotOrder = slotOrder;
        this.conflictOrder = conflictOrder;
        this.mutuallyExclusiveButton = mutuallyExclusiveButton;
    }

    /**
     * Starts a builder with only the slot set; both orders default to Integer.MAX_VALUE and the
     * exclusive button defaults to -1.
     */
    public static MappingInfoBuilder forSlot(int slot) {
        MappingInfoBuilder builder = new MappingInfoBuilder(1, false);
        builder.slot = slot;
        builder.conflictOrder = builder.slotOrder = Integer.MAX_VALUE;
        builder.mutuallyExclusiveButton = -1;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MappingInfo) {
            MappingInfo other = (MappingInfo) o;
            if (slot == other.slot
                    && slotOrder == other.slotOrder
                    && conflictOrder == other.conflictOrder
                    && mutuallyExclusiveButton == other.mutuallyExclusiveButton) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 equals 1000003, the same multiplier used at each step. Each field is xored in
        // and then multiplied, and int overflow wraps, which does not harm hashing. Equal values
        // give equal hashes because equals compares the same four fields.
        return (((slot ^ 0xf4243) * 1000003 ^ slotOrder) * 1000003 ^ conflictOrder) * 1000003 ^ mutuallyExclusiveButton;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MappingInfo{slot=").append(slot).append(", slotOrder=").append(slotOrder)
                .append(", conflictOrder=").append(conflictOrder).append(", mutuallyExclusiveButton=");
        return builder.append(mutuallyExclusiveButton).append("}").toString();
    }
}
