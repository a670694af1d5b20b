package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class ByteTextCodec {

    public static final byte[] alphabet = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 38, 13, 9, 44, 58, 35, 45, 46, 36, 47, 43, 37, 42, 61, 94, 0, 32, 0, 0, 0};
    public static final byte[] decodeAlphabet = new byte[128];
    public static final byte[] alphabetExtra = {59, 60, 62, 64, 91, 92, 93, 95, 96, 126, 33, 13, 9, 44, 58, 10, 45, 46, 36, 47, 34, 124, 42, 40, 41, 63, 123, 125, 39, 0};
    public static final byte[] decodeAlphabetExtra = new byte[128];
    public static final Charset charset = StandardCharsets.ISO_8859_1;

    public static void encodeBytes(int count, int startMode, StringBuilder builder, byte[] bytes) {
        if (count == 1 && startMode == 0) {
            builder.append((char) 913);
        } else if (count % 6 == 0) {
            builder.append((char) 924);
        } else {
            builder.append((char) 901);
        }
        int idx = 0;
        if (count >= 6) {
            char[] chars = new char[5];
            for (idx = 0; count - idx >= 6; idx += 6) {
                long value = 0;
                for (int k = 0; k < 6; k++) {
                    value = (value << 8) + ((long) (bytes[idx + k] & 255));
                }
                for (int k = 0; k < 5; k++) {
                    chars[k] = (char) ((int) (value % 900));
                    value /= 900;
                }
                for (int k = 4; k >= 0; k--) {
                    builder.append(chars[k]);
                }
            }
        }
        while (idx < count) {
            builder.append((char) (bytes[idx] & 255));
            idx++;
        }
    }

    public static void decodeNumeric(int startPos, int count, String str, StringBuilder builder) {
        StringBuilder stringBuilder = new StringBuilder((count / 3) + 1);
        BigInteger base = BigInteger.valueOf(900);
        BigInteger zero = BigInteger.valueOf(0);
        int idx = 0;
        while (idx < count) {
            stringBuilder.setLength(0);
            int min = Math.min(44, count - idx);
            int pos = startPos + idx;
            int chunkLength = min;
            BigInteger bigInteger = new BigInteger("1" + str.substring(pos, pos + min));
            while (true) {
                stringBuilder.append((char) bigInteger.mod(base).intValue());
                bigInteger = bigInteger.divide(base);
                if (bigInteger.equals(zero)) {
                    break;
                }
            }
            pos = stringBuilder.length() - 1;
            while (pos >= 0) {
                builder.append(stringBuilder.charAt(pos));
                pos--;
            }
            idx += chunkLength;
        }
    }

    public static int encodeText(String str, int startPos, int count, StringBuilder builder, int subMode) {
        int idx = 0;
        StringBuilder stringBuilder = new StringBuilder(count);
        while (true) {
            int pos = startPos + idx;
            int charAt = str.charAt(pos);
            byte[] mixed = decodeAlphabet;
            byte[] punctuation = decodeAlphabetExtra;
            if (subMode != 0) {
                if (subMode != 1) {
                    if (subMode != 2) {
                        if (punctuation[charAt] == (byte) -1) {
                            stringBuilder.append((char) 29);
                            subMode = 0;
                            continue;
                        }
                        stringBuilder.append((char) punctuation[charAt]);
                    } else {
                        byte b = mixed[charAt];
                        if (b != (byte) -1) {
                            stringBuilder.append((char) b);
                        } else {
                            if (isUpperOrSpace((char) charAt)) {
                                stringBuilder.append((char) 28);
                                subMode = 0;
                                continue;
                            }
                            if (isLowerOrSpace((char) charAt)) {
                                stringBuilder.append((char) 27);
                                subMode = 1;
                                continue;
                            }
                            if (++pos < count && punctuation[str.charAt(pos)] != (byte) -1) {
                                stringBuilder.append((char) 25);
                                subMode = 3;
                                continue;
                            }
                            stringBuilder.append((char) 29);
                            stringBuilder.append((char) punctuation[charAt]);
                        }
                    }
                } else if (!isLowerOrSpace((char) charAt)) {
                    if (isUpperOrSpace((char) charAt)) {
                        stringBuilder.append((char) 27);
                        stringBuilder.append((char) (charAt - 65));
                    } else {
                        if (mixed[charAt] != (byte) -1) {
                            stringBuilder.append((char) 28);
                            subMode = 2;
                            continue;
                        }
                        stringBuilder.append((char) 29);
                        stringBuilder.append((char) punctuation[charAt]);
                    }
                } else if (charAt == ' ') {
                    stringBuilder.append((char) 26);
                } else {
                    stringBuilder.append((char) (charAt - 97));
                }
            } else if (!isUpperOrSpace((char) charAt)) {
                if (isLowerOrSpace((char) charAt)) {
                    stringBuilder.append((char) 27);
                    subMode = 1;
                    continue;
                }
                if (mixed[charAt] != (byte) -1) {
                    stringBuilder.append((char) 28);
                    subMode = 2;
                    continue;
                }
                stringBuilder.append((char) 29);
                stringBuilder.append((char) punctuation[charAt]);
            } else if (charAt == ' ') {
                stringBuilder.append((char) 26);
            } else {
                stringBuilder.append((char) (charAt - 65));
            }
            idx++;
            if (idx >= count) {
                int length = stringBuilder.length();
                char c = '\u0000';
                for (int k = 0; k < length; k++) {
                    if (k % 2 != 0) {
                        c = (char) ((c * 30) + stringBuilder.charAt(k));
                        builder.append(c);
                    } else {
                        c = stringBuilder.charAt(k);
                    }
                }
                if (length % 2 != 0) {
                    builder.append((char) ((c * 30) + 29));
                }
                return subMode;
            }
        }
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    static {
        int i;
        Arrays.fill(decodeAlphabet, (byte) -1);
        for (i = 0; i < alphabet.length; i++) {
            byte b = alphabet[i];
            if (b > (byte) 0) {
                decodeAlphabet[b] = (byte) i;
            }
        }
        Arrays.fill(decodeAlphabetExtra, (byte) -1);
        for (i = 0; i < alphabetExtra.length; i++) {
            byte b = alphabetExtra[i];
            if (b > (byte) 0) {
                decodeAlphabetExtra[b] = (byte) i;
            }
        }
    }
}
