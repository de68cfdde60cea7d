/*
 * Drives the evaluation flow against the backend held by AppTestBase. The main screen's
 * to-evaluate list opens EvaTipActivity, and that page's "add picture" button starts
 * CameraGalleryActivity for a result. The test starts the picker by hand and hands its result back
 * with receiveResult, after which the page uploads the picked files. No asynchronous step is
 * assumed finished: each one goes through waitFor with a condition, such as a toast, a finishing
 * activity, a fragment view or a server answer. The private helpers share that pattern: toEvaluate
 * and orderList wait for a filled order list, evaPage waits for the pager's fragment view, and
 * order fetches the server's copy of an order.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.ixmerex.student.activities.CameraGalleryActivity;
import com.ixmerex.student.activities.ImageGallery;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.order.EvaTipActivity;
import com.ixmerex.student.fragments.EvaFragment;
import com.ixmerex.student.fragments.FragmentOrderManage;
import com.ixmerex.student.fragments.FragmentOrderPage;
import com.ixmerex.student.model.CurrentOrderShowResponse;
import com.ixmerex.student.model.ImageItem;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.RequestUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Evaluating an ended order with two photos picked from the device's gallery. The photos are uploaded
 * through the upload address (student.server), the comment goes out with their addresses, the order leaves
 * the "to evaluate" list, and the evaluation opened again is read-only and shows the photos.
 */
public class EvaluateOrderTest extends AppTestBase {

    @Test
    public void evaluateWithTwoGalleryPhotos() {
        // Two pictures go on the device first, so the picker's grid shows them after its camera
        // cell. The grid count of 3 asserted below rests on exactly these two files.
        putPhotos("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg");
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        ListView toEvaluate = toEvaluate(main);
        // Only row 0 is used, so STUDENT needs at least one order in the list, which toEvaluate
        // has already waited for. The row view is built straight from the adapter, and its comment
        // button opens EvaTipActivity.
        toEvaluate.getAdapter().getView(0, null, toEvaluate).findViewById(R.id.iom_comment).performClick();
        final EvaTipActivity eva = (EvaTipActivity) next(main);
        // The order is kept so the test can later check that the list no longer holds it and fetch
        // the server's copy by its id.
        OrderListItem item = (OrderListItem) eva.getIntent().getSerializableExtra("item");
        View page = evaPage(eva);

        // "Add picture" opens the gallery for a result; both device pictures are picked (cell 0 is the camera).
        page.findViewById(R.id.fe_upload_pic).performClick();
        // Robolectric does not start the requested activity itself, so the pick request is taken
        // from the shadow and started by hand. The same intent is later passed to receiveResult,
        // which lets Robolectric match the result to the original request.
        ShadowActivity.IntentForResult pick = shadowOf(eva).getNextStartedActivityForResult();
        CameraGalleryActivity gallery = start(CameraGalleryActivity.class, pick.intent);
        AdapterView<?> grid = (AdapterView<?>) gallery.findViewById(R.id.alg_grid);
        // Three cells: the camera cell at position 0 and the two device pictures at 1 and 2.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        click(gallery, R.id.alg_confirm);
        // The gallery's own result code and intent are forwarded as if it had finished, so the
        // page receives the picked paths.
        shadowOf(eva).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        // Without text the evaluation is refused; that message comes only once both uploads have answered
        // (while they run, submit says the upload failed).
        final View submit = page.findViewById(R.id.fe_submit);
        // The condition itself clicks submit, so every check retries the submission until the
        // latest toast equals the app's msg_sub_inputEva string. Comparing against getString ties
        // the check to the resource, not to literal text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                submit.performClick();
                return MyApp.getInstance().getString(R.string.msg_sub_inputEva).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((TextView) page.findViewById(R.id.fe_message)).setText("动作讲解很清楚");
        idle();
        submit.performClick();
        // The activity finishing is the sign that the submission went through. The absence check
        // below walks every remaining row, so an empty list also passes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return eva.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(eva).getResultCode());
        for (int i = 0; i < toEvaluate.getAdapter().getCount(); i++) {
            assertFalse(item.equals(toEvaluate.getAdapter().getItem(i)));
        }

        // The server's copy is read back by id: it must hold status 33 and the text as typed. Its
        // image field is a bracketed list that parseStrToArray splits; MyAppTest shows
        // "[a.png,b.png]" giving two entries.
        OrderForm form = order(item.getId());
        assertEquals(33, form.getStatus());
        assertEquals("动作讲解很清楚", form.getConmments());
        List<String> urls = MyApp.getInstance().parseStrToArray(form.getCommentsImg());
        assertEquals(2, urls.size());
        // Only the first address is checked for the backend's file/img/ prefix, which shows it
        // came back from the upload and is not a device path.
        assertTrue(urls.get(0).startsWith(backend.url() + "file/img/"));

        // Opened again, the evaluation is read-only and a photo opens the image gallery.
        EvaTipActivity again = start(EvaTipActivity.class, eva.getIntent());
        View shown = evaPage(again);
        assertFalse(shown.findViewById(R.id.fe_submit).isEnabled());
        ListAdapter images = ((GridView) shown.findViewById(R.id.fe_image_grid)).getAdapter();
        assertEquals(2, images.getCount());
        // The second image is clicked, yet the whole address list must reach ImageGallery.
        images.getView(1, null, null).findViewById(R.id.iei_image).performClick();
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(ImageGallery.class.getName(), view.getComponent().getClassName());
        // List.equals compares elements in order, so the ArrayList extra must match the parsed
        // addresses one for one.
        assertEquals(urls, view.getStringArrayListExtra("urls"));
    }

