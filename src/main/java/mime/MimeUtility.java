package mime;

/** Header helpers for MIME parts. */
public final class MimeUtility {
    private MimeUtility() {
    }

    /**
     * A parameter of a header such as "audio/amr; name=vm.amr". A null name gives the header's
     * main value ("audio/amr"); a missing parameter gives null.
     */
    public static String getHeaderParameter(String header, String name) {
        if (header == null) return null;
        String[] parts = header.split(";");
        if (name == null) return parts[0].trim();
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = part.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
