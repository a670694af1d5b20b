/*
 * Orders in-call button ids, given as Integers, by fields of the MappingInfo the holder returns
 * for each id. Variant 0 orders by slotOrder and only accepts two buttons in the same slot. Every
 * other variant orders by conflictOrder.
 */
package app.incall.buttons;

import app.holder2.TaggedHolder;

import java.util.Comparator;

public final class SlotComparator implements Comparator {
    // 0 compares buttons inside one slot, any other value compares by conflict order
    public final int variant;
    public final TaggedHolder table;

    public SlotComparator(TaggedHolder taggedHolder, int variant) {
        this.variant = variant;
        this.table = taggedHolder;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int left;
        int right;
        switch (this.variant) {
            case 0:
                Integer lhsId = (Integer) lhs;
                Integer rhsId = (Integer) rhs;
                int intValue = lhsId.intValue();
                TaggedHolder taggedHolder = this.table;
                MappingInfo lhsButton = taggedHolder.getInCallButton(intValue);
                MappingInfo rhsButton = taggedHolder.getInCallButton(rhsId.intValue());
                // Buttons from different slots have no order here, so the comparator throws
                // instead of returning a value.
                if (lhsButton.slot == rhsButton.slot) {
                    left = lhsButton.slotOrder;
                    right = rhsButton.slotOrder;
                    break;
                } else {
                    throw new IllegalArgumentException("lhs and rhs don't go in the same slot");
                }
            default:
                Integer lhsKey = (Integer) lhs;
                Integer rhsKey = (Integer) rhs;
                int lhsValue = lhsKey.intValue();
                TaggedHolder holder = this.table;
                MappingInfo lhsInfo = holder.getInCallButton(lhsValue);
                MappingInfo rhsInfo = holder.getInCallButton(rhsKey.intValue());
                left = lhsInfo.conflictOrder;
                right = rhsInfo.conflictOrder;
                break;
        }
        // Subtraction gives ascending order, e.g. slotOrder 2 against 5 yields -3, so the lhs id
        // sorts first; equal orders yield 0.
        return left - right;
    }
}
