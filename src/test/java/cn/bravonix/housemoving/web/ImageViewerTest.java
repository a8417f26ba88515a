/*
 * Covers the two picture viewers over the same two backend images. ScannerImageActivity gets them
 * through the picturePaths extra, pages through them and saves one into the public DCIM folder.
 * PhotoViewDialogFragment is shown in a bare FragmentActivity and must open at the index passed to
 * newInstance.
 */
package cn.bravonix.housemoving.web;

import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.dialog.PhotoViewDialogFragment;
import cn.bravonix.housemoving.ui.activity.ScannerImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The image viewer, as a screen and as a dialog. */
public class ImageViewerTest extends BackendTest {

    private static ArrayList<String> pictures() {
        return new ArrayList<>(Arrays.asList(backend().url() + "files/campaign-1.png", backend().url() + "files/splash.png"));
    }

    @Test
    public void viewerPagesThroughThePicturesAndSavesTheOneShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerImageActivity.class);
        intent.putStringArrayListExtra("picturePaths", pictures());
        ScannerImageActivity viewer = Robolectric.buildActivity(ScannerImageActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        // Moves to index 1 so that the save below runs while the second picture is the current
        // page.
        pager.setCurrentItem(1);
        settle();

        viewer.findViewById(R.id.common_right_iv).performClick();
        settle();
        // DCIM must then hold exactly one non-empty .jpg, so any file already there would break
        // the count.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void dialogViewerOpensAtTheGivenPicture() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoViewDialogFragment.newInstance(1, pictures()).show(host.getSupportFragmentManager(), "photos");
        settle();
        // show hands the fragment to the manager, so it is looked up again by its tag after
        // settling.
        PhotoViewDialogFragment dialog = (PhotoViewDialogFragment) host.getSupportFragmentManager().findFragmentByTag("photos");
        ViewPager pager = dialog.getDialog().findViewById(R.id.dialog_photo_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
    }
}
