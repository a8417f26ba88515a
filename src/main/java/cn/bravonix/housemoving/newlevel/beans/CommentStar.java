package cn.bravonix.housemoving.newlevel.beans;

/**
 * One star score of an order evaluation: the comment label id and the stars given to it. A list of
 * these is sent as JSON in the "starLabels" parameter.
 */
public class CommentStar {

    private int id;
    private Integer star;

    public CommentStar(int id, Integer star) {
        this.id = id;
        this.star = star;
    }

    public int getId() {
        return id;
    }

    public Integer getStar() {
        return star;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStar(Integer star) {
        this.star = star;
    }
}
