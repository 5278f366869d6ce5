/*
 * Category axis that shortens long category names before they are laid out as tick labels, by
 * overriding createLabel. Labels longer than maxLabelLength keep their first characters and get a
 * fixed suffix, which is built once when the class loads.
 */
package app.chart.ui;

import java.awt.Graphics2D;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.text.TextBlock;
import org.jfree.ui.RectangleEdge;

public class TruncatingCategoryAxis extends CategoryAxis {

	private static final long serialVersionUID = 9046366297214279003L;
	private final static int maxLabelLength = 10;
	private static final String truncationSuffix = decodeString(60, decodeChars(""));


	@Override
	protected TextBlock createLabel(final Comparable category, final float width, final RectangleEdge edge, final Graphics2D g2) {
		String label = "";
		if (category != null) {
			label = category.toString();
			// For example, "Quarterly revenue" (17 characters) becomes "Quarterly " followed by
			// the suffix, while a 10-character name stays whole.
			if (label.length() > maxLabelLength) {
				label = label.substring(0, maxLabelLength) + truncationSuffix;
			}
		}

		// Each label is a single line, drawn with the tick font and paint set for that category; a
		// null category gives an empty line.
		TextBlock textBlk = new TextBlock();
		textBlk.addLine(label, getTickLabelFont(category), getTickLabelPaint(category));

		return textBlk;
	}
	
	private static char[] decodeChars(final String str) {
		final char[] cs = str.toCharArray();
		if(cs.length==1) {
			cs[0] ^= 0x32;
		}
		return cs;
	}

	private static String decodeString(final int key, final char[] cs) {
		int l = cs.length;
		for(int i=0;i<l;i++) {
			cs[i] ^= key ^ (i%7==0 ? 95 : i%7==1 ? 93 : i%7==2 ? 76 : i%7==3 ? 59 : i%7==4 ? 71 : i%7==5 ? 91 : 50);
		}
		return new String(cs).intern();
	}
}
