/*
 * Protocol buffer lite message holding two optional strings: key (field 1, presence bit 1) and
 * value (field 2, bit 2). dynamicMethod serves the library's operations by ordinal: it always
 * reports itself initialized, merges through a visitor, parses from a stream, and creates
 * instances, builders and a lazily built shared parser. getSerializedSize and writeTo cover only
 * fields whose bit is set, plus unknown fields.
 */
package proto.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;


import java.io.IOException;

public final class NameValueMessage extends GeneratedMessageLite {
    public static final NameValueMessage DEFAULT_INSTANCE;
    public static volatile DefaultInstanceBasedParser PARSER;
    public int bitField;
    public String key = "";
    public String value = "";

    static {
        NameValueMessage nameValueMessage = new NameValueMessage();
        DEFAULT_INSTANCE = nameValueMessage;
        nameValueMessage.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // No field is required, so the initialization check always succeeds and nothing is
                // memoized.
                return DEFAULT_INSTANCE;
            case 1:
                Visitor fieldVisitor = (Visitor) arg0;
                NameValueMessage nameValueMessage = (NameValueMessage) arg1;
                boolean thisHasKey = (this.bitField & 1) == 1;
                String thisKey = this.key;
                boolean otherHasKey = (nameValueMessage.bitField & 1) == 1;
                this.key = fieldVisitor.visitString(thisHasKey, thisKey, otherHasKey, nameValueMessage.key);
                boolean thisHasValue = (this.bitField & 2) == 2;
                String thisValue = this.value;
                boolean otherHasValue = (nameValueMessage.bitField & 2) == 2;
                this.value = fieldVisitor.visitString(thisHasValue, thisValue, otherHasValue, nameValueMessage.value);
                // A merge ORs the presence bits, so a key or value set in either message stays
                // set.
                if (fieldVisitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= nameValueMessage.bitField;
                }
                return this;
            case 2:
                CodedInputStream codedReader = (CodedInputStream) arg0;
                ExtensionRegistryLite audioTrimFragment = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedReader.readTag();
                        // Tag 10 is field 1 and tag 18 is field 2, both length-delimited
                        // (field*8+2); when a tag repeats, the last string read wins.
                        if (tag != 0) {
                            if (tag == 10) {
                                this.bitField |= 1;
                                this.key = codedReader.readString();
                            } else if (tag == 18) {
                                this.bitField |= 2;
                                this.value = codedReader.readString();
                            } else if (!parseUnknownField(tag, codedReader)) {
                                // Other tags are stored as unknown fields; a false result, as for
                                // an end-group tag, ends the loop, and so does tag 0 at the end of
                                // input.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures surface as RuntimeException wrapping an
                        // InvalidProtocolBufferException, built from the IOException's message
                        // where needed.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                // Breaking here, and at ordinal 6, reaches the shared return of DEFAULT_INSTANCE
                // after the switch.
                break;
            // Ordinal 3 has nothing to do for this message and returns null.
            case 3:
                return null;
            case 4:
                return new NameValueMessage();
            case 5:
                return new NameValueMessageBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile field creates the parser at most once.
                if (PARSER == null) {
                    synchronized (NameValueMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks an uncomputed size; any other value is returned as cached.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each string costs its tag, a length varint and its UTF-8 bytes, so a key of "ab" alone
        // gives 1+1+2 = 4.
        i = (this.bitField & 1) == 1 ? CodedOutputStream.computeStringSize(1, this.key) : 0;
        if ((this.bitField & 2) == 2) {
            i += CodedOutputStream.computeStringSize(2, this.value);
        }
        i += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream codedWriter) throws IOException {
        if ((this.bitField & 1) == 1) {
            codedWriter.writeString(1, this.key);
        }
        if ((this.bitField & 2) == 2) {
            codedWriter.writeString(2, this.value);
        }
        // Unknown fields kept while parsing are written back after the known fields.
        this.unknownFields.writeTo(codedWriter);
    }
}
