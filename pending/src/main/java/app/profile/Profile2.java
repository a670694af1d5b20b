package app.profile;

import al.a0_2;
import al.a_2;
import al.c0_2;
import al.g_2;
import al.k;
import al.m_2;
import al.o_2;
import al.s_2;
import al.t_2;
import al.u_2;
import al.v_2;
import al.w_2;
import al.x_2;

import java.io.IOException;

import app.events.UiEvent;

import mode.ProfileMode;

import app.enums.EnumIndexMapper;

public final class Profile2 extends u_2 {
    /**
     * Volatile so the double-checked creation in case 7 hands other threads a fully built parser.
     */
    public static volatile o_2 PARSER = null;
    public static final Profile2 DEFAULT_INSTANCE;

    /**
     * Presence bits are 1 mode, 2 count, 4 level, 8 limit, 16 total, 32 stamp, 64 width, 128
     * height, 256 depth and 512 weight. kinds, tags and ids carry no bit and are written only when
     * non-empty.
     */
    public int bitField;
    public int mode;
    public int count;
    public int level;
    public int width, height, depth, weight;
    public long total;
    public long stamp;
    public int limit;
    public w_2 kinds;
    public w_2 tags;
    public x_2 ids;

    public Profile2() {
        this.mode = 0;
        this.count = 0;
        this.level = 0;
        this.kinds = v_2.f;
        this.limit = 0;
        this.total = 0L;
        this.stamp = 0L;
        this.tags = v_2.f;
        this.ids = c0_2.f;
        this.width = 0;
        this.height = 0;
        this.depth = 0;
        this.weight = 0;
    }

    public static ProfileBuilder newBuilder() {
        return (ProfileBuilder) DEFAULT_INSTANCE.m();
    }

