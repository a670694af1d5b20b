/*
 * Decides whether a typed digit query matches a phone number or a name, and where. matchFrom
 * compares digits from a given offset while skipping punctuation, and match retries it at the
 * offsets PhoneUtils.parseCountryCode reports. matchPartial walks a name word by word through the
 * shared keypad and also uses recursion to try a first initial followed by the rest of the query.
 * Ranges are start-inclusive and end-exclusive in the original string, and a null result or a
 * false return means no match.
 */
package app.phone;

import android.text.TextUtils;

import j2.CountryCodeOffsets;

import java.util.ArrayList;

public final class T9Matcher {
    public String number;
    public final T9Keypad keypad = PhoneUtils.keypad;
    public final ArrayList matches = new ArrayList();
    /**
     * When true, match and matchFrom return an empty range instead of null for empty input;
     * matchPartial ignores it.
     */
    public boolean allowEmpty = false;

    public T9Matcher(String str) {
        this.number = str;
    }

    public static String extractDigits(int i, String str) {
        StringBuilder sb = new StringBuilder();
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (charAt >= '0' && charAt <= '9') {
                sb.append(charAt);
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * StringBuilder.replace throws if the range starts past the builder's length, so the mask must
     * be at least as long as the searched string.
     */
    public static void applyMask(StringBuilder sb, MatchRange matchRange) {
        int i = matchRange.start;
        while (i < matchRange.end) {
            int i2 = i + 1;
            sb.replace(i, i2, "1");
            i = i2;
        }
    }

    // Matches the dialpad query against the word starts of the name and collects the matched ranges.
    public final boolean matchPartial(String str, String str2, ArrayList arrayList) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            sb.append("0");
        }
        int length2 = str.length();
        int length3 = str2.length();
        if (length2 < length3 || length3 == 0) {
            return false;
        }
        ArrayList arrayList2 = new ArrayList();
        int i2 = 0;
        int i3 = 0;
        // i3 is the query position, i4 counts the separators crossed inside the current run, and
        // i5 is where that run starts in the name.
        int i4 = 0;
        int i5 = 0;
        while (i2 < length2 && i3 < length3) {
            char charAt = str.charAt(i2);
            T9Keypad t9Keypad = this.keypad;
            int mapChar = t9Keypad.mapChar(charAt);
            // Separators before a run move its start past them; separators inside a run are
            // counted so the range still covers them.
            if (!t9Keypad.isMapped((char) mapChar)) {
                i2++;
                if (i3 != 0) {
                    i4++;
                } else {
                    i5 = i2;
                }
                continue;
            }
            if (mapChar >= 'a' && mapChar <= 'z') {
                mapChar = T9Keypad.letterDigits[mapChar - 'a'];
            }
            if (mapChar != str2.charAt(i3)) {
                // A mismatch at the query start or in mid-word skips the rest of that word and one
                // separator, so runs begin only at word starts; if the run had just crossed a
                // separator, the current character is retried as a new start.
                if (i3 == 0 || t9Keypad.isMapped(t9Keypad.mapChar(str.charAt(i2 - 1)))) {
                    // skip to the start of the next word
                    while (i2 < length2 && t9Keypad.isMapped(t9Keypad.mapChar(str.charAt(i2)))) {
                        i2++;
                    }
                    i2++;
                }
                i5 = i2;
                i3 = 0;
                i4 = 0;
            } else if (i3 != length3 - 1) {
                // Once the first query digit matches a word start, the code also tries that digit
                // as an initial with the remaining query matched from the start of the next word.
                if (i3 < 1) {
                    int i6 = i2;
                    while (i6 < length2 && t9Keypad.isMapped(t9Keypad.mapChar(str.charAt(i6)))) {
                        i6++;
                    }
                    if (i6 < length2 - 1) {
                        i6++;
                        String substring = str.substring(i6);
                        ArrayList arrayList3 = new ArrayList();
                        // try the rest of the query against the following words
                        if (matchPartial(substring, str2.substring(i3 + 1), arrayList3)) {
                            for (int i7 = 0; i7 < arrayList3.size(); i7++) {
                                MatchRange matchRange = (MatchRange) arrayList3.get(i7);
                                matchRange.start += i6;
                                matchRange.end += i6;
                            }
                            // For the name ab cd, with a matched and the rest of the query
                            // matching cd, the recursion returns 0-2, which is shifted to 3-5, and
                            // 0-1 is put in front; this candidate replaces any earlier one.
                            arrayList3.add(0, new MatchRange(i2, i2 + 1));
                            arrayList2 = arrayList3;
                        }
                    }
                }
                i2++;
                i3++;
            } else {
                // A contiguous run covering the whole query takes precedence over any stored
                // initials candidate; its range spans the query length plus the separators inside
                // it.
                arrayList.add(new MatchRange(i5, length3 + i5 + i4));
                for (MatchRange matchRange : (ArrayList<MatchRange>) arrayList) {
                    applyMask(sb, matchRange);
                }
                return true;
            }
        }
        // Reaching the end of the name without a contiguous run falls back to the last initials
        // candidate, if one exists.
        if (arrayList2.isEmpty()) {
            return false;
        }
        arrayList.addAll(arrayList2);
        for (MatchRange matchRange : (ArrayList<MatchRange>) arrayList) {
            applyMask(sb, matchRange);
        }
        return true;
    }

    // Matches the query against the number, also after its country code and national prefix.
    public final MatchRange match(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            if (this.allowEmpty) {
                return new MatchRange(0, 0);
            }
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            sb.append("0");
        }
        // Each fallback runs only when the previous attempt returned null, and an offset of 0 is
        // skipped because it would repeat the first attempt.
        MatchRange matchFrom = matchFrom(0, str, str2);
        if (matchFrom == null) {
            CountryCodeOffsets parseCountryCode = PhoneUtils.parseCountryCode(str);
            int i2 = parseCountryCode.a;
            if (i2 != 0) {
                matchFrom = matchFrom(i2, str, str2);
            }
            if (matchFrom == null) {
                int i3 = parseCountryCode.b;
                if (i3 != 0) {
                    matchFrom = matchFrom(i3, str, str2);
                }
            }
        }
        if (matchFrom != null) {
            applyMask(sb, matchFrom);
        }
        return matchFrom;
    }

    // Matches the query digits from the given offset, ignoring non-digit characters.
    public final MatchRange matchFrom(int i, String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            if (this.allowEmpty) {
                return new MatchRange(i, i);
            }
            return null;
        }
        int i2 = i;
        int i3 = 0;
        int i4 = i;
        while (i < str.length() && i3 != str2.length()) {
            char charAt = str.charAt(i);
            if (charAt < '0' || charAt > '9') {
                // Separators before the first matched digit push the start forward unless the
                // start is 0, so a match from the beginning keeps any leading punctuation in its
                // range.
                if (i3 == 0 && i4 != 0) {
                    i4++;
                }
            } else if (charAt != str2.charAt(i3)) {
                // Only a prefix at this offset is tested, so a different digit fails at once
                // instead of retrying from a later position.
                return null;
            } else {
                i3++;
            }
            i2++;
            i++;
        }
        // For +44 20 7946 from offset 3 with the query 20, the space moves the start to 4 and the
        // range is 4 to 6; from offset 0 the same query fails at the digit 4.
        return new MatchRange(i4, i2);
    }
}
