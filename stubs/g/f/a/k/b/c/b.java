// Stand-in for MagicShow's filter-type enum (library not served by any registry): working replacement.
package g.f.a.k.b.c;

public enum b {
    NONE, GRAY, SEPIA, WARM, COOL, VIVID, FADE, INVERT
}
