// Stand-in for MagicShow's list of offered filters (library not served by any registry): working replacement.
package com.zero.magicshow.core.filter.utils;

public class FilterTypes {

    public static final MagicFilterType[] ALL = MagicFilterType.values();
}
