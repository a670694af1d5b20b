/*
 * Protocol buffer lite message with eight optional scalar and string fields, each paired with a
 * presence bit in bitField. dynamicMethod dispatches on the library's method ordinal to check
 * initialization, merge through a visitor, parse from a stream, and create instances, builders and
 * a shared parser. getSerializedSize and writeTo cover only fields whose bit is set, followed by
 * unknown fields. Bit positions do not follow field numbers (see bitField).
 */
package proto.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;


import java.io.IOException;

public final class ConfigMessage extends GeneratedMessageLite {
    /**
     * Immutable empty instance created in the static block; several dynamicMethod branches return
     * it, and it is the base for builders and the parser.
     */
    public static final ConfigMessage DEFAULT_INSTANCE;
    public static volatile DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits: 1 count, 2 duration, 4 title, 8 enabled, 16 priority (field 8), 32 label
     * (field 5), 64 interval (field 6), 128 note (field 7).
     */
    public int bitField;
    public int count = 0;
    public boolean enabled = false;
    public long duration = 0;
    /**
     * Starts at 1, one of the accepted values 1, 5, 10 and 20; priority likewise starts at 1.
     */
    public int interval = 1;
    public String label = "";
    /**
     * -1 means not yet checked, 1 initialized, 0 not initialized; ordinal 0 stores a verdict here
     * only when asked to.
     */
    public byte memoizedIsInitialized = -1;
    public String note = "";
    public int priority = 1;
    public String title = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        configMessage.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            // Ordinal 0 is the initialization check, where a non-null result means initialized.
            // Both count (bit 1) and duration (bit 2) must be set: bitField 5 has count and title
            // but no duration, so it returns null. A true arg0 caches the verdict.
            case 0:
                byte memoized = this.memoizedIsInitialized;
                if (memoized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (memoized == 0) {
                    return null;
                }
                boolean booleanValue = ((Boolean) arg0).booleanValue();
                if ((this.bitField & 1) == 1) {
                    if ((this.bitField & 2) == 2) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if (booleanValue) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                }
                if (booleanValue) {
                    this.memoizedIsInitialized = (byte) 0;
                }
                return null;
            // Ordinal 1 passes each field and both presence flags to the visitor, which picks or
            // combines this message's value and the other's.
            case 1:
                Visitor fieldVisitor = (Visitor) arg0;
                ConfigMessage configMessage = (ConfigMessage) arg1;
                boolean thisHas = (this.bitField & 1) == 1;
                int thisInt = this.count;
                boolean otherHas = (configMessage.bitField & 1) == 1;
                this.count = fieldVisitor.visitInt(thisHas, thisInt, otherHas, configMessage.count);
                this.duration = fieldVisitor.visitLong((this.bitField & 2) == 2, this.duration, (configMessage.bitField & 2) == 2, configMessage.duration);
                thisHas = (this.bitField & 4) == 4;
                String thisString = this.title;
                otherHas = (configMessage.bitField & 4) == 4;
                this.title = fieldVisitor.visitString(thisHas, thisString, otherHas, configMessage.title);
                this.enabled = fieldVisitor.visitBoolean((this.bitField & 8) == 8, this.enabled, (configMessage.bitField & 8) == 8, configMessage.enabled);
                thisHas = (this.bitField & 16) == 16;
                thisInt = this.priority;
                otherHas = (configMessage.bitField & 16) == 16;
                this.priority = fieldVisitor.visitInt(thisHas, thisInt, otherHas, configMessage.priority);
                thisHas = (this.bitField & 32) == 32;
                thisString = this.label;
                otherHas = (configMessage.bitField & 32) == 32;
                this.label = fieldVisitor.visitString(thisHas, thisString, otherHas, configMessage.label);
                thisHas = (this.bitField & 64) == 64;
                thisInt = this.interval;
                otherHas = (configMessage.bitField & 64) == 64;
                this.interval = fieldVisitor.visitInt(thisHas, thisInt, otherHas, configMessage.interval);
                thisHas = (this.bitField & 128) == 128;
                thisString = this.note;
                otherHas = (configMessage.bitField & 128) == 128;
                this.note = fieldVisitor.visitString(thisHas, thisString, otherHas, configMessage.note);
                // Only a merge ORs the presence bits, so a field set in either message stays
                // marked as set.
                if (fieldVisitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= configMessage.bitField;
                }
                return this;
            // Ordinal 2 parses into this object. Each tag is field number times 8 plus wire type,
            // so 26 = 3*8+2 is field 3 as a length-delimited string. A repeated tag overwrites the
            // earlier value.
            case 2:
                CodedInputStream codedReader = (CodedInputStream) arg0;
                ExtensionRegistryLite audioTrimFragment = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedReader.readTag();
                        // Tag 0 marks the end of input. Unrecognized tags are kept as unknown
                        // fields, but a false result from parseUnknownField, as for an end-group
                        // tag, also stops the loop.
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField |= 1;
                                this.count = codedReader.readInt32();
                            } else if (tag == 16) {
                                this.bitField |= 2;
                                this.duration = codedReader.readInt64();
                            } else if (tag == 26) {
                                this.bitField |= 4;
                                this.title = codedReader.readString();
                            } else if (tag == 32) {
                                this.bitField |= 8;
                                // The bool arrives as a varint, and any nonzero value counts as
                                // true.
                                this.enabled = codedReader.readInt64() != 0;
                            } else if (tag == 42) {
                                this.bitField |= 32;
                                this.label = codedReader.readString();
                            } else if (tag == 48) {
                                int value = codedReader.readInt32();
                                // Values outside the known intervals are kept as unknown fields.
                                if (value != 1 && value != 5 && value != 10 && value != 20) {
                                    // Bit 64 stays clear here, so interval keeps its earlier value
                                    // and still reads as absent.
                                    mergeVarintField(6, value);
                                } else {
                                    this.bitField |= 64;
                                    this.interval = value;
                                }
                            } else if (tag == 58) {
                                this.bitField |= 128;
                                this.note = codedReader.readString();
                            } else if (tag == 64) {
                                this.bitField |= 16;
                                this.priority = codedReader.readInt32();
                            } else if (!parseUnknownField(tag, codedReader)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown wrapped in RuntimeException; a plain
                        // IOException is first turned into an InvalidProtocolBufferException with
                        // the same message.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                return DEFAULT_INSTANCE;
            // Ordinal 3 needs no work for this message and falls through to return null.
            case 3:
                break;
            case 4:
                return new ConfigMessage();
            case 5:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            // The parser is built lazily under double-checked locking; the volatile field makes
            // the published instance visible to other threads.
            case 7:
                if (PARSER == null) {
                    synchronized (ConfigMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return null;
    }

    @Override
    public final int getSerializedSize() {
        // Any value other than -1 is taken as an already computed size and returned unchanged.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = (this.bitField & 1) == 1 ? CodedOutputStream.computeInt32Size(1, this.count) : 0;
        if ((this.bitField & 2) == 2) {
            long durationValue = this.duration;
            int tagSize = CodedOutputStream.computeTagSize(2);
            i += CodedOutputStream.computeUInt64SizeNoTag(durationValue) + tagSize;
        }
        if ((this.bitField & 4) == 4) {
            i += CodedOutputStream.computeStringSize(3, this.title);
        }
        if ((this.bitField & 8) == 8) {
            // A bool always takes a single byte after its tag.
            i += CodedOutputStream.computeTagSize(4) + 1;
        }
        if ((this.bitField & 32) == 32) {
            i += CodedOutputStream.computeStringSize(5, this.label);
        }
        if ((this.bitField & 64) == 64) {
            int intervalValue = this.interval;
            int tagSize = CodedOutputStream.computeTagSize(6);
            // A negative int32 is encoded as a sign-extended 10-byte varint, so an interval of -1
            // costs 10 bytes plus a 1-byte tag.
            i += (intervalValue >= 0 ? CodedOutputStream.computeUInt32SizeNoTag(intervalValue) : 10) + tagSize;
        }
        if ((this.bitField & 128) == 128) {
            i += CodedOutputStream.computeStringSize(7, this.note);
        }
        if ((this.bitField & 16) == 16) {
            i += CodedOutputStream.computeInt32Size(8, this.priority);
        }
        // The sum must count exactly the fields writeTo emits, or the length prefix an enclosing
        // message writes would not match the bytes.
        i += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream codedWriter) throws IOException {
        // Fields are written in field-number order, so priority (bit 16, field 8) comes last even
        // though its bit is lower.
        if ((this.bitField & 1) == 1) {
            codedWriter.writeInt32(1, this.count);
        }
        if ((this.bitField & 2) == 2) {
            codedWriter.writeInt64(2, this.duration);
        }
        if ((this.bitField & 4) == 4) {
            codedWriter.writeString(3, this.title);
        }
        if ((this.bitField & 8) == 8) {
            codedWriter.writeBool(4, this.enabled);
        }
        if ((this.bitField & 32) == 32) {
            codedWriter.writeString(5, this.label);
        }
        if ((this.bitField & 64) == 64) {
            codedWriter.writeInt32(6, this.interval);
        }
        if ((this.bitField & 128) == 128) {
            codedWriter.writeString(7, this.note);
        }
        if ((this.bitField & 16) == 16) {
            codedWriter.writeInt32(8, this.priority);
        }
        // Unknown fields kept during parsing, including rejected interval values, are written
        // after the known ones.
        this.unknownFields.writeTo(codedWriter);
    }
}
