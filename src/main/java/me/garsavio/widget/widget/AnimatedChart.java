/*
 * Lets charts be timed, started, cleared and redrawn as one animated unit.
 */
package me.garsavio.widget.widget;

public interface AnimatedChart {
	void setDuration(long duration);
	void start();
	void clear();
	void redraw();
}
