/*
 * Checks that a VideoBean saved through DbHolder's DbUtils and then updated survives dropping the
 * held manager. A newly built manager must find the latest field values by id and must return null
 * for an id that was never saved.
 */
package com.ixletro.engine.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixletro.engine.TestJoyApplication;
import com.quanevan.explorers.activity.video.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestJoyApplication.class)
public class DbHolderTest {

    @Test
    public void savedBeanIsFoundAfterRestart() throws Exception {
        VideoBean bean = new VideoBean();
        bean.setId(42);
        bean.setVideoName("clip");
        bean.setIsDownload(-1);
        bean.setJsonBean("{\"video_id\":\"42\"}");
        // The second saveOrUpdate uses the same id, so it must update the row rather than add one;
        // the later read expects isDownload 1.
        DbHolder.getDbManager().saveOrUpdate(bean);
        bean.setIsDownload(1);
        DbHolder.getDbManager().saveOrUpdate(bean);

        // a new process: DbHolder builds a new DbUtils over the same database file
        TestJoyApplication.forgetDbHolder();

        VideoBean found = DbHolder.getDbManager().findById(VideoBean.class, "42");
        assertEquals(42, found.getId());
        assertEquals("clip", found.getVideoName());
        assertEquals(1, found.getIsDownload());
        assertEquals("{\"video_id\":\"42\"}", found.getJsonBean());
        // An unknown id yields null, not an exception.
        assertNull(DbHolder.getDbManager().findById(VideoBean.class, "43"));
    }
}
