/*
 * A LitePal row for one book on the shelf; AddBookTest expects a newly saved entry to have num and
 * tatol at 0 and type 玄幻.
 */
package tai.geometry.fiction.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 书架书籍
 */
public class SjModel extends LitePalSupport {

    public long id;

    /**
     * 书名
     */
    public String name;

    /**
     * 书籍文件路径
     */
    public String path;

    /**
     * 封面路径
     */
    public String imagepath;

    /**
     * 类型
     */
    public String type;

    /**
     * 已读页数
     */
    public int num;

    /**
     * 总页数
     */
    public int tatol;
}
