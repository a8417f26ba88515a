/*
 * Flattens tab content (charge tables, service introductions, user comments and FAQ groups) into
 * adapter item lists, one list per tab, each headed by a title item. Each conversion stores its
 * item count in tabNumber and derives the tab's start and end positions in one combined list from
 * running totals. Charge rows beyond an entry's visible limit are held in chargesMap behind a
 * LoadMoreBean; updataSize grows the count when they are expanded and rebuilds the position maps.
 * Tabs must be converted in index order, because every offset sums the counts of all earlier tabs.
 */
package cn.bravonix.housemoving.newlevel.beans.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.CommonCharge;
import cn.bravonix.housemoving.newlevel.beans.IntroductionServiceBean;
import cn.bravonix.housemoving.newlevel.beans.UserGuideBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesAdapterBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesTop;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ItemTabTitle;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.LoadMoreBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemContentBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemTitleBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.UserCommentFooter;
import cn.bravonix.housemoving.newlevel.utils.ListUtils;

import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataConversionUtil {
    /**
     * Hidden charge rows per charge entry index, the same index passed to LoadMoreBean; cleared at
     * the start of each ChargesConver call.
     */
    public Map<Integer, List<ChargesAdapterBean>> chargesMap = new HashMap<>();
    /**
     * Number of list items each tab produced, keyed by tab index; every position in the other two
     * maps is a sum of these counts.
     */
    public Map<Integer,Integer> tabNumber = new HashMap<>();

    /**
     * Start position of each tab in the combined list; with tab counts 5, 3 and 4 this holds {0:0,
     * 1:5, 2:8}.
     */
    public Map<Integer, Integer> recyclerNumByTab = new HashMap<>();

    /**
     * Exclusive end position mapped to tab index, e.g. {5:0, 8:1, 12:2} for counts 5, 3 and 4;
     * insertion order is kept, and judageTabPosByItem scans in that order.
     */
    public Map<Integer, Integer> tabPosByRecycle = new LinkedHashMap<>();

    /**
     * Sums the counts of tabs 0 to pos-1, giving the position where tab pos starts; pos 0 gives 0.
     * Every earlier tab must already have a count, otherwise unboxing the missing value throws
     * NullPointerException.
     */
    private int getSize(int pos) {
        int result = 0;
        for (int i = 0; i < pos; i++) {
            result += tabNumber.get(i);
        }
        return result;
    }


    /**
     * Builds the charge tab: the title, a ChargesTop with the topic when bean is non-null, then
     * for each charge entry a header item followed by its rows, up to getShowlrows shown and the
     * rest held in chargesMap. A null bean or empty data still yields the title item and records a
     * count for curTab.
     */
    public List<BaseAdapterDataBean> ChargesConver(CommonCharge bean, int curTab) {
        List<BaseAdapterDataBean> result = new ArrayList<>();
        result.add(new ItemTabTitle("收费标准", true));

        chargesMap.clear();
        if (bean != null) {

            result.add(new ChargesTop(bean.getTopic()));
            List<CommonCharge.DataBean> data = bean.getData();
            if (data != null && data.size() > 0) {

                for (int i = 0; i < data.size(); i++) {
                    ChargesAdapterBean adapterBean = new ChargesAdapterBean();
                    String title = data.get(i).getTitle();
                    // The left text is the title followed directly by the subtitle; the right text
                    // concatenates every value and unit from the entry's desc list.
                    SpannableStringBuilder leftbuilder = new SpannableStringBuilder(title);
                    SpannableStringBuilder rightBuilder = new SpannableStringBuilder();

                    if (!StringUtils.isNullOrEmpty(data.get(i).getSubtitle())) {
                        leftbuilder.append(data.get(i).getSubtitle());
                    }

                    if (!ListUtils.isEmpty(data.get(i).getDesc())) {

                        for (int j = 0; j < data.get(i).getDesc().size(); j++) {
                            String text = data.get(i).getDesc().get(j).getVal();
                            rightBuilder.append(text);
                            rightBuilder.append(data.get(i).getDesc().get(j).getUnit());
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF49B7FF"));
                            rightBuilder.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }

                    AbsoluteSizeSpan bsolut = new AbsoluteSizeSpan(14, true);//true dip | false px
                    // The gray colour covers only the title, while the 14dip size set next covers
                    // the appended subtitle too.
                    leftbuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    leftbuilder.setSpan(bsolut, 0, leftbuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    adapterBean.setLeftbuilder(leftbuilder);
                    adapterBean.setRightbuilder(rightBuilder);

                    List<CommonCharge.DataBean.RowsBean> rows = data.get(i).getRows();
                    List<ChargesAdapterBean> listMore = new ArrayList<>();

                    // An entry with rows is added as a header before them; an entry without rows
                    // goes to the else branch and is added alone with its divider shown.
                    if (!ListUtils.isEmpty(rows)) {
                        result.add(adapterBean);


                        for (int j = 0; j < rows.size(); j++) {
                            ChargesAdapterBean cursor = new ChargesAdapterBean();

                            SpannableStringBuilder builderleft = new SpannableStringBuilder(data.get(i).getRows().get(j).getLt());

                            //highlight rows marked with st == 1
                            if (rows.get(j).getSt() == 1) {
                                BackgroundColorSpan span = new BackgroundColorSpan(Color.parseColor("#EBF5FF"));
                                builderleft.setSpan(span, 0, builderleft.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            SpannableStringBuilder builderRight = new SpannableStringBuilder();
                            List<CommonCharge.DataBean.RowsBean.DescBean> descBean = rows.get(j).getDesc();


                            // Each desc becomes one line of the right text, joined by newlines,
                            // and only its value is coloured blue; preLenth and valLength are
                            // absolute offsets in builderRight. E.g. on the first line, pre "From
                            // " leaves length 5, appending "80" plus unit "/h" gives 9, so
                            // valLength is 9 - 2 = 7 and 5..7 covers "80".
                            for (int k = 0; k < descBean.size(); k++) {
                                int preLenth = 0;
                                int valLength = 0;

                                if (k > 0)builderRight.append("\n");

                                if (!StringUtils.isNullOrEmpty(descBean.get(k).getPre())) {
                                    builderRight.append(descBean.get(k).getPre());
                                    preLenth = builderRight.length();
                                }

                                if (!StringUtils.isNullOrEmpty(descBean.get(k).getVal())) {
                                    String s = descBean.get(k).getVal() + descBean.get(k).getUnit();
                                    builderRight.append(s);
                                    valLength = builderRight.length() - descBean.get(k).getUnit().length();
                                }

                                // When the value is empty valLength stays 0, so that line gets no
                                // span.
                                if (valLength > preLenth) {
                                    ForegroundColorSpan colorSpans = new ForegroundColorSpan(Color.parseColor("#FF49B7FF"));
                                    builderRight.setSpan(colorSpans, preLenth, valLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                }
                            }

                            cursor.setLeftbuilder(builderleft);
                            cursor.setRightbuilder(builderRight);
                            // The last row of each entry draws a divider, except in the last
                            // entry.
                            if (j == rows.size() -1 && i != data.size() -1){
                                cursor.setLineVisiable(true);
                            }
                            // Rows are added only when getShowlrows is positive. With 5 rows and a
                            // limit of 2, rows 0 and 1 go into the list, one LoadMoreBean(i) is
                            // inserted at row 2, and rows 2 to 4 are kept in listMore for
                            // chargesMap under i.
                            if (data.get(i).getShowlrows() > 0) {
                                if (j < data.get(i).getShowlrows()) {
                                    result.add(cursor);

                                } else {
                                    if (j == data.get(i).getShowlrows()) {
                                        result.add(new LoadMoreBean(i));
                                    }
                                    listMore.add(cursor);
                                }
                            }
                        }
                        // Only entries that actually held rows back get a chargesMap entry, which
                        // is what updataSize later reads by entry index.
                        if (listMore.size() > 0) {
                            chargesMap.put(i, listMore);
                        }
                    } else {
                        adapterBean.setLineVisiable(true);
                        result.add(adapterBean);
                    }
                }
            }
        }

        // Every conversion ends with this bookkeeping: the tab's count, its start from earlier
        // counts, and its end mapped back to curTab. getSize(curTab + 1) reads this tab's own
        // count, so the count must be stored first.
        tabNumber.put(curTab, result.size());
        recyclerNumByTab.put(curTab, getSize(curTab ));
        tabPosByRecycle.put(getSize(curTab + 1), curTab);

        return result;
    }


    /**
     * Adds the service title item and then the given beans themselves, giving each a drawable by
     * its index and hiding the last one's divider. The list must be non-null and hold at most five
     * items, since the drawable array has five entries and a sixth index throws
     * ArrayIndexOutOfBoundsException.
     */
    public List<BaseAdapterDataBean> IntroServiceConver(List<IntroductionServiceBean> list, int curTab) {
        List<BaseAdapterDataBean> result = new ArrayList<>();
        result.add(new ItemTabTitle("服务介绍", false));

        int[] ints = {R.drawable.service01, R.drawable.service02, R.drawable.service03, R.drawable.service04, R.drawable.service05};
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() -1){
                list.get(i).setLineVisiable(false);
            }

            IntroductionServiceBean object = list.get(i);
            object.setDrawableId(ints[i]);
            result.add(object);
        }
        tabNumber.put(curTab, result.size());
        recyclerNumByTab.put(curTab, getSize(curTab));
        tabPosByRecycle.put(getSize(curTab + 1), curTab);

        return result;
    }


    /**
     * Accepts a null or empty list; the result always holds the title and a trailing
     * UserCommentFooter, so the smallest count recorded is 2. The comment beans are added as
     * passed, with the last one's divider turned off.
     */
    public List<BaseAdapterDataBean> commentConver(List<CommentsPagesBean.ListBean> list, int curTab) {
        List<BaseAdapterDataBean> result = new ArrayList<>();
        result.add(new ItemTabTitle("用户评价", false));
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() -1){
                    list.get(i).setIslineVisiable(false);
                }
                result.add(list.get(i));
            }
        }
        result.add(new UserCommentFooter());

        tabNumber.put(curTab, result.size());
        recyclerNumByTab.put(curTab, getSize(curTab));
        tabPosByRecycle.put(getSize(curTab + 1), curTab);
        return result;
    }


    public Map<Integer, List<ChargesAdapterBean>> getChargesMap() {
        return chargesMap;
    }

    public Map<Integer, Integer> getRecyclerNumByTab() {
        return recyclerNumByTab;
    }

    public Map<Integer, Integer> getTabPosByRecycle() {
        return tabPosByRecycle;
    }

    /**
     * Rebuilds both position maps from tabNumber for tabs 0 to size-1, so tabNumber must hold
     * counts for all of them; clearing first drops ends left from an earlier layout.
     */
    public void insertPositionMap(int curTab, int size) {
        recyclerNumByTab.clear();
        tabPosByRecycle.clear();
        for (int i = 0; i < size; i++) {
            int val = getSize(i );
            recyclerNumByTab.put(i, val);
            tabPosByRecycle.put(getSize(i + 1), i);
        }
    }


    /**
     * Returns the tab of the first end, in insertion order, that is greater than position. With
     * ends {5:0, 8:1, 12:2}, position 6 fails 6 < 5 and passes 6 < 8, giving tab 1; positions past
     * the last end fall back to 0.
     */
    public int judageTabPosByItem(int position) {

        for (Integer index : tabPosByRecycle.keySet()) {
            if (position < index) {
                return tabPosByRecycle.get(index);
            }
        }
        return 0;
    }


    /**
     * Runs after the held-back rows of charge entry pos in tab curTab are used: the tab's count
     * grows by the hidden row count minus one, so 10 items with 3 hidden rows becomes 12.
     * chargesMap must hold pos, otherwise get(pos).size() throws NullPointerException. Both
     * position maps are then rebuilt for tabs 0 to size-1.
     */
    public void updataSize(int curTab, int size,int pos) {
        int currentSize = tabNumber.get(curTab);
        int LoadMoreSize = getChargesMap().get(pos).size();
        int result = currentSize + LoadMoreSize - 1;

        tabNumber.remove(curTab);
        tabNumber.put(curTab, result);

        recyclerNumByTab.clear();
        tabPosByRecycle.clear();
        for (int i = 0; i < size; i++) {
            int val = getSize(i);
            recyclerNumByTab.put(i, val);
            tabPosByRecycle.put(getSize(i + 1), i);
        }
    }


    /**
     * Builds the FAQ tab: the title, then for each group a ProblemTitleBean followed by one
     * ProblemContentBean per question. Each question's answers go into one builder, every subtitle
     * and content line ending in a newline, with only subtitles coloured blue.
     */
    public List<BaseAdapterDataBean> userGuideCon(List<UserGuideBean> list, int curTab) {

        List<BaseAdapterDataBean> result = new ArrayList<>();
        result.add(new ItemTabTitle("常见问题", false));

        for (int i = 0; i < list.size(); i++) {
            ProblemTitleBean title = new ProblemTitleBean();
            title.setTitle(list.get(i).getTitle());

            result.add(title);

            for (int j = 0; j < list.get(i).getList().size(); j++) {
                ProblemContentBean contentBean = new ProblemContentBean();
                String head = list.get(i).getList().get(j).getHead();
                contentBean.setTitle(head);
                SpannableStringBuilder builder = new SpannableStringBuilder();

                for (int k = 0; k < list.get(i).getList().get(j).getData().size(); k++) {
                    int sub = 0;
                    int end = 0;
                    String subtitle = list.get(i).getList().get(j).getData().get(k).getSubtitle();

                    // sub and end mark the subtitle and its newline. With 10 characters already in
                    // builder and subtitle "Fees", appending "Fees\n" gives length 15, so sub is
                    // 15 - 4 - 1 = 10 and end is 15.
                    if (!StringUtils.isNullOrEmpty(subtitle)) {
                        builder.append(subtitle + "\n");
                        sub = builder.length() - subtitle.length() - 1;
                        end = builder.length();
                    }

                    int size = list.get(i).getList().get(j).getData().get(k).getContent().size();

                    for (int l = 0; l < size; l++) {
                        builder.append(list.get(i).getList().get(j).getData().get(k).getContent().get(l) + "\n");
                    }

                    // With no subtitle, sub and end stay 0 and the span is empty.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#49B7FF")), sub, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    contentBean.setSpannableStringBuilder(builder);
                }
                // The last question in each group hides its divider.
                if (j == list.get(i).getList().size() - 1) {
                    contentBean.setVisiableLine(false);
                }
                result.add(contentBean);
            }
        }

        tabNumber.put(curTab, result.size());
        recyclerNumByTab.put(curTab, getSize(curTab));
        tabPosByRecycle.put(getSize(curTab + 1), curTab);

        return result;
    }
}
