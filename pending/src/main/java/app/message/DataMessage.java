package app.message;

import al.a0_2;
import al.g_2;
import al.k;
import al.m_2;
import al.o_2;
import al.s_2;
import al.t_2;
import al.u_2;

import java.io.IOException;

import app.enums.EnumIndexMapper;

/**
 * Message with five optional fields. bitField records which were set: 1 type, 2 name, 4
 * description, 8 url, 16 timestamp. Only fields whose bit is set are sized and written.
 */
public final class DataMessage extends u_2 {
    /**
     * Volatile so the double-checked creation in case 7 never hands out a half-built parser.
     */
    public static volatile o_2 parser;
    public static final DataMessage defaultInstance = new DataMessage();
    public int bitField;
    public int type = 1;
    public String name = "";
    public String description = "";
    public String url = "";
    public long timestamp = 0;

    static {
        defaultInstance.f();
    }

    @Override
    public final Object a(int method, Object argument, Object otherArgument) {
        // The raw method number is mapped through EnumIndexMapper, and the cases below switch on
        // that mapped index.
        switch (EnumIndexMapper.indexOf(method)) {
            case 0:
                return defaultInstance;
            case 1:
                t_2 visitor = (t_2) argument;
                DataMessage dataMessage = (DataMessage) otherArgument;
                // Each field is merged from this value, the other message's value and both
                // presence bits, and the visitor picks the result.
                boolean hasType = (this.bitField & 1) == 1;
                int currentType = this.type;
                boolean otherHasType = (dataMessage.bitField & 1) == 1;
                this.type = visitor.j(currentType, dataMessage.type, hasType, otherHasType);
                boolean hasName = (this.bitField & 2) == 2;
                String currentName = this.name;
                boolean otherHasName = (dataMessage.bitField & 2) == 2;
                this.name = visitor.f(currentName, dataMessage.name, hasName, otherHasName);
                boolean hasDescription = (this.bitField & 4) == 4;
                String currentDescription = this.description;
                boolean otherHasDescription = (dataMessage.bitField & 4) == 4;
                this.description = visitor.f(currentDescription, dataMessage.description, hasDescription, otherHasDescription);
                boolean hasUrl = (this.bitField & 8) == 8;
                String currentUrl = this.url;
                boolean otherHasUrl = (dataMessage.bitField & 8) == 8;
                this.url = visitor.f(currentUrl, dataMessage.url, hasUrl, otherHasUrl);
                boolean hasTimestamp = (this.bitField & 16) == 16;
                long currentTimestamp = this.timestamp;
                boolean otherHasTimestamp = (dataMessage.bitField & 16) == 16;
                this.timestamp = visitor.h(hasTimestamp, currentTimestamp, otherHasTimestamp, dataMessage.timestamp);
                // Presence bits are combined only for the visitor s_2.a, and any other visitor
                // leaves bitField unchanged.
                if (visitor == s_2.a) {
                    this.bitField |= dataMessage.bitField;
                }
                return this;
            case 2:
                g_2 input = (g_2) argument;
                m_2 registry = (m_2) otherArgument;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number times 8 plus wire type, e.g. 18 = 2*8+2 for name
                        // and 56 = 7*8+0 for timestamp. A tag of 0 ends the input.
                        int tag = input.m();
                        if (tag != 0) {
                            if (tag == 8) {
                                int typeValue = input.i();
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
                                if (!known) {
                                    // An unlisted type value goes to g with field number 1, and
                                    // type and its bit keep their earlier values.
                                    g(1, typeValue);
                                } else {
                                    this.bitField |= 1;
                                    this.type = typeValue;
                                }
                            } else if (tag != 18) {
                                if (tag == 34) {
                                    String descriptionValue = input.l();
                                    this.bitField |= 4;
                                    this.description = descriptionValue;
                                } else if (tag == 42) {
                                    String urlValue = input.l();
                                    this.bitField |= 8;
                                    this.url = urlValue;
                                } else if (tag == 56) {
                                    this.bitField |= 16;
                                    this.timestamp = input.j();
                                } else if (!l(tag, input)) {
                                    done = true;
                                }
                            } else {
                                String nameValue = input.l();
                                this.bitField |= 2;
                                this.name = nameValue;
                            }
                        } else {
                            done = true;
                        }
                    } catch (a0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        // I/O failures are wrapped in a0_2 first, so both failure kinds reach
                        // callers with an a0_2 cause.
                        throw new RuntimeException(new a0_2(ioException.getMessage()));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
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
                // The lock is taken only while parser is still null, and the second check stops a
                // racing thread from building another.
                if (parser == null) {
                    synchronized (DataMessage.class) {
                        if (parser == null) {
                            parser = new o_2(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int c() {
        // -1 means not yet computed. After the first call this cached total is returned until c is
        // set back to -1.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        if ((this.bitField & 1) == 1) {
            int typeValue = this.type;
            // A negative type is sign-extended to a 10-byte varint, so -1 costs 10 bytes after the
            // tag.
            size = k.C(1) + (typeValue >= 0 ? k.D(typeValue) : 10);
        } else {
            size = 0;
        }
        if ((this.bitField & 2) == 2) {
            size += k.B(2, this.name);
        }
        if ((this.bitField & 4) == 4) {
            size += k.B(4, this.description);
        }
        if ((this.bitField & 8) == 8) {
            size += k.B(5, this.url);
        }
        if ((this.bitField & 16) == 16) {
            size += k.z(7, this.timestamp);
        }
        // b.a() is added to the field sizes and must stay in step with b.d in p.
        int total = b.a() + size;
        this.c = total;
        return total;
    }

    @Override
    public final void p(k output) throws IOException {
        // Fields are written in field-number order with the same presence checks as c(), so the
        // written length matches the computed size.
        if ((this.bitField & 1) == 1) {
            output.K(1, this.type);
        }
        if ((this.bitField & 2) == 2) {
            output.M(2, this.name);
        }
        if ((this.bitField & 4) == 4) {
            output.M(4, this.description);
        }
        if ((this.bitField & 8) == 8) {
            output.M(5, this.url);
        }
        if ((this.bitField & 16) == 16) {
            output.P(7, this.timestamp);
        }
        b.d(output);
    }
}
