package app.chart.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jfree.chart.plot.PiePlot;

/**
 * Rotates a pie plot by one degree on every timer tick.
 */
public class PieRotationTimer extends Timer implements ActionListener {

	private static final long serialVersionUID = 9046366297214279004L;
	private PiePlot plot;
	private int angle = 270;

	PieRotationTimer(final PiePlot plot) {
		super(100, null);
		this.plot = plot;
		this.addActionListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java
	 * .awt.event.ActionEvent)
	 */

	@Override
	public void actionPerformed(final ActionEvent ae) {
		plot.setStartAngle(angle);
		angle += 1;
		if (angle == 360) {
			angle = 0;
		}
	}

}
