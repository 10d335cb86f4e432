package app.weather.request;

public class PlainCipher extends Cipher {
    @Override
    public byte[] encrypt(byte[] bytes) {
        return bytes;
    }
}
