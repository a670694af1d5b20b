/*
 * Turns a contact name into a Spannable with the part a search query hits in bold, or returns the
 * plain name. A dialpad match is tried first, either as one contiguous run or as word initials,
 * and a plain substring search follows. projection is a column list kept alongside.
 */
package app.search;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

public abstract class ContactHighlighter {
	public static final String[] projection = {
			"_id",
			"data2",
			"data3",
			"data1",
			"display_name",
			"photo_id",
			"photo_thumb_uri",
			"lookup",
			"carrier_presence",
			"sort_key"
	};

	public static CharSequence highlight(String query, String name) {
		// A null or empty query returns name unchanged.
		if(!TextUtils.isEmpty(query)) {
			boolean matches = DialpadMatcher.matches(query, name);
			int index;
			int finish = 0;
			if(matches) {
				// Look for the query inside the dialpad digits of the name
				index = DialpadMatcher.normalize(DialpadMatcher.toDialpadDigits(name)).indexOf(DialpadMatcher.normalize(query));
				if(index == -1) {
					// No contiguous match: bold each word initial that matches the next query digit
					SpannableString nameSpan = new SpannableString(name);
					String lowercaseName = name.toLowerCase();
					int queryIndex = 0;
					int previous = -1;
					while(true) {
						int nameIndex = previous + 1;
						if(nameIndex >= lowercaseName.length() || queryIndex >= query.length()) {
							// Stops once the name or the query runs out; any query digits left
							// over are just left unbolded.
							return nameSpan;
						}
						if((nameIndex == 0 || lowercaseName.charAt(previous) == ' ')
								&& DialpadMatcher.toDialpadDigit(lowercaseName.charAt(nameIndex)) == query.charAt(queryIndex)) {
							nameSpan.setSpan(new StyleSpan(Typeface.BOLD), nameIndex, nameIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							queryIndex++;
						}
						previous = nameIndex;
					}
				}
				// finish counts the query's digits, e.g. "2-6" gives 3 - 1 = 2.
				finish = query.length();
				for(int j = 0; j < query.length(); j++) {
					if(!Character.isDigit(query.charAt(j))) {
						finish--;
					}
				}
				// Shift the range over separators in the name that the digit form leaves out
				for(int i = 0; i < index + finish; i++) {
					if(!Character.isLetterOrDigit(name.charAt(i))) {
						// e.g. with index 2 and a space at position 1, index becomes 3; since the
						// loop bound is index + finish, the bound grows too.
						if(i < index) {
							index++;
						} else {
							finish++;
						}
					}
				}
			} else {
				index = -1;
			}
			// The query, as typed, is searched in the lowercased name, and its whole length is
			// bolded.
			if(index == -1) {
				String lowercaseString = name.toLowerCase();
				index = lowercaseString.indexOf(query);
				finish = query.length();
			}
			if(index != -1) {
				SpannableString str = new SpannableString(name);
				str.setSpan(new StyleSpan(Typeface.BOLD), index, index + finish, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				return str;
			}
		}
		return name;
	}
}
