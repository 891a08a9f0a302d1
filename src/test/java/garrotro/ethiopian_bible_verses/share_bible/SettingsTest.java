/*
 * Opens the font and theme settings through MainActivity's menu. Checks that a choice in each
 * dialog is stored in ApplicationContextHolder, shown in the screen's label, and preselected when
 * the screen opens again, and that back from either screen returns to MainActivity.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.database.util.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The screen as MainActivity's menu entry menuItem opens it. */
    private static <T extends Activity> T open(Class<T> screen, int menuItem) throws Exception {
        // The screen gets the intent MainActivity's menu started, so it opens as it does in the
        // app.
        return Robolectric.buildActivity(screen, MainActivityTest.select(menuItem)).setup().get();
    }

    private static AlertDialog openDialog(Activity activity, int row) {
        activity.findViewById(row).performClick();
        // The click shows a dialog, and the latest AlertDialog Robolectric recorded is the one
        // just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fontSizeChoiceIsStoredShownAndPreselectedOnReopening() throws Exception {
        SettingActivity setting = open(SettingActivity.class, R.id.font_size);
        // With nothing stored the font reads 0, yet the label shows 16 and item 0 is checked, so
        // an unset value maps to the first entry.
        assertEquals("FontSize-16", text(setting, R.id.tv_viewFontSize));
        AlertDialog dialog = openDialog(setting, R.id.st_ll_fontSize);
        assertEquals(0, dialog.getListView().getCheckedItemPosition());

        shadowOf(dialog).clickOnItem(3);
        assertFalse(dialog.isShowing());
        // The stored value is the size, 22, not the list position 3; reopening must map it back to
        // position 3.
        assertEquals(22, ApplicationContextHolder.getAppInstance().getFont());
        assertEquals("FontSize-22", text(setting, R.id.tv_viewFontSize));

        SettingActivity reopened = open(SettingActivity.class, R.id.font_size);
        assertEquals("FontSize-22", text(reopened, R.id.tv_viewFontSize));
        assertEquals(3, openDialog(reopened, R.id.st_ll_fontSize).getListView().getCheckedItemPosition());
    }

    @Test
    public void themeChoiceIsStoredShownAndColoursTheToolbarOnReopening() throws Exception {
        Theme_SettingActivity theme = open(Theme_SettingActivity.class, R.id.theme);
        assertEquals("BlueViolet_Theme", text(theme, R.id.tv_viewnight));
        AlertDialog dialog = openDialog(theme, R.id.st_ll_night);

        shadowOf(dialog).clickOnItem(4);
        assertFalse(dialog.isShowing());
        // Unlike the font, the theme is stored as its list position, 4.
        assertEquals(4, ApplicationContextHolder.getAppInstance().getNight());
        assertEquals("DodgerBlue_Theme", text(theme, R.id.tv_viewnight));

        Theme_SettingActivity reopened = open(Theme_SettingActivity.class, R.id.theme);
        assertEquals("DodgerBlue_Theme", text(reopened, R.id.tv_viewnight));
        // The toolbar background shows that the stored theme is applied when the screen is
        // created.
        assertEquals(R.drawable.theme_dodgerblue,
                shadowOf(reopened.findViewById(R.id.toolbar).getBackground()).getCreatedFromResId());
        assertEquals(4, openDialog(reopened, R.id.st_ll_night).getListView().getCheckedItemPosition());
    }

    @Test
    public void backReopensMainWithClearTop() throws Exception {
        for (Activity screen : new Activity[]{open(SettingActivity.class, R.id.font_size),
                open(Theme_SettingActivity.class, R.id.theme)}) {
            screen.onBackPressed();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Equality means CLEAR_TOP is the only flag set, and the settings screen finishes
            // itself after starting MainActivity.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
            assertTrue(screen.isFinishing());
        }
    }
}
