// Stand-in for MagicShow's filter name and icon lookup (library not served by any registry): working replacement.
package com.zero.magicshow.core.filter.utils;

import com.zero.magicshow.core.MagicParams;

import java.util.Locale;

public class FilterTypeHelper {

    private static final String[] NAMES = {"原图", "黑白", "怀旧", "暖色", "冷色", "鲜艳", "褪色", "反色"};

    public static String filterTypeToName(MagicFilterType type) {
        return NAMES[type.ordinal()];
    }

    public static int filterTypeToThumb(MagicFilterType type) {
        return MagicParams.context.getResources().getIdentifier("filter_" + type.name().toLowerCase(Locale.ROOT), "mipmap", MagicParams.context.getPackageName());
    }
}