    /**
     * The evaluation's picker (three pictures): a shot taken with the camera cell joins the pictures ticked before it,
     * and comes back also when the picker was rebuilt while the camera app was in front.
     */
    @Test
    public void cameraShotJoinsTheTickedPictures() {
        // One device picture gives the grid a camera cell at 0 and the picture at 1.
        putPhotos("DCIM/Camera/a.jpg");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With a limit of 3, one ticked picture plus one shot stays within the count.
        Intent intent = new Intent(MyApp.getInstance(), CameraGalleryActivity.class).putExtra("DESIRE_IMAGE_COUNT", 3);
        CameraGalleryActivity gallery = start(CameraGalleryActivity.class, intent);
        AdapterView<?> grid = (AdapterView<?>) gallery.findViewById(R.id.alg_grid);
        // The path is read before clicking, so the expected result can be built in order: ticked
        // picture first, shot second.
        String picked = ((ImageItem) grid.getAdapter().getItem(1)).getImagePath();
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        // Cell 0 starts the camera for a result. The file it writes to is read from EXTRA_OUTPUT,
        // because the RESULT_OK handed back carries a null intent and therefore no path.
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
        // The result intent is checked with no confirm click, so taking the shot alone makes the
        // gallery set its result.
        assertEquals(Arrays.asList(picked, shot), shadowOf(gallery).getResultIntent().getStringArrayListExtra("backImageUris"));

        // This is a fresh picker built from the same intent, so nothing is ticked in it. It is
        // recreated after the camera starts and before its answer arrives, and the answer must
        // still yield the shot's path, so that path has to survive the rebuild.
        ActivityController<CameraGalleryActivity> again = Robolectric.buildActivity(CameraGalleryActivity.class, intent).setup();
        ((AdapterView<?>) again.get().findViewById(R.id.alg_grid)).performItemClick(null, 0, 0);
        camera = shadowOf(again.get()).getNextStartedActivityForResult().intent;
        shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        gallery = again.recreate().get();
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
        // Only the shot is expected, because nothing was ticked in this instance.
        assertEquals(Arrays.asList(shot), shadowOf(gallery).getResultIntent().getStringArrayListExtra("backImageUris"));
    }

