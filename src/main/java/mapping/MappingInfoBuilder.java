package mapping;

/**
 * Builder of app.incall.buttons.MappingInfo (the in-call button chooser's slot mapping), with the
 * fields MappingInfo.forSlot fills. The shrinker merged it with other builders: the constructor's
 * kind and flag pick that role and are not read here.
 */
public final class MappingInfoBuilder {
    public final int kind;
    public int slot;
    public int slotOrder;
    public int conflictOrder;
    public int mutuallyExclusiveButton;

    public MappingInfoBuilder(int kind, boolean flag) {
        this.kind = kind;
    }
}
