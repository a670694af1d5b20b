package app.media.parse;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;

/** Reads a manifest's XML, loaded from baseUri, into a tree of ParsedDocument elements. */
public final class CallerInfo {
    public final String baseUri;

    public CallerInfo(String baseUri) {
        this.baseUri = baseUri;
    }

    /** The root element of the document; null for a document without elements. */
    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        ParsedDocument root = null;
        ArrayDeque<ParsedDocument> open = new ArrayDeque<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                ParsedDocument element = new ParsedDocument(baseUri, parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (open.isEmpty()) {
                    if (root == null) root = element;
                } else {
                    open.peek().children.add(element);
                }
                open.push(element);
            } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                open.peek().text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG && !open.isEmpty()) {
                open.pop();
            }
        }
        return root;
    }
}
