// Stand-in for MagicShow's filter name and icon lookup (library not served by any registry): working replacement.
package g.f.a.j.b;

import java.util.Locale;

public class b {

    private static final String[] NAMES = {"原图", "黑白", "怀旧", "暖色", "冷色", "鲜艳", "褪色", "反色"};

    public static String a(g.f.a.k.b.c.b type) {
        return NAMES[type.ordinal()];
    }

    public static int b(g.f.a.k.b.c.b type) {
        return c.a.getResources().getIdentifier("filter_" + type.name().toLowerCase(Locale.ROOT), "mipmap", c.a.getPackageName());
    }
}
