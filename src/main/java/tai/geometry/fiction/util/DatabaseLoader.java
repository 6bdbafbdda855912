package tai.geometry.fiction.util;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import tai.geometry.fiction.App;

/**
 * 加载本地maome.db数据库
 */
public class DatabaseLoader {

    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase() {
        // The file lives in the app's own databases folder, where LitePal opens it. mkdir creates
        // only that last folder level.
        String databaseFilename = App.getInstance().getDatabasePath("maome.db").getParent();
        String databaseFileName = databaseFilename + "/maome.db";
        File dir = new File(databaseFilename);
        if (!dir.exists()) {
            //如果存放数据库文件的目录不存在则创建
            dir.mkdir();
        }
        File dbfile = new File(databaseFileName);
        //判断文件是否存在，不存在则执行导入，否则直接打开数据库
        if (!dbfile.exists()) {
            try (InputStream is = App.getInstance().getAssets().open("maome.db");  //获得sqlite数据库文件的数据流
                 FileOutputStream fos = new FileOutputStream(dbfile)) {  //获得手机文件的数据流
                byte[] buffer = new byte[1024];  //缓冲字节为1KB
                int count = 0;
                //输入流的数据写入指定的数据库输出流指定的目录
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();  //刷新缓冲区
            } catch (Exception e) {
                e.printStackTrace();
                // A copy that broke off is removed, so the next call copies it anew.
                dbfile.delete();
                // Returns null if the copy fails, and callers must handle that.
                return null;
            }
            // Calls itself once more, which now finds the file and opens it.
            return openDatabase();
        } else {
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                    dbfile, null);  //以读写方式打开数据库
            return database;
        }
    }
}
