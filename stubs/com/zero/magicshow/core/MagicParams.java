// Stand-in for MagicShow's context holder (library not served by any registry): working replacement.
package com.zero.magicshow.core;

import android.content.Context;

public class MagicParams {

    public static Context context;
}
