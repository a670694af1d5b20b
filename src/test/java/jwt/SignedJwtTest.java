package jwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignedJwtTest {

    /** Job 81: a header, payload and signature make a signed JWT whose signature checks against the signer's key, and fails once the content changes. */
    @Test
    public void aSignedJwtVerifiesOnlyItsOwnContent() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        JsonWebSignature.Header header = new JsonWebSignature.Header().setAlgorithm("RS256").setType("JWT");
        JsonWebToken.Payload payload = new JsonWebToken.Payload().setIssuer("tones@example.invalid").setSubject("u7");
        String token = JsonWebSignature.signUsingRsaSha256(keys.getPrivate(), GsonFactory.getDefaultInstance(), header, payload);
        JsonWebSignature parsed = JsonWebSignature.parse(GsonFactory.getDefaultInstance(), token);

        SignedJwt jwt = new SignedJwt(parsed.getHeader(), parsed.getPayload(), parsed.getSignatureBytes(), parsed.getSignedContentBytes());
        assertEquals("u7", jwt.getPayload().getSubject());
        assertEquals("RS256", jwt.getHeader().getAlgorithm());
        assertTrue(jwt.verifySignature((RSAPublicKey) keys.getPublic()));

        byte[] changed = parsed.getSignedContentBytes().clone();
        changed[changed.length - 1] ^= 1;
        SignedJwt tampered = new SignedJwt(parsed.getHeader(), parsed.getPayload(), parsed.getSignatureBytes(), changed);
        assertFalse(tampered.verifySignature((RSAPublicKey) keys.getPublic()));
    }
}
