/*
 * Adds no state or behavior: the constructor passes header, payload, signature bytes and signed
 * content bytes to JsonWebSignature.
 */
package jwt;

import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

public final class SignedJwt extends JsonWebSignature
{
	public SignedJwt(final JsonWebSignature.Header header, final JsonWebToken.Payload payload, final byte[] signatureBytes, final byte[] signedContentBytes)
	{
		super(header, payload, signatureBytes, signedContentBytes);
	}
}
