package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

/**
 * The "multiInfo" part of an order evaluation: the keys of the uploaded images.
 */
public class CommentUpLoad {

    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
