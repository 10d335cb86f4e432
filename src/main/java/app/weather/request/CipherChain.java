package app.weather.request;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CipherChain extends CipherLink {

    public Cipher cipher = new PlainCipher();

    @Override
    public final byte[] encrypt(byte[] bytes)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The field is read once, so the inner and outer ciphers come from the same instance.
        Cipher cipher = this.cipher;
        // The inner cipher, if present, transforms the input first
        Cipher inner = cipher.inner;
        // With no inner cipher, the outer cipher receives the bytes unchanged.
        return cipher.encrypt(inner != null ? inner.transform(bytes) : bytes);
    }

    public CipherChain(CipherLink link) {
        super(link);
    }
}
