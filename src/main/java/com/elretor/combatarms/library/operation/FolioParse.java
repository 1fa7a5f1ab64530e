/*
 * A background operation that reads the tile list of each article in a folio from that article's
 * Article.xml. It works on a copy of the article list, reordered so the starting article is parsed
 * first. It then walks the copy and stops between articles once it has been cancelled. Articles
 * that already have tiles are skipped, so running it again parses only what is left. The tiles are
 * set on the shared article objects, and each article then signals its change.
 */
package com.elretor.combatarms.library.operation;

import android.content.ContentResolver;
import android.net.Uri;

import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tiles of each article of a folio that has none yet, the starting article first.
 */
public class FolioParse extends Operation<FolioParse.Progress> {
    public static class Progress {
    }

    private final Folio _folio;
    private final int _startingArticleIndex;
    private final FolioXmlReader _folioXmlReader;
    private final ContentResolver _contentResolver;

    public FolioParse(Folio folio, int startingArticleIndex, FolioXmlReader folioXmlReader,
                      ContentResolver contentResolver) {
        _folio = folio;
        _startingArticleIndex = startingArticleIndex;
        _folioXmlReader = folioXmlReader;
        _contentResolver = contentResolver;
    }

    public String getFolioId() {
        return _folio.getId();
    }

    @Override
    protected void work() throws Exception {
        final List<Article> articles = new ArrayList<Article>(_folio.getArticles());
        // Index 0 is already first, and an out-of-range index leaves the order unchanged. Example:
        // with articles A, B, C, D and index 2, the order becomes C, A, B, D.
        if (_startingArticleIndex > 0 && _startingArticleIndex < articles.size()) {
            articles.add(0, articles.remove(_startingArticleIndex));
        }
        for (Article article : articles) {
            if (isCancelled()) {
                return;
            }
            if (article.getTiles() == null) {
                // An article's files are in a folder named by its id under the folio root, and
                // that folder is also the base passed to the reader.
                final Uri articleFolder = Uri.withAppendedPath(_folio.getRootUri(), article.getId());
                final InputStream inputStream =
                        _contentResolver.openInputStream(Uri.withAppendedPath(articleFolder, "Article.xml"));
                try {
                    article.setTiles(_folioXmlReader.readArticleXml(inputStream, articleFolder));
                } finally {
                    inputStream.close();
                }
            }
        }
    }
}
