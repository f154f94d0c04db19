/*
 * Checks that a string was signed with the private half of an RSA key. verifyLicense rejects empty
 * inputs, parsePublicKey turns a Base64 X.509 key into a PublicKey, and verifySignature checks a
 * Base64 SHA1withRSA signature over the data's bytes. A malformed signature or a key the signature
 * engine rejects gives false, a bad key encoding surfaces as IOException, and a missing algorithm
 * becomes a RuntimeException.
 */
package live.wallpaper.matrix;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class LicenseVerifier {
	public static PublicKey parsePublicKey(String base64EncodedKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(base64EncodedKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded bytes must be a DER SubjectPublicKeyInfo structure, the form
            // X509EncodedKeySpec expects.
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

	public static boolean verifySignature(PublicKey key, String signedData, String signature) {
		byte[] signatureBytes;
		try {
			// Bad Base64 throws IllegalArgumentException here, which becomes a false result
			// instead of an exception.
			signatureBytes = Base64.decode(signature, Base64.DEFAULT);
		}
		catch (IllegalArgumentException e) {
			return false;
		}

		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// getBytes uses the platform default charset, so the data must be encoded the same way
			// it was when it was signed.
			sig.update(signedData.getBytes());

			if (!sig.verify(signatureBytes)) {
				return false;
			}
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeyException e) {
			return false;
		} catch (SignatureException e) {
			return false;
		}

		return true;
	}

	public static boolean verifyLicense(String base64EncodedKey, String signedData, String signature) throws IOException {
		// TextUtils.isEmpty is true for null as well as for "", so null inputs return false before
		// any decoding.
		if (TextUtils.isEmpty(signedData) || 
		TextUtils.isEmpty(base64EncodedKey) || 
		TextUtils.isEmpty(signature)) {
			return false;
		}

		PublicKey key = parsePublicKey(base64EncodedKey);
		return verifySignature(key, signedData, signature);
	}

}
