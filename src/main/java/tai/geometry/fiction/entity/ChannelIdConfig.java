package tai.geometry.fiction.entity;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import i.m;
import i.r.z;

import java.util.HashMap;

import tai.geometry.fiction.App;

/**
 * 根据渠道获取数值
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String, Integer> values = z.e(
            m.a("huawei", 8),
            m.a("vivo", 9),
            m.a("xiaomi", 11),
            m.a("oppo", 12),
            m.a("tecent", 13),
            m.a("wandoujia", 14),
            m.a("three", 15),
            m.a("baidu", 16),
            m.a("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the channel string is not one of the keys above. The lookup is exact and
     * case-sensitive.
     */
    public static final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }

}
