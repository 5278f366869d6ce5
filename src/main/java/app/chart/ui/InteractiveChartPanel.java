/*
 * Extends the JFreeChart panel so that box zooming and mouse clicks go through a ChartInteraction
 * object. zoom wraps the axis changes between interaction.zoomStarted and zoomFinished, and turns
 * the dragged screen rectangle into fractions of the data area for the plot's axes to zoom to.
 * mouseClicked either hands the click to the interaction when it reports being active, or anchors
 * the chart and forwards a ChartMouseEvent to the registered chart mouse listeners. Both methods
 * read the static entries array of HostUtil, and whether it is set changes which steps run.
 */
package app.chart.ui;

import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.EventListener;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.Zoomable;

public class InteractiveChartPanel extends ChartPanel {
	/**
	 * Every constructor sets this, and zoom and mouseClicked call it without a null check.
	 */
	ChartInteraction interaction;
	InteractiveChartPanel(JFreeChart chart, ChartInteraction interaction) {
        super(chart);
        this.interaction = interaction;
    }
	InteractiveChartPanel(JFreeChart chart, ChartInteraction interaction, boolean properties, boolean copy, boolean save, boolean print, boolean zoom) {
		// Keeps the panel's default sizes and buffering but lets the caller choose which popup
		// menu items are offered; the final true turns tooltips on.
		super(chart, DEFAULT_WIDTH, DEFAULT_HEIGHT, DEFAULT_MINIMUM_DRAW_WIDTH, DEFAULT_MINIMUM_DRAW_HEIGHT, DEFAULT_MAXIMUM_DRAW_WIDTH, DEFAULT_MAXIMUM_DRAW_HEIGHT, DEFAULT_BUFFER_USED, properties, copy, save, print, zoom, true);
        this.interaction = interaction;
	}
	InteractiveChartPanel(JFreeChart chart, ChartInteraction interaction, int width, int height, int minimumDrawWidth, int minimumDrawHeight, int maximumDrawWidth, int maximumDrawHeight, boolean useBuffer, boolean properties, boolean copy, boolean save, boolean print, boolean zoom) {
		super(chart, width, height, minimumDrawWidth, minimumDrawHeight, maximumDrawWidth, maximumDrawHeight, useBuffer, properties, copy, save, print, zoom, true);
        this.interaction = interaction;
	}
	@Override
	public void zoom(final Rectangle2D selection) {

		// Runs before any axis changes, and zoomFinished still runs when the selection turns out
		// to be empty.
		interaction.zoomStarted();

        final String[] entries = HostUtil.getEntries();

		// get the origin of the zoom selection in the Java2D space used for
		// drawing the chart (that is, before any scaling to fit the panel)
		final Point2D selectOrigin = translateScreenToJava2D(new Point((int) Math.ceil(selection.getX()), (int) Math.ceil(selection.getY())));

		final PlotRenderingInfo plotInfo = getChartRenderingInfo().getPlotInfo();
		// The data area is looked up at the selection's centre, so when a plot is split into
		// subplots, the one under the middle of the drag supplies the bounds.
		final Rectangle2D scaledDataArea = getScreenDataArea((int) selection.getCenterX(), (int) selection.getCenterY());
		
		// A selection with no width or no height leaves the axes untouched.
		if ((selection.getHeight() > 0) && (selection.getWidth() > 0)) {

			// Fractions of the data area's width; for example, with the area starting at x=50 and
			// 400 wide, a selection from 150 to 250 gives hLower 0.25 and hUpper 0.5.
			double hLower = (selection.getMinX() - scaledDataArea.getMinX()) / scaledDataArea.getWidth();
			double hUpper = (selection.getMaxX() - scaledDataArea.getMinX()) / scaledDataArea.getWidth();
			// Screen y grows downward, so the vertical fractions are measured up from the area's
			// bottom edge; with the bottom at 350 and height 300, a selection from y=100 to 200
			// gives vLower 0.5 and vUpper about 0.833.
			double vLower = (scaledDataArea.getMaxY() - selection.getMaxY()) / scaledDataArea.getHeight();
			double vUpper = (scaledDataArea.getMaxY() - selection.getMinY()) / scaledDataArea.getHeight();

			final Plot p = getChart().getPlot();
			// Plots that cannot zoom are left as they are.
			if (p instanceof Zoomable) {
				Zoomable z = (Zoomable) p ;
				// horizontal plots swap the domain and range directions
				if (z.getOrientation() == PlotOrientation.HORIZONTAL) {
					z.zoomDomainAxes(vLower, vUpper, plotInfo, selectOrigin);
					z.zoomRangeAxes(hLower, hUpper, plotInfo, selectOrigin);
					if (entries != null) {
						z.zoomDomainAxes(hLower, hUpper, plotInfo, selectOrigin);
						z.zoomRangeAxes(vLower, vUpper, plotInfo, selectOrigin);
					}
				} else {
					z.zoomDomainAxes(hLower, hUpper, plotInfo, selectOrigin);
					z.zoomRangeAxes(vLower, vUpper, plotInfo, selectOrigin);
				}
			}
		}

		interaction.zoomFinished();
	}

	@Override
	public void mouseClicked (final MouseEvent e) {
		Insets insets = getInsets();
		final String[] entries = HostUtil.getEntries();
		// Converts the panel pixel into chart drawing coordinates; a click at x=110 with a left
		// inset of 10 and scale 2 gives x=50.
		int x = (int) ((e.getX() - insets.left) / getScaleX());
		int y = (int) ((e.getY() - insets.top) / getScaleY());

		// While the interaction is active, the click never reaches the anchor or the chart mouse
		// listeners.
		if (this.interaction.isActive()) {
			if (e.getButton() == MouseEvent.BUTTON1) {
				// With entries unset, a left click is handled only by the interaction, while other
				// buttons open the popup menu at the converted point.
				this.interaction.onLeftClick();
				if (entries == null) {
					return;
				}
			}
			displayPopupMenu(x, y);
			return;
		}
		setAnchor(new Point2D.Double(x, y));

		if (getChart() == null) {
			return;
		}

		getChart().setNotify(true);

		EventListener[] listeners = getListeners(ChartMouseListener.class);

		if (listeners.length == 0) {
			return;
		}

		// entity stays null when there is no rendering info or entity collection, and the
		// listeners still receive the event.
		ChartEntity entity = null;
		if (getChartRenderingInfo() != null) {
			EntityCollection entities = getChartRenderingInfo().getEntityCollection();
			if (entities != null) {
				entity = entities.getEntity(x, y);
			}
		}

		ChartMouseEvent event = new ChartMouseEvent(getChart(), e, entity);
		// Listeners are notified from the last registered to the first.
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((ChartMouseListener) listeners[i]).chartMouseClicked(event);
			if (entries != null) {
				return;
			}
		}
	}}
