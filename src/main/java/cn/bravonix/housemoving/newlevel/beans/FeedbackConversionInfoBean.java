package cn.bravonix.housemoving.newlevel.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The conversation of one feedback ticket: the ticket itself (fbinfo) and the messages exchanged
 * about it (details).
 */
public class FeedbackConversionInfoBean {

    private FeedbackBean.ListBean fbinfo;
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public FeedbackBean.ListBean getFbinfo() {
        return fbinfo;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setFbinfo(FeedbackBean.ListBean fbinfo) {
        this.fbinfo = fbinfo;
    }

    /**
     * One message. contentType picks the row layout: 0 for the user's own text, 1 for a reply.
     */
    public static class DetailsBean implements MultiItemEntity {

        private int contentType;
        private String createTime;
        private String message;

        public int getContentType() {
            return contentType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMessage() {
            return message;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public int getItemType() {
            return contentType;
        }
    }
}
