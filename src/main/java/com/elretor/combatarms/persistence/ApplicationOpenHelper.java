/*
 * Defines the app's SQLite database for ORMLite, named combatarms.db at schema version 1, and
 * creates the folio and article tables when the database is first made.
 */
package com.elretor.combatarms.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database: the folio and article tables.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "combatarms.db";
    private static final int DATABASE_VERSION = 1;

    public ApplicationOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // A failure is logged under DpsLogCategory.DATABASE and not rethrown, so opening the
        // database carries on without that table.
        try {
            TableUtils.createTable(connectionSource, Folio.class);
            TableUtils.createTable(connectionSource, Article.class);
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e);
        }
    }

    /**
     * SQLite calls this instead of onCreate when a stored database has a lower version than
     * DATABASE_VERSION.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
