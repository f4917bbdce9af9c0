package com.soldalix.jiacanla.utils;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

/**
 * LogUtil's lines go out through com.orhanobut.logger and CustomLogCatStrategy, whose tag
 * is the app's tag behind one digit that changes from line to line.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @Test
    public void linesReachLogcatUnderTheStrategysTag() {
        ShadowLog.clear();
        LogUtil.i("hello from the test");
        LogUtil.e("request failed", new IllegalStateException("boom"));

        String infoTag = null;
        boolean error = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("hello from the test")) {
                assertTrue(item.tag, item.tag.matches("\\dJiaCanLa"));
                infoTag = item.tag;
            }
            if (item.type == Log.ERROR && item.msg.contains("boom")) {
                error = true;
            }
        }
        assertTrue("info line logged", infoTag != null);
        assertTrue("error line with its exception logged", error);
    }
}
