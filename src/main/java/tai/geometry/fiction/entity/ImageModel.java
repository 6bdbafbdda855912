package tai.geometry.fiction.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover sources bundled in assets/cover, six per category. The categories follow EditFrament's
 * order: 玄幻, 都市, 网游, 仙侠, 军事, 历史 (c1 to c6).
 */
public final class ImageModel {

    private static final int COVERS_PER_CATEGORY = 6;

    private static List<String> covers(int category) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= COVERS_PER_CATEGORY; i++) {
            list.add("file:///android_asset/cover/c" + category + "_" + i + ".png");
        }
        return list;
    }

    public static List<String> getDatas() {
        return covers(1);
    }

    public static List<String> getDatas2() {
        return covers(2);
    }

    public static List<String> getDatas3() {
        return covers(3);
    }

    public static List<String> getDatas4() {
        return covers(4);
    }

    public static List<String> getDatas5() {
        return covers(5);
    }

    public static List<String> getDatas6() {
        return covers(6);
    }
}
