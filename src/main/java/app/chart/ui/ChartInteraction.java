package app.chart.ui;

/**
 * Callback that the creator of an {@link InteractiveChartPanel} hands in: told of zooms and left clicks.
 */
public interface ChartInteraction {

	void zoomStarted();

	void zoomFinished();

	/** While active, a left click goes to {@link #onLeftClick()} and not to the chart mouse listeners. */
	boolean isActive();

	void onLeftClick();
}
