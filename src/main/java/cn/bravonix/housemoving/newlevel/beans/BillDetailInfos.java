/*
 * Holds one bill detail row as three public strings, left, subleft and right, set together by the
 * only constructor.
 */
package cn.bravonix.housemoving.newlevel.beans;

public class BillDetailInfos {

    public String left;
    public String subleft;
    public String right;

    public BillDetailInfos(String left, String subleft, String right) {
        this.left = left;
        this.subleft = subleft;
        this.right = right;
    }
}
