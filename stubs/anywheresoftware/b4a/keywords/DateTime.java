// Stand-in for B4A's runtime class DateTime (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
