/*
 * A LitePal row for one novel; FlActivity selects the rows whose type equals a category name and
 * opens their name and content.
 */
package tai.geometry.fiction.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 小说
 */
public class XsModel extends LitePalSupport {

    public long id;

    /**
     * 名称
     */
    public String name;

    /**
     * 分类
     */
    public String type;

    /**
     * 正文 HTML
     */
    public String content;

    /**
     * 封面地址
     */
    public String image;
}
