// Stand-in for Andrew Graham's B4A ByteConverter library (not served by any registry).
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
    /** Two upper-case hex digits per byte. */
    public String HexFromBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 15, 16)))
                .append(Character.toUpperCase(Character.forDigit(b & 15, 16)));
        return sb.toString();
    }
}
