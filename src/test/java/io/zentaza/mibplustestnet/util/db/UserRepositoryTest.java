/*
 * Inserts a User through UserRepository, changes its language and calls updateUser with the same
 * id. It then reads tblUser with raw SQL through a separate DatabaseHelper, going around the
 * repository. The check is that the row was rewritten in place, and that the password and access
 * token are stored only in a form that Utils.decrypt turns back into the originals.
 */
package io.zentaza.mibplustestnet.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.zentaza.mibplustestnet.model.User;
import io.zentaza.mibplustestnet.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local user row: inserted once, then updated in place by its id; password and token sealed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    @Test
    public void updateRewritesTheRowWithTheSameIdAndKeepsSecretsEncrypted() {
        // The database name and version must match those given to DatabaseHelper below, or the
        // check would read a different database.
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication(), "MIBminer.sqlite", 1);
        User user = new User();
        user.id = 1;
        user.loginId = "alice01";
        user.email = "alice@mail.example";
        user.language = "en";
        user.password = "secret123!";
        user.accessToken = "token-abc";
        repository.insertUser(user);

        user.language = "ko";
        repository.updateUser(user);

        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "MIBminer.sqlite", null, 1)
                .getReadableDatabase();
        Cursor rows = db.rawQuery("select login_id, language, password, accesstoken from tblUser where id = ?", new String[] {"1"});
        // Exactly one row for id 1 means updateUser changed the inserted row and did not add a
        // second one.
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("alice01", rows.getString(0));
        // "ko" shows the update reached the row; the unchanged login_id shows that the fields left
        // alone kept their values.
        assertEquals("ko", rows.getString(1));
        // The stored value differs from the plaintext yet decrypts to it, so the secrets are
        // encrypted before they are written, including on update.
        assertNotEquals("secret123!", rows.getString(2));
        assertEquals("secret123!", Utils.decrypt(rows.getString(2)));
        assertNotEquals("token-abc", rows.getString(3));
        assertEquals("token-abc", Utils.decrypt(rows.getString(3)));
        rows.close();
    }
}
