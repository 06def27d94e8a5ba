package rescompat;

import java.lang.reflect.Method;

/**
 * The theme's hidden rebase method as found by reflection on API 23 to 28, looked up once under
 * the lock.
 */
public final class ThemeCompatReflection {

    public static final Object lock = new Object();
    public static boolean rebaseFetched;
    public static Method rebaseMethod;

    private ThemeCompatReflection() {
    }
}
