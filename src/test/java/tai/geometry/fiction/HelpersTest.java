/*
 * Exercises the helper classes directly: channel config, asset reading and the blocked-word check,
 * the bundled database loader, the permission helper with its settings dialog, grid spacing
 * offsets and ChoiceAdapter's single selection. Where a test needs an activity, a plain
 * AboutActivity serves as the host context, or as the activity the permission helper works on.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tai.geometry.fiction.activity.AboutActivity;
import tai.geometry.fiction.adapter.ChoiceAdapter;
import tai.geometry.fiction.decoration.GridSpacingItemDecoration;
import tai.geometry.fiction.entity.ChannelIdConfig;
import tai.geometry.fiction.entity.SjModel;
import tai.geometry.fiction.util.AssetHelper;
import tai.geometry.fiction.util.DatabaseLoader;
import tai.geometry.fiction.util.PermissionHelper;

/** The public helpers that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void channelAssetsAndPicturesPath() {
        assertEquals(Integer.valueOf(9), ChannelIdConfig.getValue());
        assertEquals("{\"hiddenKey\":\"赌博,色情,毒品,枪支,诈骗,暴力恐怖,反动\"}", AssetHelper.readAssetText("hiddenkey.json").trim());
        // Blocking also matches a listed word inside longer text: the second name contains one, so
        // it is blocked as well.
        assertTrue(AssetHelper.isBlocked("赌博"));
        assertTrue(AssetHelper.isBlocked("我的赌博人生"));
        assertFalse(AssetHelper.isBlocked("三体"));
        assertTrue(App.getInstance().getPicturesPath().endsWith(
                "/" + Environment.DIRECTORY_PICTURES + "/" + App.getInstance().getString(R.string.app_name)));
    }

    @Test
    public void databaseIsCopiedOnce() {
        SjModel added = new SjModel();
        added.name = "mine";
        added.save();
        SQLiteDatabase db = new DatabaseLoader().openDatabase();
        assertEquals(224, android.database.DatabaseUtils.queryNumEntries(db, "xsmodel"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "sjmodel"));
        assertEquals("mine", LitePal.findAll(SjModel.class).get(0).name);
    }

    /**
     * Depth-first search for a TextView whose full text equals the given string; it returns null
     * when nothing matches, so a missing button makes the caller's click throw a
     * NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void permissionGrantedRunsTheCallbackDeniedOffersSettings() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] runs = {0};
        // With the permission granted, the callback runs at once and no dialog is shown.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionHelper.requestPermissions(activity, () -> runs[0]++, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, runs[0]);
        assertNull(ShadowDialog.getLatestDialog());

        // CAMERA is not granted, so a dialog appears instead; clicking its button labelled 是 must
        // start the app-details settings screen for a result, close the dialog and leave the
        // callback count at 1.
        PermissionHelper.requestPermissions(activity, () -> runs[0]++, Manifest.permission.CAMERA);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        TestSupport.idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        assertEquals(1025, settings.requestCode);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, runs[0]);
    }

    @Test
    public void gridSpacingOffsets() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            items.add("item" + i);
        }
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 4);
        list.setLayoutManager(grid);
        list.addItemDecoration(new GridSpacingItemDecoration(4, 6, 10));
        list.setAdapter(new ChoiceAdapter(items));
        // Measuring and laying out by hand gives the 400 by 2000 list real children without
        // attaching it to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        // Expected left and right insets per column; item 5, for example, is column 5 % 4 = 1, so
        // 2 left and 5 right, with top 6 because it sits in the second row.
        int[][] leftRight = {{0, 8}, {2, 5}, {5, 3}, {7, 0}};
        for (int i = 0; i < 8; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(leftRight[i % 4][0], grid.getLeftDecorationWidth(item));
            assertEquals(leftRight[i % 4][1], grid.getRightDecorationWidth(item));
            assertEquals(i < 4 ? 0 : 6, grid.getTopDecorationHeight(item));
        }
    }

    @Test
    public void singleChoiceSelectionBounds() {
        ChoiceAdapter adapter = new ChoiceAdapter(new ArrayList<>(List.of("a", "b", "c")));
        // The call returns false for the position already selected (0, as getSelectedItem shows)
        // and for 3, which is past the last of three items.
        assertFalse(adapter.setSelectedPosition(0));
        assertFalse(adapter.setSelectedPosition(3));
        assertEquals("a", adapter.getSelectedItem());
        assertTrue(adapter.setSelectedPosition(2));
        assertEquals("c", adapter.getSelectedItem());
        // Once the list shrinks to one item, the earlier selection at 2 no longer yields an item.
        adapter.setList(new ArrayList<>(List.of("a")));
        assertNull(adapter.getSelectedItem());
    }
}
