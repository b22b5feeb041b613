/*
 * Checks that VersionCheckModel.getDescription returns the text set for the given language code,
 * and the English one for a code that has no text of its own.
 */
package com.dramebex.picker.model.response;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The update description: the user's language, else English. */
public class VersionCheckModelTest {

    @Test
    public void descriptionFallsBackToEnglish() {
        VersionCheckModel model = new VersionCheckModel();
        model.setDescriptionEN("New version");
        model.setDescriptionDE("Neue Version");
        model.setDescriptionIN("Versi baru");
        assertEquals("Neue Version", model.getDescription("de"));
        assertEquals("Versi baru", model.getDescription("in"));
        assertEquals("New version", model.getDescription("en"));
        // No setter exists for "nl", so the English text is the expected result.
        assertEquals("New version", model.getDescription("nl"));
    }
}
