package com.ibm.eou.swingstatistics;

/**
 * Listener notified when statistics data changes.
 */
public interface StatisticsListener extends java.util.EventListener {
	/**
	 * Called whenever the statistics data changes.
	 */
	void statisticsDataChange(StatisticsEvent StatisticsEvent);
}
