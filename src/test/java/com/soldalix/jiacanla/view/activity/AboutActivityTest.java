/*
 * Drives the About screen end to end against the test backend. From a logged-in Main grid it opens
 * About and checks the shown version. It asks for an update and follows the offer dialog's OK into
 * a download intent. It then republishes an older version so the same button reports that the app
 * is current. The backend's published version is shared state, so the test restores it in a
 * finally block.
 */
package com.soldalix.jiacanla.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The About screen: the version line, and the check button offering a newer
 * version or saying the app is up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends AppTestSupport {

    @Test
    public void aboutShowsVersionAndChecksForUpdates() {
        loginNewCompany();
        MainActivity main = launch(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.rv_main_itemContents);
        waitForRows(grid, 9);
        // Grid position 6 is the About entry; MainActivityTest maps the same position to
        // AboutActivity.
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        AboutActivity about = follow(main, AboutActivity.class);
        assertEquals("版本1.0.0", ((TextView) about.findViewById(R.id.actv_about_version)).getText().toString());

        click(about, R.id.tv_about_getNewVersionBtn);
        // A one-slot array lets the lambda store the dialog it finds, since a captured local must
        // be effectively final.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) about.getSupportFragmentManager()
                .findFragmentByTag("AppUpdateDialog")) != null);
        View view = dialog[0].requireView();
        assertEquals("1.1.0", ((TextView) view.findViewById(R.id.tv_appUpdate_version)).getText().toString());
        assertEquals("1. 新增批量充值\n2. 优化资金结算列表",
                ((TextView) view.findViewById(R.id.tv_appUpdate_desc)).getText().toString());
        view.findViewById(R.id.tv_appUpdate_okBtn).performClick();
        // OK starts an ACTION_VIEW intent instead of downloading inside the app, so the recorded
        // intent is what gets checked.
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(System.getProperty("jiacanla.baseUrl") + "download/company-1.1.0.apk", download.getDataString());

        // Publishing 0.9.10, lower than the installed 1.0.0, makes the same button end on the
        // up-to-date label instead of the dialog.
        server.publishVersion("COM", "0.9.10", 0);
        try {
            click(about, R.id.tv_about_getNewVersionBtn);
            TextView button = about.findViewById(R.id.tv_about_getNewVersionBtn);
            waitFor(() -> "当前已是最新版".equals(button.getText().toString()));
        } finally {
            // Restores 1.1.0 even when the wait fails, since the other tests expect that version
            // to be offered.
            server.publishVersion("COM", "1.1.0", 0);
        }
    }
}
