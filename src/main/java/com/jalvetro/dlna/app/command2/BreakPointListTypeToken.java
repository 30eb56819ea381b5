/*
 * Gson type token that lets BreakPointManager.load() decode the stored JSON array as a list of
 * VideoBreakPointString.
 */
package com.jalvetro.dlna.app.command2;

import com.google.gson.reflect.TypeToken;
import com.jalvetro.dlna.model.VideoBreakPointString;

import java.util.List;

final class BreakPointListTypeToken extends TypeToken<List<VideoBreakPointString>> {

    final BreakPointManager manager;

    BreakPointListTypeToken(BreakPointManager manager) {
        this.manager = manager;
    }
}
