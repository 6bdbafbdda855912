// Stand-in for MagicShow's list of offered filters (library not served by any registry): working replacement.
package g.f.a.j.b;

public class a {

    public static final g.f.a.k.b.c.b[] a = g.f.a.k.b.c.b.values();
}
