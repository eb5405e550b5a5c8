package io.zentaza.mibplustestnet.util.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.zentaza.mibplustestnet.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local user row: inserted once, then updated in place by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    @Test
    public void updateRewritesTheRowWithTheSameId() {
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication(), "MIBminer.sqlite", 1);
        User user = new User();
        user.id = 1;
        user.loginId = "alice01";
        user.email = "alice@mail.example";
        user.language = "en";
        repository.insertUser(user);

        user.language = "ko";
        repository.updateUser(user);

        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "MIBminer.sqlite", null, 1)
                .getReadableDatabase();
        Cursor rows = db.rawQuery("select login_id, language from tblUser where id = ?", new String[] {"1"});
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("alice01", rows.getString(0));
        assertEquals("ko", rows.getString(1));
        rows.close();
    }
}
