// Stand-in for B4A's runtime constants Colors (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Transparent = 0x00000000;
    public static final int Red = 0xFFFF0000;
    public static final int Magenta = 0xFFFF00FF;
    public static final int Yellow = 0xFFFFFF00;
    public static final int DarkGray = 0xFF444444;
}
