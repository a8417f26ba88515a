/*
 * Builds the rows of one scrolling list from the four bottom tabs and tracks how many rows each
 * tab has and where it starts. Each convert method returns its tab's rows, beginning with an
 * ItemTabTitle, and stores the count under the given tab index. Starts are then recomputed as
 * running sums over tab indexes in ascending order. The charge conversion also parks rows beyond a
 * section's visible limit in loadMoreData, and the update methods rebuild the starts after the
 * list changes so that getTabIndex keeps mapping positions to the right tab.
 */
package cn.bravonix.housemoving.newlevel.utils.commonbottom;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.CommonCharge;
import cn.bravonix.housemoving.newlevel.beans.CommonProblem;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesAdapterBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesTop;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.IntroductionServiceBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ItemTabTitle;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.LoadMoreBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemContentBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.UserCommentFooter;
import cn.bravonix.housemoving.newlevel.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Flattens the bottom tabs of the common moving form (service introduction, charges, reviews,
 * FAQ) into the rows of one list, and keeps where each tab starts in it. Tabs are converted in
 * tab order; each conversion records the tab's row count, from which the start positions follow.
 */
public class DataConversionUtil {

    private static final String CHARGES_MORE_URL = "http://h5.moving.example/build/h5/getNewPriceInfo.html";
    private static final String COMMENTS_MORE_URL = "http://h5.moving.example/build/customer/function/src/user_evaluation.html";
    private static final String PROBLEMS_MORE_URL = "http://www.movingapp.example/faq/banjia";

    /**
     * Row count of each tab, by tab index.
     */
    private final Map<Integer, Integer> tabSizes = new TreeMap<>();

    /**
     * First list position of each tab, by tab index.
     */
    private final Map<Integer, Integer> tabPositions = new HashMap<>();

    /**
     * Charge rows hidden behind a LoadMoreBean, keyed by the LoadMoreBean's position (the index of
     * the charge section they belong to).
     */
    private final Map<Integer, List<ChargesAdapterBean>> loadMoreData = new HashMap<>();

