package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

/**
 * Frequently asked questions of a city and order type (Setting/indexfaq): each entry has a title
 * and its answer words.
 */
public class CommonProblem {

    private List<IndexFaqsBean> indexFaqs;

    public List<IndexFaqsBean> getIndexFaqs() {
        return indexFaqs;
    }

    public void setIndexFaqs(List<IndexFaqsBean> indexFaqs) {
        this.indexFaqs = indexFaqs;
    }

    public static class IndexFaqsBean {

        private String title;
        private String words;

        public String getTitle() {
            return title;
        }

        public String getWords() {
            return words;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
