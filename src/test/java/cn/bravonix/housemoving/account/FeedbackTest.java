/*
 * Drives the feedback screens against the backend as a signed-in user. The first test starts from
 * an empty ticket list and goes through the new-ticket form's checks. It ends in a thread that
 * mixes a support reply, added directly on the backend, with the user's own reply. The second test
 * covers the older single-field suggestion screen.
 */
package cn.bravonix.housemoving.account;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.AddFeedbackActivity;
import cn.bravonix.housemoving.newlevel.activity.FeedbackConversionActivity;
import cn.bravonix.housemoving.newlevel.activity.FeedbacksActivity;
import cn.bravonix.housemoving.ui.activity.SuggestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Feedback tickets (new ticket, thread, replies) and the older suggestion form. */
public class FeedbackTest extends AccountFixture {

    @Test
    public void aFirstTicketIsAddedListedAndItsThreadShowsSupportAndOwnReplies() throws Exception {
        loggedInAtHome();
        FeedbacksActivity empty = Robolectric.buildActivity(FeedbacksActivity.class).setup().get();
        settle();
        // With no tickets on the backend, the list screen finishes itself and starts the
        // new-ticket form, which next then opens.
        assertTrue(empty.isFinishing());
        AddFeedbackActivity add = next(empty, AddFeedbackActivity.class);
        add.findViewById(R.id.btn_submit).performClick();
        // The type is checked before the content, so an empty form reports the missing type first.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rb_type2).performClick();
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtSuggest)).setText("希望能增加夜间搬家");
        add.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        FeedbacksActivity tickets = Robolectric.buildActivity(FeedbacksActivity.class).setup().get();
        settle();
        RecyclerView list = ((PullToRefreshRecyclerView) tickets.findViewById(R.id.ptrfRecyclerView)).getRecyclerView();
        // Laying the list out makes it create its row views, which getChildAt and withText need.
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The ticket row shows its type under the same label as the rb_type2 button on the form.
        assertNotNull(withText(list, text(add, R.id.rb_type2)));
        list.getChildAt(0).performClick();
        FeedbackConversionActivity thread = next(tickets, FeedbackConversionActivity.class);
        RecyclerView messages = thread.findViewById(R.id.rcv_conversion);
        // A new thread holds only the ticket's own text.
        assertEquals(1, messages.getAdapter().getItemCount());

        // The support reply is added on the backend under the ticket's fbid, taken from the intent
        // that opened the thread, before the user's reply is sent. After sending, the thread holds
        // three items: the opening text, the support reply and 谢谢.
        backend().supportReply(thread.getIntent().getIntExtra("fbid", 0), "已收到，我们会尽快评估");
        ((EditText) thread.findViewById(R.id.et_feedback_content)).setText("谢谢");
        thread.findViewById(R.id.btn_submit).performClick();
        settle();
        layout(messages);
        assertEquals(3, messages.getAdapter().getItemCount());
        assertNotNull(withText(messages, "希望能增加夜间搬家"));
        assertNotNull(withText(messages, "已收到，我们会尽快评估"));
        assertNotNull(withText(messages, "谢谢"));
    }

    @Test
    public void theOlderSuggestionFormRefusesBlankTextAndSendsTheRest() throws Exception {
        loggedInAtHome();
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        ((EditText) suggest.findViewById(R.id.edtSuggest)).setText("   ");
        assertEquals("建议内容不能为空", toastOn(suggest.findViewById(R.id.submit)));
        ((EditText) suggest.findViewById(R.id.edtSuggest)).setText("司机很专业");
        // The pause is passed again so the success toast is not held back by the refusal toast
        // just shown.
        pastToastPause();
        suggest.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(suggest.isFinishing());
    }
}
