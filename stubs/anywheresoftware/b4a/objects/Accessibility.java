// Stand-in for B4A's runtime class Accessibility (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
    /** The user's font scale from the system settings (1 = normal). */
    public static float GetUserFontScale() {
        return BA.applicationContext.getResources().getConfiguration().fontScale;
    }

    public static class Accessibility2 {
        public float GetUserFontScale() {
            return Accessibility.GetUserFontScale();
        }
    }
}
