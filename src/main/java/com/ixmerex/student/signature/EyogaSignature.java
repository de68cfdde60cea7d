package com.ixmerex.student.signature;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a server public key.
 */
public class EyogaSignature {

    /**
     * Encrypts plain (in the given charset) with RSA/ECB/PKCS1Padding under the Base64 X.509
     * public key and returns the cipher text in Base64. A key that cannot be parsed throws.
     */
    public static String rsaEncrypt(String plain, String publicKey, String charset) throws Exception {
        byte[] encoded = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(charset)), Base64.NO_WRAP);
    }
}
