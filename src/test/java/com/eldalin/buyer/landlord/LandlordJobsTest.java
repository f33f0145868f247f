/*
 * Runs the landlord features end to end under Robolectric: each test logs in through AppTestBase,
 * opens the home tab's landlord page, taps an entry and builds every next screen from the intent
 * the app recorded, then checks both the screens and the rows StandIn holds afterwards.
 * lastStarted and next read the app-wide record of started activities; pick and popupView reach
 * dialogs and popups; pickFromGallery, scan and the receiveResult calls answer screens started for
 * a result; rows, numbers, act and filter read and drive the listing lists. Pictures and QR images
 * are written as real PNG files so that upload and decoding have bytes to work on.
 */
package com.eldalin.buyer.landlord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab1.HouseListManageActivity;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.eldalin.buyer.tool.CamerAlbumeTool;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import standin.StandIn;

/**
 * The landlord jobs, reached from the home tab's landlord page (LandLoadFragment) behind the login gate,
 * against the stand-in server; then the rules and error paths they rest on.
 */
public class LandlordJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    /** Starts the app, opens the home tab's landlord page, taps an entry and returns the app. */
    private static MainActivity tapOnLandlordPage(int entry) {
        // A fresh MainActivity per call, so each entry tap starts from the same state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_page_tabs)).getTabAt(4).select();
        // Tab 4 is the landlord page; idle lets the tab switch finish before the entry is looked
        // up.
        idle();
        click(main, entry);
        return main;
    }

    /** The intent of the screen started last (the record is app-wide), or null; earlier ones are dropped. */
    private static Intent lastStarted(Activity from) {
        Intent last = null;
        // Each call removes the oldest recorded start, so the loop ends holding the newest and
        // leaves none behind for the next lookup.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** Starts the screen started last, with the intent the app built. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = lastStarted(from);
        // Fails here, rather than inside start, when the tap started nothing, such as a refused
        // form.
        assertNotNull(intent);
        return start(intent);
    }

    private static Activity start(Intent intent) throws Exception {
        // The class named by the intent's component is loaded by name and built with that intent,
        // so the extras the app put in reach the new screen as in a real start.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private Activity dashboard() throws Exception {
        logIn();
        final Activity a = next(tapOnLandlordPage(R.id.ll_guanlifnagyuan));
        // The dashboard fills its total count from a network reply; an empty text means it has not
        // loaded yet.
        waitFor(() -> !text(a, R.id.tv_allnum).isEmpty());
        return a;
    }

    /** The dashboard's list of listings behind the given entry, loaded. */
    private Activity listings(int entry) throws Exception {
        Activity dash = dashboard();
        click(dash, entry);
        final Activity list = next(dash);
        // Loaded once at least one listing number shows; a list empty on the server would never
        // satisfy this wait.
        waitFor(() -> !numbers(list).isEmpty());
        return list;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks an option in the list dialog that is showing (region and year pickers, country list). */
    private static void pick(String option) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog's list has no known id, so the decor view is searched depth-first for the
        // first ListView.
        ListView list = findList(d.getWindow().getDecorView());
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            // Items are matched by their string form, so adapters holding plain strings or objects
            // whose toString is the label both work.
            if (option.equals(String.valueOf(list.getAdapter().getItem(k)))) {
                list.performItemClick(null, k, k);
                idle();
                return;
            }
        }
        // The failure names the option when the dialog lacks it.
        throw new AssertionError("no option " + option);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        // The loop runs only for view groups; a tree without a ListView gives null.
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            ListView l = findList(((ViewGroup) v).getChildAt(k));
            if (l != null) return l;
        }
        return null;
    }

    private static View popupView(int id) {
        // Popups are recorded on the application, so the latest popup opened by any screen is
        // read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Picks these files from the form's gallery, as the picker hands them back. */
    private static void pickFromGallery(Activity form, String... paths) {
        click(form, R.id.add_img);
        popupView(R.id.rl_choosephoto).performClick();
        idle();
        // The request code is checked so that the answer reaches the form's gallery branch; the
        // picks go back with RESULT_OK as paths under the SELECTED_PHOTOS extra.
        IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(233, gallery.requestCode);
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Two pictures around a file the server refuses as one. */
    private String[] pickWithARefusedFile() throws Exception {
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "not a picture".getBytes());
        // The text file sits between two pictures, so a test can see that only the middle pick is
        // dropped and both neighbours stay.
        return new String[]{picture("kitchen.png").getPath(), notes.getPath(), picture("garden.png").getPath()};
    }

    /** A real picture file, as the gallery or the camera leaves one. */
    private File picture(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // A 4x4 black PNG decodes as a picture while keeping the file tiny.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** A photo of random pixels, side by side pixels, so that its file grows with the side. */
    private File photo(String name, int side) throws Exception {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side gives the same pixels each run; random pixels do not compress, so
        // a side of 2000 gives a file far larger than the 4x4 pictures.
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) image.setRGB(x, y, random.nextInt());
        }
        File f = new File(app.getCacheDir(), name);
        ImageIO.write(image, "png", f);
        return f;
    }

    /**
     * Static, so rows read by rows() are kept for every test run in this class and never removed.
     */
    private static final List<View> SHOWN = new ArrayList<>();

    /** The rows of a listing list, as its adapter makes them. */
    private static List<View> rows(Activity list) {
        List<View> out = new ArrayList<>();
        // A hidden list, as when the empty state shows tv_nodata, gives no rows, so numbers
        // returns an empty string.
        if (list.findViewById(R.id.listView).getVisibility() != View.VISIBLE) return out;
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        ListAdapter a = lv.getAdapter();
        for (int k = 0; k < a.getCount(); k++) {
            // Each row is made fresh by the adapter without a recycled view, so it reflects the
            // adapter's data even though nothing lays the list out; header and footer have no
            // house number and are skipped.
            View row = a.getView(k, null, lv);
            if (row.findViewById(R.id.tv_houseNo) != null) out.add(row);
        }
        SHOWN.addAll(out); // kept, as a list keeps its rows: the adapter's image retry needs its view
        return out;
    }

    /** The listing numbers the list shows, e.g. "OH1001 OH1002". */
    private static String numbers(Activity list) {
        StringBuilder b = new StringBuilder();
        // The label prefix is stripped and numbers are joined by single spaces; trim removes the
        // leading space.
        for (View r : rows(list)) b.append(' ').append(text(r, R.id.tv_houseNo).replace("房源编号：", ""));
        return b.toString().trim();
    }

    /** Taps a row's action, confirms the dialog and waits until the list shows the expected numbers. */
    private static void act(final Activity list, int row, int action, final String after) throws Exception {
        rows(list).get(row).findViewById(action).performClick();
        // Each action asks for confirmation in a dialog, and its ok button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle();
        waitFor(() -> numbers(list).equals(after));
    }

    /** Picks an entry of one of the list's filter menus (1 category, 2 type, 3 price, 4 time). */
    private static void filter(final Activity list, int menu, int entry, final String after) throws Exception {
        // Index 0 is unused so that menu numbers 1 to 4 index the ids directly.
        click(list, new int[]{0, R.id.fore_btn_menu_lay1, R.id.fore_btn_menu_lay2, R.id.fore_btn_menu_lay3, R.id.fore_btn_menu_lay4}[menu]);
        ((ListView) popupView(R.id.pop_two_list_view_left_lv)).performItemClick(null, entry, entry);
        idle();
        waitFor(() -> numbers(list).equals(after));
    }

    private static JsonObject row(String table, String key, String value) {
        // A linear scan of the StandIn table; null when no row has the value, which tests use to
        // check a deletion.
        for (JsonObject r : StandIn.rows(table)) if (r.get(key).getAsString().equals(value)) return r;
        return null;
    }

    /** Answers CaptureActivity's camera with a picture of a QR code of the text (null: no code). */
    private static Intent scan(Activity manage, String qr) throws Exception {
        click(manage, R.id.tv_click);
        IntentForResult open = shadowOf(manage).getNextStartedActivityForResult();
        // CaptureActivity is built from the intent the manage screen started for a result, and on
        // start it asks the camera for a picture.
        Activity capture = start(open.intent);
        IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(161, camera.requestCode);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Without text there is no matrix and the whole image stays white, so no code can be found
        // in it.
        BitMatrix m = qr == null ? null : new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 200, 200);
        // Black (0) where the 200x200 matrix is set, white elsewhere, so the picture matches the
        // encoded size pixel for pixel.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m != null && m.get(x, y) ? 0 : 0xffffff);
        // The camera answer below carries no intent, so the picture is written to the file path
        // CamerAlbumeTool names.
        ImageIO.write(img, "png", new File(CamerAlbumeTool.saveImgFileUrl));
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(capture.isFinishing());
        shadowOf(manage).receiveResult(open.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The capture's result intent is returned; it is null when no code was read, as the
        // wrong-code test checks.
        return shadowOf(capture).getResultIntent();
    }

    private static String consoleUrl(String query) {
        return StandIn.baseUrl().replace("http://", "http://agent@") + "agent/scanLogin?" + query;
    }

    // ------------------------------------------------------------------ jobs

    /** A new villa (别墅 > 新房) with pickers, two gallery photos, geocode and tags; then the dashboard. */
    @Test
    public void publishNewHouseListing() throws Exception {
        logIn();
        Activity choose = next(tapOnLandlordPage(R.id.ll_fabufangyuan));
        // Two taps choose the villa type and the new-house kind, which the summary line then
        // shows.
        click(choose, R.id.tv_bs);
        click(choose, R.id.tv_xf);
        assertEquals("别墅>新房（出售）", text(choose, R.id.tv_choose));
        click(choose, R.id.bt_next);
        final Activity form = next(choose);
        assertEquals("发布新房", text(form, R.id.text_mid));

        // The country list arrives from the network, so the field is tapped again until a dialog
        // shows.
        waitFor(() -> {
            click(form, R.id.et_szgj);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick("美国");
        click(form, R.id.et_zs);
        pick("加利福尼亚州");
        click(form, R.id.et_city);
        pick("尔湾");
        click(form, R.id.et_jzsj);
        pick("2012");
        type(form, R.id.et_name, "尔湾湖景新房");
        type(form, R.id.et_sj, "1250000");
        // The price field inserts thousands separators as it is typed; the stored price below has
        // none.
        assertEquals("1,250,000", text(form, R.id.et_sj));
        type(form, R.id.et_tdmj, "600");
        type(form, R.id.et_fwmj, "280");
        type(form, R.id.et_wss, "4");
        type(form, R.id.et_yss, "3");
        type(form, R.id.et_zlcs, "2");
        type(form, R.id.et_szlc, "1");
        type(form, R.id.et_yb, "92602");
        type(form, R.id.et_xxdz, "湖畔路8号");
        click(form, R.id.img_location);
        // The location button geocodes the address, and the longitude fills when the reply comes.
        waitFor(() -> !text(form, R.id.et_lng).isEmpty());

        // A large photo's reply comes after the small ones'; deleting it, the first one, still drops its own id.
        File big = photo("big.png", 2000);
        // The big photo is picked first, so its slower reply arrives after the two small uploads.
        pickFromGallery(form, big.getPath(), picture("a.png").getPath(), picture("b.png").getPath());
        waitFor(() -> StandIn.rows("uploads").size() == 3);
        settle();
        GridView grid = (GridView) form.findViewById(R.id.myGridView);
        // Long-pressing grid position 0, the big photo, asks whether to delete it; ok confirms.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        click(form, R.id.bt_perfect);
        // The extra-details screen is started for a result, and its answer is handed back by hand
        // below.
        IntentForResult more = shadowOf(form).getNextStartedActivityForResult();
        Activity perfect = start(more.intent);
        GridView g1 = (GridView) perfect.findViewById(R.id.gridview1);
        // Items 0 and 3 are toggled on; item 0 turns up in the stored tags with type 0.
        g1.performItemClick(g1.getChildAt(0), 0, 0);
        g1.performItemClick(g1.getChildAt(3), 3, 0);
        type(perfect, R.id.et_name, "湖畔学区");
        type(perfect, R.id.et_describe, "近湖近校");
        click(perfect, R.id.text_right);
        shadowOf(form).receiveResult(more.intent, shadowOf(perfect).getResultCode(), shadowOf(perfect).getResultIntent());

        click(form, R.id.bt_sub);
        // Submitting without a description is refused with a toast and starts nothing.
        assertEquals("请输入房屋介绍", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_fwjs, "四室三卫，湖景");
        // Clears the record of earlier starts so the wait below can see only the success screen.
        lastStarted(form);
        click(form, R.id.bt_sub);
        final Intent[] succ = new Intent[1];
        // The success screen starts after the publish reply, so the wait polls the record and
        // keeps the intent in a one-slot array the lambda can write.
        waitFor(() -> (succ[0] = lastStarted(form)) != null);
        Activity done = start(succ[0]);
        assertEquals("新房信息发布成功", text(done, R.id.tv_succ));

        JsonObject h = row("houses", "title", "尔湾湖景新房");
        // The stored house follows the form: goodsType and type from the two taps, shop 1, status
        // 1, the picked city's code and the price without separators.
        assertEquals(1, h.get("goodsType").getAsInt());
        assertEquals(4, h.get("type").getAsInt());
        assertEquals(1, h.get("shopId").getAsInt());
        assertEquals(1, h.get("status").getAsInt());
        assertEquals("10103", h.get("city").getAsString());
        assertEquals(1250000, h.get("price").getAsInt());
        // Only the two small photos are kept, the first being the thumbnail: each upload is in
        // imagePaths exactly when its size differs from the big file's, so the deleted photo's own
        // id went even though its reply came last.
        assertEquals(2, h.getAsJsonArray("imagePaths").size());
        assertEquals(h.getAsJsonArray("imagePaths").get(0), h.get("thumb"));
        for (JsonObject up : StandIn.rows("uploads")) {
            assertEquals(up.get("size").getAsLong() != big.length(), h.getAsJsonArray("imagePaths").contains(up.get("path")));
        }
        assertEquals("[{\"type\":0,\"content\":\"湖泊、公园\"},{\"type\":14,\"content\":\"湖畔学区\"},{\"type\":15,\"content\":\"近湖近校\"}]", h.get("tags").toString());

        click(done, R.id.rl_all);
        final Activity dash = next(done);
        // From the success screen the dashboard counts one more listing in total and on sale than
        // the 7 and 6 it shows before any publish.
        waitFor(() -> text(dash, R.id.tv_allnum).equals("8套"));
        assertEquals("7套", text(dash, R.id.tv_num));
    }

    /** The dashboard shows the shop and the counts of its listings and orders; opened again after a take-down, fewer on sale. */
    @Test
    public void dashboardShowsShopAndCounts() throws Exception {
        Activity a = dashboard();
        assertEquals("房源管理", text(a, R.id.text_mid));
        assertEquals("张三海外置业", text(a, R.id.tv_name));
        assertEquals("021-60000001", text(a, R.id.tv_tel));
        assertEquals("加利福尼亚州", text(a, R.id.tv_servicearea));
        assertEquals("7套", text(a, R.id.tv_allnum));
        assertEquals("6套", text(a, R.id.tv_num));
        assertEquals("2", text(a, R.id.tv_jyz_ordernum));
        assertEquals("1", text(a, R.id.tv_yxj_ordernum));
        assertEquals("1", text(a, R.id.tv_dzf_ordernum));

        click(a, R.id.ly_csfy);
        final Activity list = next(a);
        waitFor(() -> !numbers(list).isEmpty());
        // Taking the first on-sale listing down; the dashboard built afterwards shows one fewer on
        // sale, the same total and 2 instead of 1 in tv_yxj_ordernum.
        act(list, 0, R.id.ly_xj, "OH1002 OH1003 OH1004");
        final Activity again = next(tapOnLandlordPage(R.id.ll_guanlifnagyuan));
        waitFor(() -> text(again, R.id.tv_num).equals("5套"));
        assertEquals("7套", text(again, R.id.tv_allnum));
        assertEquals("2", text(again, R.id.tv_yxj_ordernum));
    }

    /** New logo from the gallery (cropped), region pickers, a refused phone, then saved; the dashboard reloads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editShopProfile() throws Exception {
        final Activity dash = dashboard();
        click(dash, R.id.img_right);
        // The settings screen is started for a result, and the dashboard reloads when that result
        // is handed back at the end.
        IntentForResult open = shadowOf(dash).getNextStartedActivityForResult();
        final Activity set = start(open.intent);
        waitFor(() -> !text(set, R.id.et_shopname).isEmpty());
        assertEquals("张三", text(set, R.id.et_contactname));

        click(set, R.id.img_shoplogo);
        popupView(R.id.action_se_pic).performClick();
        idle();
        IntentForResult gallery = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(4066, gallery.requestCode);
        // The gallery answer is a file URI, after which the screen asks for a crop.
        shadowOf(set).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("logo.png"))));
        IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(2803, crop.requestCode);
        // The crop answer carries no intent, so the cropped picture is written to the
        // CamerAlbumeTool path before answering.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(CamerAlbumeTool.saveImgFileUrl));
        shadowOf(set).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The cropped logo is uploaded once, and its path becomes the shop logo checked below.
        waitFor(() -> StandIn.rows("uploads").size() == 1);
        settle();

        click(set, R.id.et_state);
        pick("广东省");
        click(set, R.id.et_city);
        pick("深圳市");
        type(set, R.id.et_shopname, "张三环球置业");
        click(set, R.id.bt_sub);
        // The phone loaded into the form is refused on save, so a valid number is typed before the
        // second try.
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_contacttel, "13800000000");
        click(set, R.id.bt_sub);
        waitFor(set::isFinishing);
        assertEquals("信息更新成功", ShadowToast.getTextOfLatestToast());

        JsonObject shop = row("shops", "id", "1");
        assertEquals("张三环球置业", shop.get("shopName").getAsString());
        assertEquals("13800000000", shop.get("shopTel").getAsString());
        assertEquals(StandIn.rows("uploads").get(0).get("path").getAsString(), shop.get("shopLogo").getAsString());
        assertEquals("shop/qr.png", shop.get("picLogo").getAsString());
        // The picked province and city are stored as numeric codes.
        assertEquals(440000, shop.get("province").getAsInt());
        assertEquals(440300, shop.get("cityCode").getAsInt());

        shadowOf(dash).receiveResult(open.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        waitFor(() -> text(dash, R.id.tv_name).equals("张三环球置业"));
        assertEquals("13800000000", text(dash, R.id.tv_tel));
    }

    /** The listings on sale, a type filter, then take down, recommend and delete. */
    @Test
    public void manageListings() throws Exception {
        Activity list = listings(R.id.ly_csfy);
        assertEquals("出售中的房源", text(list, R.id.text_mid));
        assertEquals("OH1001 OH1002 OH1003 OH1004", numbers(list));
        // Row 1 is OH1002, a second-hand villa, with its price shown with separators and a
        // recommend button not yet used.
        View villa = rows(list).get(1);
        assertEquals("二手房", text(villa, R.id.tv_housetype));
        assertEquals("别墅", text(villa, R.id.tv_goodstype));
        assertEquals("1,800,000", text(villa, R.id.tv_usprice));
        assertEquals("店内推荐", text(villa, R.id.tv_recommend));

        // Type entry 2 leaves only OH1002; entry 0 brings all four back.
        filter(list, 2, 2, "OH1002");
        filter(list, 2, 0, "OH1001 OH1002 OH1003 OH1004");

        // Taking OH1001 down removes it from the on-sale list and sets its status to 0 on the
        // server.
        act(list, 0, R.id.ly_xj, "OH1002 OH1003 OH1004");
        assertEquals(0, row("houses", "id", "1001").get("status").getAsInt());
        // Recommending keeps the row in the list, so the wait is on the server flag and then on
        // the row's label.
        act(list, 0, R.id.ly_tj, "OH1002 OH1003 OH1004");
        waitFor(() -> row("houses", "id", "1002").get("recommended").getAsBoolean());
        final Activity l = list;
        waitFor(() -> text(rows(l).get(0), R.id.tv_recommend).equals("已推荐"));
        // The same action on the already recommended OH1003 withdraws it, and the label goes back.
        act(list, 1, R.id.ly_tj, "OH1002 OH1003 OH1004");
        waitFor(() -> text(rows(l).get(1), R.id.tv_recommend).equals("店内推荐"));
        assertFalse(row("houses", "id", "1003").get("recommended").getAsBoolean());
        // Delete removes OH1004 from the list and from the server table.
        act(list, 2, R.id.img_del, "OH1002 OH1003");
        assertNull(row("houses", "id", "1004"));
    }

    /** A listing opened from the list, a cleared zip refused, then saved back under its id; a refused photo's pick is taken off. */
    @Test
    public void editListing() throws Exception {
        // The row count is kept to show that saving updates the listing under its id and adds
        // none.
        int houses = StandIn.rows("houses").size();
        Activity list = listings(R.id.ly_csfy);
        rows(list).get(0).findViewById(R.id.ly_bj).performClick();
        idle();
        final Activity edit = next(list);
        waitFor(() -> !text(edit, R.id.et_name).isEmpty());
        assertEquals("洛杉矶学校旁三室公寓", text(edit, R.id.et_name));
        assertEquals("650,000", text(edit, R.id.et_sj));
        assertEquals("洛杉矶", text(edit, R.id.et_city));

        type(edit, R.id.et_name, "洛杉矶学校旁三室公寓（降价）");
        type(edit, R.id.et_sj, "620000");
        type(edit, R.id.et_yb, "");
        click(edit, R.id.bt_sub);
        // A cleared zip is refused by toast before any save.
        assertEquals("请输入邮编", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_yb, "90010");
        click(edit, R.id.bt_sub);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject h = row("houses", "id", "1001");
        assertEquals("洛杉矶学校旁三室公寓（降价）", h.get("title").getAsString());
        assertEquals(620000, h.get("price").getAsInt());
        assertEquals("90010", h.get("zip").getAsString());
        // Fields left alone keep their values: the goods type and all three photos.
        assertEquals(0, h.get("goodsType").getAsInt());
        assertEquals(3, h.getAsJsonArray("imagePaths").size());
        assertEquals(houses, StandIn.rows("houses").size());

        // A '#' in the address is looked up with the rest of it, not cut off.
        type(edit, R.id.et_xxdz, "1 Main St");
        click(edit, R.id.img_location);
        settle();
        // The longitude for the plain address is kept to compare with the one for the address with
        // a '#'.
        String lng = text(edit, R.id.et_lng);
        type(edit, R.id.et_xxdz, "1 Main St #2");
        click(edit, R.id.img_location);
        settle();
        assertNotEquals(lng, text(edit, R.id.et_lng));

        // A pick with a file the server refuses loses only that file; the listing's photos stay.
        pickFromGallery(edit, pickWithARefusedFile());
        // The three listing photos plus the two accepted picks make five; the refused middle file
        // is not added.
        waitFor(() -> ((GridView) edit.findViewById(R.id.myGridView)).getAdapter().getCount() == 5);
        settle();
    }

    /** The console's QR code scanned through CaptureActivity logs the console in as the user. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void consoleLoginByQr() throws Exception {
        Activity dash = dashboard();
        click(dash, R.id.ly_dlwy);
        Activity manage = next(dash);
        assertEquals("管理房源", text(manage, R.id.text_mid));
        // The scanned address carries the session, which the server records against the logged-in
        // user.
        scan(manage, consoleUrl("session=s42"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("扫描成功，请在电脑上继续操作", ShadowToast.getTextOfLatestToast());
        JsonObject login = StandIn.rows("consoleLogins").get(0);
        assertEquals("s42", login.get("session").getAsString());
        assertEquals(1, login.get("userId").getAsInt());
    }

    /** A valuation request; an empty city is refused first. */
    @Test
    public void requestValuation() throws Exception {
        logIn();
        Activity a = next(tapOnLandlordPage(R.id.ll_woyaogujia));
        assertEquals("我要估价", text(a, R.id.text_mid));
        click(a, R.id.tv_addressCountry);
        pick("加拿大");
        click(a, R.id.tv_Evalute);
        assertEquals("请输入正确的城市名", ShadowToast.getTextOfLatestToast());
        // With no city the request is refused by toast and nothing reaches the server.
        assertTrue(StandIn.rows("valuations").isEmpty());
        type(a, R.id.et_addressCity, "多伦多");
        type(a, R.id.et_addressInfo, "央街100号");
        click(a, R.id.tv_Evalute);
        waitFor(() -> "估价成功，请等待客服发送估值".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject v = StandIn.rows("valuations").get(0);
        assertEquals("1", v.get("userId").getAsString());
        assertEquals("加拿大", v.get("country").getAsString());
        assertEquals("多伦多", v.get("city").getAsString());
        assertEquals("央街100号", v.get("address").getAsString());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Logged out, each landlord entry opens the login screen instead. */
    @Test
    public void landlordEntriesNeedLogin() throws Exception {
        // No logIn here, so each entry starts the login screen; lastStarted also empties the
        // record before the next entry is checked.
        for (int entry : new int[]{R.id.ll_fabufangyuan, R.id.ll_guanlifnagyuan, R.id.ll_woyaogujia}) {
            Intent started = lastStarted(tapOnLandlordPage(entry));
            assertEquals(LoginActy.class.getName(), started.getComponent().getClassName());
        }
    }

    /** A picked file the server refuses as a picture is shown with its reason, and its pick is taken off the form. */
    @Test
    public void refusedPhotoIsTakenOffTheForm() throws Exception {
        logIn();
        Activity choose = next(tapOnLandlordPage(R.id.ll_fabufangyuan));
        // Next is tapped without choosing a type, and the form still opens.
        click(choose, R.id.bt_next);
        Activity form = next(choose);
        pickFromGallery(form, pickWithARefusedFile());
        // The refusal is shown in a dialog with a msg view; the wait checks that view exists
        // before it is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        // Two uploads are stored: the pictures on either side of the refused file.
        waitFor(() -> StandIn.rows("uploads").size() == 2);
        settle();
        assertEquals("* 提示：图片格式不支持", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        // Only the refused file is taken off the form; the two pictures stay.
        assertEquals(2, ((GridView) form.findViewById(R.id.myGridView)).getAdapter().getCount());
        // The form stays usable afterwards: a submit asks for the house name first.
        click(form, R.id.bt_sub);
        assertEquals("请输入房屋名称", ShadowToast.getTextOfLatestToast());
    }

    /** Time, price and category filters narrow the list (an empty page shows the no-data text); a further page is refused. */
    @Test
    public void listFiltersAndPaging() throws Exception {
        Activity list = listings(R.id.ly_csfy);
        // Time entry 1 leaves OH1001; price entry 1 then leaves nothing, which hides the list and
        // shows tv_nodata.
        filter(list, 4, 1, "OH1001");
        filter(list, 3, 1, "");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals("0-50万", text(list, R.id.fore_btn_menu_title3));
        // Category entry 0 then lists OH1006 alone, a rental.
        filter(list, 1, 0, "OH1006");
        assertEquals("出租房", text(rows(list).get(0), R.id.tv_housetype));
        ((HouseListManageActivity) list).onPullUpToRefresh((PullToRefreshListView) list.findViewById(R.id.listView));
        waitFor(() -> "没有更多房源了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OH1006", numbers(list));
    }

    /** An off-shelf listing put up again leaves the off-shelf list and is on sale on the server. */
    @Test
    public void offShelfListingGoesBackOnSale() throws Exception {
        Activity list = listings(R.id.ly_xjfy);
        assertEquals("OH1005", numbers(list));
        // On the off-shelf list the same button puts the listing back on sale, so the list empties
        // and the server status becomes 1.
        assertEquals("上架", text(rows(list).get(0), R.id.tv_updown));
        act(list, 0, R.id.ly_xj, "");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(1, row("houses", "id", "1005").get("status").getAsInt());
    }

    /** A photo removed on the edit screen is left out of the listing saved back. */
    @Test
    public void removedPhotoIsLeftOutOfTheSavedListing() throws Exception {
        Activity list = listings(R.id.ly_csfy);
        rows(list).get(0).findViewById(R.id.ly_bj).performClick();
        idle();
        final Activity edit = next(list);
        final GridView grid = (GridView) edit.findViewById(R.id.myGridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Removing grid position 0 drops the first photo; the save sends the other two paths in
        // their order.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        click(edit, R.id.bt_sub);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"P_h2.jpg\",\"P_h3.jpg\"]", row("houses", "id", "1001").get("imagePaths").toString());
    }

    /** A picture without a code, a code that is not the console's, and a code the console refuses. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrongOrRefusedQrCodes() throws Exception {
        Activity dash = dashboard();
        click(dash, R.id.ly_dlwy);
        Activity manage = next(dash);
        // Without a code the capture returns no intent and the manage screen says none was
        // recognised.
        assertNull(scan(manage, null));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        // A code for another address is refused by the app with its own toast.
        scan(manage, "http://example.com/login?session=s1");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        // Reset so that the wait below sees only the toast that follows the console's reply.
        ShadowToast.reset();
        // A console address without a session is refused by the server, and no console login is
        // recorded.
        scan(manage, consoleUrl("page=login"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("扫描失败，请继续扫描", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.rows("consoleLogins").isEmpty());
    }
}
