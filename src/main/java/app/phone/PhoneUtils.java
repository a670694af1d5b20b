/*
 * Turns contact names and phone numbers into forms that a dialpad search can match. abbreviations
 * maps each character of a name through the shared T9Keypad into per-word digit strings, then
 * combines them into trailing word runs and into initials followed by later words.
 * parseCountryCode finds where a leading calling code ends and, when useNationalPrefix is set,
 * where a three-digit area group ends. Offsets refer to positions in the raw string, including
 * spaces and punctuation, not in its digit-only form. The keypad instance is shared with every
 * T9Matcher.
 */
package app.phone;

import android.text.TextUtils;

import app.helpers.FragmentHelper;

import j2.CountryCodeOffsets;

import java.util.ArrayList;
import java.util.HashSet;

import app.enums.EnumIndexMapper;

import kotlin.collections.CollectionsKt;

public abstract class PhoneUtils {
    public static String regionCode;
    public static HashSet codeSet = null;
    public static boolean useNationalPrefix = false;
    public static final T9Keypad keypad = new T9Keypad();
    /**
     * Filled on the first lookup of a number that starts with '+' and reused afterwards; it holds
     * one- to three-digit codes without the plus sign.
     */
    public static HashSet countryCodes = null;

    // Builds the dialpad digit strings under which a name can be found: word suffixes and initial combinations.
    public static ArrayList abbreviations(String str) {
        ArrayList arrayList = new ArrayList();
        int length = str.length();
        // One digit string per word, in order, where a word is a run of characters the keypad
        // maps.
        ArrayList arrayList2 = new ArrayList();
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str.charAt(i2);
            T9Keypad t9Keypad = keypad;
            int mapChar = t9Keypad.mapChar(charAt);
            if (t9Keypad.isMapped((char) mapChar)) {
                byte digit;
                // Mapped digits keep their value and lowercase letters take the digit their
                // letterDigits entry names; any other mapped character becomes -1, which append
                // writes as the two characters '-' and '1'.
                if (mapChar >= '0' && mapChar <= '9') {
                    digit = (byte) (mapChar - '0');
                } else if (mapChar < 'a' || mapChar > 'z') {
                    digit = -1;
                } else {
                    digit = (byte) (T9Keypad.letterDigits[mapChar - 'a'] - '0');
                }
                sb.append(digit);
            } else {
                // An unmapped character ends the current word; consecutive separators add no empty
                // words because only a non-empty builder is saved.
                if (sb.length() != 0) {
                    arrayList2.add(sb.toString());
                }
                sb.delete(0, sb.length());
            }
        }
        // Saves the last word when the name does not end with a separator.
        if (sb.length() != 0) {
            arrayList2.add(sb.toString());
        }
        if (arrayList2.size() > 0) {
            StringBuilder sb2 = new StringBuilder();
            // Builds suffixes from the last word backwards: for words 12, 34, 56 it adds 56, then
            // 3456, then 123456, so the list holds one entry per word and ends with the whole
            // name.
            for (int size = arrayList2.size() - 1; size >= 0; size--) {
                sb2.insert(0, (String) arrayList2.get(size));
                arrayList.add(sb2.toString());
            }
            // Holds the suffixes that begin after the word being processed, starting with the last
            // word alone.
            ArrayList arrayList3 = new ArrayList();
            arrayList3.add((String) CollectionsKt.last(arrayList2));
            // size2 marks where initials entries begin and stays fixed, while i3 marks the end of
            // the entries that existed before the current word was processed.
            int size2 = arrayList.size();
            int i3 = arrayList.size();
            for (int size3 = arrayList2.size() - 2; size3 >= 0; size3--) {
                // Only the word before the last and the first two words contribute initials, so
                // with five or more words the middle words, from index 2 to n-3, are passed over
                // and neither list grows for them.
                if (size3 >= arrayList2.size() - 2 || size3 < 2) {
                    String substring = ((String) arrayList2.get(size3)).substring(0, 1);
                    // Puts this word's first digit in front of each later suffix.
                    for (int i = 0; i < arrayList3.size(); i++) {
                        arrayList.add(EnumIndexMapper.builderOf(substring).append((String) arrayList3.get(i)).toString());
                    }
                    // Puts it in front of each initials entry made by earlier words; the bound i3
                    // excludes entries added during this same word.
                    for (int i = size2; i < i3; i++) {
                        arrayList.add(EnumIndexMapper.builderOf(substring).append((String) arrayList.get(i)).toString());
                    }
                    i3 = arrayList.size();
                    String str3 = (String) CollectionsKt.last(arrayList3);
                    // Adds the full suffix starting at this word, for the next, earlier word to
                    // use.
                    arrayList3.add((String) arrayList2.get(size3) + str3);
                }
            }
        }
        // An empty name, or one with no mapped characters, gives an empty list; for words 12, 34,
        // 56 the result is 56, 3456, 123456, 356, 156, 13456, 1356, and repeats are not removed.
        return arrayList;
    }

    // Returns the offsets after the country code and after the national area code of the number.
    public static CountryCodeOffsets parseCountryCode(String str) {
        // i ends up as the end of the country code and i3 as the end of the area group; each stays
        // 0 when not found, and match treats 0 as absent.
        int i = 0;
        int i3 = 0;
        if (!TextUtils.isEmpty(str)) {
            // Digits only, used for the length tests, while the offsets are searched in the raw
            // string.
            String extractDigits = T9Matcher.extractDigits(0, str);
            int i2;
            String str2;
            if (str.charAt(0) == '+') {
                // i2 is the end index of the candidate after the '+': 1 gives an empty candidate,
                // then 2, 3 and 4 give one, two and three characters.
                i2 = 1;
                str2 = "";
                while (true) {
                    // Stops after three characters or when no character would remain after the
                    // candidate; for +44 20 the candidate 44 is accepted with i2 = 3, while +1
                    // alone finds nothing and yields 0.
                    if (i2 > 4 || str.length() <= i2) {
                        i2 = 0;
                        break;
                    }
                    // The candidate is cut from the raw string, so a space or dash right after the
                    // '+' becomes part of it and fails the set test.
                    str2 = str.substring(1, i2);
                    if (countryCodes == null) {
                        HashSet hashSet = new HashSet();
                        hashSet.add("1");
                        hashSet.add("7");
                        hashSet.add("20");
                        hashSet.add("27");
                        hashSet.add("30");
                        FragmentHelper.addAll(hashSet, "31", "32", "33", "34");
                        FragmentHelper.addAll(hashSet, "36", "39", "40", "41");
                        FragmentHelper.addAll(hashSet, "43", "44", "45", "46");
                        FragmentHelper.addAll(hashSet, "47", "48", "49", "51");
                        FragmentHelper.addAll(hashSet, "52", "53", "54", "55");
                        FragmentHelper.addAll(hashSet, "56", "57", "58", "60");
                        FragmentHelper.addAll(hashSet, "61", "62", "63", "64");
                        FragmentHelper.addAll(hashSet, "65", "66", "81", "82");
                        FragmentHelper.addAll(hashSet, "84", "86", "90", "91");
                        FragmentHelper.addAll(hashSet, "92", "93", "94", "95");
                        FragmentHelper.addAll(hashSet, "98", "211", "212", "213");
                        FragmentHelper.addAll(hashSet, "216", "218", "220", "221");
                        FragmentHelper.addAll(hashSet, "222", "223", "224", "225");
                        FragmentHelper.addAll(hashSet, "226", "227", "228", "229");
                        FragmentHelper.addAll(hashSet, "230", "231", "232", "233");
                        FragmentHelper.addAll(hashSet, "234", "235", "236", "237");
                        FragmentHelper.addAll(hashSet, "238", "239", "240", "241");
                        FragmentHelper.addAll(hashSet, "242", "243", "244", "245");
                        FragmentHelper.addAll(hashSet, "246", "247", "248", "249");
                        FragmentHelper.addAll(hashSet, "250", "251", "252", "253");
                        FragmentHelper.addAll(hashSet, "254", "255", "256", "257");
                        FragmentHelper.addAll(hashSet, "258", "260", "261", "262");
                        FragmentHelper.addAll(hashSet, "263", "264", "265", "266");
                        FragmentHelper.addAll(hashSet, "267", "268", "269", "290");
                        FragmentHelper.addAll(hashSet, "291", "297", "298", "299");
                        FragmentHelper.addAll(hashSet, "350", "351", "352", "353");
                        FragmentHelper.addAll(hashSet, "354", "355", "356", "357");
                        FragmentHelper.addAll(hashSet, "358", "359", "370", "371");
                        FragmentHelper.addAll(hashSet, "372", "373", "374", "375");
                        FragmentHelper.addAll(hashSet, "376", "377", "378", "379");
                        FragmentHelper.addAll(hashSet, "380", "381", "382", "385");
                        FragmentHelper.addAll(hashSet, "386", "387", "389", "420");
                        FragmentHelper.addAll(hashSet, "421", "423", "500", "501");
                        FragmentHelper.addAll(hashSet, "502", "503", "504", "505");
                        FragmentHelper.addAll(hashSet, "506", "507", "508", "509");
                        FragmentHelper.addAll(hashSet, "590", "591", "592", "593");
                        FragmentHelper.addAll(hashSet, "594", "595", "596", "597");
                        FragmentHelper.addAll(hashSet, "598", "599", "670", "672");
                        FragmentHelper.addAll(hashSet, "673", "674", "675", "676");
                        FragmentHelper.addAll(hashSet, "677", "678", "679", "680");
                        FragmentHelper.addAll(hashSet, "681", "682", "683", "685");
                        FragmentHelper.addAll(hashSet, "686", "687", "688", "689");
                        FragmentHelper.addAll(hashSet, "690", "691", "692", "800");
                        FragmentHelper.addAll(hashSet, "808", "850", "852", "853");
                        FragmentHelper.addAll(hashSet, "855", "856", "870", "878");
                        FragmentHelper.addAll(hashSet, "880", "881", "882", "883");
                        FragmentHelper.addAll(hashSet, "886", "888", "960", "961");
                        FragmentHelper.addAll(hashSet, "962", "963", "964", "965");
                        FragmentHelper.addAll(hashSet, "966", "967", "968", "970");
                        FragmentHelper.addAll(hashSet, "971", "972", "973", "974");
                        FragmentHelper.addAll(hashSet, "975", "976", "977", "979");
                        FragmentHelper.addAll(hashSet, "992", "993", "994", "995");
                        hashSet.add("996");
                        hashSet.add("998");
                        countryCodes = hashSet;
                    }
                    // The shortest candidate in the set wins, because the search ends before
                    // longer candidates are tried.
                    if (countryCodes.contains(str2)) {
                        break;
                    }
                    i2++;
                }
            } else if (extractDigits.length() == 11 && extractDigits.charAt(0) == '1' && useNationalPrefix) {
                // The code ends where the second digit first appears in the raw string; for 1 650
                // 555 1234 that digit is 6, found at index 2.
                i2 = str.indexOf(extractDigits.charAt(1));
                if (i2 == -1) {
                    i2 = 0;
                }
                str2 = "1";
            } else {
                i2 = 0;
                str2 = "";
            }
            if (useNationalPrefix) {
                // The area group is the first three digits of a ten-digit number with no code, or
                // the three digits after the 1 of an eleven-digit number with code 1; any other
                // shape gives an empty string and no area offset.
                String substring2 = str2.equals("") && extractDigits.length() == 10 ? extractDigits.substring(0, 3) : (str2.equals("1") && extractDigits.length() == 11) ? extractDigits.substring(1, 4) : "";
                if (!substring2.equals("") && str.indexOf(substring2) != -1) {
                    // The group counts only if its three digits are contiguous in the raw string;
                    // for (650) 555-1234 it is found at index 1, so the offset is 4.
                    i3 = str.indexOf(substring2) + 3;
                }
            }
            i = i2;
        }
        return new CountryCodeOffsets(i, i3);
    }
}
