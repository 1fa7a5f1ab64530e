/*
 * An article of a folio as stored in the article table, together with its parsed tiles, which
 * exist only in memory. Rows are keyed by the folio id and the article id joined with a slash, so
 * the same article id can appear in different folios. Each row also stores the folio id, which is
 * indexed, and the article's position in the folio. Setting the tiles dispatches the article's
 * change signal.
 */
package com.elretor.combatarms.model;

import com.elretor.combatarms.persistence.PersistenceManager;
import com.elretor.combatarms.foliomodel.Tile;
import com.elretor.combatarms.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import javax.inject.Inject;

@DatabaseTable(tableName = "article")
public class Article extends FolioPart {
    @Inject
    static PersistenceManager _persistenceManager;

    public static final String FOLIO_ID_COLUMN = "_folioId";
    public static final String INDEX_COLUMN = "_index";

    /**
     * For example, folio "f1" and article "a2" give the key "f1/a2".
     */
    @DatabaseField(id = true)
    private String _localStorageId;

    @DatabaseField
    private String _id;

    @DatabaseField(columnName = FOLIO_ID_COLUMN, index = true)
    private String _folioId;

    @DatabaseField(columnName = INDEX_COLUMN)
    private int _index;

    @DatabaseField
    private String _title;

    @DatabaseField
    private boolean _trusted;

    // Tiles are parsed when the folio is read, never stored
    private List<Tile> _tiles = null;
    private String _namedAnchor = null;

    /**
     * ORMLite needs a no-argument constructor to build the rows it loads.
     */
    Article() {
    }

    public Article(ModificationKey key, String folioId, String id, String title, boolean trusted, int index) {
        super(key);
        _localStorageId = folioId + "/" + id;
        _id = id;
        _folioId = folioId;
        _title = title;
        _trusted = trusted;
        _index = index;
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public String getLocalStorageId() {
        return _localStorageId;
    }

    public String getTitle() {
        return _title;
    }

    /**
     * Trusted content may run the reading API's JavaScript.
     */
    public boolean isTrustedContent() {
        return _trusted;
    }

    /**
     * Returns the anchor to open the article at, once.
     */
    public String getAndResetNamedAnchor() {
        // Clears the anchor as it reads it, so a second call returns null.
        final String namedAnchor = _namedAnchor;
        _namedAnchor = null;
        return namedAnchor;
    }

    /**
     * Null until the article is parsed.
     */
    public List<Tile> getTiles() {
        return _tiles;
    }

    public void setTiles(List<Tile> tiles) {
        // Unlike the keyed setters, this setter takes no modification key, yet it still notifies
        // listeners.
        _tiles = tiles;
        changed();
    }
}
