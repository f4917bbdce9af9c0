/*
 * Drives a real presenter against the test backend through a view that records each callback. The
 * test checks the flag, name and bean of a successful reply and of a refused login, then checks
 * that replies to an inactive view are never delivered.
 */
package com.soldalix.jiacanla.mvp.presenter;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.NoticeCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The one path every request's replies take: 2000 passes the reply's own bean, any other code reaches
 * the view as status 2 with the backend's message, and a reply for an inactive view is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class JiaCanLaPresenterImplTest extends AppTestSupport {

    /**
     * Each callback becomes one array: statusChange stores flag, name and bean in that order, and
     * showNetworkError stores the code alone.
     */
    private static class RecordingView implements IViewCallback {
        final List<Object[]> calls = new ArrayList<>();
        boolean active = true;

        @Override
        public void statusChange(int flag, String params, Object object) {
            calls.add(new Object[]{flag, params, object});
        }

        @Override
        public void showNetworkError(String errroCode) {
            calls.add(new Object[]{errroCode});
        }

        @Override
        public boolean isActive() {
            // The presenter consults this before delivering; setting it to false is how the last
            // part of the test turns the view off.
            return active;
        }
    }

    @Test
    public void repliesReachTheViewByCode() {
        RecordingView view = new RecordingView();
        JiaCanLaPresenterImpl presenter = new JiaCanLaPresenterImpl();
        presenter.attachView(view);

        presenter.announcement();
        waitFor(() -> view.calls.size() == 1);
        assertEquals(2000, view.calls.get(0)[0]);
        assertEquals("announcement", view.calls.get(0)[1]);
        assertTrue(((NoticeCallbackData) view.calls.get(0)[2]).getData().getContent().length() > 0);

        // newMobile returns a number that was never registered, so the login is refused and
        // arrives as flag 2.
        presenter.companyPwdLogin(newMobile(), "abc123");
        waitFor(() -> view.calls.size() == 2);
        assertEquals(2, view.calls.get(1)[0]);
        assertEquals("companyPwdLogin", view.calls.get(1)[1]);
        assertEquals("用户不存在", ((BaseCallbackData) view.calls.get(1)[2]).getMsg());

        view.active = false;
        presenter.announcement();
        presenter.companyPwdLogin(newMobile(), "abc123");
        // settle gives both replies half a second of looper time; the count staying at 2 shows
        // that neither was delivered.
        settle();
        assertEquals(2, view.calls.size());
    }
}
