/*
 * Builds and shows a window with two charts side by side: a bar chart wrapped in an
 * InteractiveChartPanel, with a TruncatingCategoryAxis as its category axis, and a pie chart
 * turned by a PieRotationTimer. The check box below the charts backs the interaction's isActive,
 * so ticking it sends left clicks to onLeftClick instead of the chart mouse listener.
 */
package app.chart.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

/**
 * The library's example: a window with an interactive bar chart whose long category labels are shortened,
 * and a turning pie chart.
 */
public class ChartExample {

	public static void main(final String[] args) {
		// All Swing construction runs in show, queued on the event dispatch thread, where Swing
		// components must be created and used.
		SwingUtilities.invokeLater(ChartExample::show);
	}

	private static void show() {
		final DefaultCategoryDataset bars = new DefaultCategoryDataset();
		bars.addValue(12, "Units", "Northern distribution");
		bars.addValue(7, "Units", "South");
		bars.addValue(9, "Units", "Eastern warehouse");
		bars.addValue(4, "Units", "West");
		final JFreeChart barChart = ChartFactory.createBarChart("Units by site", "Site", "Units", bars);
		// Replacing the domain axis after createBarChart makes labels over ten characters, such as
		// the first site's, keep only their first ten characters.
		barChart.getCategoryPlot().setDomainAxis(new TruncatingCategoryAxis());

		final JCheckBox active = new JCheckBox("Interaction active");
		final InteractiveChartPanel barPanel = new InteractiveChartPanel(barChart, new ChartInteraction() {
			public void zoomStarted() {
				System.out.println("zoom started");
			}

			public void zoomFinished() {
				System.out.println("zoom finished");
			}

			// The check box is read on every call, so toggling it takes effect on the next click
			// without rebuilding the panel.
			public boolean isActive() {
				return active.isSelected();
			}

			public void onLeftClick() {
				System.out.println("left click");
			}
		});
		barPanel.addChartMouseListener(new ChartMouseListener() {
			public void chartMouseClicked(final ChartMouseEvent event) {
				System.out.println("clicked " + event.getEntity());
			}

			public void chartMouseMoved(final ChartMouseEvent event) {
			}
		});

		final DefaultPieDataset slices = new DefaultPieDataset();
		slices.setValue("North", 12);
		slices.setValue("South", 7);
		slices.setValue("East", 9);
		final JFreeChart pieChart = ChartFactory.createPieChart("Share", slices, true, true, false);
		// createPieChart builds a PiePlot, which the cast relies on; the timer then turns that
		// plot's start angle.
		new PieRotationTimer((PiePlot) pieChart.getPlot()).start();

		final JPanel charts = new JPanel(new GridLayout(1, 2));
		charts.add(barPanel);
		charts.add(new ChartPanel(pieChart));
		final JFrame frame = new JFrame("app.chart.ui example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(charts, BorderLayout.CENTER);
		frame.add(active, BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
	}
}