    @Test
    public void photosDeletedBeforeTheirUploadAnswersLeaveTheKeptPhotosAddress() {
        // Only c is a png, so the closing .jpg check shows that the one address left is not c's.
        putPhotos("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.png");
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        ListView toEvaluate = toEvaluate(main);
        toEvaluate.getAdapter().getView(0, null, toEvaluate).findViewById(R.id.iom_comment).performClick();
        final EvaTipActivity eva = (EvaTipActivity) next(main);
        final View page = evaPage(eva);
        GridView photos = (GridView) page.findViewById(R.id.fe_image_grid);

        // Picked and deleted at once, before any upload has answered.
        pick(eva, page, "a");
        // Deleting right after picking, with no idle in between, removes the photo while its
        // upload is still pending. A count of 0 shows that nothing of it stays in the grid.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.delete).performClick();
        assertEquals(0, photos.getAdapter().getCount());
        // One photo is uploaded; the next is deleted before its upload answers.
        pick(eva, page, "b");
        // The missing-text toast appears only after b's upload has answered, so b's address is
        // known before c is picked.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                page.findViewById(R.id.fe_submit).performClick();
                return MyApp.getInstance().getString(R.string.msg_sub_inputEva).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        idle();
        pick(eva, page, "c");
        // c sits at position 1, after b, and is deleted before any idle, so its upload is still
        // unanswered. Its later answer must not add an address.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.delete).performClick();
        ((TextView) page.findViewById(R.id.fe_message)).setText("很好");
        idle();
        page.findViewById(R.id.fe_submit).performClick();
        waitForFinish(eva);
        List<String> urls = MyApp.getInstance().parseStrToArray(order(((OrderListItem) eva.getIntent().getSerializableExtra("item")).getId()).getCommentsImg());
        // Exactly one address remains after both deletions, whatever the order in which the
        // uploads answered.
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).endsWith(".jpg"));
    }

    /** Picks the device's picture whose name starts so through "add picture" and hands it back, without idling. */
    private static void pick(EvaTipActivity eva, View page, String name) {
        page.findViewById(R.id.fe_upload_pic).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(eva).getNextStartedActivityForResult();
        CameraGalleryActivity gallery = start(CameraGalleryActivity.class, picker.intent);
        AdapterView<?> grid = (AdapterView<?>) gallery.findViewById(R.id.alg_grid);
        // The loop starts at 1 to skip the camera cell. Every picture whose file name starts with
        // the prefix is ticked, so a prefix that matches several files ticks them all.
        for (int i = 1; i < grid.getAdapter().getCount(); i++) {
            if (new File(((ImageItem) grid.getAdapter().getItem(i)).getImagePath()).getName().startsWith(name)) grid.performItemClick(null, i, i);
        }
        click(gallery, R.id.alg_confirm);
        // Nothing idles after the result is handed back, so the uploads stay unanswered until the
        // caller idles or waits.
        shadowOf(eva).receiveResult(picker.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** The orders tab's "to evaluate" list, once it holds orders. */
    private static ListView toEvaluate(MainActivity main) {
        click(main, R.id.main_tab_order);
        FragmentOrderManage manage = (FragmentOrderManage) main.getSupportFragmentManager().findFragmentByTag("ORDER");
        manage.getView().findViewById(R.id.aom_radio_eva).performClick();
        // The page whose TAG argument is 3 is the one this test reads as the to-evaluate list.
        return orderList(manage, 3);
    }

    /** The list of the order page with the given TAG, once it holds orders. */
    private static ListView orderList(FragmentOrderManage manage, int tag) {
        idle();
        FragmentOrderPage page = null;
        // Every child fragment is scanned and the last match wins. The page must exist once idle
        // returns, because the next line dereferences it.
        for (Fragment f : manage.getChildFragmentManager().getFragments()) {
            if (f != null && f.getArguments().getInt("TAG") == tag) page = (FragmentOrderPage) f;
        }
        // The list is taken from the page's pull-to-refresh wrapper, and the adapter checks read
        // the inner ListView.
        final ListView list = page.mOrderList.getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty adapter does not count until its first item is an OrderListItem.
                return list.getAdapter() != null && list.getAdapter().getCount() > 0
                        && list.getAdapter().getItem(0) instanceof OrderListItem;
            }
        });
        return list;
    }

    /** The view of the evaluation page that EvaTipActivity's pager shows. */
    private static View evaPage(final EvaTipActivity eva) {
        // The anonymous Callable can only capture final locals, so it stores its result in a
        // one-element array.
        final View[] found = {null};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment f : eva.getSupportFragmentManager().getFragments()) {
                    // A fragment whose view is not yet created is skipped, so the wait lasts until
                    // the pager has built the page.
                    if (f instanceof EvaFragment && f.getView() != null) found[0] = f.getView();
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The order as the server holds it. */
    private static OrderForm order(int orderId) {
        final OrderForm[] form = {null};
        // The error listener is null, so only a successful answer sets form[0] and ends the wait.
        RequestUtil.currentOrderShow(orderId, new Response.Listener<CurrentOrderShowResponse>() {
            public void onResponse(CurrentOrderShowResponse r) {
                form[0] = r.getOrderForm();
            }
        }, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form[0] != null;
            }
        });
        return form[0];
    }
}
