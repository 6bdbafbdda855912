/*
 * Holds a response made of an integer code, a message and a nested PolicyInfoObjModel, and prints
 * all three in toString.
 */
package tai.geometry.fiction.entity;

/**
 * 隐私权限信息模型
 */
public final class PolicyInfoModel {

    private int code;

    private String msg;

    private PolicyInfoObjModel obj;

    /**
     * Starts with code 0, an empty message and an empty nested object, so getters give non-null
     * values until a setter passes null.
     */
    public PolicyInfoModel() {
        this.msg = "";
        this.obj = new PolicyInfoObjModel();
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String str) {
        this.msg = str;
    }

    public final void setObj(PolicyInfoObjModel policyInfoObjModel) {
        this.obj = policyInfoObjModel;
    }

    @Override
    public String toString() {
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
