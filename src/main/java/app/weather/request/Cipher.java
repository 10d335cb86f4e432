package app.weather.request;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class Cipher {
    public Cipher inner;

    public abstract byte[] encrypt(byte[] bytes)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Runs the inner cipher's transform first, where there is one, then this cipher's encrypt.
     */
    public byte[] transform(byte[] bytes)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encrypt(inner != null ? inner.transform(bytes) : bytes);
    }
}
