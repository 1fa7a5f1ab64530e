/*
 * An empty class whose inject-marked constructor lets the graph create it.
 */
package com.elretor.combatarms.content;

import javax.inject.Inject;

public class MediaPlaybackManager {
    @Inject
    public MediaPlaybackManager() {
    }
}
