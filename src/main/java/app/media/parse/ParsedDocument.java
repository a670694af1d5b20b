package app.media.parse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An XML element read from a manifest: its name, attributes, text and child elements. */
public final class ParsedDocument {
    public final String baseUri;
    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<ParsedDocument> children = new ArrayList<>();
    public final StringBuilder text = new StringBuilder();

    public ParsedDocument(String baseUri, String name) {
        this.baseUri = baseUri;
        this.name = name;
    }

    /** The first child element with that name, or null. */
    public ParsedDocument child(String childName) {
        for (ParsedDocument child : children) {
            if (child.name.equals(childName)) return child;
        }
        return null;
    }
}
