package app.weather.request;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CipherChainTest {
    /** Appends its tag to the bytes, so the result shows the order the ciphers ran in. */
    private static Cipher tagging(char tag) {
        return new Cipher() {
            @Override
            public byte[] encrypt(byte[] bytes) {
                byte[] out = java.util.Arrays.copyOf(bytes, bytes.length + 1);
                out[bytes.length] = (byte) tag;
                return out;
            }
        };
    }

    @Test
    public void runsTheInnerCipherFirstAndPlainPassesThrough() throws Exception {
        CipherChain chain = new CipherChain(null);
        assertArrayEquals("abc".getBytes(), chain.encrypt("abc".getBytes()));
        assertArrayEquals(new byte[] {1, 2}, chain.encrypt(new byte[] {1, 2}));

        Cipher outer = tagging('o');
        outer.inner = tagging('i');
        outer.inner.inner = tagging('j');
        chain.cipher = outer;
        assertArrayEquals("xjio".getBytes(), chain.encrypt("x".getBytes()));
    }
}
