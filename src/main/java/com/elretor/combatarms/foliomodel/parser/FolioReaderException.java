/*
 * A checked exception that only wraps the cause of a failed read.
 */
package com.elretor.combatarms.foliomodel.parser;

public class FolioReaderException extends Exception {
    public FolioReaderException(Throwable cause) {
        super(cause);
    }
}
