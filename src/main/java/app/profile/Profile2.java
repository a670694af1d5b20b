/*
 * Profile2 is a protobuf-lite message with ten optional scalar fields and three repeated fields:
 * kinds and tags as int lists, ids as a long list. The library calls dynamicMethod for every
 * operation. Case 2 parses a CodedInputStream into the fields, case 1 merges another instance
 * through a Visitor, case 3 freezes the lists, and the other cases hand out instances, builders
 * and the parser. Each scalar's presence is a bit in bitField, and getSerializedSize and writeTo
 * test the same bits in the same field order, so the cached size matches the bytes written. Values
 * rejected by the ProfileMode, UiEvent or 0–3 kind checks are kept as unknown fields and written
 * after all known fields.
 */
package app.profile;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;

import app.events.UiEvent;

import mode.ProfileMode;


public final class Profile2 extends GeneratedMessageLite {
    /**
     * Created lazily in case 7 under a lock on Profile2.class; volatile lets the unlocked null
     * test see a fully built parser, so at most one parser is ever assigned.
     */
    public static volatile DefaultInstanceBasedParser PARSER = null;
    /**
     * Assigned once in the static block before any caller can reach it; cases 0 and 6 return it,
     * and case 5 and newBuilder start builders from it.
     */
    public static final Profile2 DEFAULT_INSTANCE;

    /**
     * Presence bits: 1 mode, 2 count, 4 level, 8 limit, 16 total, 32 stamp, 64 width, 128 height,
     * 256 depth, 512 weight. The lists have no bit. A scalar whose bit is clear is neither sized
     * nor written, even if its value is nonzero.
     */
    public int bitField;
    public int mode;
    public int count;
    public int level;
    public int width, height, depth, weight;
    public long total;
    public long stamp;
    public int limit;
    /**
     * kinds is field 4 and tags is field 8, each holding only values that pass their parse check;
     * ids is field 9 and accepts any int64.
     */
    public Internal.IntList kinds;
    public Internal.IntList tags;
    public Internal.LongList ids;

    /**
     * bitField stays zero, so a fresh instance reports no scalar present; the parse and builder
     * paths replace the lists with a mutable copy whenever isModifiable is false before appending.
     */
    public Profile2() {
        this.mode = 0;
        this.count = 0;
        this.level = 0;
        this.kinds = emptyIntList();
        this.limit = 0;
        this.total = 0L;
        this.stamp = 0L;
        this.tags = emptyIntList();
        this.ids = emptyLongList();
        this.width = 0;
        this.height = 0;
        this.depth = 0;
        this.weight = 0;
    }

