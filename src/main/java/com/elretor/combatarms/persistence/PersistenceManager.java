/*
 * Writes folios and their articles through ORMLite DAOs taken from the open helper, and reads
 * every folio back with its articles attached. Both methods are synchronized on the singleton, so
 * a load never interleaves with a write made through this manager.
 */
package com.elretor.combatarms.persistence;

import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores folios with their articles, and loads them back.
 */
@Singleton
public class PersistenceManager {
    private final ApplicationOpenHelper _openHelper;

    @Inject
    public PersistenceManager(ApplicationOpenHelper openHelper) {
        _openHelper = openHelper;
    }

    /**
     * Creates or updates the folio and its articles. Returns whether the folio was new to the database.
     */
    public synchronized boolean persist(Folio folio) throws SQLException {
        // Articles go first, one statement each; an SQLException stops the loop and propagates,
        // leaving the folio row unwritten.
        final Dao<Article, String> articleDao = _openHelper.getDao(Article.class);
        for (Article article : folio.getArticles()) {
            articleDao.createOrUpdate(article);
        }
        final Dao<Folio, String> folioDao = _openHelper.getDao(Folio.class);
        // isCreated is true only when the id was absent: the first persist of f1 returns true,
        // later ones update and return false.
        return folioDao.createOrUpdate(folio).isCreated();
    }

    /**
     * Every stored folio, with its articles in order.
     */
    public synchronized List<Folio> loadFolios() throws SQLException {
        final Dao<Article, String> articleDao = _openHelper.getDao(Article.class);
        final List<Folio> folios = _openHelper.<Dao<Folio, String>, Folio>getDao(Folio.class).queryForAll();
        for (Folio folio : folios) {
            // One query per folio, filtered by its id bound as a SelectArg and sorted by index
            // ascending; freshly loaded folios start with empty lists, so nothing doubles.
            folio.getArticles().addAll(articleDao.queryBuilder().orderBy(Article.INDEX_COLUMN, true).where()
                    .eq(Article.FOLIO_ID_COLUMN, new SelectArg(folio.getId())).query());
        }
        return folios;
    }
}
