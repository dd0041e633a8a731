/*
 * Exercises the region and user DAOs end to end under Robolectric. Each test writes through one
 * DAO instance, drops the cached singletons by reflection, and reads back through a new instance,
 * so the assertions see what was stored rather than objects the first instance still held. It then
 * checks lookups by key and by parent, counts, single deletes and deleteAll.
 */
package cn.lorvitro.library.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.base.TestActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDaoTest {

    @Before
    public void startScreen() throws Exception {
        // the DAOs open the database through the current screen; each test has a new app, so a new singleton
        Robolectric.buildActivity(TestActivity.class).setup();
        forgetInstances();
    }

    /**
     * Clears the private static instance field on both DAO classes so the next getInstance builds
     * a new object; if that field is renamed, getDeclaredField throws and every test fails in
     * setUp.
     */
    private void forgetInstances() throws Exception {
        for (Class<?> dao : new Class<?>[]{CustomRegionDao.class, CustomUserDao.class}) {
            java.lang.reflect.Field instance = dao.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static Region region(long id, long parentId, String name) {
        Region region = new Region();
        region.setAddress_id(id);
        region.setParent_id(parentId);
        region.setName(name);
        return region;
    }

    @Test
    public void regionsAreStoredFoundByParentInNameOrderCountedAndDeleted() throws Exception {
        CustomRegionDao dao = CustomRegionDao.getInstance();
        dao.addData(region(1, 0, "浙江"));
        dao.addData(region(11, 1, "杭州"));
        dao.addData(region(12, 1, "宁波"));
        dao.addData(region(12, 1, "温州")); // same key: replaced
        dao.addData(region(13, 1, "嘉兴"));

        forgetInstances();
        dao = CustomRegionDao.getInstance();
        // Five adds over keys 1, 11, 12, 12, 13 leave four rows, and key 12 holds the later name.
        assertEquals(4, dao.getTotalCount());
        assertEquals("温州", dao.getDataById(12).getName());
        List<Region> cities = dao.getAllDataById(1);
        assertEquals(3, cities.size());
        // The expected order matches the names' Unicode code points (嘉 U+5609, 杭 U+676D, 温
        // U+6E29).
        assertEquals("嘉兴", cities.get(0).getName());
        assertEquals("杭州", cities.get(1).getName());
        assertEquals("温州", cities.get(2).getName());
        // Under parent 0 there is only the province itself.
        assertEquals(1, dao.getAllDataById(0).size());

        dao.deleteData(11);
        assertFalse(dao.hasKey(11));
        assertNull(dao.getDataById(11));
        assertTrue(dao.hasKey(12));
        // After deleting 11, rows 1, 12 and 13 remain.
        assertEquals(3, dao.getAllData().size());

        dao.deleteAll();
        assertEquals(0, dao.getTotalCount());
    }

    @Test
    public void usersAreStoredUpdatedCountedAndDeleted() throws Exception {
        CustomUserDao dao = CustomUserDao.getInstance();
        User user = new User();
        user.setUser_id(7L);
        user.setMobile("13800000000");
        user.setPassword("secret");
        dao.addData(user);
        // Changing the mobile after addData and then calling updateUser checks that the stored row
        // follows the update while the untouched password survives it.
        user.setMobile("13900000000");
        dao.updateUser(user);
        User other = new User();
        other.setUser_id(8L);
        // A second user with only an id set still counts as a row.
        dao.addData(other);

        forgetInstances();
        dao = CustomUserDao.getInstance();
        assertEquals(2, dao.getTotalCount());
        User stored = dao.getDataById(7);
        assertEquals("13900000000", stored.getMobile());
        assertEquals("secret", stored.getPassword());

        dao.deleteData(7);
        assertFalse(dao.hasKey(7));
        assertTrue(dao.hasKey(8));
        assertEquals(1, dao.getAllData().size());

        dao.deleteAll();
        assertEquals(0, dao.getTotalCount());
    }
}
