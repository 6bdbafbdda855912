// Stand-in for XXPermissions' result callback (not served by any registry): working replacement.
package g.c.a;

import java.util.List;

public interface d_2 {

    /** The granted permissions; all is true when every requested one is held. */
    void a(List<String> granted, boolean all);

    /** The denied permissions. */
    void b(List<String> denied, boolean never);
}
