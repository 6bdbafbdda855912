/*
 * A data holder for seven string fields and an integer id, each with a getter and a setter;
 * toString prints only the page URL.
 */
package tai.geometry.fiction.entity;

public final class PolicyInfoObjModel {

    private String channelId;
    private String channelName;
    private String channelType;
    private String createDate;

    private int id;

    private String pageUrl;

    private String privContent;
    private String privUid;

    /**
     * Every string starts empty and id starts at 0, so a freshly built object never returns null
     * from a getter; setters store whatever they are given, null included.
     */
    public PolicyInfoObjModel() {
        this.privUid = "";
        this.privContent = "";
        this.channelId = "";
        this.channelName = "";
        this.channelType = "";
        this.pageUrl = "";
        this.createDate = "";
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setChannelId(String str) {
        this.channelId = str;
    }

    public final void setChannelName(String str) {
        this.channelName = str;
    }

    public final void setChannelType(String str) {
        this.channelType = str;
    }

    public final void setCreateDate(String str) {
        this.createDate = str;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String str) {
        this.pageUrl = str;
    }

    public final void setPrivContent(String str) {
        this.privContent = str;
    }

    public final void setPrivUid(String str) {
        this.privUid = str;
    }

    @Override
    public String toString() {
        // Only pageUrl appears, so two objects that differ in any other field print the same text;
        // PolicyInfoModel's toString embeds this text for its obj part.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
