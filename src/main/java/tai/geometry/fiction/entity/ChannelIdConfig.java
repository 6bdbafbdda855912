/*
 * Maps a channel name, read from the app's string resource, to a fixed integer through one lookup
 * table held in a static map.
 */
package tai.geometry.fiction.entity;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import tai.geometry.fiction.App;

/**
 * 根据渠道获取数值
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    public static final Integer getValue() {
        // Returns null when the resource string is not one of the nine keys; the lookup is exact
        // and case-sensitive.
        return values.get(App.getInstance().getString(R.string.channel));
    }

}
