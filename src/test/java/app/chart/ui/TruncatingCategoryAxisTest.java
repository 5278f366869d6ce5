/*
 * Checks that TruncatingCategoryAxis shortens category labels longer than ten characters and
 * leaves shorter ones alone.
 */
package app.chart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.jfree.ui.RectangleEdge;
import org.junit.Test;

public class TruncatingCategoryAxisTest {

	private static String drawn(final String category) {
		// The 1x1 image only supplies a Graphics2D for font metrics; the first fragment of the
		// label's last line holds the drawn text.
		return new TruncatingCategoryAxis().createLabel(category, 100f, RectangleEdge.BOTTOM,
				new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics())
				.getLastLine().getFirstTextFragment().getText();
	}

	@Test
	public void labelsLongerThanTenCharactersKeepTheirFirstTen() {
		final String label = drawn("Northern region");
		assertTrue(label.startsWith("Northern r"));
		assertFalse(label.contains("egion"));
		// A label of exactly ten characters is kept unchanged.
		assertEquals("Ten chars!", drawn("Ten chars!"));
	}
}
