/*
 * A LitePal-persisted record holding a title, a path and an integer type, each read and written
 * through plain getters and setters.
 */
package tai.geometry.fiction.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 文档目录
 */
public final class DocumentModel extends LitePalSupport {

    /**
     * 标题
     */
    private String title;

    /**
     * 路径
     */
    private String path;

    /**
     * 类型
     */
    private int type;

    /**
     * 空构造方法
     */
    public DocumentModel() {
        // The no-argument form starts with an empty title and path and type 0, so getters return
        // non-null strings until a setter stores null.
        this("", "", 0);
    }

    /**
     * 构造方法
     *
     * @param title 标题
     * @param path  路径
     * @param type  类型
     */
    public DocumentModel(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public final String getPath() {
        return path;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
