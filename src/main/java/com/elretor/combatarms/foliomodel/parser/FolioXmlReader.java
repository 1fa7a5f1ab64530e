/*
 * Parses folio and article XML streams with the platform DOM parser into Folio, Article and Tile
 * objects. readTopLevelFolioXml builds the folio from the root element's attributes plus one
 * Article per article element in document order; readArticleXml turns each tile element into a
 * Tile whose assets take their type from the file ending. Any parser or I/O failure comes out as
 * FolioReaderException, and a missing attribute reads as an empty string.
 */
package com.elretor.combatarms.foliomodel.parser;

import android.net.Uri;

import com.elretor.combatarms.foliomodel.Asset;
import com.elretor.combatarms.foliomodel.HtmlAsset;
import com.elretor.combatarms.foliomodel.PdfAsset;
import com.elretor.combatarms.foliomodel.RasterAsset;
import com.elretor.combatarms.foliomodel.SupportedOrientations;
import com.elretor.combatarms.foliomodel.Tile;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.utils.ModificationKey;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a folio's Folio.xml and its articles' Article.xml.
 */
@Singleton
public class FolioXmlReader {
    @Inject
    public FolioXmlReader() {
    }

    /**
     * Reads the folio and its articles; the folio and its articles share one modification key.
     */
    public Folio readTopLevelFolioXml(InputStream inputStream, Uri root) throws FolioReaderException {
        final Element folioElement = parse(inputStream);
        final ModificationKey key = new ModificationKey();
        // bindingDirection counts as right only for the exact, case-sensitive value "right";
        // anything else, missing included, gives false.
        final Folio folio = new Folio(key, folioElement.getAttribute("id"), folioElement.getAttribute("title"), root,
                readOrientations(folioElement.getAttribute("orientation")),
                "right".equals(folioElement.getAttribute("bindingDirection")));

        // getElementsByTagName searches all descendants, not only direct children, and returns
        // them in document order.
        final NodeList articles = folioElement.getElementsByTagName("article");
        // The loop index is passed as the last Article argument, so the third article element gets
        // 2.
        for (int ii = 0; ii < articles.getLength(); ++ii) {
            // Boolean.parseBoolean is true only for "true" in any case; a missing or other trusted
            // value gives false.
            final Element article = (Element) articles.item(ii);
            folio.getArticles().add(new Article(key, folio.getId(), article.getAttribute("id"),
                    article.getAttribute("title"), Boolean.parseBoolean(article.getAttribute("trusted")), ii));
        }
        return folio;
    }

    /**
     * Reads the tiles of an article; their paths are relative to the article's folder.
     */
    public List<Tile> readArticleXml(InputStream inputStream, Uri articleFolder) throws FolioReaderException {
        final NodeList tileElements = parse(inputStream).getElementsByTagName("tile");
        final List<Tile> tiles = new ArrayList<Tile>();
        for (int ii = 0; ii < tileElements.getLength(); ++ii) {
            final Element tileElement = (Element) tileElements.item(ii);
            final Tile tile = new Tile();
            // A missing content attribute reads as an empty path, which matches no ending and so
            // becomes a RasterAsset.
            tile.content = readAsset(articleFolder, tileElement.getAttribute("content"));
            // Checked first because getAttribute returns an empty string for a missing attribute,
            // which would otherwise still yield a RasterAsset.
            if (tileElement.hasAttribute("thumbnail")) {
                tile.browseThumbnail = readAsset(articleFolder, tileElement.getAttribute("thumbnail"));
            }
            tiles.add(tile);
        }
        return tiles;
    }

    private static SupportedOrientations readOrientations(String orientation) {
        // Matching is exact and case-sensitive, so "Portrait" or an absent attribute falls through
        // to NONE.
        if ("portrait".equals(orientation)) {
            return SupportedOrientations.PORTRAIT_ONLY;
        } else if ("landscape".equals(orientation)) {
            return SupportedOrientations.LANDSCAPE_ONLY;
        } else if ("both".equals(orientation)) {
            return SupportedOrientations.BOTH;
        }
        return SupportedOrientations.NONE;
    }

    /**
     * The asset's type comes from the file ending.
     */
    private static Asset readAsset(Uri folder, String path) {
        // Lowercasing with Locale.US lets "Page.PDF" match ".pdf" without locale-specific case
        // rules.
        final String lowerPath = path.toLowerCase(Locale.US);
        final Asset asset;
        if (lowerPath.endsWith(".pdf")) {
            asset = new PdfAsset();
        } else if (lowerPath.endsWith(".html") || lowerPath.endsWith(".htm")) {
            asset = new HtmlAsset();
        } else {
            // Any other ending, or none, is treated as a raster image.
            asset = new RasterAsset();
        }
        asset.uri = Uri.withAppendedPath(folder, path);
        return asset;
    }

    private static Element parse(InputStream inputStream) throws FolioReaderException {
        try {
            // A new factory and builder on each call share no state, so concurrent reads on this
            // singleton do not interfere.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
        } catch (Exception e) {
            // Every failure, whether I/O or malformed XML, is wrapped so callers handle one
            // checked type.
            throw new FolioReaderException(e);
        }
    }
}
