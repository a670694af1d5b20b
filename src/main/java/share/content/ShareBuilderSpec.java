/*
 * Adds nothing to the SDK's ShareBuilder; it gives the app's builders one shared type.
 */
package share.content;

import com.facebook.share.ShareBuilder;

public interface ShareBuilderSpec extends ShareBuilder {}
