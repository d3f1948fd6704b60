/*
 * Opens the SQLite database through ORMLite and keeps its schema current for the User, Message and
 * Exclude tables. A new database gets all three tables from onCreate. An older database is brought
 * to version 4 by onUpgrade, which either drops and rebuilds the User and Message tables or only
 * creates what is missing. Table errors surface as unchecked exceptions, and close clears the
 * cached DAO fields after the base helper closes.
 */
package telravel.whatsreply.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
    private static final String Name = "autoreply.db";
    /**
     * Raising this number makes the platform call onUpgrade with the stored version the next time
     * the database opens.
     */
    private static final int Version = 4;
    private Dao < User, Integer > userDao = null;
    private Dao < Message, Integer > messageDao = null;
    private Dao < Exclude, Integer > excludeDao = null;
    private RuntimeExceptionDao<User, Integer> userRuntimeDao = null;
    private RuntimeExceptionDao<Message, Integer> messageRuntimeDao = null;
    private RuntimeExceptionDao<Exclude, Integer> excludeRuntimeDao = null;


    public DatabaseHelper(Context context)
    {
        super(context, Name, null, Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource)
    {
        // createTableIfNotExists leaves existing tables and their rows alone, so onUpgrade can
        // reuse this method to add only the missing tables.
        try
        {
            DatabaseHelper.class.getName();
            TableUtils.createTableIfNotExists(connectionSource, User.class);
            TableUtils.createTableIfNotExists(connectionSource, Message.class);
            TableUtils.createTableIfNotExists(connectionSource, Exclude.class);
        }
        catch (SQLException e)
        {
            DatabaseHelper.class.getName();
            // The override cannot throw the checked SQLException, so it is wrapped and opening the
            // database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer)
    {
        // Example: a version 2 database drops User and Message (true ignores drop errors), then
        // onCreate rebuilds them empty and adds Exclude if absent. A version 3 database keeps its
        // rows and only gains missing tables. Any other old version is left as it is.
        switch (oldVer)
        {
            case 1:
                try
                {
                    DatabaseHelper.class.getName();
                    TableUtils.dropTable(connectionSource, User.class, true);
                    TableUtils.dropTable(connectionSource, Message.class, true);
                    onCreate(db, connectionSource);
                    break;
                }
                catch (SQLException e)
                {
                    DatabaseHelper.class.getName();
                    throw new RuntimeException(e);
                }
            case 2:
                try
                {
                    DatabaseHelper.class.getName();
                    TableUtils.dropTable(connectionSource, User.class, true);
                    TableUtils.dropTable(connectionSource, Message.class, true);
                    onCreate(db, connectionSource);
                    break;
                }
                catch (SQLException e)
                {
                    DatabaseHelper.class.getName();
                    throw new RuntimeException(e);
                }
            case 3:
                onCreate(db, connectionSource);
                break;
            default:
                break;
        }
    }

    @Override
    public void close()
    {
        super.close();
        userDao = null;
        userRuntimeDao = null;
        messageDao = null;
        messageRuntimeDao = null;
        excludeDao = null;
        excludeRuntimeDao = null;
    }
}
