package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectPoolTest {

    /** Job 83: the pool hands back the last instance released first, keeps at most its capacity, and refuses a second release of one instance. */
    @Test
    public void lastInFirstOutWithinCapacity() {
        ObjectPool pool = new ObjectPool(2);
        Object a = new Object();
        Object b = new Object();
        assertNull(pool.acquire());
        assertTrue(pool.releaseChecked(a));
        try {
            pool.releaseChecked(a);
            fail("an instance already in the pool must be refused");
        } catch (IllegalStateException expected) {
        }
        assertTrue(pool.releaseChecked(b));
        assertFalse(pool.releaseChecked(new Object()));
        pool.release(new Object());
        assertEquals(2, pool.getSize());
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        assertTrue(pool.releaseChecked(a));

        try {
            new ObjectPool(0);
            fail("a pool needs room for one instance");
        } catch (IllegalArgumentException expected) {
        }
    }
}
