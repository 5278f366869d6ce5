/*
 * Drives an InteractiveChartPanel without a window: each chart is painted once into an offscreen
 * image so the panel has a screen data area, then zoom or mouseClicked is called directly. A
 * Recorder stands in for the ChartInteraction and logs its calls, letting the tests check both the
 * order of the zoom callbacks and which side receives a click.
 */
package app.chart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class InteractiveChartPanelTest {

	/** Records each call, with the domain axis' upper bound at zoom start and finish. */
	static class Recorder implements ChartInteraction {
		final List<String> calls = new ArrayList<>();
		/**
		 * Must be set before a zoom, since both zoom callbacks read its domain axis.
		 */
		XYPlot plot;
		boolean active;

		/**
		 * The upper bound is unchanged at start and already narrowed at finish, which shows the
		 * callbacks bracket the axis change.
		 */
		public void zoomStarted() { calls.add("started " + plot.getDomainAxis().getUpperBound()); }
		public void zoomFinished() { calls.add("finished " + plot.getDomainAxis().getUpperBound()); }
		public boolean isActive() { return active; }
		public void onLeftClick() { calls.add("left click"); }
	}

	private static InteractiveChartPanel drawn(final JFreeChart chart, final Recorder recorder) {
		final InteractiveChartPanel panel = new InteractiveChartPanel(chart, recorder);
		panel.setSize(680, 420);
		// Painting fills in the rendering info that getScreenDataArea and the entity lookup on
		// click depend on; setSize first gives the chart an area to draw into.
		panel.paintComponent(new BufferedImage(680, 420, BufferedImage.TYPE_INT_RGB).createGraphics());
		return panel;
	}

	private static Recorder zoomTopLeftQuarter(final PlotOrientation orientation) {
		final XYSeries series = new XYSeries("s");
		series.add(0, 0);
		series.add(100, 100);
		final JFreeChart chart = ChartFactory.createXYLineChart("", "x", "y", new XYSeriesCollection(series), orientation, false, false, false);
		final Recorder recorder = new Recorder();
		recorder.plot = chart.getXYPlot();
		// Fixed 0 to 100 ranges make screen fractions map to round data values: half the width
		// gives 50.
		recorder.plot.getDomainAxis().setRange(0, 100);
		recorder.plot.getRangeAxis().setRange(0, 100);
		final InteractiveChartPanel panel = drawn(chart, recorder);
		final Rectangle2D area = panel.getScreenDataArea();
		// Screen y grows downward, so on a vertical plot the top-left quarter covers x 0 to 50 and
		// y 50 to 100.
		panel.zoom(new Rectangle2D.Double(area.getX(), area.getY(), area.getWidth() / 2, area.getHeight() / 2));
		return recorder;
	}

	@Test
	public void zoomNarrowsTheAxesToTheSelectionBetweenStartAndFinish() {
		final Recorder recorder = zoomTopLeftQuarter(PlotOrientation.VERTICAL);
		assertEquals(List.of("started 100.0", "finished 50.0"), recorder.calls);
		assertEquals(0, recorder.plot.getDomainAxis().getLowerBound(), 1e-6);
		// The top half of the screen is the upper half of the range axis, hence 50 to 100.
		assertEquals(50, recorder.plot.getRangeAxis().getLowerBound(), 1e-6);
		assertEquals(100, recorder.plot.getRangeAxis().getUpperBound(), 1e-6);
	}

	@Test
	public void horizontalPlotZoomsTheDomainVerticallyAndTheRangeHorizontally() {
		// In a horizontal plot the domain runs up the screen and the range runs across, so the top
		// half gives domain 50 to 100 and the left half gives range 0 to 50.
		final XYPlot plot = zoomTopLeftQuarter(PlotOrientation.HORIZONTAL).plot;
		assertEquals(50, plot.getDomainAxis().getLowerBound(), 1e-6);
		assertEquals(100, plot.getDomainAxis().getUpperBound(), 1e-6);
		assertEquals(0, plot.getRangeAxis().getLowerBound(), 1e-6);
		assertEquals(50, plot.getRangeAxis().getUpperBound(), 1e-6);
	}

	/** Left-clicks the middle of bar "b" and returns the events the chart mouse listener got. */
	private static List<ChartMouseEvent> clickBarB(final Recorder recorder) {
		final DefaultCategoryDataset data = new DefaultCategoryDataset();
		data.addValue(3, "s", "a");
		data.addValue(5, "s", "b");
		final InteractiveChartPanel panel = drawn(ChartFactory.createBarChart("", "c", "v", data), recorder);
		final List<ChartMouseEvent> events = new ArrayList<>();
		panel.addChartMouseListener(new ChartMouseListener() {
			public void chartMouseClicked(final ChartMouseEvent event) { events.add(event); }
			public void chartMouseMoved(final ChartMouseEvent event) { }
		});
		final Rectangle2D area = panel.getScreenDataArea();
		// Three quarters of the width falls in the second of the two category bands, and five
		// pixels above the bottom edge lands inside bar "b", which rises from the bottom of the
		// data area.
		panel.mouseClicked(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, (int) (area.getX() + area.getWidth() * 3 / 4),
				(int) area.getMaxY() - 5, 1, false, MouseEvent.BUTTON1));
		return events;
	}

	@Test
	public void inactiveClickReachesTheChartMouseListenersWithTheEntityUnderThePointer() {
		final List<ChartMouseEvent> events = clickBarB(new Recorder());
		assertEquals(1, events.size());
		assertEquals("b", ((CategoryItemEntity) events.get(0).getEntity()).getColumnKey());
	}

	@Test
	public void activeLeftClickGoesToTheInteractionAlone() {
		final Recorder recorder = new Recorder();
		recorder.active = true;
		// With the interaction active, the left click reaches only onLeftClick and the chart
		// listener gets no event.
		assertTrue(clickBarB(recorder).isEmpty());
		assertEquals(List.of("left click"), recorder.calls);
	}
}
