/*
 * Holds a protobuf-lite message with five optional fields, and bitField records which ones are
 * present: bit 1 type, 2 name, 4 description, 8 url, 16 timestamp. dynamicMethod serves the
 * runtime. It hands out the shared immutable default instance, a builder and a lazily built
 * parser, merges another message through a visitor, and reads fields from a CodedInputStream.
 * getSerializedSize and writeTo test the same bits, so only set fields are sized and written,
 * followed by any unknown fields kept during parsing.
 */
package app.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;


public final class DataMessage extends GeneratedMessageLite {
    /**
     * Built on first request in dynamicMethod; volatile so the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    public static volatile DefaultInstanceBasedParser parser;
    public static final DataMessage defaultInstance = new DataMessage();
    /**
     * A field whose bit is clear is skipped by getSerializedSize and writeTo even if its value
     * differs from the default, and parsing sets the bit whenever that field is read.
     */
    public int bitField;
    /**
     * Default 1 stays when no type is read or when the value read is outside 1 to 4.
     */
    public int type = 1;
    public String name = "";
    public String description = "";
    public String url = "";
    public long timestamp = 0;

    static {
        // Made immutable at class load, so the default instance shared through dynamicMethod can't
        // be changed through it.
        defaultInstance.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object argument, Object otherArgument) {
        // The cases below switch on the method's ordinal.
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                Visitor visitor = (Visitor) argument;
                DataMessage dataMessage = (DataMessage) otherArgument;
                // Each field passes both sides' presence and values to the visitor, and the
                // visitor's return value replaces this field; fields are visited in field-number
                // order.
                boolean hasType = (this.bitField & 1) == 1;
                int currentType = this.type;
                boolean otherHasType = (dataMessage.bitField & 1) == 1;
                this.type = visitor.visitInt(hasType, currentType, otherHasType, dataMessage.type);
                boolean hasName = (this.bitField & 2) == 2;
                String currentName = this.name;
                boolean otherHasName = (dataMessage.bitField & 2) == 2;
                this.name = visitor.visitString(hasName, currentName, otherHasName, dataMessage.name);
                boolean hasDescription = (this.bitField & 4) == 4;
                String currentDescription = this.description;
                boolean otherHasDescription = (dataMessage.bitField & 4) == 4;
                this.description = visitor.visitString(hasDescription, currentDescription, otherHasDescription, dataMessage.description);
                boolean hasUrl = (this.bitField & 8) == 8;
                String currentUrl = this.url;
                boolean otherHasUrl = (dataMessage.bitField & 8) == 8;
                this.url = visitor.visitString(hasUrl, currentUrl, otherHasUrl, dataMessage.url);
                boolean hasTimestamp = (this.bitField & 16) == 16;
                long currentTimestamp = this.timestamp;
                boolean otherHasTimestamp = (dataMessage.bitField & 16) == 16;
                this.timestamp = visitor.visitLong(hasTimestamp, currentTimestamp, otherHasTimestamp, dataMessage.timestamp);
                // Presence bits are combined only for the visitor MergeFromVisitor.INSTANCE, and any other visitor
                // leaves bitField unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= dataMessage.bitField;
                }
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) argument;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherArgument;
                boolean done = false;
                // One tag is read per pass; a tag is the field number shifted left by 3 plus the
                // wire type, so 8 is field 1 varint, 18, 34 and 42 are fields 2, 4 and 5 as
                // length-delimited strings, and 56 is field 7 varint (7 × 8 + 0).
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at end of input, which ends the loop.
                        if (tag != 0) {
                            if (tag == 8) {
                                int typeValue = input.readInt32();
                                // Only type values 1 to 4 are accepted.
                                boolean known = typeValue == 1;
                                if (!known) {
                                    known = typeValue == 2;
                                }
                                if (!known) {
                                    known = typeValue == 3;
                                }
                                if (!known) {
                                    known = typeValue == 4;
                                }
                                // An unrecognised value such as 9 is kept as an unknown varint
                                // field 1, so unknownFields.writeTo writes it back out, while type
                                // and bit 1 keep their earlier state.
                                if (!known) {
                                    mergeVarintField(1, typeValue);
                                } else {
                                    this.bitField |= 1;
                                    this.type = typeValue;
                                }
                            } else if (tag != 18) {
                                if (tag == 34) {
                                    String descriptionValue = input.readString();
                                    this.bitField |= 4;
                                    this.description = descriptionValue;
                                } else if (tag == 42) {
                                    String urlValue = input.readString();
                                    this.bitField |= 8;
                                    this.url = urlValue;
                                } else if (tag == 56) {
                                    this.bitField |= 16;
                                    this.timestamp = input.readInt64();
                                } else if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            } else {
                                String nameValue = input.readString();
                                this.bitField |= 2;
                                this.name = nameValue;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // InvalidProtocolBufferException is a subclass of IOException, so this
                        // clause must come first to pass it on without wrapping it again.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        // I/O failures are wrapped in InvalidProtocolBufferException first, so both failure kinds reach
                        // callers with an InvalidProtocolBufferException cause.
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                // Parsed values are stored in this instance, while the returned value is the
                // default instance.
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new DataMessage();
            case 5:
                return new MessageBuilder(defaultInstance);
            case 6:
                return defaultInstance;
            case 7:
                // Double-checked locking: the second null test inside the lock stops two threads
                // from each building a parser.
                if (parser == null) {
                    synchronized (DataMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; once a total is cached, later calls return it without
        // looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        if ((this.bitField & 1) == 1) {
            int typeValue = this.type;
            // A negative int32 is sign-extended to 64 bits on the wire, so its varint takes 10
            // bytes; for type 2 the field costs 1 tag byte + 1 value byte = 2.
            size = CodedOutputStream.computeTagSize(1) + (typeValue >= 0 ? CodedOutputStream.computeInt32SizeNoTag(typeValue) : 10);
        } else {
            size = 0;
        }
        if ((this.bitField & 2) == 2) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes, so a
            // 3-letter ASCII name adds 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeStringSize(2, this.name);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeStringSize(4, this.description);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeStringSize(5, this.url);
        }
        if ((this.bitField & 16) == 16) {
            size += CodedOutputStream.computeInt64Size(7, this.timestamp);
        }
        // unknownFields.getSerializedSize() is added to the field sizes and must stay in step with b.d in p.
        int total = unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order with the same presence checks as getSerializedSize(), so the
        // written length matches the computed size.
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.type);
        }
        if ((this.bitField & 2) == 2) {
            output.writeString(2, this.name);
        }
        if ((this.bitField & 4) == 4) {
            output.writeString(4, this.description);
        }
        if ((this.bitField & 8) == 8) {
            output.writeString(5, this.url);
        }
        if ((this.bitField & 16) == 16) {
            output.writeInt64(7, this.timestamp);
        }
        // Unknown fields, including out-of-range type values kept while parsing, are written after
        // the known fields.
        unknownFields.writeTo(output);
    }
}
