/*
 * Creates operations with the shared XML reader and the context's content resolver, so callers
 * give only the folio and the index of the article to parse first.
 */
package com.elretor.combatarms.library.operation;

import android.content.Context;

import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OperationFactory {
    private final Context _context;
    private final FolioXmlReader _folioXmlReader;

    @Inject
    public OperationFactory(Context context, FolioXmlReader folioXmlReader) {
        _context = context;
        _folioXmlReader = folioXmlReader;
    }

    public FolioParse createFolioParse(Folio folio, int startingArticleIndex) {
        return new FolioParse(folio, startingArticleIndex, _folioXmlReader, _context.getContentResolver());
    }
}
