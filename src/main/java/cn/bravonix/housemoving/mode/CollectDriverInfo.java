/*
 * Carries one favourite-driver row: id, name, image, order count and detail type, all strings
 * exactly as sent. order_count keeps the snake_case of its JSON key; renaming the field would need
 * a serialised-name mapping to keep it filled.
 */
package cn.bravonix.housemoving.mode;

/**
 * 收藏的司机 (User/myDriver list entry).
 */
public class CollectDriverInfo {

    private String id;
    private String name;
    private String image;
    private String order_count;
    private String detailType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }
}
