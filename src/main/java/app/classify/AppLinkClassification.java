/*
 * Holds an immutable link classification made of an app-link flag, an optional name and a type
 * code. The type code decides whether toString builds readable text or falls back to Object's
 * default form.
 */
package app.classify;

/**
 * Classification of a link.
 */
public final class AppLinkClassification {

    /**
     * Type set by the two-argument constructor.
     */
    private static final int UNKNOWN = 1;

    /**
     * The link is classified; only this type gets a readable {@link #toString()}.
     */
    private static final int CLASSIFIED = 2;

    public final boolean appLink;
    public final String name;

    public final int type;

    /**
     * The type is stored as given, so the caller decides whether toString is readable. Any value
     * other than CLASSIFIED falls back to Object's form.
     */
    public AppLinkClassification(int type, String name, boolean appLink) {
        this.type = type;
        this.name = name;
        this.appLink = appLink;
    }

    @Override
    public String toString() {
        switch (type) {
            case CLASSIFIED:
                StringBuilder sb = new StringBuilder();
                // For type 2 with appLink true and name "x" the text is "Applink(x)". A null name
                // drops the parentheses, giving just "Applink".
                sb.append(appLink ? "Applink" : "Unclassified");
                if (name != null) {
                    sb.append("(").append(name).append(")");
                }
                return sb.toString();
            case UNKNOWN:
            default:
                return super.toString();
        }
    }

    public AppLinkClassification(boolean appLink, String name) {
        this.type = UNKNOWN;
        this.appLink = appLink;
        this.name = name;
    }
}
