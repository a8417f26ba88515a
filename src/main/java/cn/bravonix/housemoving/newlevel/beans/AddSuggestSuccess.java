package cn.bravonix.housemoving.newlevel.beans;

/**
 * Result of submitting a suggestion. ret 0 means the suggestion was stored.
 */
public class AddSuggestSuccess {

    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
