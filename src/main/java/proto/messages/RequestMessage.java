/*
 * Protocol buffer lite message that nests a ConfigMessage (field 1, presence bit 1) and a
 * NameValueMessage (field 2, bit 2). Its initialization depends on the nested config: a config
 * that is set must itself be initialized, while settings are never checked. Parsing merges
 * repeated occurrences of a nested field instead of replacing them. getSerializedSize and writeTo
 * use the nested type's default instance when a field is marked present but its reference is null.
 */
package proto.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.Builder;


import java.io.IOException;

public final class RequestMessage extends GeneratedMessageLite {
    public static final RequestMessage DEFAULT_INSTANCE;
    public static volatile DefaultInstanceBasedParser PARSER;
    public int bitField;
    public ConfigMessage config;
    /**
     * -1 means unchecked, 1 initialized, 0 not; it is updated only when the check is asked to
     * memoize.
     */
    public byte memoizedIsInitialized = -1;
    public NameValueMessage settings;

    static {
        RequestMessage requestMessage = new RequestMessage();
        DEFAULT_INSTANCE = requestMessage;
        requestMessage.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method.ordinal()) {
            // Ordinal 0 returns non-null when the message is initialized. A set config lacking
            // count or duration fails the whole message: a config with only count set returns null
            // and, when arg0 is true, stores 0.
            case 0:
                byte memoized = this.memoizedIsInitialized;
                if (memoized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (memoized == 0) {
                    return null;
                }
                boolean booleanValue = ((Boolean) arg0).booleanValue();
                if (hasConfig()) {
                    ConfigMessage configMessage = this.config;
                    // A config that is marked but null is checked as the default instance, which
                    // has no required field set and so fails.
                    if (configMessage == null) {
                        configMessage = ConfigMessage.DEFAULT_INSTANCE;
                    }
                    if (!configMessage.isInitialized()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    }
                }
                if (booleanValue) {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return DEFAULT_INSTANCE;
            case 1:
                Visitor fieldVisitor = (Visitor) arg0;
                RequestMessage requestMessage = (RequestMessage) arg1;
                // Nested messages go to the visitor, which decides how this message's value and
                // the other's combine; presence bits are ORed only on merge.
                this.config = (ConfigMessage) fieldVisitor.visitMessage(this.config, requestMessage.config);
                this.settings = (NameValueMessage) fieldVisitor.visitMessage(this.settings, requestMessage.settings);
                if (fieldVisitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= requestMessage.bitField;
                }
                return this;
            case 2:
                CodedInputStream codedReader = (CodedInputStream) arg0;
                ExtensionRegistryLite audioTrimFragment = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = codedReader.readTag();
                        if (tag != 0) {
                            // One builder variable serves both nested types; it holds the existing
                            // value only when the field was already set.
                            Builder configMessageBuilder;
                            // Tag 10 is field 1 as a length-delimited message (1*8+2); tag 18 is
                            // field 2.
                            if (tag == 10) {
                                if ((this.bitField & 1) == 1) {
                                    configMessageBuilder = (ConfigMessageBuilder) this.config.toBuilder();
                                } else {
                                    configMessageBuilder = null;
                                }
                                this.config = (ConfigMessage) codedReader.readMessage(ConfigMessage.DEFAULT_INSTANCE.getParserForType(), audioTrimFragment);
                                // When the field appeared earlier, the new occurrence is merged
                                // over the old one. A record setting count followed by one setting
                                // duration therefore yields a config with both.
                                if (configMessageBuilder != null) {
                                    configMessageBuilder.mergeFrom(this.config);
                                    this.config = (ConfigMessage) configMessageBuilder.buildPartial();
                                }
                                // The bit is set only after reading, so the first occurrence of
                                // the field skips the merge.
                                this.bitField |= 1;
                            } else if (tag == 18) {
                                if ((this.bitField & 2) == 2) {
                                    configMessageBuilder = (NameValueMessageBuilder) this.settings.toBuilder();
                                } else {
                                    configMessageBuilder = null;
                                }
                                this.settings = (NameValueMessage) codedReader.readMessage(NameValueMessage.DEFAULT_INSTANCE.getParserForType(), audioTrimFragment);
                                if (configMessageBuilder != null) {
                                    configMessageBuilder.mergeFrom(this.settings);
                                    this.settings = (NameValueMessage) configMessageBuilder.buildPartial();
                                }
                                this.bitField |= 2;
                            } else if (!parseUnknownField(tag, codedReader)) {
                                // A false result from parseUnknownField, like tag 0, ends the
                                // loop; other unrecognized tags are kept as unknown fields.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown as RuntimeException around an
                        // InvalidProtocolBufferException, and a plain IOException is converted
                        // using its message.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                // The parsed data lives in this object; the default instance is only the return
                // value.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new RequestMessage();
            case 5:
                return new RequestMessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // The shared parser is created lazily and only once, with the volatile field and
                // class lock guarding concurrent first calls.
                if (PARSER == null) {
                    synchronized (RequestMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            ConfigMessage configMessage = this.config;
            if (configMessage == null) {
                configMessage = ConfigMessage.DEFAULT_INSTANCE;
            }
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            i = 0 + CodedOutputStream.computeMessageSize(1, configMessage);
        }
        if ((this.bitField & 2) == 2) {
            NameValueMessage nameValueMessage = this.settings;
            if (nameValueMessage == null) {
                nameValueMessage = NameValueMessage.DEFAULT_INSTANCE;
            }
            i += CodedOutputStream.computeMessageSize(2, nameValueMessage);
        }
        // This total must stay in step with writeTo, which writes the same fields and unknown
        // fields.
        i += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream codedWriter) throws IOException {
        if ((this.bitField & 1) == 1) {
            ConfigMessage configMessage = this.config;
            if (configMessage == null) {
                configMessage = ConfigMessage.DEFAULT_INSTANCE;
            }
            codedWriter.writeMessage(1, configMessage);
        }
        if ((this.bitField & 2) == 2) {
            NameValueMessage nameValueMessage = this.settings;
            if (nameValueMessage == null) {
                nameValueMessage = NameValueMessage.DEFAULT_INSTANCE;
            }
            codedWriter.writeMessage(2, nameValueMessage);
        }
        this.unknownFields.writeTo(codedWriter);
    }

    /**
     * Reports the presence of field 1 from bit 1 alone, whether or not config is null.
     */
    public final boolean hasConfig() {
        return (this.bitField & 1) == 1;
    }
}
