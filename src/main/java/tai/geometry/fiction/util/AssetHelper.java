/*
 * Reads text files bundled in the app's assets, supplies a fixed list of three tab labels, and
 * checks words against a comma-separated block list kept in an asset JSON file.
 */
package tai.geometry.fiction.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tai.geometry.fiction.App;

/**
 * assets相关辅助方法
 */
public class AssetHelper {

    //读取assets某个文件内容
    public static String readAssetText(String fileName) {
        // Lines are appended without their line breaks. A read failure is only printed, so the
        // caller gets whatever was read before it, which may be an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        try (InputStreamReader inputStreamReader = new InputStreamReader(
                App.getInstance().getAssets().open(fileName));
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public static ArrayList<String> getCategoryNames() {
        ArrayList<String> categoryList = new ArrayList<>();
        categoryList.add("全部");
        categoryList.add("未阅读");
        categoryList.add("已阅读");
        return categoryList;
    }

    // 读取assets/hiddenkey.json中的屏蔽字词
    public static boolean isBlocked(String key) {
        // The file is read and parsed on every call. The hiddenKey value is split on commas, and
        // key is blocked if it equals an entry or contains one: with entries "ab,cd", the key
        // "xcdx" is blocked. A missing hiddenKey entry leaves s null, and split then throws.
        String json = AssetHelper.readAssetText("hiddenkey.json");
        Map<String, String> map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        String s = map.get("hiddenKey");
        List<String> list = Arrays.asList(s.split(","));
        if (list.contains(key)) {
            return true;
        }
        for (String value : list) {
            if (key.contains(value)) {
                return true;
            }
        }
        return false;
    }

}
