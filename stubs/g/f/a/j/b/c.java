// Stand-in for MagicShow's context holder (library not served by any registry): working replacement.
package g.f.a.j.b;

import android.content.Context;

public class c {

    public static Context a;
}
