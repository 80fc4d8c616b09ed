/*
 * Checks that deleting a photo in PhotoActivity reaches PhotoSelectActivity. Tapping a photo tile
 * opens the viewer at that photo, and deleting shrinks the viewer's pager. The enter button
 * returns the remaining list, and the grid then shows and returns only those photos. Grid
 * positions are one ahead of photo indexes because position 0 is the add tile.
 */
package com.ixletro.engine.viewdao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.ixletro.engine.EngineTestApp;
import com.ixletro.engine.R;
import com.ixletro.engine.imagetools.moader.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Test
    public void deletionsInTheViewerReachTheGrid() throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (String n : new String[]{"a", "b", "c"}) paths.add(EngineTestApp.jpeg("DCIM/" + n + ".jpg", 16).getPath());
        PhotoSelectActivity grid = Robolectric.buildActivity(PhotoSelectActivity.class,
                new Intent().putExtra("size", 9).putStringArrayListExtra("data", paths)).setup().get();
        ((GridView) grid.findViewById(R.id.gridView_selecxt_photo_grid)).performItemClick(null, 2, 0);
        Intent open = shadowOf(grid).getNextStartedActivityForResult().intent;
        // Tile 2 is photo index 1, b, because tile 0 is the add tile.
        assertEquals(1, open.getIntExtra("ID", -1));

        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
        WXTitle title = (WXTitle) viewer.findViewById(R.id.weschool_title_photo_max_look);
        // The title counts from 1, so index 1 of 3 reads 2/3.
        assertEquals("大图浏览(2/3)", title.getTextView(3).getText().toString());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false); // page 0 leaves the pager
        // Runs the posted page-change work so the title updates to 3/3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("大图浏览(3/3)", title.getTextView(3).getText().toString());
        // Deletes c, the page currently shown.
        viewer.findViewById(R.id.photo_bt_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two pages remain after the delete.
        assertEquals(2, pager.getAdapter().getCount());
        viewer.findViewById(R.id.photo_bt_enter).performClick();

        shadowOf(grid).receiveResult(open, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals("选择照片(2/9)", ((WXTitle) grid.findViewById(R.id.weschool_title_photo)).getTextView(3).getText().toString());
        GridView tiles = (GridView) grid.findViewById(R.id.gridView_selecxt_photo_grid);
        // The grid must show the add tile, then a and b in their original order.
        assertEquals(Arrays.asList("", paths.get(0), paths.get(1)),
                Arrays.asList(tiles.getItemAtPosition(0), tiles.getItemAtPosition(1), tiles.getItemAtPosition(2)));
        grid.titleBar.getTextView(5).performClick();
        // Done (TextView 5) must finish with code 1234 and the kept paths under "data".
        assertEquals(1234, shadowOf(grid).getResultCode());
        assertEquals(paths.subList(0, 2), shadowOf(grid).getResultIntent().getStringArrayListExtra("data"));
    }
}
