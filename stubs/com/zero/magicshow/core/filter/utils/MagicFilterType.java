// Stand-in for MagicShow's filter-type enum (library not served by any registry): working replacement.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, GRAY, SEPIA, WARM, COOL, VIVID, FADE, INVERT
}
