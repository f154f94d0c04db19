/*
 * Checks LicenseVerifier against a freshly made RSA key pair. A SHA1withRSA signature over
 * "licensed" must verify only for that exact text with its signature intact. It must return false,
 * without throwing, for other text, a cut or non-Base64 signature, or empty data. A key string
 * that cannot be parsed must make parsePublicKey throw IOException.
 */
package live.wallpaper.matrix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseVerifierTest {
	@Test
	public void acceptsOnlyTheMatchingSignature() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update("licensed".getBytes());
		String signature = Base64.getEncoder().encodeToString(signer.sign());

		assertTrue(LicenseVerifier.verifyLicense(key, "licensed", signature));
		assertFalse(LicenseVerifier.verifyLicense(key, "licensee", signature));
		// Dropping four characters leaves valid Base64 but removes three bytes of the signature.
		assertFalse(LicenseVerifier.verifyLicense(key, "licensed", signature.substring(4)));
		assertFalse(LicenseVerifier.verifyLicense(key, "licensed", "not base64!"));
		assertFalse(LicenseVerifier.verifyLicense(key, "", signature));
	}

	@Test(expected = IOException.class)
	public void malformedKeyThrows() throws IOException {
		LicenseVerifier.parsePublicKey("AAAA");
	}
}
