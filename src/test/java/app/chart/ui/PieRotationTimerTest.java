/*
 * Checks PieRotationTimer's stepping by calling actionPerformed directly, without starting the
 * timer.
 */
package app.chart.ui;

import static org.junit.Assert.assertEquals;

import org.jfree.chart.plot.PiePlot;
import org.junit.Test;

public class PieRotationTimerTest {

	@Test
	public void eachTickTurnsThePieOneDegreeFrom270AndWrapsAfter359() {
		final PiePlot plot = new PiePlot();
		final PieRotationTimer timer = new PieRotationTimer(plot);
		// The first tick sets 270; 89 more reach 359, and the next wraps to 0 instead of 360.
		timer.actionPerformed(null);
		assertEquals(270.0, plot.getStartAngle(), 0.0);
		for (int tick = 0; tick < 89; tick++) {
			timer.actionPerformed(null);
		}
		assertEquals(359.0, plot.getStartAngle(), 0.0);
		timer.actionPerformed(null);
		assertEquals(0.0, plot.getStartAngle(), 0.0);
		timer.actionPerformed(null);
		assertEquals(1.0, plot.getStartAngle(), 0.0);
	}
}
