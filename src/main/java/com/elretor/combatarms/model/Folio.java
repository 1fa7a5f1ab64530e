/*
 * Maps one ORMLite folio row and holds the folio's ordered articles, which are not a column.
 * Setters that take a ModificationKey pass it to checkKey before writing and call changed() after;
 * setScrollPosition skips the key. persist() hands the folio to the injected PersistenceManager,
 * which writes the articles and then this row, and adds the folio to the injected LibraryModel's
 * folio map only when the row was newly created.
 */
package com.elretor.combatarms.model;

import android.net.Uri;

import com.elretor.combatarms.foliomodel.SupportedOrientations;
import com.elretor.combatarms.library.model.LibraryModel;
import com.elretor.combatarms.persistence.PersistenceManager;
import com.elretor.combatarms.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@DatabaseTable(tableName = "folio")
public class Folio extends ContentImpl {
    /**
     * Both static collaborators are set by static injection and shared by every Folio; persist()
     * needs both set before it runs.
     */
    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    static LibraryModel _libraryModel;

    /**
     * The primary key, given at construction; createOrUpdate in PersistenceManager uses it to
     * choose between insert and update, and the library map is keyed by it too.
     */
    @DatabaseField(id = true)
    private String _id;

    @DatabaseField
    private String _title;

    /**
     * Kept as a string column; the constructor calls toString() on the Uri and getRootUri parses
     * it back, so rootUri must not be null.
     */
    @DatabaseField
    private String _rootUri;

    @DatabaseField
    private SupportedOrientations _supportedOrientations;

    @DatabaseField
    private boolean _rightBinding;

    @DatabaseField
    private boolean _viewable;

    @DatabaseField
    private String _volumeId;

    /**
     * Defaults to -1, BEGINNING's index, so a folio never scrolled gives a position equal to
     * ScrollPosition.BEGINNING.
     */
    @DatabaseField
    private int _focusIndex = ScrollPosition.BEGINNING.getFocusIndex();

    /**
     * Not a column: PersistenceManager writes each article to its own table, and loadFolios fills
     * this list in index order.
     */
    private final List<Article> _articles = new ArrayList<Article>();

    /**
     * ORMLite builds loaded rows through a no-argument constructor and then sets the annotated
     * fields.
     */
    Folio() {
    }

    public Folio(ModificationKey key, String id, String title, Uri rootUri, SupportedOrientations supportedOrientations,
                 boolean rightBinding) {
        super(key);
        _id = id;
        _title = title;
        _rootUri = rootUri.toString();
        _supportedOrientations = supportedOrientations;
        _rightBinding = rightBinding;
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public String getLocalStorageId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public Uri getRootUri() {
        return Uri.parse(_rootUri);
    }

    public SupportedOrientations getSupportedOrientations() {
        return _supportedOrientations;
    }

    public boolean isRightBinding() {
        return _rightBinding;
    }

    public boolean isViewable() {
        return _viewable;
    }

    public void setViewable(ModificationKey key, boolean viewable) {
        checkKey(key);
        _viewable = viewable;
        changed();
    }

    public String getVolumeId() {
        return _volumeId;
    }

    public void setVolumeId(ModificationKey key, String volumeId) {
        checkKey(key);
        _volumeId = volumeId;
        changed();
    }

    public ScrollPosition getScrollPosition() {
        return new ScrollPosition(_focusIndex);
    }

    /**
     * Takes no key: reading moves the position.
     */
    public void setScrollPosition(ScrollPosition scrollPosition) {
        _focusIndex = scrollPosition.getFocusIndex();
        changed();
    }

    public List<Article> getArticles() {
        return _articles;
    }

    /**
     * The articles by id.
     */
    public Map<String, Article> getPartsMap() {
        // LinkedHashMap keeps the list order; two articles with one id leave the later article at
        // the first one's position.
        final Map<String, Article> parts = new LinkedHashMap<String, Article>();
        for (Article article : _articles) {
            parts.put(article.getId(), article);
        }
        return parts;
    }

    /**
     * Stores the folio and its articles. A folio stored for the first time joins the library.
     */
    public void persist() throws SQLException {
        // PersistenceManager.persist is true only for an insert, so an update leaves the library
        // entry as it was.
        if (_persistenceManager.persist(this)) {
            _libraryModel.getFolios().put(_id, this);
        }
    }
}
