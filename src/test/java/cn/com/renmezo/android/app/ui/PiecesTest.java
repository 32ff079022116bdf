/*
 * Exercises small UI and utility classes on their own against a bare Activity: four dialog
 * builders, the spinner adapter, the stepping looper driving a spring, and the MD5 helper. Each
 * dialog test shows the dialog, clicks its buttons by id, and checks both what it displays and
 * what its listener puts in the got slot. got starts null in every test, because JUnit makes a new
 * instance for each test method.
 */
package cn.com.renmezo.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.dialog.NumModifyDialog;
import cn.com.renmezo.android.app.ui.dialog.OperationConfirmDialog;
import cn.com.renmezo.android.app.ui.dialog.StrGetDialog;
import cn.com.renmezo.android.app.ui.dialog.StrShowDialog;
import cn.com.renmezo.android.app.ui.widget.CustemObject;
import cn.com.renmezo.android.app.ui.widget.CustemSpinerAdapter;
import cn.com.renmezo.android.app.ui.widget.togglebutton.rebound.BaseSpringSystem;
import cn.com.renmezo.android.app.ui.widget.togglebutton.rebound.SteppingLooper;
import cn.com.renmezo.android.app.utils.MD5Builder;
import com.facebook.rebound.Spring;

/** Dialogs, spinner adapter, stepping looper and MD5 as the app's code calls them. */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    private Activity activity;
    /**
     * One-element array so lambdas can record a listener's value; null means the listener was
     * never called.
     */
    private final String[] got = new String[1];

    @Before
    public void setUp() {
        // A plain Activity gives the dialogs the context and window they need.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void click(Dialog d, int id) {
        // performClick calls the listener directly, with no touch dispatch or looper idling.
        d.findViewById(id).performClick();
    }

    @Test
    public void numModifyDialogStepsRefusesEmptyAndHandsOnValue() {
        NumModifyDialog d = new NumModifyDialog.Builder(activity).setTiltlStr("购买数量").setNumStr("2")
                .setInfoGetListener(info -> got[0] = info).create();
        d.show();
        assertEquals("购买数量", text(d, R.id.tv_num_modify_title));
        // Example: from 2, plus gives 3; three minuses then give 2, 1 and 1 again, so the count
        // never drops below 1.
        click(d, R.id.btn_producnt_num_plus);
        assertEquals("3", text(d, R.id.et_purchase_num));
        click(d, R.id.btn_producnt_num_minus);
        click(d, R.id.btn_producnt_num_minus);
        click(d, R.id.btn_producnt_num_minus);
        assertEquals("1", text(d, R.id.et_purchase_num));
        ((TextView) d.findViewById(R.id.et_purchase_num)).setText("");
        // With the field emptied, confirm must show the toast, keep the dialog open and leave the
        // listener uncalled.
        click(d, R.id.btn_positive);
        assertEquals("请选择购买数量", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertNull(got[0]);
        ((TextView) d.findViewById(R.id.et_purchase_num)).setText("7");
        // The typed text is passed on as is, and confirming then dismisses the dialog.
        click(d, R.id.btn_positive);
        assertEquals("7", got[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void operationConfirmDialogConfirmAndCancel() {
        OperationConfirmDialog.Builder b = new OperationConfirmDialog.Builder(activity).setStrShow("确定删除？")
                .setOperateListener(str -> got[0] = str);
        OperationConfirmDialog d = b.create();
        d.show();
        // Cancel dismisses without calling the listener, so got stays null.
        click(d, R.id.btn_negtive);
        assertFalse(d.isShowing());
        assertNull(got[0]);
        // A fresh dialog from the same builder, which still holds the text and the listener.
        d = b.create();
        d.show();
        assertEquals("确定删除？", text(d, R.id.tv_info_str));
        click(d, R.id.btn_positive);
        assertEquals("确定删除？", got[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void strShowDialogShowsItsText() {
        StrShowDialog d = new StrShowDialog.Builder(activity).setTiltlStr("礼包码").setStrShow("ABC-123")
                .setInfoGetListener(info -> got[0] = info).create();
        d.show();
        assertEquals("礼包码", text(d, R.id.tv_num_modify_title));
        assertEquals("ABC-123", text(d, R.id.tv_info_str));
        click(d, R.id.btn_positive);
        // The single button both reports the shown text and closes the dialog.
        assertEquals("ABC-123", got[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void strGetDialogRefusesEmptyAndHandsOnText() {
        StrGetDialog d = new StrGetDialog.Builder(activity).setTiltlStr("昵称")
                .setInfoGetListener(info -> got[0] = info).create();
        d.show();
        // Confirming before anything is typed must be refused.
        click(d, R.id.btn_positive);
        assertEquals("所填内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertNull(got[0]);
        ((TextView) d.findViewById(R.id.et_info_str)).setText("小明");
        click(d, R.id.btn_positive);
        assertEquals("小明", got[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void spinerAdapterShowsItsItems() {
        // CustemObject carries its label in the public data field, which the adapter displays.
        CustemObject a = new CustemObject(), b = new CustemObject();
        a.data = "双线1服";
        b.data = "双线2服";
        CustemSpinerAdapter adapter = new CustemSpinerAdapter(activity);
        adapter.refreshData(Arrays.asList(a, b));
        assertEquals(2, adapter.getCount());
        // Position 1 maps to the second item; convertView is null, so the adapter builds a new
        // row, and the FrameLayout serves only as its parent.
        assertEquals("双线2服", ((TextView) adapter.getView(1, null, new FrameLayout(activity))).getText().toString());
    }

    @Test
    public void steppingLooperStepsSpringUntilIdle() {
        SteppingLooper looper = new SteppingLooper();
        // The spring system is driven only by this looper, so time moves only when step is called.
        Spring spring = new BaseSpringSystem(looper).createSpring();
        spring.setEndValue(1);
        int steps = 0;
        while (!looper.step(16) && steps < 1000) steps++;
        // More than one step shows the spring really animated instead of jumping straight to rest.
        assertTrue(steps > 1 && steps < 1000);
        assertTrue(spring.isAtRest());
        // Within 0.01 of the end value counts as arrived, since the rest thresholds leave a small
        // remainder.
        assertEquals(1, spring.getCurrentValue(), 0.01);
    }

    @Test
    public void md5OfKnownString() {
        // Compared with a fixed 32-digit lowercase hex string, so a change in letter case or in
        // leading-zero handling also fails.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Builder.getMd5Str("abc"));
    }
}
