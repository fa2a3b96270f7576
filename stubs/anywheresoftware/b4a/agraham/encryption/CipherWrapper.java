// Stand-in for Andrew Graham's B4A Encryption library (not served by any registry).
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;

public class CipherWrapper {
    public static class MessageDigestWrapper {
        public byte[] GetMessageDigest(byte[] data, String algorithm) throws Exception {
            return MessageDigest.getInstance(algorithm).digest(data);
        }
    }
}
