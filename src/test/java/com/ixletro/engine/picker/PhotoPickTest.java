/*
 * Drives the photo-picking flow end to end under Robolectric. PhotoSelectActivity's add tile opens
 * a popup whose buttons start the camera, the in-app multi-select (PhotoSelectAPIActivity with
 * PhotoAlbumActivity), or the system picker. Each result is handed back with receiveResult. The
 * grid's title counts filled slots against the size extra. Its items are an empty add-tile entry
 * followed by the paths in the order they were picked. Real JPEGs from EngineTestApp give the
 * media store and the album list something to show.
 */
package com.ixletro.engine.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.ixletro.engine.EngineTestApp;
import com.ixletro.engine.R;
import com.ixletro.engine.viewdao.PhotoSelectActivity;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.photoaibum.PhotoAibum;
import com.ixletro.engine.viewdao.photoaibum.PhotoAlbumActivity;
import com.ixletro.engine.viewdao.photoaibum.PhotoItem;
import com.ixletro.engine.viewdao.photoaibum.PhotoSelectAPIActivity;

import media.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

    /**
     * Reads the visible title text, which is TextView 3 of the WXTitle with that id.
     */
    private static String title(Activity a, int id) {
        return ((WXTitle) a.findViewById(id)).getTextView(3).getText().toString();
    }

    /**
     * Gives the position of the PhotoItem whose path matches, or -1 when there is none.
     */
    private static int indexOf(GridView grid, String path) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (path.equals(((PhotoItem) grid.getItemAtPosition(i)).getPath())) return i;
        }
        return -1;
    }

    /** Taps the add tile, then the popup button; returns the picker intent started, if any. */
    private static Intent pick(PhotoSelectActivity grid, int button) {
        ((GridView) grid.findViewById(R.id.gridView_selecxt_photo_grid)).performItemClick(null, 0, 0);
        // Clicking position 0, the add tile, must open the popup, and every button must close it
        // again.
        assertTrue(((PhotoPickActivity) grid).popupWindow.isShowing());
        ((PhotoPickActivity) grid).popupWindow.getContentView().findViewById(button).performClick();
        assertFalse(((PhotoPickActivity) grid).popupWindow.isShowing());
        ShadowActivity.IntentForResult next = shadowOf(grid).getNextStartedActivityForResult();
        // Gives null when the button started nothing, as Cancel does.
        return next == null ? null : next.intent;
    }

    @Test
    public void cameraMultiSelectAndAlbumPicksFillTheGrid() throws Exception {
        // Together with the camera's file, these make the three photos in three folders that the
        // photo and album counts below expect.
        File a = EngineTestApp.jpeg("DCIM/Camera/a.jpg", 16), b = EngineTestApp.jpeg("Pictures/b.png", 16);
        PhotoSelectActivity grid = Robolectric.buildActivity(PhotoSelectActivity.class,
                new Intent().putExtra("size", 3)).setup().get();
        // Cancel starts no activity.
        assertNull(pick(grid, R.id.item_popupwindows_cancel));

        // camera: the host's camera writes the file named in EXTRA_OUTPUT
        Intent camera = pick(grid, R.id.item_popupwindows_camera);
        // The request carries its target file as the extra "path", which must lie in the driving
        // image directory.
        String shot = camera.getStringExtra("path");
        assertTrue(shot, shot.contains("/Weixing/DRIVING/"));
        // Camera.shoot writes the file and supplies the result code. No data intent comes back, so
        // the grid can only use the path it put in the request.
        shadowOf(grid).receiveResult(camera, Camera.shoot(grid, camera), null);
        // One of the three slots is now filled.
        assertEquals("选择照片(1/3)", title(grid, R.id.weschool_title_photo));

        // multi-select of up to 2: pick b, switch to its album where b is still checked, done
        Intent multi = pick(grid, R.id.item_popupwindows_Photo);
        // Three slots minus the one filled leaves two for the multi-select.
        assertEquals(2, multi.getIntExtra("size", 0));
        PhotoSelectAPIActivity api = Robolectric.buildActivity(PhotoSelectAPIActivity.class, multi).setup().get();
        GridView photos = (GridView) api.findViewById(R.id.photo_gridview);
        assertEquals(3, photos.getCount());
        // Selecting b makes the title count 1 of the 2 allowed.
        photos.performItemClick(null, indexOf(photos, b.getPath()), 0);
        assertEquals("图片选择(1/2)", title(api, R.id.weschool_title_photoselect));
        ((WXTitle) api.findViewById(R.id.weschool_title_photoselect)).getTextView(2).performClick();
        // TextView 2 of the title started PhotoAlbumActivity for a result.
        Intent albumsIntent = shadowOf(api).getNextStartedActivityForResult().intent;
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class, albumsIntent).setup().get();
        GridView albumGrid = (GridView) albums.findViewById(R.id.album_gridview);
        assertEquals(3, albumGrid.getCount());
        // Finds the Pictures album by name, because its position in the grid is not fixed.
        int pictures = 0;
        while (!"Pictures".equals(((PhotoAibum) albumGrid.getItemAtPosition(pictures)).getName())) pictures++;
        albumGrid.performItemClick(null, pictures, 0);
        // The album screen's result goes back to the picker. The picker then lists only that
        // album's single photo, with b still selected from before.
        shadowOf(api).receiveResult(albumsIntent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        photos = (GridView) api.findViewById(R.id.photo_gridview);
        assertEquals(1, photos.getCount());
        assertTrue(((PhotoItem) photos.getItemAtPosition(0)).isSelect());
        assertEquals("图片选择(1/2)", title(api, R.id.weschool_title_photoselect));
        ((WXTitle) api.findViewById(R.id.weschool_title_photoselect)).getTextView(5).performClick();
        // TextView 5 finished the picker with the selected paths under "paths".
        ArrayList<String> paths = shadowOf(api).getResultIntent().getStringArrayListExtra("paths");
        assertEquals(Arrays.asList(b.getPath()), paths);
        // The path is appended a second time here. The count then rises to 2, not 3, so the grid
        // must drop the repeat.
        paths.add(b.getPath()); // the same path twice reaches the grid once
        shadowOf(grid).receiveResult(multi, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        assertEquals("选择照片(2/3)", title(grid, R.id.weschool_title_photo));

        // one slot left: the system picker, whose content uri resolves to a's file
        Intent album = pick(grid, R.id.item_popupwindows_Photo);
        // With one slot left, the grid uses ACTION_GET_CONTENT instead of its own multi-select.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Looks up a's media-store id by its _data path, so the result can be a content URI that
        // the grid must resolve back to the file.
        Cursor c = grid.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{a.getPath()}, null);
        c.moveToFirst();
        shadowOf(grid).receiveResult(album, Activity.RESULT_OK, new Intent().setData(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0))));
        GridView tiles = (GridView) grid.findViewById(R.id.gridView_selecxt_photo_grid);
        // Position 0 is the add tile with an empty path, and the picks follow in the order they
        // arrived: shot, b, a.
        assertEquals(Arrays.asList("", shot, b.getPath(), a.getPath()),
                Arrays.asList(tiles.getItemAtPosition(0), tiles.getItemAtPosition(1), tiles.getItemAtPosition(2), tiles.getItemAtPosition(3)));

        // full: the add tile only warns
        tiles.performItemClick(null, 0, 0);
        // At 3 of 3, tapping the add tile shows a toast instead of the popup.
        assertFalse(((PhotoPickActivity) grid).popupWindow.isShowing());
        assertEquals("您最多只能选择3张照片!", ShadowToast.getTextOfLatestToast());

        // an album that comes back with a photo checked shows it in the bottom strip
        PhotoSelectAPIActivity fresh = Robolectric.buildActivity(PhotoSelectAPIActivity.class, multi).setup().get();
        ((WXTitle) fresh.findViewById(R.id.weschool_title_photoselect)).getTextView(2).performClick();
        // Builds an album that comes back with one photo checked, as if returned from the album
        // screen.
        PhotoAibum checked = new PhotoAibum();
        checked.getBitList().add(new PhotoItem(1, a.getPath()));
        checked.getBitList().get(0).setSelect(true);
        shadowOf(fresh).receiveResult(shadowOf(fresh).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("aibum", checked));
        // A positive width means the bottom strip was sized to show the checked photo.
        assertTrue(fresh.findViewById(R.id.gl_bottom).getLayoutParams().width > 0);
    }
}
