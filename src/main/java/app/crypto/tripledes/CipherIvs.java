package app.crypto.tripledes;

import java.util.Arrays;

import javax.crypto.Cipher;

public final class CipherIvs {

    private CipherIvs() {
    }

    /** The IV's bytes cut or zero-padded to the cipher's block size. */
    public static byte[] toIvBytes(Cipher cipher, String iv) {
        return Arrays.copyOf(iv.getBytes(), cipher.getBlockSize());
    }
}