    @Override
    public final Object a(int method, Object arg0, Object arg1) {
        boolean flag = false;
        // dispatch on the index of the requested operation
        switch (EnumIndexMapper.indexOf(method)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                t_2 visitor = (t_2) arg0;
                Profile2 other = (Profile2) arg1;

                // Each scalar goes through visitor.j or visitor.h with both presence bits, so the
                // visitor decides which value wins.
                boolean thisHasMode = (this.bitField & 1) == 1;
                int thisMode = this.mode;
                boolean otherHasMode = (other.bitField & 1) == 1;
                this.mode = visitor.j(thisMode, other.mode, thisHasMode, otherHasMode);
                boolean thisHasCount = (this.bitField & 2) == 2;
                int thisCount = this.count;
                boolean otherHasCount = (other.bitField & 2) == 2;
                this.count = visitor.j(thisCount, other.count, thisHasCount, otherHasCount);
                boolean thisHasLevel = (this.bitField & 4) == 4;
                int thisLevel = this.level;
                boolean otherHasLevel = (other.bitField & 4) == 4;
                this.level = visitor.j(thisLevel, other.level, thisHasLevel, otherHasLevel);
                this.kinds = visitor.b(this.kinds, other.kinds);

                boolean thisHasLimit = (this.bitField & 8) == 8;
                int thisLimit = this.limit;
                boolean otherHasLimit = (other.bitField & 8) == 8;
                this.limit = visitor.j(thisLimit, other.limit, thisHasLimit, otherHasLimit);

                boolean thisHasTotal = (this.bitField & 16) == 16;
                long thisTotal = this.total;
                boolean otherHasTotal = (other.bitField & 16) == 16;
                this.total = visitor.h(thisHasTotal, thisTotal, otherHasTotal, other.total);

                boolean thisHasStamp = (this.bitField & 32) == 32;
                long thisStamp = this.stamp;
                boolean otherHasStamp = (other.bitField & 32) == 32;
                this.stamp = visitor.h(thisHasStamp, thisStamp, otherHasStamp, other.stamp);

                this.tags = visitor.b(this.tags, other.tags);
                this.ids = visitor.e(this.ids, other.ids);

                boolean thisHasWidth = (this.bitField & 64) == 64;
                int thisWidth = this.width;
                boolean otherHasWidth = (other.bitField & 64) == 64;
                this.width = visitor.j(thisWidth, other.width, thisHasWidth, otherHasWidth);

                boolean thisHasHeight = (this.bitField & 128) == 128;
                int thisHeight = this.height;
                boolean otherHasHeight = (other.bitField & 128) == 128;
                this.height = visitor.j(thisHeight, other.height, thisHasHeight, otherHasHeight);

                boolean thisHasDepth = (this.bitField & 256) == 256;
                int thisDepth = this.depth;
                boolean otherHasDepth = (other.bitField & 256) == 256;
                this.depth = visitor.j(thisDepth, other.depth, thisHasDepth, otherHasDepth);

                boolean thisHasWeight = (this.bitField & 512) == 512;
                int thisWeight = this.weight;
                // flag doubles here as other's weight bit; it is still false on entry because
                // nothing above sets it.
                if ((other.bitField & 512) == 512) {
                    flag = true;
                }
                this.weight = visitor.j(thisWeight, other.weight, thisHasWeight, flag);

                // Presence bits are merged only for the s_2.a visitor; with any other visitor
                // bitField stays as it was.
                if (visitor == s_2.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            case 2:
                g_2 input = (g_2) arg0;
                m_2 registry = (m_2) arg1;

                // flag is reused as the end-of-input marker; tag 0 or a false result from l ends
                // the loop.
                while (!flag) {
                    try {
                        int tag = input.m();
                        // Each tag is the field number times 8 plus a wire type: 8 is field 1 as a
                        // varint, 34 is field 4 as a length-prefixed run.
                        switch (tag) {
                            case 0:
                                flag = true;
                                break;
                            case 8: {
                                int modeValue = input.i();
                                // Mode values that ProfileMode.forNumber maps to 0 are handed to g
                                // with field 1 and leave both mode and bit 1 unchanged.
                                if (ProfileMode.forNumber(modeValue) == 0) {
                                    g(1, modeValue);
                                    break;
                                } else {
                                    this.bitField |= 1;
                                    this.mode = modeValue;
                                    break;
                                }
                            }
                            case 16:
                                this.bitField |= 2;
                                this.count = input.i();
                                break;
                            case 24:
                                this.bitField |= 4;
                                this.level = input.i();
                                break;
                            case 32: {
                                w_2 kindsList = this.kinds;
                                // A list whose flag a is clear is replaced through u_2.h before
                                // any append; case 3 clears that flag on all three lists.
                                if (!((a_2) kindsList).a) {
                                    this.kinds = u_2.h(kindsList);
                                }

                                int kind = input.i();
                                // only kind numbers 0 to 3 are known
                                if (!(kind != 0 ? kind != 1 ? kind != 2 ? kind != 3 ? false : true : true : true : true)) {
                                    // Parsed kinds outside that range go to g with field 4 instead
                                    // of the list.
                                    g(4, kind);
                                    break;
                                } else {
                                    v_2 kindsArray = (v_2) this.kinds;
                                    kindsArray.c(kindsArray.c, kind);
                                    break;
                                }
                            }
                            case 34: {
                                w_2 kindsList = this.kinds;
                                if (!((a_2) kindsList).a) {
                                    this.kinds = u_2.h(kindsList);
                                }
                                // Tag 34 carries the same kinds packed: a length, then values
                                // until b() reaches 0. oldLimit is written back into input.h
                                // afterwards so the following fields are read.
                                int oldLimit = input.d(input.i());
                                while (input.b() > 0) {
                                    int kind = input.i();
                                    if (!(kind != 0 ? kind != 1 ? kind != 2 ? kind != 3 ? false : true : true : true : true)) {
                                        g(4, kind);
                                    } else {
                                        v_2 kindsArray = (v_2) this.kinds;
                                        kindsArray.c(kindsArray.c, kind);
                                    }
                                }
                                input.h = oldLimit;
                                input.n();
                                break;
                            }
                            case 40:
                                this.bitField |= 8;
                                this.limit = input.i();
                                break;
                            case 48:
                                this.bitField |= 16;
                                this.total = input.j();
                                break;
                            case 56:
                                this.bitField |= 32;
                                this.stamp = input.j();
                                break;
                            case 64: {
                                w_2 tagsList = this.tags;
                                if (!((a_2) tagsList).a) {
                                    this.tags = u_2.h(tagsList);
                                }

                                int tagValue = input.i();
                                // Tag values unknown to UiEvent go to g with field 8, mirroring
                                // the kind check.
                                if (UiEvent.forNumber(tagValue) == null) {
                                    g(8, tagValue);
                                    break;
                                } else {
                                    v_2 tagsArray = (v_2) this.tags;
                                    tagsArray.c(tagsArray.c, tagValue);
                                    break;
                                }
                            }
                            case 66: {
                                w_2 tagsList = this.tags;
                                if (!((a_2) tagsList).a) {
                                    this.tags = u_2.h(tagsList);
                                }
                                int oldLimit = input.d(input.i());
                                while (input.b() > 0) {
                                    int tagValue = input.i();
                                    if (UiEvent.forNumber(tagValue) == null) {
                                        g(8, tagValue);
                                    } else {
                                        v_2 tagsArray = (v_2) this.tags;
                                        tagsArray.c(tagsArray.c, tagValue);
                                    }
                                }
                                input.h = oldLimit;
                                input.n();
                                break;
                            }
                            case 72: {
                                x_2 idsList = this.ids;
                                if (!((a_2) idsList).a) {
                                    int size = idsList.size();
                                    // j receives 10 for an empty list, otherwise twice the size: 6
                                    // ids give 12.
                                    this.ids = ((c0_2) idsList).j(size == 0 ? 10 : size * 2);
                                }
                                x_2 currentIds = this.ids;
                                long id = input.j();
                                c0_2 idsArray = (c0_2) currentIds;
                                idsArray.c(idsArray.c, id);
                                break;
                            }
                            case 74: {
                                int oldLimit = input.d(input.i());
                                x_2 idsList = this.ids;
                                // Here the list is replaced only when the packed run has bytes
                                // left, so an empty run leaves ids as it was.
                                if (!((a_2) idsList).a && input.b() > 0) {
                                    int size = idsList.size();
                                    this.ids = ((c0_2) idsList).j(size == 0 ? 10 : size * 2);
                                }
                                while (input.b() > 0) {
                                    x_2 currentIds = this.ids;
                                    long id = input.j();
                                    c0_2 idsArray = (c0_2) currentIds;
                                    idsArray.c(idsArray.c, id);
                                }
                                input.h = oldLimit;
                                input.n();
                                break;
                            }
                            case 80:
                                this.bitField |= 64;
                                this.width = input.i();
                                break;
                            case 88:
                                this.bitField |= 128;
                                this.height = input.i();
                                break;
                            case 96:
                                this.bitField |= 256;
                                this.depth = input.i();
                                break;
                            case 104:
                                this.bitField |= 512;
                                this.weight = input.i();
                                break;
                            default:
                                // Unrecognised tags are passed to l; a false result stops parsing
                                // as if the end were reached.
                                if (!l(tag, input)) {
                                    flag = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (a0_2 e) {
                        // An a0_2 is rethrown wrapped; a plain IOException is first turned into an
                        // a0_2 carrying its message, so callers see one cause type.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new a0_2(e.getMessage()));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            // After the parse loop, case 2 falls through to here and returns DEFAULT_INSTANCE.
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                ((a_2) this.kinds).a = false;
                ((a_2) this.tags).a = false;
                ((a_2) this.ids).a = false;
                return null;
            case 4:
                return new Profile2();
            case 5:
                return new ProfileBuilder(DEFAULT_INSTANCE);
            case 7:
                // The second null test under the lock keeps two threads from each creating a
                // parser.
                if (PARSER == null) {
                    synchronized (Profile2.class) {
                        if (PARSER == null) {
                            PARSER = new o_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int c() {
        // -1 means the size is not yet computed; once computed it is cached in c and returned
        // unchanged.
        int memoized = this.c;
        if (memoized != -1) {
            return memoized;
        }
        int fieldsSize = 0;
        if ((this.bitField & 1) == 1) {
            // A negative int is counted as 10 bytes, the width of a sign-extended 64-bit varint;
            // mode -1 costs 10 bytes plus the tag.
            fieldsSize = 0 + k.C(1) + (this.mode >= 0 ? k.D(this.mode) : 10);
        }
        if ((this.bitField & 2) == 2) {
            fieldsSize += k.y(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            fieldsSize += k.y(3, this.level);
        }
        int kindsSize = 0;
        for (int index = 0; index < this.kinds.size(); index++) {
            v_2 kindsArray = (v_2) this.kinds;
            kindsArray.g(index);
            int kind = kindsArray.b[index];
            kindsSize += kind >= 0 ? k.D(kind) : 10;
        }
        // Each kind adds one tag byte plus its value bytes, matching p, which writes every kind
        // with its own tag; three kinds of value 2 cost 3 + 3 = 6 bytes.
        int sizeWithKinds = this.kinds.size() + fieldsSize + kindsSize;
        if ((this.bitField & 8) == 8) {
            sizeWithKinds += k.y(5, this.limit);
        }
        if ((this.bitField & 16) == 16) {
            sizeWithKinds += k.z(6, this.total);
        }
        if ((this.bitField & 32) == 32) {
            sizeWithKinds += k.z(7, this.stamp);
        }
        int tagsSize = 0;
        for (int index = 0; index < this.tags.size(); index++) {
            v_2 tagsArray = (v_2) this.tags;
            tagsArray.g(index);
            int tagValue = tagsArray.b[index];
            tagsSize += tagValue >= 0 ? k.D(tagValue) : 10;
        }
        // tags follow the same one-tag-byte-per-element rule as kinds.
        int sizeWithTags = this.tags.size() + sizeWithKinds + tagsSize;
        int idsSize = 0;
        for (int index = 0; index < this.ids.size(); index++) {
            c0_2 idsArray = (c0_2) this.ids;
            idsArray.g(index);
            idsSize += k.E(idsArray.b[index]);
        }
        // ids are sized with k.E on the long value, again with one tag byte each.
        int sizeWithIds = this.ids.size() + sizeWithTags + idsSize;
        if ((this.bitField & 64) == 64) {
            sizeWithIds += k.y(10, this.width);
        }
        if ((this.bitField & 128) == 128) {
            sizeWithIds += k.y(11, this.height);
        }
        if ((this.bitField & 256) == 256) {
            sizeWithIds += k.y(12, this.depth);
        }
        if ((this.bitField & 512) == 512) {
            sizeWithIds += k.y(13, this.weight);
        }

        // b.a() is added because p writes b after all fields through b.d.
        int result = b.a() + sizeWithIds;
        this.c = result;
        return result;
    }

    @Override
    public final void p(k output) throws IOException {
        // Fields are written in ascending field number; a new field must be added both here and in
        // c() so the cached size stays exact.
        if ((this.bitField & 1) == 1) {
            output.K(1, this.mode);
        }
        if ((this.bitField & 2) == 2) {
            output.K(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            output.K(3, this.level);
        }
        for (int index = 0; index < this.kinds.size(); index++) {
            v_2 kindsArray = (v_2) this.kinds;
            kindsArray.g(index);
            output.K(4, kindsArray.b[index]);
        }
        if ((this.bitField & 8) == 8) {
            output.K(5, this.limit);
        }
        if ((this.bitField & 16) == 16) {
            output.P(6, this.total);
        }
        if ((this.bitField & 32) == 32) {
            output.P(7, this.stamp);
        }
        for (int index = 0; index < this.tags.size(); index++) {
            v_2 tagsArray = (v_2) this.tags;
            tagsArray.g(index);
            output.K(8, tagsArray.b[index]);
        }
        for (int index = 0; index < this.ids.size(); index++) {
            c0_2 idsArray = (c0_2) this.ids;
            idsArray.g(index);
            output.P(9, idsArray.b[index]);
        }
        if ((this.bitField & 64) == 64) {
            output.K(10, this.width);
        }

        if ((this.bitField & 128) == 128) {
            output.K(11, this.height);
        }
        if ((this.bitField & 256) == 256) {
            output.K(12, this.depth);
        }
        if ((this.bitField & 512) == 512) {
            output.K(13, this.weight);
        }

        b.d(output);
    }

    static {
        // DEFAULT_INSTANCE is built once at class load and is the instance that cases 0, 5 and 6
        // and newBuilder rely on.
        Profile2 defaultInstance = new Profile2();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.f();
    }
}