    /**
     * The cast relies on case 5 producing a ProfileBuilder seeded with DEFAULT_INSTANCE.
     */
    public static ProfileBuilder newBuilder() {
        return (ProfileBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // flag has two jobs: in case 1 it records whether other has weight, and in case 2 it turns
        // true when the parse loop must stop.
        boolean flag = false;
        // dispatch on the index of the requested operation
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                Visitor visitor = (Visitor) arg0;
                Profile2 other = (Profile2) arg1;

                // Each scalar goes through visitor.visitInt or visitor.visitLong with both presence bits, so the
                // visitor decides which value wins.
                boolean thisHasMode = (this.bitField & 1) == 1;
                int thisMode = this.mode;
                boolean otherHasMode = (other.bitField & 1) == 1;
                this.mode = visitor.visitInt(thisHasMode, thisMode, otherHasMode, other.mode);
                boolean thisHasCount = (this.bitField & 2) == 2;
                int thisCount = this.count;
                boolean otherHasCount = (other.bitField & 2) == 2;
                this.count = visitor.visitInt(thisHasCount, thisCount, otherHasCount, other.count);
                boolean thisHasLevel = (this.bitField & 4) == 4;
                int thisLevel = this.level;
                boolean otherHasLevel = (other.bitField & 4) == 4;
                this.level = visitor.visitInt(thisHasLevel, thisLevel, otherHasLevel, other.level);
                // Lists carry no presence bits, so the visitor gets only the two lists and decides
                // how to combine them.
                this.kinds = visitor.visitIntList(this.kinds, other.kinds);

                boolean thisHasLimit = (this.bitField & 8) == 8;
                int thisLimit = this.limit;
                boolean otherHasLimit = (other.bitField & 8) == 8;
                this.limit = visitor.visitInt(thisHasLimit, thisLimit, otherHasLimit, other.limit);

                boolean thisHasTotal = (this.bitField & 16) == 16;
                long thisTotal = this.total;
                boolean otherHasTotal = (other.bitField & 16) == 16;
                this.total = visitor.visitLong(thisHasTotal, thisTotal, otherHasTotal, other.total);

                boolean thisHasStamp = (this.bitField & 32) == 32;
                long thisStamp = this.stamp;
                boolean otherHasStamp = (other.bitField & 32) == 32;
                this.stamp = visitor.visitLong(thisHasStamp, thisStamp, otherHasStamp, other.stamp);

                this.tags = visitor.visitIntList(this.tags, other.tags);
                this.ids = visitor.visitLongList(this.ids, other.ids);

                boolean thisHasWidth = (this.bitField & 64) == 64;
                int thisWidth = this.width;
                boolean otherHasWidth = (other.bitField & 64) == 64;
                this.width = visitor.visitInt(thisHasWidth, thisWidth, otherHasWidth, other.width);

                boolean thisHasHeight = (this.bitField & 128) == 128;
                int thisHeight = this.height;
                boolean otherHasHeight = (other.bitField & 128) == 128;
                this.height = visitor.visitInt(thisHasHeight, thisHeight, otherHasHeight, other.height);

                boolean thisHasDepth = (this.bitField & 256) == 256;
                int thisDepth = this.depth;
                boolean otherHasDepth = (other.bitField & 256) == 256;
                this.depth = visitor.visitInt(thisHasDepth, thisDepth, otherHasDepth, other.depth);

                boolean thisHasWeight = (this.bitField & 512) == 512;
                int thisWeight = this.weight;
                if ((other.bitField & 512) == 512) {
                    flag = true;
                }
                this.weight = visitor.visitInt(thisHasWeight, thisWeight, flag, other.weight);

                // Presence bits are merged only for the MergeFromVisitor.INSTANCE visitor; with any other visitor
                // bitField stays as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Example: this.bitField 3 (mode, count) merged with other's 4 (level) gives
                    // 7, so all three fields are then sized and written.
                    this.bitField |= other.bitField;
                }
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;

                // Each pass reads one tag, which is the field number times 8 plus the wire type.
                // For example, 8 is field 1 as a varint and 34 is field 4 length-delimited, so
                // every repeated field is accepted both as one value per tag and as a packed run.
                while (!flag) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input is exhausted. flag ends the loop, and control
                            // falls out of the switch into case 6, which returns DEFAULT_INSTANCE
                            // as case 2's result.
                            case 0:
                                flag = true;
                                break;
                            case 8: {
                                int modeValue = input.readInt32();
                                // When ProfileMode.forNumber yields 0, the raw number is stored as
                                // unknown varint field 1 and mode and its bit stay unchanged;
                                // writeTo still emits it through unknownFields.
                                if (ProfileMode.forNumber(modeValue) == 0) {
                                    mergeVarintField(1, modeValue);
                                    break;
                                } else {
                                    this.bitField |= 1;
                                    this.mode = modeValue;
                                    break;
                                }
                            }
                            // Plain int32 scalars set their bit and overwrite, so if a field's tag
                            // appears twice the last value wins.
                            case 16:
                                this.bitField |= 2;
                                this.count = input.readInt32();
                                break;
                            case 24:
                                this.bitField |= 4;
                                this.level = input.readInt32();
                                break;
                            case 32: {
                                Internal.IntList kindsList = this.kinds;
                                // A list that is not modifiable is replaced through mutableCopy before
                                // any append; case 3 makes all three lists immutable.
                                if (!kindsList.isModifiable()) {
                                    this.kinds = mutableCopy(kindsList);
                                }

                                int kind = input.readInt32();
                                // only kind numbers 0 to 3 are known
                                if (!(kind != 0 ? kind != 1 ? kind != 2 ? kind != 3 ? false : true : true : true : true)) {
                                    // Example: kind 7 fails the 0–3 test and becomes unknown field
                                    // 4, so the list never holds it but writeTo still emits it
                                    // after field 13.
                                    mergeVarintField(4, kind);
                                    break;
                                } else {
                                    this.kinds.addInt(kind);
                                    break;
                                }
                            }
                            case 34: {
                                Internal.IntList kindsList = this.kinds;
                                if (!kindsList.isModifiable()) {
                                    this.kinds = mutableCopy(kindsList);
                                }
                                // readInt32 gives the byte length of the packed run. pushLimit
                                // confines the inner loop to those bytes, and popLimit restores
                                // the outer limit; without it the rest of the message could not be
                                // read.
                                int oldLimit = input.pushLimit(input.readInt32());
                                while (input.getBytesUntilLimit() > 0) {
                                    int kind = input.readInt32();
                                    if (!(kind != 0 ? kind != 1 ? kind != 2 ? kind != 3 ? false : true : true : true : true)) {
                                        mergeVarintField(4, kind);
                                    } else {
                                        this.kinds.addInt(kind);
                                    }
                                }
                                input.popLimit(oldLimit);
                                break;
                            }
                            case 40:
                                this.bitField |= 8;
                                this.limit = input.readInt32();
                                break;
                            case 48:
                                this.bitField |= 16;
                                // total and stamp are read as int64 and take bits 16 and 32.
                                this.total = input.readInt64();
                                break;
                            case 56:
                                this.bitField |= 32;
                                this.stamp = input.readInt64();
                                break;
                            case 64: {
                                Internal.IntList tagsList = this.tags;
                                if (!tagsList.isModifiable()) {
                                    this.tags = mutableCopy(tagsList);
                                }

                                int tagValue = input.readInt32();
                                // Each tag value is checked against UiEvent, and a null lookup
                                // diverts the number to unknown field 8 instead of the list.
                                if (UiEvent.forNumber(tagValue) == null) {
                                    mergeVarintField(8, tagValue);
                                    break;
                                } else {
                                    this.tags.addInt(tagValue);
                                    break;
                                }
                            }
                            case 66: {
                                Internal.IntList tagsList = this.tags;
                                if (!tagsList.isModifiable()) {
                                    this.tags = mutableCopy(tagsList);
                                }
                                int oldLimit = input.pushLimit(input.readInt32());
                                while (input.getBytesUntilLimit() > 0) {
                                    int tagValue = input.readInt32();
                                    if (UiEvent.forNumber(tagValue) == null) {
                                        mergeVarintField(8, tagValue);
                                    } else {
                                        this.tags.addInt(tagValue);
                                    }
                                }
                                input.popLimit(oldLimit);
                                break;
                            }
                            case 72: {
                                Internal.LongList idsList = this.ids;
                                if (!idsList.isModifiable()) {
                                    int size = idsList.size();
                                    // Capacity rule for the copy: an empty list gets room for 10,
                                    // otherwise the size doubles, so 5 ids are copied into
                                    // capacity 10.
                                    this.ids = idsList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
                                }
                                Internal.LongList currentIds = this.ids;
                                long id = input.readInt64();
                                currentIds.addLong(id);
                                break;
                            }
                            case 74: {
                                int oldLimit = input.pushLimit(input.readInt32());
                                Internal.LongList idsList = this.ids;
                                // The copy is made only when the packed run has bytes, so a
                                // zero-length run leaves the list untouched.
                                if (!idsList.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    int size = idsList.size();
                                    this.ids = idsList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    Internal.LongList currentIds = this.ids;
                                    long id = input.readInt64();
                                    currentIds.addLong(id);
                                }
                                input.popLimit(oldLimit);
                                break;
                            }
                            case 80:
                                this.bitField |= 64;
                                this.width = input.readInt32();
                                break;
                            case 88:
                                this.bitField |= 128;
                                this.height = input.readInt32();
                                break;
                            case 96:
                                this.bitField |= 256;
                                this.depth = input.readInt32();
                                break;
                            case 104:
                                this.bitField |= 512;
                                this.weight = input.readInt32();
                                break;
                            default:
                                // parseUnknownField keeps an unrecognised tag and its value in
                                // unknownFields; a false return ends the loop just like tag 0.
                                if (!parseUnknownField(tag, input)) {
                                    flag = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // An InvalidProtocolBufferException is rethrown wrapped; a plain IOException is first turned into an
                        // InvalidProtocolBufferException carrying its message, so callers see one cause type.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable e) {
                        // Unchecked exceptions and errors pass through unchanged; only the two
                        // checked kinds above are wrapped.
                        throw e;
                    }
                }
            // Reached directly and also by fall-through from case 2 once parsing stops.
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                // Only the lists are frozen; later appends through the parse or builder paths copy
                // them first. Scalars are left as they are.
                this.kinds.makeImmutable();
                this.tags.makeImmutable();
                this.ids.makeImmutable();
                return null;
            case 4:
                // A fresh instance with no bits set and empty lists, ready to be filled by parsing
                // or merging.
                return new Profile2();
            case 5:
                return new ProfileBuilder(DEFAULT_INSTANCE);
            case 7:
                if (PARSER == null) {
                    synchronized (Profile2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any ordinal not handled above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks that no size has been cached; any other value is returned without looking at
        // the fields again.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int fieldsSize = 0;
        if ((this.bitField & 1) == 1) {
            // A negative int32 is sign-extended to a 10-byte varint. For example, mode -1 costs 1
            // tag byte plus 10, giving 11, while mode 5 costs 1 plus 1, giving 2.
            fieldsSize = 0 + CodedOutputStream.computeTagSize(1) + (this.mode >= 0 ? CodedOutputStream.computeInt32SizeNoTag(this.mode) : 10);
        }
        if ((this.bitField & 2) == 2) {
            fieldsSize += CodedOutputStream.computeInt32Size(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            fieldsSize += CodedOutputStream.computeInt32Size(3, this.level);
        }
        int kindsSize = 0;
        for (int index = 0; index < this.kinds.size(); index++) {
            int kind = this.kinds.getInt(index);
            kindsSize += kind >= 0 ? CodedOutputStream.computeInt32SizeNoTag(kind) : 10;
        }
        // kinds.size() adds one tag byte per element because each value is written with its own
        // tag 32. For example, kinds [1, 2, 300] add 3 tag bytes plus 1 + 1 + 2 value bytes,
        // giving 7.
        int sizeWithKinds = this.kinds.size() + fieldsSize + kindsSize;
        if ((this.bitField & 8) == 8) {
            sizeWithKinds += CodedOutputStream.computeInt32Size(5, this.limit);
        }
        if ((this.bitField & 16) == 16) {
            sizeWithKinds += CodedOutputStream.computeInt64Size(6, this.total);
        }
        if ((this.bitField & 32) == 32) {
            sizeWithKinds += CodedOutputStream.computeInt64Size(7, this.stamp);
        }
        int tagsSize = 0;
        for (int index = 0; index < this.tags.size(); index++) {
            int tagValue = this.tags.getInt(index);
            tagsSize += tagValue >= 0 ? CodedOutputStream.computeInt32SizeNoTag(tagValue) : 10;
        }
        // The same layout applies to tags: one byte for tag 64 per element, plus each value's
        // varint size, with negatives counted as 10 bytes.
        int sizeWithTags = this.tags.size() + sizeWithKinds + tagsSize;
        int idsSize = 0;
        for (int index = 0; index < this.ids.size(); index++) {
            idsSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.getLong(index));
        }
        // ids are sized with computeInt64SizeNoTag on the long value, again with one tag byte each.
        int sizeWithIds = this.ids.size() + sizeWithTags + idsSize;
        if ((this.bitField & 64) == 64) {
            sizeWithIds += CodedOutputStream.computeInt32Size(10, this.width);
        }
        if ((this.bitField & 128) == 128) {
            sizeWithIds += CodedOutputStream.computeInt32Size(11, this.height);
        }
        if ((this.bitField & 256) == 256) {
            sizeWithIds += CodedOutputStream.computeInt32Size(12, this.depth);
        }
        if ((this.bitField & 512) == 512) {
            sizeWithIds += CodedOutputStream.computeInt32Size(13, this.weight);
        }

        // unknownFields.getSerializedSize() is added because p writes b after all fields through b.d.
        int result = unknownFields.getSerializedSize() + sizeWithIds;
        // The cached total is what later calls return until memoizedSerializedSize is reset.
        this.memoizedSerializedSize = result;
        return result;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field number; a new field must be added both here and in
        // getSerializedSize() so the cached size stays exact.
        if ((this.bitField & 1) == 1) {
            // writeInt32 emits a negative mode as a 10-byte varint, which matches the 10 counted
            // in getSerializedSize.
            output.writeInt32(1, this.mode);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt32(3, this.level);
        }
        // Repeated values are written one tag per element, not packed, even though parsing accepts
        // packed runs; the size loops count exactly this layout.
        for (int index = 0; index < this.kinds.size(); index++) {
            output.writeInt32(4, this.kinds.getInt(index));
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt32(5, this.limit);
        }
        if ((this.bitField & 16) == 16) {
            output.writeInt64(6, this.total);
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt64(7, this.stamp);
        }
        for (int index = 0; index < this.tags.size(); index++) {
            output.writeInt32(8, this.tags.getInt(index));
        }
        for (int index = 0; index < this.ids.size(); index++) {
            // ids are written as int64 with tag 72 each, matching computeInt64SizeNoTag plus one
            // byte in the size.
            output.writeInt64(9, this.ids.getLong(index));
        }
        if ((this.bitField & 64) == 64) {
            output.writeInt32(10, this.width);
        }

        if ((this.bitField & 128) == 128) {
            output.writeInt32(11, this.height);
        }
        if ((this.bitField & 256) == 256) {
            output.writeInt32(12, this.depth);
        }
        if ((this.bitField & 512) == 512) {
            output.writeInt32(13, this.weight);
        }

        // Unknown fields go last, so values rejected at parse time reappear after field 13 rather
        // than in their original position.
        unknownFields.writeTo(output);
    }

    static {
        // Runs at class initialization, so DEFAULT_INSTANCE exists before case 0, case 5 or
        // newBuilder can be reached.
        Profile2 defaultInstance = new Profile2();
        DEFAULT_INSTANCE = defaultInstance;
        // makeImmutable runs before any caller can reach the shared default instance.
        defaultInstance.makeImmutable();
    }
}