    /**
     * Title row, then the given beans themselves, so their divider flags change in the caller's
     * list; the tab size is 1 plus the list size.
     */
    public List<BaseAdapterDataBean> convertIntroduction(List<IntroductionServiceBean> list, int tabIndex) {
        List<BaseAdapterDataBean> result = new ArrayList<>();
        result.add(new ItemTabTitle("服务介绍", false));
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                IntroductionServiceBean bean = list.get(i);
                // The last item has no divider below it.
                bean.setLineVisiable(i != list.size() - 1);
                result.add(bean);
            }
        }
        putTabSize(tabIndex, result.size());
        return result;
    }

    /**
     * All rows of the charges tab are removable, so a refresh can drop them and insert the new
     * ones at the tab's start. A section shows its first showlrows rows; the rest wait behind a
     * LoadMoreBean in getLoadMoreData().
     */
    public List<BaseAdapterDataBean> convertCharge(CommonCharge charge, int tabIndex) {
        List<BaseAdapterDataBean> result = new ArrayList<>();
        result.add(new ItemTabTitle("收费标准", CHARGES_MORE_URL, 0, true));
        // Cleared on every charge conversion, so hidden rows from an earlier conversion are
        // dropped rather than mixed with the new sections.
        loadMoreData.clear();
        if (charge != null) {
            if (!TextUtils.isEmpty(charge.getTopic())) {
                result.add(new ChargesTop(charge.getTopic()));
            }
            List<CommonCharge.DataBean> data = charge.getData();
            if (!ListUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    addChargeSection(result, data.get(i), i, i == data.size() - 1);
                }
            }
        }
        putTabSize(tabIndex, result.size());
        return result;
    }

    /**
     * Adds the section head, its visible rows and, when rows exceed the limit, one LoadMoreBean;
     * sectionIndex keys both the LoadMoreBean and its hidden rows.
     */
    private void addChargeSection(List<BaseAdapterDataBean> result, CommonCharge.DataBean section, int sectionIndex, boolean lastSection) {
        ChargesAdapterBean head = new ChargesAdapterBean();
        // A null title becomes empty so the colour span's end, title.length(), stays valid.
        String title = section.getTitle() == null ? "" : section.getTitle();
        SpannableStringBuilder left = new SpannableStringBuilder(title);
        if (!TextUtils.isEmpty(section.getSubtitle())) {
            left.append(section.getSubtitle());
        }
        left.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The 14 dip size covers title and subtitle, while the grey colour covers only the title.
        left.setSpan(new AbsoluteSizeSpan(14, true), 0, left.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder right = new SpannableStringBuilder();
        if (!ListUtils.isEmpty(section.getDesc())) {
            for (CommonCharge.DataBean.DescBean desc : section.getDesc()) {
                // Head values run together with no separator, unlike row values below, which go
                // one per line.
                appendValue(right, desc.getPre(), desc.getVal(), desc.getUnit());
            }
        }
        head.setLeftbuilder(left);
        head.setRightbuilder(right);
        result.add(head);

        List<CommonCharge.DataBean.RowsBean> rows = section.getRows();
        if (ListUtils.isEmpty(rows)) {
            // A section without rows carries its own divider unless it is the last.
            head.setLineVisiable(!lastSection);
            return;
        }
        List<ChargesAdapterBean> hidden = new ArrayList<>();
        // A showlrows of 0 or less shows every row. Example: 5 rows with showlrows 2 add rows 0
        // and 1, then a LoadMoreBean at j 2, and park rows 2 to 4, so the section adds 4 list
        // rows: head, two rows and the LoadMoreBean.
        int shown = section.getShowlrows() > 0 ? section.getShowlrows() : rows.size();
        for (int j = 0; j < rows.size(); j++) {
            CommonCharge.DataBean.RowsBean row = rows.get(j);
            ChargesAdapterBean rowBean = new ChargesAdapterBean();
            SpannableStringBuilder rowLeft = new SpannableStringBuilder(row.getLt() == null ? "" : row.getLt());
            // Rows marked st 1 are highlighted.
            if (row.getSt() == 1) {
                rowLeft.setSpan(new BackgroundColorSpan(Color.parseColor("#EBF5FF")), 0, rowLeft.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            SpannableStringBuilder rowRight = new SpannableStringBuilder();
            if (!ListUtils.isEmpty(row.getDesc())) {
                for (int k = 0; k < row.getDesc().size(); k++) {
                    if (k > 0) {
                        rowRight.append("\n");
                    }
                    CommonCharge.DataBean.RowsBean.DescBean desc = row.getDesc().get(k);
                    appendValue(rowRight, desc.getPre(), desc.getVal(), desc.getUnit());
                }
            }
            rowBean.setLeftbuilder(rowLeft);
            rowBean.setRightbuilder(rowRight);
            // A divider closes every section but the last.
            rowBean.setLineVisiable(j == rows.size() - 1 && !lastSection);
            // Divider flags are set before the visible/hidden split, so a hidden last row keeps
            // its divider when it is shown later.
            if (j < shown) {
                result.add(rowBean);
            } else {
                if (j == shown) {
                    // Added once, at the first hidden row, so it sits right after the last visible
                    // row.
                    result.add(new LoadMoreBean(sectionIndex));
                }
                hidden.add(rowBean);
            }
        }
        if (!hidden.isEmpty()) {
            // No entry when everything fits, so getLoadMoreData has keys only for sections with a
            // LoadMoreBean.
            loadMoreData.put(sectionIndex, hidden);
        }
    }

    /**
     * Appends pre, then val + unit with only val coloured.
     */
    private void appendValue(SpannableStringBuilder builder, String pre, String val, String unit) {
        if (!TextUtils.isEmpty(pre)) {
            builder.append(pre);
        }
        if (!TextUtils.isEmpty(val)) {
            int start = builder.length();
            builder.append(val);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF49B7FF")), start, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // unit is dropped when val is empty, even if unit itself is set.
            if (!TextUtils.isEmpty(unit)) {
                builder.append(unit);
            }
        }
    }

    /**
     * The title (with the total count), the review rows and the "more reviews" footer.
     */
    public List<BaseAdapterDataBean> convertComments(CommentsPagesBean page, int tabIndex) {
        List<BaseAdapterDataBean> result = new ArrayList<>();
        // A null page gives a title count of 0 and only the title and footer rows.
        int total = page == null ? 0 : page.getTotal();
        result.add(new ItemTabTitle("用户评价", COMMENTS_MORE_URL, total, false));
        if (page != null && !ListUtils.isEmpty(page.getList())) {
            List<CommentsPagesBean.ListBean> list = page.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIslineVisiable(i != list.size() - 1);
                result.add(list.get(i));
            }
        }
        // The footer is added even with no reviews, so this tab has at least 2 rows.
        result.add(new UserCommentFooter());
        putTabSize(tabIndex, result.size());
        return result;
    }

    /**
     * The title and one expandable row per question.
     */
    public List<BaseAdapterDataBean> convertProblems(CommonProblem problem, int tabIndex) {
        List<BaseAdapterDataBean> result = new ArrayList<>();
        result.add(new ItemTabTitle("常见问题", PROBLEMS_MORE_URL, 0, false));
        if (problem != null && !ListUtils.isEmpty(problem.getIndexFaqs())) {
            List<CommonProblem.IndexFaqsBean> faqs = problem.getIndexFaqs();
            for (int i = 0; i < faqs.size(); i++) {
                ProblemContentBean bean = new ProblemContentBean();
                bean.setTitle(faqs.get(i).getTitle());
                // Null answer text becomes an empty builder.
                bean.setSpannableStringBuilder(new SpannableStringBuilder(faqs.get(i).getWords() == null ? "" : faqs.get(i).getWords()));
                bean.setVisiableLine(i != faqs.size() - 1);
                result.add(bean);
            }
        }
        putTabSize(tabIndex, result.size());
        return result;
    }

    /**
     * Hidden charge rows by LoadMoreBean position.
     */
    public Map<Integer, List<ChargesAdapterBean>> getLoadMoreData() {
        // The map itself is returned, so entries removed by updateAfterLoadMore disappear for the
        // caller too.
        return loadMoreData;
    }

    /**
     * First list position of each tab.
     */
    public Map<Integer, Integer> getTabPositions() {
        return tabPositions;
    }

    /**
     * The tab that list position belongs to: the last tab starting at or before it (0 when none).
     */
    public int getTabIndex(int position) {
        // Every tab starts with a title row, so starts are distinct and the greatest start not
        // above position names one tab. Example: starts {0:0, 1:5, 2:17} and position 20 give tab
        // 2; position -1 gives 0.
        int tab = 0;
        int bestStart = -1;
        for (Map.Entry<Integer, Integer> entry : tabPositions.entrySet()) {
            int start = entry.getValue();
            if (start <= position && start > bestStart) {
                bestStart = start;
                tab = entry.getKey();
            }
        }
        return tab;
    }

    /**
     * After the charges tab was converted again: recomputes the start of every tab below
     * tabCount.
     */
    public void updateAfterChargeRefresh(Integer chargeTab, int tabCount) {
        // convertCharge already stored the charge tab's new size; this only recomputes the starts
        // and leaves out tabs at or above tabCount.
        updatePositions(tabCount);
    }

    /**
     * After the LoadMoreBean of section type was replaced by its hidden rows in tab: the tab grew
     * by those rows less the LoadMoreBean, and the later tabs move down.
     */
    public void updateAfterLoadMore(int tab, int tabCount, int type) {
        // The entry is removed, so a repeated call for the same section does not grow the tab
        // again.
        List<ChargesAdapterBean> shown = loadMoreData.remove(type);
        Integer size = tabSizes.get(tab);
        if (shown != null && size != null) {
            // Example: 3 hidden rows replace 1 LoadMoreBean, so the tab grows by 2.
            tabSizes.put(tab, size + shown.size() - 1);
        }
        // Runs even when nothing was found, so the starts are rebuilt from the stored sizes either
        // way.
        updatePositions(tabCount);
    }

    private void putTabSize(int tabIndex, int size) {
        tabSizes.put(tabIndex, size);
        // Integer.MAX_VALUE includes every tab converted so far; tabs converted later set their
        // starts when they are added.
        updatePositions(Integer.MAX_VALUE);
    }

    /**
     * Each tab starts where the rows of all lower tabs end.
     */
    private void updatePositions(int tabCount) {
        // Cleared first, so tabs at or above tabCount lose their start and getTabIndex ignores
        // them.
        tabPositions.clear();
        int start = 0;
        for (Map.Entry<Integer, Integer> entry : tabSizes.entrySet()) {
            if (entry.getKey() >= tabCount) {
                // The TreeMap yields keys in ascending order, so every later key is also out of
                // range.
                break;
            }
            tabPositions.put(entry.getKey(), start);
            // Example: sizes {0:5, 1:12, 2:7} give starts {0:0, 1:5, 2:17}.
            start += entry.getValue();
        }
    }
}
