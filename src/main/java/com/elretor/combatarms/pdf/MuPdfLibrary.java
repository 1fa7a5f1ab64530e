/*
 * Holds the PdfManager singleton in a static field set by static injection.
 */
package com.elretor.combatarms.pdf;

import javax.inject.Inject;

public class MuPdfLibrary {
    @Inject
    static PdfManager _pdfManager;
}
